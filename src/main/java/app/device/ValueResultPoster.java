/*
 * Holds a Flutter result and a value, and run() answers success with that value, whatever mode was
 * given.
 */
package app.device;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a Flutter call with a value; posted to the main handler so the reply runs on the main
 * thread. The mode names the caller (0 storage, 1 fingerprint) and every mode answers the same way.
 */
public class ValueResultPoster implements Runnable {
    public final MethodChannel.Result result;
    public final Object value;

    public ValueResultPoster(MethodChannel.Result result, Object value, int mode) {
        this.result = result;
        this.value = value;
    }

    /**
     * run is final, so subclasses can only choose the value, never how it is sent.
     */
    @Override
    public final void run() {
        result.success(value);
    }
}
