/*
 * Fetches this install's referrer through the Play install referrer library and routes the outcome
 * through the base retriever. performRequest builds a client and starts its connection. On an OK
 * response it reads the details and turns their second-based timestamps into Time values.
 * onReferrerReceived then records them in the store and tells the controller. Any other response
 * goes to onError, which records the source as not captured.
 */
package ir.dorravo.referrer;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import ir.dorravo.SourceType;

import java.util.concurrent.TimeUnit;

import logging.ApplicationHolder;
import utils.Time;

/** The main retriever: asks Google Play's install referrer service. */
public final class GooglePlayReferrerRetriever extends ReferrerRetriever {
    public GooglePlayReferrerRetriever(Context context, ReferrerDataStore store, ReferrerStateController listener) {
        super(context, SourceType.GOOGLE_PLAY, store, listener);
    }

    public void performRequest() {
        ApplicationHolder.logger.debug("Referrer", "Performing " + sourceType + " referrer data request");
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(responseCode -> {
            // Any code other than OK ends the request as an error, and nothing is read from the
            // client.
            if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                onError();
                return;
            }
            ReferrerDetails details = client.getInstallReferrer();
            onReferrerReceived(new ReferrerData(true, sourceType.name(),
                    new Time(details.getInstallBeginTimestampSeconds(), TimeUnit.SECONDS),
                    new Time(details.getReferrerClickTimestampSeconds(), TimeUnit.SECONDS),
                    details.getInstallReferrer()));
        });
    }
}
