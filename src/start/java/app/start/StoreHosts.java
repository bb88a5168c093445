/*
 * Rewrites one store app's presence for a host line. set first removes the store's package and any
 * earlier hosts.* ping receiver. Unless the line says absent, it then installs the package with
 * the given version, makes the referrer service bindable and registers the ping answerer, as far
 * as the flags allow.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import hosts.BazaarApp;
import hosts.MyketApp;
import hosts.StoreApp;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The store host lines, each replacing the store's previous setting:
 * {@code @bazaar absent}, or {@code @bazaar <versionCode> <versionName> [<referrer> <clickSec> <installSec>] [nobind|mute]},
 * and the same for {@code @myket}. Without referrer data the store holds none; {@code ""} is an empty
 * referrer. nobind: its referrer service can't be bound (the broadcast still answers); mute: nothing answers.
 */
public final class StoreHosts {
    public static void set(Application app, String name, String line) {
        String[] words = line.split("\\s+");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        String packageName = name.equals("bazaar") ? BazaarApp.PACKAGE : MyketApp.PACKAGE;
        packages.removePackage(packageName);
        // Only receivers whose class is in the hosts package are removed, so receivers the app
        // itself registered for the same action stay.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(name.equals("bazaar") ? "com.cafebazaar.referrer.GET" : "ir.mservices.market.installReferrerPing")
                    && wrapper.broadcastReceiver.getClass().getName().startsWith("hosts.")) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        if (words[0].equals("absent")) {
            return;
        }
        // A trailing flag is left out of the count. "1700300 15.2.0 TOKEN 1 2 nobind" has 6 words,
        // 5 without the flag, so referrer data is read. "1700300 15.2.0 mute" counts 2 and holds
        // no data, leaving referrer null and both times 0.
        String last = words[words.length - 1];
        boolean nobind = last.equals("nobind");
        boolean mute = last.equals("mute");
        boolean data = words.length - (nobind || mute ? 1 : 0) >= 5;
        // The two-character word "" stands for an empty referrer, since the split cannot yield an
        // empty word.
        String referrer = !data ? null : words[2].equals("\"\"") ? "" : words[2];
        long click = data ? Long.parseLong(words[3]) : 0;
        long install = data ? Long.parseLong(words[4]) : 0;
        StoreApp store = name.equals("bazaar") ? new BazaarApp(words[1], referrer, click, install)
                : new MyketApp(words[1], referrer, click, install);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = words[1];
        // words[0] is the version code and words[1] the version name.
        info.setLongVersionCode(Long.parseLong(words[0]));
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        // Either flag skips the service, so a bind finds no component to reach.
        if (!nobind && !mute) {
            ComponentName component = store.serviceComponent();
            packages.addServiceIfNotPresent(component);
            packages.addIntentFilterForService(component, new IntentFilter(store.serviceIntent().getAction()));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(store.serviceIntent(), component, store.service);
        }
        if (!mute) {
            IntentFilter pings = new IntentFilter(store.pingAction());
            if (store instanceof BazaarApp) {
                // The Bazaar answerer also listens for BazaarApp.SDK_PING besides its own ping
                // action.
                pings.addAction(BazaarApp.SDK_PING);
            }
            app.registerReceiver(store.answerer, pings, Context.RECEIVER_EXPORTED);
        }
    }
}
