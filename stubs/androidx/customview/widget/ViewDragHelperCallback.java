// Stand-in for AndroidX's ViewDragHelper.Callback (outside code), written from its callers.
package androidx.customview.widget;

import android.view.View;

/** What a drag helper asks of and tells its owner while a child view is dragged. */
public abstract class ViewDragHelperCallback {
    public ViewDragHelperCallback(int kind) {
    }

    /** Runs task on the main thread (the SDK's UI executor under this name). */
    public static void runOnMainThread(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** How far the view can be dragged sideways. */
    public abstract int A(View view);

    /** The view was captured by the pointer. */
    public abstract void H(View view, int pointerId);

    /** The drag state changed. */
    public abstract void I(int state);

    /** The view moved to (left, top). */
    public abstract void J(View view, int left, int top);

    /** The view was released with the given velocities. */
    public abstract void K(View view, float xVelocity, float yVelocity);

    /** Whether the pointer may capture the view. */
    public abstract boolean S(View view, int pointerId);

    /** The allowed left edge for a wanted one. */
    public abstract int g(View view, int left);

    /** The allowed top edge for a wanted one. */
    public abstract int h(View view, int top);
}
