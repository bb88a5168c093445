// Stand-in for AppCompat's ActionBarOverlayLayout (outside code), written from its callers.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/** currentActionBarTopAnimator is the running hide/show animator of the action bar; animatingForFling is set while the content animates. */
public class ActionBarOverlayLayout extends FrameLayout {
    /**
     * AppCompat's layout starts and cancels this animator itself; nothing here does.
     */
    public ViewPropertyAnimator currentActionBarTopAnimator;
    public boolean animatingForFling;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
