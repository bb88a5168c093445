// Stand-in for Material's progress indicator animator delegate (outside code), written from its callers.
package com.google.android.material.progressindicator;

import android.animation.ValueAnimator;

/** r runs one cycle of the indicator, writing its progress into fraction; q() readies a new cycle. */
public class IndeterminateAnimatorDelegate {
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);
    public float fraction;

    public IndeterminateAnimatorDelegate() {
        r.addUpdateListener(animation -> fraction = (float) animation.getAnimatedValue());
    }

    public void q() {
        fraction = 0f;
    }
}
