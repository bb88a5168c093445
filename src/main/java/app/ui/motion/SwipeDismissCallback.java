/*
 * Handles the drag callbacks for a view under a SwipeDismissBehavior. Capturing records the
 * pointer and the starting left edge. Movement is then held to the view's row and to at most one
 * width from that start in the allowed direction, and alpha falls with the distance dragged. On
 * release the view settles either back at the start or a full width away, through a SettleRunnable
 * posted on the next animation frame.
 */
package app.ui.motion;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelperCallback;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SettleRunnable;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends ViewDragHelperCallback {
    /**
     * -1 means no pointer is captured; it is set on capture and reset on release.
     */
    public int activePointer;
    /**
     * Left edge at capture. Clamping, fading and the settle target are all measured from it.
     */
    public int originalLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super(0);
        this.behavior = swipeDismissBehavior;
        this.activePointer = -1;
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int i) {
        this.activePointer = i;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's c is true only while requestDisallowInterceptTouchEvent runs and is
            // cleared right after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    /**
     * Drag state changes need no handling here.
     */
    @Override
    public final void onViewDragStateChanged(int i) {
    }

    // Fades the view out between the start and end swipe distances.
    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Example: width 200 with e 0.1 and f 0.6 keeps full alpha up to 20 pixels and reaches
        // zero at 120. At 70 pixels alpha is 1 − 50/100 = 0.5.
        float fadeStart = width * swipeDismissBehavior.e;
        float fadeEnd = view.getWidth() * swipeDismissBehavior.f;
        float distance = Math.abs(i - this.originalLeft);
        if (distance <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    // Settles the released view either back in place or off screen.
    @Override
    public final void onViewReleased(View view, float f, float f2) {
        this.activePointer = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismiss;
        // A non-zero horizontal velocity decides by direction, and zero velocity decides by
        // distance.
        if (f != 0.0f) {
            WeakHashMap viewProperties = ViewCompat.viewAnimators;
            // Layout direction 1 is right-to-left, which flips which velocity sign counts below.
            boolean rtl = view.getLayoutDirection() == 1;
            int swipeDirection = swipeDismissBehavior.d;
            // With d 2 any fling dismisses. With 0 only a fling toward the end edge does, which is
            // rightward in left-to-right; with 1 only one toward the start edge. Any other value
            // never dismisses on a fling.
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                dismiss = rtl ? f < 0.0f : f > 0.0f;
            } else if (swipeDirection == 1) {
                dismiss = rtl ? f > 0.0f : f < 0.0f;
            } else {
                dismiss = false;
            }
        } else {
            int offset = view.getLeft() - this.originalLeft;
            // Without velocity the view must have moved at least half its width, rounded: width
            // 101 needs 51 pixels.
            dismiss = Math.abs(offset) >= Math.round(view.getWidth() * 0.5f);
        }
        int targetLeft;
        if (!dismiss) {
            targetLeft = this.originalLeft;
        } else if (f < 0.0f || view.getLeft() < this.originalLeft) {
            targetLeft = this.originalLeft - width;
        } else {
            targetLeft = this.originalLeft + width;
        }
        // The settle runnable is posted only when the behavior's a.o call returns true for the
        // target.
        if (swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap animationProperties = ViewCompat.viewAnimators;
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        int pointer = this.activePointer;
        if (pointer == -1 || pointer == i) {
            // A second pointer cannot take over while another is captured; the behavior's v check
            // has the final say.
            return this.behavior.v(view);
        }
        return false;
    }

    // Limits horizontal movement to the allowed swipe direction.
    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        int isRtl;
        int min;
        int max;
        // Example with originalLeft 0 and width 100 in left-to-right: d 0 allows 0 to 100, d 1
        // allows −100 to 0, and other values allow −100 to 100. Right-to-left swaps the ranges for
        // 0 and 1.
        WeakHashMap viewProperties = ViewCompat.viewAnimators;
        if (view.getLayoutDirection() == 1) {
            isRtl = 1;
        } else {
            isRtl = 0;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.d;
        if (swipeDirection == 0) {
            if (isRtl != 0) {
                min = this.originalLeft - view.getWidth();
            } else {
                min = this.originalLeft;
            }
            if (isRtl != 0) {
                max = this.originalLeft;
            } else {
                max = view.getWidth() + this.originalLeft;
            }
        } else if (swipeDirection != 1) {
            min = this.originalLeft - view.getWidth();
            max = view.getWidth() + this.originalLeft;
        } else if (isRtl == 0) {
            min = this.originalLeft - view.getWidth();
            max = this.originalLeft;
        } else {
            min = this.originalLeft;
            max = view.getWidth() + this.originalLeft;
        }
        return Math.min(Math.max(min, i), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int i) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }
}
