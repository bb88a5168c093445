// Stand-in for AndroidX's ViewDragHelper.Callback (outside code), written from its callers.
package androidx.customview.widget;

import android.view.View;

/** What a drag helper asks of and tells its owner while a child view is dragged. */
public abstract class ViewDragHelperCallback {
    /**
     * kind is ignored and every callback is abstract, whereas AndroidX's Callback makes only
     * tryCaptureView abstract and gives the rest defaults.
     */
    public ViewDragHelperCallback(int kind) {
    }

    /** Runs task on the main thread (the SDK's UI executor under this name). */
    public static void runOnMainThread(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** How far the view can be dragged sideways. */
    public abstract int getViewHorizontalDragRange(View view);

    /** The view was captured by the pointer. */
    public abstract void onViewCaptured(View view, int pointerId);

    /** The drag state changed. */
    public abstract void onViewDragStateChanged(int state);

    /** The view moved to (left, top). */
    public abstract void onViewPositionChanged(View view, int left, int top);

    /** The view was released with the given velocities. */
    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    /** Whether the pointer may capture the view. */
    public abstract boolean tryCaptureView(View view, int pointerId);

    /** The allowed left edge for a wanted one. */
    public abstract int clampViewPositionHorizontal(View view, int left);

    /** The allowed top edge for a wanted one. */
    public abstract int clampViewPositionVertical(View view, int top);
}
