// Stand-in for Material's drawable state (outside code), written from its callers.
package O3;

import android.content.res.ColorStateList;

public class c_2 {
    /** The tint list, if any. */
    public ColorStateList I;
    /** The view state that picks the tint color while animating. */
    public int[] M;

    public c_2(ColorStateList tint, int[] state) {
        this.I = tint;
        this.M = state;
    }
}
