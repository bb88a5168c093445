// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (outside code), written from its callers.
package w;

import java.util.concurrent.CompletableFuture;

/** Completes its future with a work result; the first completion wins. */
public class h_2 extends CompletableFuture<Object> {
    public boolean a(Object result) {
        return complete(result);
    }
}
