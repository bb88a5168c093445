// Stand-in for AppCompat's ActionBarOverlayLayout (outside code), written from its callers.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/** Q_3 is the running hide/show animator of the action bar; E is set while the content animates. */
public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator Q_3;
    public boolean E;

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
