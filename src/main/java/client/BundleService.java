/*
 * Its single method may block and throw RemoteException; BindAttempt and ClientSession implement
 * it.
 */
package client;

import android.os.Bundle;
import android.os.RemoteException;

/** A Bazaar connection that answers the referrer details as a bundle, or null when it has none. */
public interface BundleService {
    Bundle fetchBundle() throws RemoteException;
}
