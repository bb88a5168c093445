package app.core;

import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import concurrent.ResultContinuation;

import ir.dorravo.internal.task.MetrixTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tasks.TaskGroup;

import work.constraints.TaskFailure;
import work.constraints.TaskSuccess;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TaskResultCallbackTest {
    /** A task that ends with the outcome it is given: 0 success, 1 retry, 2 failure. */
    static final class OutcomeTask extends MetrixTask {
        final int outcome;

        OutcomeTask(int outcome, Object maxAttempts, int runAttemptCount) {
            super("sending", parameters(maxAttempts, runAttemptCount));
            this.outcome = outcome;
        }

        static WorkerParameters parameters(Object maxAttempts, int runAttemptCount) {
            Map<String, Object> input = new HashMap<>();
            input.put("%task_name", "metrix_message_sending");
            if (maxAttempts != null) {
                input.put("%max_attempts_count", maxAttempts);
            }
            return new WorkerParameters(UUID.randomUUID(), new Data(input), runAttemptCount);
        }

        @Override
        public void h(TaskGroup outcomes) {
            (outcome == 0 ? outcomes.success : outcome == 1 ? outcomes.retry : outcomes.failure).invoke();
        }
    }

    private static Object run(int outcome, Object maxAttempts, int runAttemptCount) throws Exception {
        ResultContinuation result = new ResultContinuation();
        new TaskResultCallback(new OutcomeTask(outcome, maxAttempts, runAttemptCount), result, 2).invoke();
        return result.get();
    }

    @Test
    public void startedTaskSucceeds() throws Exception {
        Object result = run(0, 3, 0);
        assertTrue(result instanceof TaskSuccess);
        assertTrue(((TaskSuccess) result).outputData.getKeyValueMap().isEmpty());
        String started = ShadowLog.getLogsForTag("Task").get(0).msg;
        assertTrue(started, started.startsWith("Task sending started {Work Id=") && started.endsWith("Unique Name=metrix_message_sending, Attempt=1}"));
    }

    @Test
    public void failureRetryAndAttemptLimit() throws Exception {
        assertTrue(run(2, 3, 0) instanceof TaskFailure);
        // With at most 3 attempts, runs 0 and 1 retry and run 2 aborts as a failure.
        assertTrue(run(1, 3, 1) instanceof i2.l);
        assertTrue(run(1, 3, 2) instanceof TaskFailure);
        assertTrue(ShadowLog.getLogsForTag("Task").stream().anyMatch(log -> log.msg.startsWith("Maximum number of attempts reached for task sending")));
        // No limit, or a limit that is not an Integer, always retries.
        assertTrue(run(1, null, 50) instanceof i2.l);
        assertTrue(run(1, "3", 50) instanceof i2.l);
    }
}
