/*
 * Wires the SDK together inside the provider's onCreate, in a fixed order. One Retrofit client
 * built from the server setting feeds both the messaging coordinator and the attribution API. One
 * MessageStore goes to both the coordinator and the MessageSender, and one scheduler learns how to
 * build the sending task. The lifecycle stage is released only after messaging is registered. A
 * StoredFlags file is then shared by attribution and deeplink launching.
 */
package ir.dorravo.internal.init;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import component.MessagingComponent;

import core.CoreComponent;

import initializer.ComponentInitializer;

import ir.dorravo.Authentication;
import ir.dorravo.analytics.UserAttributesHolder;
import ir.dorravo.attribution.AttributionApi;
import ir.dorravo.attribution.AttributionClient;
import ir.dorravo.attribution.AttributionManager;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.CoreLifecycle;
import ir.dorravo.internal.MetrixConfig;
import ir.dorravo.internal.MetrixMoshi;
import ir.dorravo.internal.messaging.message.MessageStore;
import ir.dorravo.lifecycle.ActivityLifecycleDispatcher;
import ir.dorravo.referrer.ReferrerInitializer;
import ir.dorravo.referrer.ReferrerStateController_Provider;
import ir.dorravo.session.Session;
import ir.dorravo.utils.StoredFlags;
import ir.dorravo.UserIdProvider;
import ir.dorravo.analytics.AnalyticsComponent;

import messaging.sender.MessageSendingTask;
import messaging.sender.MessagingCoordinator;
import messaging.sender.MessagingHandlerAction;

import network.NetworkCourier;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import scheduler.TaskScheduler;

import sending.MessageSender;

import tasks.MessagingTasks;

/**
 * The SDK's start, run by Android as the app starts (declared in the manifest): registers the core
 * component, prepares and starts the referrer component, then registers the other components and
 * installs the crash handler and the activity callbacks. It serves no data.
 */
public final class InitProvider extends ContentProvider {
    /** The system property that holds the base URL of the SDK's server. */
    public static final String SERVER_SETTING = "ir.dorravo.server";

    @Override
    public boolean onCreate() {
        // The application context outlives this provider, and the Application cast near the end
        // relies on it.
        Context context = getContext().getApplicationContext();
        CoreComponent core = new CoreComponent(context);
        // Registered before anything else, so InitCheck and registry lookups in the later steps
        // find the core.
        ComponentRegistry.registerComponent("Core", CoreComponent.class, core);
        ComponentInitializer referrer = new ReferrerInitializer();
        // A missing component is fatal: the checked exception is thrown again unchecked, and the
        // provider's start fails.
        try {
            referrer.prepare(context);
        } catch (ComponentNotAvailableException e) {
            throw new IllegalStateException(e);
        }
        // start runs only after prepare succeeded.
        referrer.start(context);

        // The scalars converter lets calls return plain String bodies, which AttributionApi's
        // deeplink call needs.
        Retrofit server = new Retrofit.Builder().baseUrl(System.getProperty(SERVER_SETTING))
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        UserIdProvider userIdProvider = new UserIdProvider();
        MessageStore store = new MessageStore();
        CoreLifecycle lifecycle = new CoreLifecycle();
        TaskScheduler scheduler = new TaskScheduler();
        // The same store, lifecycle and scheduler are used again below: the store goes to the
        // MessageSender and the scheduler receives the sending task factory.
        MessagingCoordinator coordinator = new MessagingCoordinator(store, core.registry, server.create(NetworkCourier.class), userIdProvider.holder,
                new Authentication(), lifecycle, scheduler, new MetrixConfig(), new MetrixMoshi());
        // Maps the sending task name to a factory that builds a MessageSendingTask from the work
        // parameters; this is done before messaging is registered.
        scheduler.tasks.put(MessagingTasks.sendingTask, parameters -> new MessageSendingTask(coordinator, parameters));
        ComponentRegistry.registerComponent("Messaging", MessagingComponent.class, new MessagingComponent(new MessageSender(store, coordinator)));
        // Runs, in order, every action queued on the lifecycle so far; after this, runWhenReady
        // runs an action at once.
        lifecycle.initialization.ready();

        // One flags file shared by AttributionManager and DeferredDeeplinkLauncher; their
        // different keys keep their entries apart.
        StoredFlags flags = new StoredFlags(context, "ir.dorravo.flags");
        ComponentRegistry.registerComponent("UserAttributes", UserAttributesHolder.class, new UserAttributesHolder());
        ComponentRegistry.registerComponent("Session", Session.class, new Session());
        ComponentRegistry.registerComponent("Attribution", AttributionManager.class, new AttributionManager(flags));
        // Reads the referrer state's store, so this step comes after the referrer start above.
        ComponentRegistry.registerComponent("DeeplinkLauncher", DeferredDeeplinkLauncher.class, new DeferredDeeplinkLauncher(context, new AttributionClient(server.create(AttributionApi.class)),
                ReferrerStateController_Provider.get().store, flags));
        ComponentRegistry.registerComponent("UserId", UserIdProvider.class, userIdProvider);
        ComponentRegistry.registerComponent("Analytics", AnalyticsComponent.class, new AnalyticsComponent());
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();
        // The same dispatcher instance goes to the activity callbacks below, so listeners added to
        // the registered one receive created activities.
        ComponentRegistry.registerComponent("ActivityLifecycle", ActivityLifecycleDispatcher.class, dispatcher);

        // Read before the replacement, so the new handler gets the earlier one along with the
        // thread and the throwable.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> new MessagingHandlerAction(e, thread, previous, 2).invoke());
        ((Application) context).registerActivityLifecycleCallbacks(new ActivityCallbacks(dispatcher));
        // true tells Android that the provider loaded.
        return true;
    }

    /** Hands each created activity to the dispatcher's listeners; the other events are not used. */
    private static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        private final ActivityLifecycleDispatcher dispatcher;

        ActivityCallbacks(ActivityLifecycleDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            new MessagingHandlerAction(dispatcher, activity, savedInstanceState, 3).invoke();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
