/*
 * Passes a referrer result map from a reader thread to the activity's mainHandler, wrapped in a
 * ReferrerResultPoster together with the channel result. BridgeMethodHandler uses mode 0 for the
 * primary reader and mode 1 for the secondary one.
 */
package app.device;

import io.flutter.plugin.common.MethodChannel;
import ir.prinovex.farsi1.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class ResultCallback implements Function1 {
    public final int mode;
    public final MainActivity activity;
    public final MethodChannel.Result callback;

    public ResultCallback(MainActivity mainActivity, MethodChannel.Result callback, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        MethodChannel.Result callback = this.callback;
        MainActivity mainActivity = this.activity;
        Map map = (Map) obj;
        switch (this.mode) {
            case 0:
                // A failing post is ignored, so callers such as CallbackOnce never see an
                // exception from delivery.
                try {
                    mainActivity.mainHandler.post(new ReferrerResultPoster(mainActivity, callback, map, 0));
                } catch (Throwable e) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    mainActivity.mainHandler.post(new ReferrerResultPoster(mainActivity, callback, map, 1));
                } catch (Throwable e) {
                }
                return Unit.INSTANCE;
        }
    }
}
