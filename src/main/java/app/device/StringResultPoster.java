/*
 * Passes its string straight to ValueResultPoster, so run() calls success with it, null included.
 */
package app.device;

import io.flutter.plugin.common.MethodChannel;

/** Answers a Flutter call with a string (the Android id, or null) on the main thread. */
public final class StringResultPoster extends ValueResultPoster {
    public StringResultPoster(MethodChannel.Result result, String value, int mode) {
        super(result, value, mode);
    }
}
