/*
 * Covers three cases run through MessagingHandlerAction after a full SDK start: opening a deferred
 * deeplink, handling an uncaught crash, and passing activity creation to listeners. Each test
 * starts the SDK through SdkStartTest.startSdk and takes components from the registry or providers
 * that start-up fills. The deeplink test changes the package manager shadow to control whether an
 * activity resolves, and the crash test removes the messaging component to see what gets stored.
 */
package messaging.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import component.MessagingComponent;

import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.internal.ComponentRegistry;
import ir.prinovex.farsi1.SdkStartTest;
import ir.dorravo.internal.messaging.message.MessageStore;
import ir.dorravo.lifecycle.ActivityLifecycleDispatcher;
import ir.dorravo.lifecycle.ActivityLifecycleListener;
import ir.dorravo.messaging.MessageSender_Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingHandlerActionTest {
    /**
     * The Robolectric application, whose shadow records the activities that were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deferredDeeplinkOpensOnlyWhenAnActivityResolves() throws Exception {
        Uri deeplink = Uri.parse("farsi1app://offer/7");
        SdkStartTest.startSdk();
        DeferredDeeplinkLauncher launcher = DeeplinkLauncher_Provider.INSTANCE.get();
        // No activity handles the scheme yet, so nothing is started and a Deeplink warning is
        // logged.
        launcher.launch(deeplink);
        // The launch happens on the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Deeplink").get(0).msg.startsWith("Unable to open deeplink"));

        ComponentName offers = new ComponentName(app, "ir.prinovex.farsi1.OfferActivity");
        // An activity with a VIEW, DEFAULT filter for the deeplink's scheme lets the deeplink
        // resolve from here on.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(offers);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("farsi1app");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(offers, filter);
        // A listener that declines keeps it closed; the launch is still recorded.
        launcher.listener = uri -> false;
        launcher.launch(deeplink);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // flagKeys[0] set to TRUE records the launch even though the listener returned false.
        assertEquals(Boolean.TRUE, launcher.flags.get(DeferredDeeplinkLauncher.flagKeys[0]));

        // With no listener, the launcher starts the activity itself.
        launcher.listener = null;
        launcher.launch(deeplink);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(deeplink, started.getData());
        assertEquals(app.getPackageName(), started.getPackage());
        // The only flag set is NEW_TASK, which Android requires when an activity is started from a
        // context that is not an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void crashHandling() throws Exception {
        SdkStartTest.startSdk();
        MessageStore store = MessageSender_Provider.INSTANCE.get().messageStore;
        List<Throwable> delegated = new ArrayList<>();
        // Plays the handler installed before the SDK's; delegated collects whatever is passed on.
        Thread.UncaughtExceptionHandler previous = (thread, e) -> delegated.add(e);
        // The thread is never started; its name appears in the logged text.
        Thread thread = new Thread("worker");

        // A crash with an SDK frame, even only in its cause, is only logged.
        RuntimeException cause = new RuntimeException("sdk");
        // A single frame whose class is in the ir.dorravo package marks the cause as coming from
        // the SDK.
        cause.setStackTrace(new StackTraceElement[] {new StackTraceElement("ir.dorravo.Sender", "send", "Sender.kt", 1)});
        // Built with a throwable, a thread, a previous handler and 2, this action runs the crash
        // case.
        new MessagingHandlerAction(new IllegalStateException("wrapped", cause), thread, previous, 2).invoke();
        assertTrue(delegated.isEmpty());
        assertTrue(store.pendingMessageIds.isEmpty());
        String logged = ShadowLog.getLogsForTag("Error").get(0).msg;
        assertTrue(logged, logged.startsWith("Unhandled exception in the SDK {Thread=worker}"));

        // Without the messaging component nothing is stored, and no previous handler is fine.
        ComponentRegistry.registerComponent("Messaging", MessagingComponent.class, null);
        RuntimeException appCrash = new RuntimeException("app");
        new MessagingHandlerAction(appCrash, thread, previous, 2).invoke();
        // A null previous handler ends handling without throwing, so delegated still holds exactly
        // one crash.
        new MessagingHandlerAction(appCrash, thread, null, 2).invoke();
        assertEquals(List.of(appCrash), delegated);
        assertTrue(store.pendingMessageIds.isEmpty());
    }

    @Test
    public void activityCreatedReachesEachListener() throws Exception {
        SdkStartTest.startSdk();
        ActivityLifecycleDispatcher dispatcher = ComponentRegistry.getComponent(ActivityLifecycleDispatcher.class);
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bundle state = new Bundle();
        ActivityLifecycleListener late = (a, b) -> calls.add("late");
        // Records whether the dispatcher passed the very activity and bundle instances it was
        // given.
        dispatcher.listeners.add((a, b) -> calls.add("first:" + (a == activity) + (b == state)));
        dispatcher.listeners.add((a, b) -> {
            calls.add("second");
            // Adding a listener during dispatch does not throw, and the new listener is not
            // reached in this round.
            dispatcher.listeners.add(late);
        });
        // Built with a dispatcher, an activity, a bundle and 3, this action runs the
        // activity-created case.
        new MessagingHandlerAction(dispatcher, activity, state, 3).invoke();
        // A listener added during dispatch is not called for this activity.
        assertEquals(List.of("first:truetrue", "second"), calls);
        assertFalse(calls.contains("late"));
    }
}
