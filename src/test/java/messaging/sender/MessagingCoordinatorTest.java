/*
 * Tests when MessagingCoordinator schedules the sending task. start writes config entries, builds
 * a coordinator over the shared store, lifecycle, scheduler and config, and registers a sending
 * task that never runs, so scheduler.scheduled shows whether sending was requested. Messages enter
 * through the store with a priority: IMMEDIATE schedules at once, WHENEVER waits for a debounce
 * time or a message count, and BUFFER triggers nothing by itself. Scheduling waits for
 * lifecycle.initialization.ready(), and the sdkEnabled config value can block it. The last test
 * runs the handler action that records a sent parcel in the store.
 */
package messaging.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import async.TaskGroup;

import events.MessageRemovedEvent;

import ir.dorravo.Authentication;
import ir.dorravo.UserIdHolder;
import ir.dorravo.internal.CoreLifecycle;
import ir.dorravo.internal.MetrixConfig;
import ir.dorravo.internal.MetrixMoshi;
import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.MessageStore;
import ir.dorravo.internal.task.MetrixTask;
import ir.dorravo.messaging.AppCrash;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import scheduler.TaskScheduler;

import sending.MessageSender;

import stamp.StampRegistry;

import tasks.MessagingTasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessagingCoordinatorTest {
    /**
     * These fields are fresh for each test, because JUnit creates a new instance per test method.
     */
    private final MessageStore store = new MessageStore();
    private final CoreLifecycle lifecycle = new CoreLifecycle();
    private final TaskScheduler scheduler = new TaskScheduler();
    private final MetrixConfig config = new MetrixConfig();
    private MessageSender sender;

    /**
     * configValues are read as name, value pairs, so the array must hold an even number of items.
     */
    private MessagingCoordinator start(String... configValues) {
        // Config is filled before the coordinator is built; the invalid-count test relies on this
        // to see its warning at construction.
        for (int i = 0; i < configValues.length; i += 2) {
            config.values.put(configValues[i], configValues[i + 1]);
        }
        MessagingCoordinator coordinator = new MessagingCoordinator(store, new StampRegistry(), parcel -> null, new UserIdHolder(),
                new Authentication(), lifecycle, scheduler, config, new MetrixMoshi());
        // A sending task that stays scheduled, so each test sees what was scheduled.
        scheduler.tasks.put(MessagingTasks.sendingTask, parameters -> new MetrixTask("waiting", parameters) {
            public void h(tasks.TaskGroup outcomes) {
            }
        });
        sender = new MessageSender(store, coordinator);
        return coordinator;
    }

    private void send(SendPriority priority, int count) {
        for (int i = 0; i < count; i++) {
            // The store reached through sender is the same one the coordinator watches.
            sender.messageStore.store(new AppCrash(), priority, true);
        }
    }

    private boolean scheduled() {
        return scheduler.scheduled.contains(MessagingTasks.sendingTask);
    }

    @Test
    public void immediateMessageSchedulesSendingAtOnce() {
        start();
        // Without ready() nothing is scheduled, as the pending-priority test shows.
        lifecycle.initialization.ready();
        send(SendPriority.IMMEDIATE, 1);
        assertTrue(scheduled());
    }

    @Test
    public void wheneverMessagesWaitForDebounceTime() {
        start();
        lifecycle.initialization.ready();
        send(SendPriority.WHENEVER, 2);
        // 4999 ms after the second message is 1 ms short of the 5 s wait.
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        assertFalse(scheduled());
        // The second message restarted the 5 s default wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(scheduled());
        // BUFFER passes none of the stages.
        scheduler.scheduled.clear();
        // Twenty BUFFER messages and a full minute on the looper still schedule nothing.
        send(SendPriority.BUFFER, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(scheduled());
    }

    @Test
    public void messageCountAndConfigRules() {
        // A count of 3 with a 600000 ms (10 minute) debounce, so within the test only the count
        // can trigger sending.
        start("messageCountToTriggerRequest", "3", "newMessageDebounceTimeToTriggerRequest", "600000");
        lifecycle.initialization.ready();
        send(SendPriority.WHENEVER, 2);
        assertFalse(scheduled());
        // The third WHENEVER message reaches the count of 3.
        send(SendPriority.WHENEVER, 1);
        assertTrue(scheduled());
    }

    @Test
    public void invalidMessageCountIsReportedAndTenKept() {
        // "ten" cannot be parsed, so a warning under the Config tag names the key and the count of
        // 10 stays in force: nine messages do not trigger sending and the tenth does.
        start("messageCountToTriggerRequest", "ten", "newMessageDebounceTimeToTriggerRequest", "600000");
        assertTrue(ShadowLog.getLogsForTag("Config").get(0).msg.contains("messageCountToTriggerRequest"));
        lifecycle.initialization.ready();
        send(SendPriority.WHENEVER, 9);
        assertFalse(scheduled());
        send(SendPriority.WHENEVER, 1);
        assertTrue(scheduled());
    }

    @Test
    public void pendingPriorityIsEmittedWhenReadyAndSdkEnabledGates() {
        // Stored before start with the last argument false; once ready() is called, the
        // coordinator acts on the pending messages' priority and schedules sending.
        store.store(new AppCrash(), SendPriority.WHENEVER, false);
        store.store(new AppCrash(), SendPriority.IMMEDIATE, false);
        start();
        assertFalse(scheduled());
        lifecycle.initialization.ready();
        assertTrue(scheduled());

        scheduler.scheduled.clear();
        // The value is read on each new message, since changing config after start changes the
        // outcome.
        config.values.put("sdkEnabled", "false");
        send(SendPriority.IMMEDIATE, 1);
        assertFalse(scheduled());
        // An unreadable value keeps the default, enabled.
        config.values.put("sdkEnabled", "no");
        send(SendPriority.IMMEDIATE, 1);
        assertTrue(scheduled());
    }

    @Test
    public void parcelSentUpdatesStore() {
        MessagingCoordinator coordinator = start();
        Message first = new AppCrash();
        Message second = new AppCrash();
        // A second type lets the per-type counts show decrements separately.
        second.type = "other";
        store.store(first, SendPriority.WHENEVER, false);
        store.store(second, SendPriority.WHENEVER, false);
        List<Object> events = new ArrayList<>();
        store.storeEvents.subscribe(event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        boolean[] done = {false};
        TaskGroup group = new TaskGroup(() -> {
            done[0] = store.sentMessageIds.size() == 2;
            return Unit.INSTANCE;
        });
        // first appears twice, so the parcel has three entries for two distinct messages.
        MessageParcel parcel = new MessageParcel("SDK", null, null, null, new ArrayList<>(Arrays.asList(first, second, first)));
        // Built with a coordinator, a parcel, a group and 0, this action runs the parcel-sent
        // case.
        new MessagingHandlerAction(coordinator, new MetaDataMessageParcel(parcel, new ArrayList<>()), group, 0).invoke();

        assertTrue(store.pendingMessageIds.isEmpty());
        // One removal event per parcel entry gives three, and the last one is for the repeated
        // first.
        assertEquals(3, events.size());
        assertEquals(first.id, ((MessageRemovedEvent) events.get(2)).messageId);
        // The duplicate decremented its type twice; "other" went from 1 to 0.
        assertEquals(Integer.valueOf(-1), store.messageTypeCounts.get("systemEvent"));
        assertEquals(Integer.valueOf(0), store.messageTypeCounts.get("other"));
        // The group's callback ran after both ids were in sentMessageIds, and the group is marked
        // completed.
        assertTrue(done[0]);
        assertTrue(group.completed);
        // Handling the sent parcel also writes an info line under the Messaging tag.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("Messaging").get(0).type);
    }
}
