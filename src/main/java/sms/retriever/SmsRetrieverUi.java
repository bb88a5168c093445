/*
 * GoogleApi subclass that hands every constructor argument to its superclass and adds no behaviour
 * of its own.
 */
package sms.retriever;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiSettings;

public final class SmsRetrieverUi extends GoogleApi {
    public SmsRetrieverUi(Context context, Activity activity, Api api, ApiOptions options, GoogleApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
