// Stand-in for AndroidX's ViewPropertyAnimatorListener (outside code), written from its callers.
package androidx.core.view;

public interface ViewPropertyAnimatorListener {
    /** The animation was cancelled. */
    void a();

    /** The animation started. */
    void b();

    /** The animation ended. */
    void c();
}
