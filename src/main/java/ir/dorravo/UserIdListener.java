/*
 * A single-method callback interface that takes the user id as a String.
 */
package ir.dorravo;

/** Told the SDK's user id, now and on each change. */
public interface UserIdListener {
    void onUserIdReceived(String userId);
}
