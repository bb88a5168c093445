// Stand-in for kotlinx.coroutines' delayed-resume runnable (outside code) under another name, written from its callers.
package coroutines;

/** A callback posted to a ReferrerOwner's handler, removed again when its wait is cancelled. */
public interface CallbackRunnable extends Runnable {
}
