// Stand-in for AndroidX's ViewPropertyAnimatorListener (outside code), written from its callers.
package androidx.core.view;

/**
 * AndroidX's callbacks also receive the animated view.
 */
public interface ViewPropertyAnimatorListener {
    /** The animation was cancelled. */
    void onAnimationCancel();

    /** The animation started. */
    void onAnimationStart();

    /** The animation ended. */
    void onAnimationEnd();
}
