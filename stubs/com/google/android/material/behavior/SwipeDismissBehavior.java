// Stand-in for Material's SwipeDismissBehavior (outside code), written from its callers.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.ui.motion.SwipeDismissCallback;

/**
 * a drags the view; b hears dismissals; c is set while the behavior asks the parent not to
 * intercept; d is the swipe direction (0 start to end, 1 end to start, 2 either); e and f are
 * where the fade starts and ends, as fractions of the view's width.
 */
public class SwipeDismissBehavior {
    /**
     * Built at once here; Material creates its drag helper lazily, from the parent, on the first
     * touch event.
     */
    public final ViewDragHelper a = new ViewDragHelper(new SwipeDismissCallback(this));
    public OnDismissListener b;
    public boolean c;
    public int d = 2;
    public float e = 0.0f;
    public float f = 0.5f;

    /** Whether the view may be swiped away: this base behavior allows any view. */
    public boolean v(View view) {
        return true;
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
