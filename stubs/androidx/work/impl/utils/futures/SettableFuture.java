// Stand-in for WorkManager's SettableFuture (outside code), written from its callers.
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;

/** A future completed from outside with a value or a failure; the first completion wins. */
public final class SettableFuture<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
