// Stand-in for Material's slide-in view helper (outside code), written from its callers.
package animation;

import android.view.View;

/** Slides b by a fraction of its height: 0 is its laid-out place. */
public class SlideInHelper {
    public final View b;
    public float progress;

    public SlideInHelper(View view) {
        this.b = view;
    }

    public void b(float progress) {
        this.progress = progress;
        b.setTranslationY(progress * b.getHeight());
    }
}
