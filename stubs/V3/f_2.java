// Stand-in for Material's slide-in view helper (outside code), written from its callers.
package V3;

import android.view.View;

/** Slides b by a fraction of its height: 0 is its laid-out place. */
public class f_2 {
    public final View b;
    public float progress;

    public f_2(View view) {
        this.b = view;
    }

    public void b(float progress) {
        this.progress = progress;
        b.setTranslationY(progress * b.getHeight());
    }
}
