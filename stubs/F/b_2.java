// Stand-in for Material's swipe settle runnable (outside code), written from its callers.
package F;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/** Runs each animation frame until the drag helper has settled the view, then reports a dismissal. */
public final class b_2 implements Runnable {
    private final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean dismiss;

    public b_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.a.continueSettling()) {
            view.postOnAnimation(this);
        } else if (dismiss && behavior.b != null) {
            behavior.b.onDismiss(view);
        }
    }
}
