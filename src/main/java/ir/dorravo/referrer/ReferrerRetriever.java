/*
 * Base of every source's retriever: each outcome ends in onReferrerReceived or onError. Both write
 * to the shared store before calling the controller, so the store is current when the outcome is
 * logged. onAnswer turns a store app's bundle into ReferrerData, and subclasses add only how the
 * request is made.
 */
package ir.dorravo.referrer;

import android.content.Context;
import android.os.Bundle;

import ir.dorravo.SourceType;

import java.util.concurrent.TimeUnit;

import utils.Time;

/** Gets one source's referrer: records what it got in the store and tells the listener. */
public class ReferrerRetriever {
    public final Context context;
    public final SourceType sourceType;
    public final ReferrerDataStore store;
    public final ReferrerStateController listener;

    public ReferrerRetriever(Context context, SourceType sourceType, ReferrerDataStore store, ReferrerStateController listener) {
        this.context = context;
        this.sourceType = sourceType;
        this.store = store;
        this.listener = listener;
    }

    public final void onReferrerReceived(ReferrerData data) {
        store.record(sourceType, data);
        listener.onReceived(sourceType, data);
    }

    /**
     * A store app's answer: a bundle with a referrer is received, anything else is an error. Its
     * times are in the given unit, under keys ending _seconds or _ms.
     */
    public final void onAnswer(Bundle answer, TimeUnit unit) {
        String referrer = answer == null ? null : answer.getString("referrer");
        if (referrer == null) {
            onError();
            return;
        }
        // Any unit other than SECONDS picks the _ms keys. For SECONDS the keys read are
        // install_begin_timestamp_seconds and referrer_click_timestamp_seconds. A missing
        // timestamp key reads as 0.
        String suffix = unit == TimeUnit.SECONDS ? "_seconds" : "_ms";
        onReferrerReceived(new ReferrerData(true, sourceType.name(),
                new Time(answer.getLong("install_begin_timestamp" + suffix), unit),
                new Time(answer.getLong("referrer_click_timestamp" + suffix), unit), referrer));
    }

    public final void onError() {
        // record reads the times only when data.a is true, so these null times are never
        // converted.
        store.record(sourceType, new ReferrerData(false, sourceType.name(), null, null, null));
        listener.onError(sourceType);
    }
}
