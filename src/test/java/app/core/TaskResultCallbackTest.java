/*
 * Runs the message sending task the way scheduled work does, through TaskResultCallback, against
 * the attribution server that SdkStartTest starts. It checks the outcome of each attempt as the
 * attempt limit, the stored messages and the server's replies change.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import attribution.server.AttributionServer;

import concurrent.ResultContinuation;

import ir.dorravo.internal.messaging.message.MessageStore;
import ir.dorravo.messaging.AppCrash;
import ir.dorravo.messaging.MessageSender_Provider;
import ir.prinovex.farsi1.SdkStartTest;

import messaging.sender.MessageSendingTask;
import messaging.sender.SendPriority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import work.constraints.TaskFailure;
import work.constraints.TaskSuccess;
import work.constraints.TaskRetry;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TaskResultCallbackTest {
    /** Starts the SDK's sending task as its work's run runAttemptCount, and gives the task's result. */
    private static Object run(Object maxAttempts, int runAttemptCount) throws Exception {
        // The limit is stored as given, of any type, and left out entirely when null, to see how
        // the task reads a missing or non-Integer limit.
        Map<String, Object> input = new HashMap<>();
        input.put("%task_name", "metrix_message_sending");
        if (maxAttempts != null) {
            input.put("%max_attempts_count", maxAttempts);
        }
        // runAttemptCount counts earlier runs: 0 is the first attempt, logged as Attempt=1.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), new Data(input), runAttemptCount);
        ResultContinuation result = new ResultContinuation();
        new TaskResultCallback(new MessageSendingTask(MessageSender_Provider.INSTANCE.get().coordinator, parameters), result, 2).invoke();
        // get gives the outcome object that TaskResultCallback put into result.
        return result.get();
    }

    @Test
    public void sendingTaskSucceedsOrRetriesUpToItsAttemptLimit() throws Exception {
        AttributionServer server = SdkStartTest.startSdk();
        assertTrue(run(3, 0) instanceof TaskSuccess); // nothing pending: no request
        assertTrue(server.parcels.isEmpty());
        // The first Task log line is the start of the run above.
        String started = ShadowLog.getLogsForTag("Task").get(0).msg;
        assertTrue(started, started.startsWith("Task metrix_message_sending started {Work Id=") && started.endsWith("Unique Name=metrix_message_sending, Attempt=1}"));

        MessageStore store = MessageSender_Provider.INSTANCE.get().messageStore;
        store.store(new AppCrash(), SendPriority.WHENEVER, false);
        // From here the server answers every send with 503.
        server.refuseWith = 503;
        // With at most 3 attempts, runs 0 and 1 retry and run 2 aborts as a failure.
        assertTrue(run(3, 1) instanceof TaskRetry);
        assertTrue(run(3, 2) instanceof TaskFailure);
        assertTrue(ShadowLog.getLogsForTag("Task").stream().anyMatch(log -> log.msg.startsWith("Maximum number of attempts reached for task metrix_message_sending")));
        // No limit, or a limit that is not an Integer, always retries.
        assertTrue(run(null, 50) instanceof TaskRetry);
        assertTrue(run("3", 50) instanceof TaskRetry);
        // Retries and the failure keep the message, so one id stays pending.
        assertEquals(1, store.pendingMessageIds.size());

        server.refuseWith = 0;
        // With refuseWith back at 0, the pending message goes out in one parcel and nothing stays
        // pending.
        assertTrue(run(3, 0) instanceof TaskSuccess);
        assertEquals(1, server.parcels.size());
        assertTrue(store.pendingMessageIds.isEmpty());
        // An unreachable server is retried too.
        store.store(new AppCrash(), SendPriority.WHENEVER, false);
        server.stop();
        assertTrue(run(3, 0) instanceof TaskRetry);
    }
}
