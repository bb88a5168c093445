// Stand-in for Google Play's Install Referrer library client (outside code), written from the SDK's Google Play retriever.
package com.android.installreferrer.api;

import android.content.Context;

/**
 * Answers with playStoreReferrer, the Play Store's answer for this install: null (the default)
 * stands for a device without the Play Store's referrer service.
 */
public final class InstallReferrerClient {
    public static ReferrerDetails playStoreReferrer;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        // Answers at once on the caller's thread, while the Play library answers only after
        // binding to the Play Store.
        listener.onInstallReferrerSetupFinished(playStoreReferrer == null
                ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() {
        return playStoreReferrer;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }
}
