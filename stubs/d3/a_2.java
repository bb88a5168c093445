// Stand-in for Google Play services' GoogleApi (outside code), written from its callers.
package d3;

import android.app.Activity;
import android.content.Context;

/** The entry point to one Play services API, kept with what it was built from. */
public class a_2 {
    public final Context context;
    public final Activity activity;
    public final r2.e_2 api;
    public final i3.b_2 options;
    public final i3.e_2 settings;

    public a_2(Context context, Activity activity, r2.e_2 api, i3.b_2 options, i3.e_2 settings) {
        this.context = context;
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
