/*
 * Adds nothing to ValueResultPoster, so running it calls success with the map exactly as it was
 * passed in.
 */
package app.device;

import io.flutter.plugin.common.MethodChannel;
import ir.prinovex.farsi1.MainActivity;

import java.util.Map;

/** Answers a referrer call (mode 0 Bazaar, 1 Myket) with its result map on the main thread. */
public final class ReferrerResultPoster extends ValueResultPoster {
    public ReferrerResultPoster(MainActivity activity, MethodChannel.Result result, Map resultMap, int mode) {
        super(result, resultMap, mode);
    }
}
