/*
 * Each holder owns its own Relay, created together with the holder.
 */
package ir.dorravo;

import async.Relay;

/** The SDK's user id: userIds holds the latest one and tells its listeners of each new one. */
public class UserIdHolder {
    public final Relay userIds = new Relay();
}
