/*
 * A Runnable that sends one fixed error code and message through a Flutter result, chosen by mode
 * when it runs; the details argument is always null.
 */
package app.device;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a failed Flutter call with an error on the main thread: mode 1 storage, 2 fingerprint,
 * any other mode the Android id.
 */
public final class ErrorResultPoster implements Runnable {
    public final MethodChannel.Result result;
    public final int mode;

    public ErrorResultPoster(MethodChannel.Result result, int mode) {
        this.result = result;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Modes 1 and 2 return after their error, so the default branch handles 0 and every other
        // value.
        switch (mode) {
            case 1:
                result.error("ATTR_STORAGE_FAILED", "Attribution storage operation failed.", null);
                return;
            case 2:
                result.error("FINGERPRINT_FAILED", "Device fingerprint could not be collected.", null);
                return;
            default:
                result.error("ANDROID_ID_FAILED", "Android ID could not be read.", null);
        }
    }
}
