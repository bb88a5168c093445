// Stand-in for kotlinx.coroutines' delayed-resume runnable (outside code) under an obfuscated name, written from its callers.
package F;

/** A callback posted to a ReferrerOwner's handler, removed again when its wait is cancelled. */
public interface CallbackRunnable extends Runnable {
}
