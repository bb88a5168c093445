/*
 * Reads install referrer data through two kinds of store client, ServiceConnector and
 * ReferrerClient, each read guarded by a 15-second timeout. A read registers its client in
 * pendingTasks, arms a timeout on scheduler, then starts the connection with a listener. The
 * timeout, the listener and both start-failure paths share one CallbackOnce, so the first outcome
 * reaches the ResultCallback and the client is released. Static helpers build the status-only
 * result maps.
 */
package app.device;

import android.app.Application;

import app.bazaar.service.ServiceConnector;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import listeners.BazaarStateListener;
import listeners.MyketStateListener;
import referrer.ReferrerClient;
import timeouts.TimeoutTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ReferrerReader {
    public final Application application;
    /**
     * Single-threaded, so ReadTask submissions from BridgeMethodHandler run one after another.
     */
    public final ExecutorService executor;
    /**
     * A separate single thread that only fires the per-read timeouts.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * BridgeMethodHandler checks it before queuing a read, and CallbackOnce checks it before
     * delivering a result.
     */
    public final AtomicBoolean closed;
    /**
     * A concurrent set of clients whose reads have started and not yet finished. CallbackOnce
     * removes each one on its outcome.
     */
    public final ConcurrentHashMap.KeySetView pendingTasks;

    // Both modes set up the reader the same way.
    public ReferrerReader(Application application, int mode) {
        this.application = application;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executor = newSingleThreadExecutor;
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.scheduler = newSingleThreadScheduledExecutor;
        this.closed = new AtomicBoolean(false);
        this.pendingTasks = ConcurrentHashMap.newKeySet();
    }

    /** Bazaar result that carries only a status and no referrer data. */
    public static final Map bazaarStatusResult(ReferrerReader referrerReader, String status) {
        return MapsKt.mapOf(new Pair("status", status), new Pair("referrer", null),
                new Pair("referrer_click_timestamp_ms", null), new Pair("install_begin_timestamp_ms", null),
                new Pair("app_version", null));
    }

    /** Myket result that carries only a status and the installed store version, if any. */
    public static final Map myketStatusResult(ReferrerReader referrerReader, String status) {
        Pair statusPair = new Pair("status", status);
        String myketVersion = null;
        Pair referrerPair = new Pair("referrer", null);
        Pair clickPair = new Pair("referrer_click_timestamp_seconds", null);
        Pair installPair = new Pair("install_begin_timestamp_seconds", null);
        try {
            // getPackageInfo throws when the package is not installed. That, or any other failure,
            // leaves the version null.
            myketVersion = referrerReader.application.getPackageManager().getPackageInfo("ir.mservices.market", 0).versionName;
        } catch (Throwable e) {
        }
        return MapsKt.mapOf(statusPair, referrerPair, clickPair, installPair, new Pair("myket_version", myketVersion));
    }

    /**
     * transientErrorParams and transientErrorFallback build the same two-entry map. The first
     * serves the ServiceConnector paths and the second the ReferrerClient paths.
     */
    public static Map transientErrorParams(String reason) {
        return MapsKt.mapOf(new Pair("status", "transient_error"), new Pair("reason", reason));
    }

    public static Map transientErrorFallback(String reason) {
        return MapsKt.mapOf(new Pair("status", "transient_error"), new Pair("reason", reason));
    }

    public void readBazaarReferrer(ResultCallback resultCallback) {
        AtomicBoolean done = new AtomicBoolean(false);
        ServiceConnector bazaarClient = new ServiceConnector(application);
        // The client is registered before anything can fail, so every outcome path through
        // callbackOnce finds an entry to remove.
        this.pendingTasks.add(bazaarClient);
        AtomicReference timeoutTask = new AtomicReference<>(null);
        CallbackOnce callbackOnce = new CallbackOnce(done, timeoutTask, this, bazaarClient, resultCallback, 0);
        try {
            // The future is stored so CallbackOnce can cancel it. If scheduling throws, the read
            // ends with an error without ever connecting.
            timeoutTask.set(scheduler.schedule(new TimeoutTask(callbackOnce, this, 15), 15L, TimeUnit.SECONDS));
        } catch (Throwable e) {
            callbackOnce.invoke(transientErrorParams("timeout_executor_unavailable"));
            return;
        }
        BazaarStateListener listener = new BazaarStateListener(bazaarClient, callbackOnce, this, 16);
        try {
            // connect only starts the connection, and the outcome comes later through the
            // listener. A throw here reports connection_start_failed and still releases the client
            // via callbackOnce.
            bazaarClient.connect(listener);
            return;
        } catch (Throwable e) {
            callbackOnce.invoke(transientErrorParams("connection_start_failed"));
            return;
        }
    }

    public void readMyketReferrer(ResultCallback resultCallback) {
        AtomicBoolean done = new AtomicBoolean(false);
        // Same sequence as readBazaarReferrer, but with ReferrerClient, CallbackOnce mode 1 and
        // the fallback error helper.
        ReferrerClient referrerClient = new ReferrerClient(application);
        this.pendingTasks.add(referrerClient);
        AtomicReference timeoutTask = new AtomicReference<>(null);
        CallbackOnce callbackOnce = new CallbackOnce(done, timeoutTask, this, referrerClient, resultCallback, 1);
        try {
            timeoutTask.set(scheduler.schedule(new TimeoutTask(callbackOnce, this, 16), 15L, TimeUnit.SECONDS));
        } catch (Throwable e) {
            callbackOnce.invoke(transientErrorFallback("timeout_executor_unavailable"));
            return;
        }
        MyketStateListener listener = new MyketStateListener(this, referrerClient, callbackOnce, 17);
        try {
            referrerClient.startConnection(listener);
            return;
        } catch (Throwable e) {
            callbackOnce.invoke(transientErrorFallback("connection_start_failed"));
            return;
        }
    }
}
