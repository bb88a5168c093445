// Stand-in for Google Play's Install Referrer library details (outside code), written from the SDK's Google Play retriever.
package com.android.installreferrer.api;

public final class ReferrerDetails {
    private final String referrer;
    private final long clickSeconds;
    private final long installSeconds;

    /**
     * The real ReferrerDetails is built from a Bundle, not from these three values.
     */
    public ReferrerDetails(String referrer, long clickSeconds, long installSeconds) {
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    public String getInstallReferrer() {
        return referrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installSeconds;
    }
}
