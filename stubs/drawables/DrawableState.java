// Stand-in for Material's drawable state (outside code), written from its callers.
package drawables;

import android.content.res.ColorStateList;

public class DrawableState {
    /** The tint list, if any. */
    public ColorStateList tint;
    /** The view state that picks the tint color while animating. */
    public int[] animationState;

    public DrawableState(ColorStateList tint, int[] state) {
        this.tint = tint;
        this.animationState = state;
    }
}
