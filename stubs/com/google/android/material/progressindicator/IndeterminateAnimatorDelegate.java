// Stand-in for Material's progress indicator animator delegate (outside code), written from its callers.
package com.google.android.material.progressindicator;

import android.animation.ValueAnimator;

/** animator runs one cycle of the indicator, writing its progress into fraction; resetPropertiesForNewStart() readies a new cycle. */
public class IndeterminateAnimatorDelegate {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float fraction;

    public IndeterminateAnimatorDelegate() {
        animator.addUpdateListener(animation -> fraction = (float) animation.getAnimatedValue());
    }

    public void resetPropertiesForNewStart() {
        fraction = 0f;
    }
}
