// Stand-in for AndroidX's ViewDragHelper (outside code), written from its callers.
package androidx.customview.widget;

import android.view.View;

/** Drags one captured child view and settles it at a target. */
public class ViewDragHelper {
    public final ViewDragHelperCallback callback;
    public View capturedView;
    private int finalLeft;
    private int finalTop;

    public ViewDragHelper(ViewDragHelperCallback callback) {
        this.callback = callback;
    }

    public void captureChildView(View view, int pointerId) {
        capturedView = view;
        callback.onViewCaptured(view, pointerId);
    }

    /** Aims the captured view at (left, top); false when it is already there. */
    public boolean o(int left, int top) {
        finalLeft = left;
        finalTop = top;
        return capturedView.getLeft() != left || capturedView.getTop() != top;
    }

    /** Moves the captured view to its target and tells the callback; true while still moving. */
    public boolean continueSettling() {
        // Jumps straight to the target and always returns false; AndroidX's helper scrolls the
        // view frame by frame and returns true until it arrives.
        View view = capturedView;
        view.offsetLeftAndRight(finalLeft - view.getLeft());
        view.offsetTopAndBottom(finalTop - view.getTop());
        callback.onViewPositionChanged(view, finalLeft, finalTop);
        return false;
    }
}
