// Stand-in for Material's BottomSheetBehavior (outside code), written from its callers.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** States as in Material: 3 expanded, 4 collapsed, 5 hidden. viewRef holds the sheet's view once laid out. */
public class BottomSheetBehavior {
    public int state = 4;
    public WeakReference<View> viewRef;

    /** Moves to the state; a sheet on screen is laid out again to show it. */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        // Jumps straight to the new state; Material animates the sheet there and passes through
        // the settling state (2) on the way.
        setStateInternal(state);
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().requestLayout();
        }
    }

    /** Records the state without moving the sheet. */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
