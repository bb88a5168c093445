package sms.retriever;

import android.app.Activity;
import android.content.Context;

/**
 * Only forwards its arguments to the superclass and adds no behaviour of its own.
 */
public final class SmsRetrieverUi extends d3.a_2 {
    public SmsRetrieverUi(Context context, Activity activity, r2.e_2 api, i3.b_2 options, i3.e_2 settings) {
        super(context, activity, api, options, settings);
    }
}
