/*
 * Turns a Retrofit call's outcome into either the success function or one tagged error log, so
 * callers write only the success path.
 */
package ir.dorravo.attribution.utils;

import kotlin.jvm.functions.Function1;

import logging.ApplicationHolder;
import logging.LogEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A server call's callback: a successful body goes to onSuccess, anything else is logged under the tags. */
public final class ServerCallback<T> implements Callback<T> {
    private final String[] tags;
    private final Function1 onSuccess;

    public ServerCallback(String[] tags, Function1 onSuccess) {
        this.tags = tags;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a 2xx code; the body may still be null, and it is passed on as it is.
        if (response.isSuccessful()) {
            onSuccess.invoke(response.body());
        } else {
            // A non-2xx answer joins the failure path: a 404 becomes an IllegalStateException
            // reading "Request failed with HTTP 404", logged the same way as a network error.
            onFailure(call, new IllegalStateException("Request failed with HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogEvent logEvent = ApplicationHolder.logger.errorEvent();
        logEvent.setThrowable(t);
        logEvent.addTags(tags);
        logEvent.send();
    }
}
