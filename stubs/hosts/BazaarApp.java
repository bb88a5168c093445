// Stand-in for the Bazaar store app (com.farsitel.bazaar, outside code), written from the app's callers.
package hosts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Answers the referrer with millisecond times and its own version as app_version. */
public final class BazaarApp extends StoreApp {
    public static final String PACKAGE = "com.farsitel.bazaar";
    /** The analytics SDK's broadcast ping. */
    public static final String SDK_PING = "com.farsitel.bazaar.referrer.request";

    public BazaarApp(String versionName, String referrer, long clickSeconds, long installSeconds) {
        super(versionName, referrer, clickSeconds, installSeconds);
    }

    @Override
    public ComponentName serviceComponent() {
        return new ComponentName(PACKAGE, "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl");
    }

    @Override
    public Intent serviceIntent() {
        return new Intent("com.cafebazaar.referrer.BIND").setComponent(serviceComponent());
    }

    @Override
    public String pingAction() {
        return "com.cafebazaar.referrer.GET";
    }

    @Override
    Bundle details() {
        Bundle details = new Bundle();
        details.putString("app_version", versionName);
        if (referrer != null) {
            details.putString("referrer", referrer);
            details.putLong("referrer_click_timestamp_ms", clickSeconds * 1000);
            details.putLong("install_begin_timestamp_ms", installSeconds * 1000);
        }
        return details;
    }

    @Override
    void answer(Context context, Intent ping) {
        // The analytics SDK's ping is answered on the SDK's action, with the details as "response".
        if (SDK_PING.equals(ping.getAction())) {
            context.sendBroadcast(new Intent("com.farsitel.bazaar.referrer.get")
                    .setPackage(ping.getStringExtra("package_name")).putExtra("response", details()));
            return;
        }
        context.sendBroadcast(new Intent("com.cafebazaar.referrer.RESULT")
                .setPackage(ping.getStringExtra("package_name")).putExtras(details()));
    }
}
