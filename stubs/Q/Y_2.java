// Stand-in for AndroidX's ViewPropertyAnimatorListener (outside code), written from its callers.
package Q;

public interface Y_2 {
    /** The animation was cancelled. */
    void a();

    /** The animation started. */
    void b();

    /** The animation ended. */
    void c();
}
