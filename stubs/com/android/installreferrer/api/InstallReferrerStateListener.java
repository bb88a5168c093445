// Stand-in for Google Play's Install Referrer library listener (outside code), written from the SDK's Google Play retriever.
package com.android.installreferrer.api;

/**
 * Unlike the real listener, this one does not declare onInstallReferrerServiceDisconnected().
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
