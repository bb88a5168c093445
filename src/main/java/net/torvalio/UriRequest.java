/*
 * Holds state for one Uri request: the uri is fixed, while tracks, listeners, the loader policy
 * and the retry count can change.
 */
package net.torvalio;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import policy.DefaultPolicy;

public final class UriRequest {
    public final Uri uri;
    public List tracks;
    /**
     * A copy-on-write list lets listeners be added or removed while another thread iterates over a
     * snapshot.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public Policy loader = new DefaultPolicy(0);
    public int retryCount = 0;

    public UriRequest(Uri uri) {
        this.uri = uri;
    }
}
