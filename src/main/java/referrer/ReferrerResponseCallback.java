/*
 * Turns a referrer response code into one result passed to the listener's CallbackOnce. Code 0
 * starts the referrer fetch on the reader's executor; every other code delivers a fixed status at
 * once. With a null listener nothing happens.
 */
package referrer;

import app.device.CallbackOnce;
import app.device.ReferrerReader;

import listeners.ReferrerListener;

import runnables.ReferrerFetchTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferrerResponseCallback implements Function0 {
    public final ReferrerListener callbacks;
    public final int responseCode;

    public ReferrerResponseCallback(ReferrerListener callbacks, int responseCode) {
        this.callbacks = callbacks;
        this.responseCode = responseCode;
    }

    @Override
    public final Object invoke() {
        ReferrerListener listener = this.callbacks;
        if (listener != null) {
            ReferrerReader reader = (ReferrerReader) listener.reader;
            CallbackOnce callbackOnce = (CallbackOnce) listener.callback;
            int code = this.responseCode;
            // -1 means the service dropped; it gets the transient fallback, not a Myket status.
            if (code == -1) {
                callbackOnce.invoke(ReferrerReader.transientErrorFallback("service_disconnected"));
            } else if (code == 0) {
                ReferrerClient referrerClient = (ReferrerClient) listener.client;
                try {
                    reader.executor.execute(new ReferrerFetchTask(referrerClient, callbackOnce, reader, 5));
                } catch (Throwable unused) {
                    callbackOnce.invoke(ReferrerReader.transientErrorFallback("executor_unavailable"));
                }
            } else if (code == 1) {
                callbackOnce.invoke(ReferrerReader.myketStatusResult(reader, "myket_unavailable"));
            } else if (code != 5) {
                if (code != 6) {
                    callbackOnce.invoke(ReferrerReader.transientErrorFallback("unknown_response_code"));
                } else {
                    callbackOnce.invoke(ReferrerReader.myketStatusResult(reader, "not_found"));
                }
            } else {
                callbackOnce.invoke(ReferrerReader.myketStatusResult(reader, "developer_error"));
            }
        }
        return Unit.INSTANCE;
    }
}
