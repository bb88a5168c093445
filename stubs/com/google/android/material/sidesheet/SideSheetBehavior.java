// Stand-in for Material's SideSheetBehavior (outside code), written from its callers.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** States as in Material: 3 expanded, 5 hidden. viewRef holds the sheet's view once laid out. */
public class SideSheetBehavior {
    public int state = 5;
    public WeakReference<View> viewRef;

    /** Records the state without moving the sheet. */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
