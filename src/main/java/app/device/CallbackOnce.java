/*
 * ReferrerReader creates one instance per referrer read, each with a fresh done flag and timeout
 * holder. The timeout, the connection listener and the start-failure paths of that read all invoke
 * this same object. Mode 0 releases a ServiceConnector, and any other mode releases a
 * ReferrerClient.
 */
package app.device;

import app.bazaar.service.ServiceConnector;
import connection.ClientCall;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import referrer.ReferrerClient;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Delivers a referrer result only once: cancels the pending timeout, releases the client and,
 * unless the reader has been closed, hands the result on.
 */
public final class CallbackOnce implements Function1 {
    public final int mode;
    public final AtomicBoolean done;
    public final AtomicReference timeoutTask;
    public final Object reader;
    public final Object task;
    public final Function1 callback;

    public CallbackOnce(AtomicBoolean done, AtomicReference timeoutTask, Object reader, Object task, Function1 callback, int mode) {
        this.mode = mode;
        this.done = done;
        this.timeoutTask = timeoutTask;
        this.reader = reader;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                ReferrerReader referrerReader = (ReferrerReader) this.reader;
                ServiceConnector bazaarClient = (ServiceConnector) this.task;
                ResultCallback resultCallback = (ResultCallback) this.callback;
                Map map = (Map) obj;
                // compareAndSet lets only the first caller through. A later result, timeout or
                // failure for the same read returns Unit without side effects.
                if (this.done.compareAndSet(false, true)) {
                    // getAndSet(null) empties the holder, so the future is cancelled at most once.
                    // It can be null when the outcome arrives before schedule stored it, as on the
                    // timeout_executor_unavailable path. cancel(false) does not interrupt a
                    // timeout task that is already running.
                    Future future = (ScheduledFuture) this.timeoutTask.getAndSet(null);
                    if (future != null) {
                        future.cancel(false);
                    }
                    // The client leaves pendingTasks before it is released, so the set only holds
                    // reads still in flight.
                    referrerReader.pendingTasks.remove(bazaarClient);
                    try {
                        // Disconnect errors are ignored so that a failed release cannot stop
                        // delivery of the result.
                        bazaarClient.disconnect();
                    } catch (Throwable e) {
                    }
                    // After the reader is closed the result is dropped, but the client has still
                    // been released above.
                    if (!referrerReader.closed.get()) {
                        try {
                            // Callback exceptions are swallowed, so they do not propagate into the
                            // listener or timeout that called invoke.
                            resultCallback.invoke(map);
                        } catch (Throwable e) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ReferrerReader referrerReader = (ReferrerReader) this.reader;
                ReferrerClient referrerClient = (ReferrerClient) this.task;
                ResultCallback resultCallback = (ResultCallback) this.callback;
                Map map = (Map) obj;
                if (this.done.compareAndSet(false, true)) {
                    Future future = (ScheduledFuture) this.timeoutTask.getAndSet(null);
                    if (future != null) {
                        future.cancel(false);
                    }
                    referrerReader.pendingTasks.remove(referrerClient);
                    try {
                        // The release steps share one try, so a failure part way skips the
                        // remaining steps, and delivery still follows.
                        referrerClient.listener = null;
                        ClientCall clientCall = referrerClient.serviceConnection;
                        if (clientCall != null) {
                            clientCall.close();
                        }
                        referrerClient.serviceConnection = null;
                        // 3 marks the client as closed
                        referrerClient.connectionState = 3;
                    } catch (Throwable e) {
                    }
                    if (!referrerReader.closed.get()) {
                        try {
                            resultCallback.invoke(map);
                        } catch (Throwable e) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
