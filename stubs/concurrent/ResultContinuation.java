// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (outside code), written from its callers.
package concurrent;

import java.util.concurrent.CompletableFuture;

/** Completes its future with a work result; the first completion wins. */
public final class ResultContinuation extends CompletableFuture<Object> {
    public boolean set(Object result) {
        return complete(result);
    }
}
