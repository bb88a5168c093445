// Stand-in for Material's SideSheetBehavior (outside code), written from its callers.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** States as in Material: 3 expanded, 5 hidden. p holds the sheet's view once laid out. */
public class SideSheetBehavior {
    public int state = 5;
    public WeakReference<View> p;

    /** Records the state without moving the sheet. */
    public void w(int state) {
        this.state = state;
    }
}
