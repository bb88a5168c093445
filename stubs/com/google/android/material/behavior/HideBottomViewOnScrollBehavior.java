// Stand-in for Material's HideBottomViewOnScrollBehavior (outside code), written from its callers.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideBottomViewOnScrollBehavior {
    /** The running slide animation, null when none runs. */
    public ViewPropertyAnimator currentAnimator;
}
