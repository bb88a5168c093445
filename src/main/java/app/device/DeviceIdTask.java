/*
 * Answers one device id request from a background thread and posts the reply to the activity's
 * mainHandler. Mode 0 reads the Settings.Secure android_id value, and any other mode collects the
 * info map from attributionManager. Each mode posts its own error code on failure.
 */
package app.device;

import android.provider.Settings;

import io.flutter.plugin.common.MethodChannel;
import ir.prinovex.farsi1.MainActivity;

import java.util.Map;

public final class DeviceIdTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final MethodChannel.Result callback;

    public DeviceIdTask(MainActivity mainActivity, MethodChannel.Result callback, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        MethodChannel.Result callback = this.callback;
        switch (this.mode) {
            case 0:
                try {
                    // Settings.Secure.getString can return null. That null is passed on as is
                    // rather than treated as an error.
                    String string = Settings.Secure.getString(mainActivity.getContentResolver(), "android_id");
                    mainActivity.mainHandler.post(new StringResultPoster(callback, string, 1));
                } catch (Throwable e) {
                    mainActivity.mainHandler.post(new ErrorResultPoster(callback, 3));
                }
                return;
            default:
                try {
                    DeviceInfoCollector deviceInfoCollector = mainActivity.attributionManager;
                    // Any exception from collectInfo becomes ErrorResultPoster code 2, distinct
                    // from the code 3 used for the id read.
                    Map mapCollectInfo = deviceInfoCollector.collectInfo();
                    mainActivity.mainHandler.post(new ValueResultPoster(callback, mapCollectInfo, 1));
                } catch (Throwable e) {
                    mainActivity.mainHandler.post(new ErrorResultPoster(callback, 2));
                }
                return;
        }
    }
}
