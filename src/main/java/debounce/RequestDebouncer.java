/*
 * Each subscribe call takes a snapshot of the current filter, debounce time and buffer size, so
 * changing them later only affects later subscribers. Every subscription keeps its own counter and
 * its own handler token.
 */
package debounce;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import async.Relay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import time.TaskConfig;

/**
 * A relay built in stages: filter() starts a stage, debounce() and bufferSize shape it, and each
 * subscriber gets the events of the stage it subscribed in. A debounced stage passes only the last
 * event after the time passed with no newer one; a buffered stage passes every bufferSize-th event.
 */
public final class RequestDebouncer extends Relay {
    public Integer bufferSize;
    private Function1 filter;
    private TaskConfig debounceTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void filter(Function1 filter) {
        this.filter = filter;
        this.debounceTime = null;
        // Starting a new stage clears the debounce and buffer settings so they do not carry over
        // from the stage before.
        this.bufferSize = null;
    }

    public void debounce(TaskConfig time) {
        this.debounceTime = time;
    }

    @Override
    public void subscribe(Function1 listener) {
        Function1 stageFilter = filter;
        TaskConfig stageDebounce = debounceTime;
        Integer stageBuffer = bufferSize;
        int[] buffered = {0};
        Object token = new Object();
        super.subscribe(event -> {
            if (stageFilter != null && !((Boolean) stageFilter.invoke(event))) {
                return Unit.INSTANCE;
            }
            // With bufferSize 3, events one and two raise the counter to 1 and 2 and are dropped;
            // the third reaches 3, passes and resets it. Events the filter rejects are not
            // counted.
            if (stageBuffer != null && ++buffered[0] < stageBuffer) {
                return Unit.INSTANCE;
            }
            buffered[0] = 0;
            if (stageDebounce == null) {
                listener.invoke(event);
            } else {
                // Cancelling by this subscription's token drops only its own pending delivery; the
                // listener then runs on the main thread, not the emitter's thread.
                handler.removeCallbacksAndMessages(token);
                handler.postAtTime(() -> listener.invoke(event), token, SystemClock.uptimeMillis() + stageDebounce.toMillis());
            }
            return Unit.INSTANCE;
        });
    }
}
