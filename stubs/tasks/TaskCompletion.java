// Stand-in for Google Play services' TaskCompletionSource (outside code): the JDK's CompletableFuture.
package tasks;

import java.util.concurrent.CompletableFuture;

public class TaskCompletion extends CompletableFuture<Object> {
}
