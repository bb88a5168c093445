/*
 * Checks that SerialExecutor runs scheduled steps on its pool's threads in the order they were
 * scheduled, and that TaskUtils.waitForBoth stays pending while only its first input is done, then
 * takes the second input's outcome. A latch step queued last tells the first test when all steps
 * have run. The second test repeats its scenario once for each way the second task can end.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.CancellationToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void stepsRunInOrderOnTheExecutor() throws Exception {
        // Every pool thread is named "pool", which is how each step checks that it ran on this
        // pool. Four threads leave room for steps to run out of order if they were not kept
        // serial.
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> new Thread(r, "pool"));
        SerialExecutor serial = new SerialExecutor(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 50; i++) {
            int step = i;
            // A step that runs off the pool records -1 instead of its index, so the check for that
            // position fails.
            serial.scheduleSerial(() -> order.add("pool".equals(Thread.currentThread().getName()) ? step : -1));
        }
        serial.scheduleSerial(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50; i++) {
            assertEquals(i, (int) order.get(i));
        }
        pool.shutdown();
    }

    @Test
    public void waitForBothCompletesWithTheLastInput() {
        Exception failure = new IllegalStateException("second failed");
        for (int outcome = 0; outcome < 3; outcome++) {
            TaskCompletionSource first = new TaskCompletionSource(new CancellationToken());
            TaskCompletionSource second = new TaskCompletionSource(new CancellationToken());
            Task both = TaskUtils.waitForBoth(first.task, second.task);
            first.task.trySetResult("first");
            assertFalse(both.isComplete());
            if (outcome == 0) {
                second.task.trySetResult("second");
            } else if (outcome == 1) {
                second.task.trySetException(failure);
            } else {
                second.task.trySetCanceled();
            }
            assertTrue(both.isComplete());
            assertEquals(outcome == 0, both.isSuccessful());
            // Only success carries a result, and only failure carries an exception, which must be
            // the very instance that was set.
            assertEquals(outcome == 0 ? "second" : null, both.getResult());
            if (outcome == 1) {
                assertSame(failure, both.getException());
            } else {
                assertNull(both.getException());
            }
        }
    }
}
