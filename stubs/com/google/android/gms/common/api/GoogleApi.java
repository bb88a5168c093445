// Stand-in for Google Play services' GoogleApi (outside code), written from its callers.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

/** The entry point to one Play services API, kept with what it was built from. */
public class GoogleApi {
    public final Context context;
    public final Activity activity;
    public final Api api;
    public final ApiOptions options;
    public final GoogleApiSettings settings;

    public GoogleApi(Context context, Activity activity, Api api, ApiOptions options, GoogleApiSettings settings) {
        this.context = context;
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
