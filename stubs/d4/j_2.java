// Stand-in for Material's progress indicator animator delegate (outside code), written from its callers.
package d4;

import android.animation.ValueAnimator;

/** r runs one cycle of the indicator, writing its progress into fraction; q() readies a new cycle. */
public class j_2 {
    public final ValueAnimator r = ValueAnimator.ofFloat(0f, 1f);
    public float fraction;

    public j_2() {
        r.addUpdateListener(animation -> fraction = (float) animation.getAnimatedValue());
    }

    public void q() {
        fraction = 0f;
    }
}
