// Stand-in for a media library's default load error policy (outside code), written from its callers.
package policy;

import net.torvalio.Policy;

public class DefaultPolicy implements Policy {
    /** How many times a load may fail before giving up. */
    public final int minRetryCount;

    public DefaultPolicy(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }
}
