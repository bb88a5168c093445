// Stand-in for Material's slide-in view helper (outside code), written from its callers.
package animation;

import android.view.View;

/** Slides view by a fraction of its height: 0 is its laid-out place. */
public class SlideInHelper {
    public final View view;
    public float progress;

    public SlideInHelper(View view) {
        this.view = view;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        view.setTranslationY(progress * view.getHeight());
    }
}
