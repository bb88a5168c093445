// Stand-in for the Myket store app (ir.mservices.market, outside code), written from the app's callers.
package hosts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers the referrer with second times. Its broadcast answer goes out on the ping's own action,
 * echoes the ping's id and carries response_code: 0, or 6 (not found) when it holds no referrer.
 */
public final class MyketApp extends StoreApp {
    public static final String PACKAGE = "ir.mservices.market";

    public MyketApp(String versionName, String referrer, long clickSeconds, long installSeconds) {
        super(versionName, referrer, clickSeconds, installSeconds);
    }

    @Override
    public ComponentName serviceComponent() {
        return new ComponentName(PACKAGE, "ir.mservices.market.referrer.InstallReferrerService");
    }

    @Override
    public Intent serviceIntent() {
        return new Intent("ir.mservices.market.InstallReferrerService.BIND").setPackage(PACKAGE);
    }

    @Override
    public String pingAction() {
        return "ir.mservices.market.installReferrerPing";
    }

    @Override
    Bundle details() {
        Bundle details = new Bundle();
        if (referrer != null) {
            details.putString("referrer", referrer);
            details.putLong("referrer_click_timestamp_seconds", clickSeconds);
            details.putLong("install_begin_timestamp_seconds", installSeconds);
        }
        return details;
    }

    @Override
    void answer(Context context, Intent ping) {
        // Answers share the ping's action, so this store hears its own answers too.
        if (ping.hasExtra("response_code")) {
            return;
        }
        context.sendBroadcast(new Intent(pingAction()).setPackage(ping.getStringExtra("package_name"))
                .putExtras(details()).putExtra("secure", ping.getStringExtra("secure"))
                .putExtra("response_code", referrer == null ? 6 : 0));
    }
}
