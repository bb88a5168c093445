// Stand-in for Material's BottomSheetBehavior (outside code), written from its callers.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** States as in Material: 3 expanded, 4 collapsed, 5 hidden. U holds the sheet's view once laid out. */
public class BottomSheetBehavior {
    public int state = 4;
    public WeakReference<View> U;

    /** Moves to the state; a sheet on screen is laid out again to show it. */
    public void H(int state) {
        if (state == this.state) {
            return;
        }
        I(state);
        if (U != null && U.get() != null) {
            U.get().requestLayout();
        }
    }

    /** Records the state without moving the sheet. */
    public void I(int state) {
        this.state = state;
    }
}
