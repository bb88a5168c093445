/*
 * A zero-argument callback that puts five separate actions behind caseIndex. Case 0 finishes a
 * delivered parcel, case 1 opens a deferred deeplink, case 2 handles an uncaught exception, and
 * case 3 forwards onActivityCreated to listeners. Any other index decides whether a failed task is
 * retried or aborted. Each case casts subject, context and extra to its own types, so the
 * constructor arguments must match the case index or invoke throws ClassCastException.
 */
package messaging.sender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.work.WorkerParameters;

import async.TaskGroup;

import component.MessagingComponent;

import concurrent.ResultContinuation;

import errors.Preconditions;

import ir.dorravo.MetrixUnhandledException;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.internal.task.MetrixTask;
import ir.dorravo.lifecycle.ActivityLifecycleDispatcher;
import ir.dorravo.lifecycle.ActivityLifecycleListener;
import ir.dorravo.messaging.AppCrash;
import ir.dorravo.messaging.MessageSender_Provider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import logging.ApplicationHolder;

import app.core.TaskResultCallback;

import sending.MessageSender;

import java.util.ArrayList;
import java.util.List;
import work.constraints.TaskRetry;

public final class MessagingHandlerAction extends Lambda implements Function0 {
    public final int caseIndex;
    /**
     * subject, context and extra change meaning with caseIndex; each case below names what it
     * expects.
     */
    public final Object subject;
    public final Object context;
    public final Object extra;

    public MessagingHandlerAction(Object subject, Object context, Object extra, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.subject = subject;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public Object invoke() {
        int index = 0;
        Unit result = Unit.INSTANCE;
        Object context = this.context;
        Object extra = this.extra;
        Object subject = this.subject;

        switch (this.caseIndex) {
            case 0:
                // Case 0 expects a coordinator, a MetaDataMessageParcel and a TaskGroup; the store
                // bookkeeping runs before the group is completed.
                MessagingCoordinator.onParcelSent((MessagingCoordinator) this.subject, ((MetaDataMessageParcel) this.context).messages);
                ((TaskGroup) this.extra).complete();
                return result;

            case 1:
                Ref.BooleanRef shouldOpen = (Ref.BooleanRef) subject;
                // Case 1 expects a BooleanRef flag, a DeferredDeeplinkLauncher and a Uri; when the
                // flag is false, nothing happens.
                if (shouldOpen.element) {
                    DeferredDeeplinkLauncher launcher = (DeferredDeeplinkLauncher) context;

                    Uri deeplink = (Uri) extra;
                    Intent intent = new Intent("android.intent.action.VIEW", deeplink);
                    intent.setFlags(268435456);
                    Context appContext = launcher.context;
                    // Setting the package limits resolution to activities of the app itself.
                    intent.setPackage(appContext.getPackageName());
                    PackageManager packageManager = appContext.getPackageManager();
                    Intrinsics.checkNotNull(packageManager);
                    List<ResolveInfo> activities;
                    // From API 33, the ResolveInfoFlags overload is used; older versions take the
                    // plain int flags.
                    if (Build.VERSION.SDK_INT >= 33) {
                        activities = packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0));
                        Intrinsics.checkNotNull(activities);
                    } else {
                        activities = packageManager.queryIntentActivities(intent, 0);
                        Intrinsics.checkNotNull(activities);
                    }

                    // The activity is started only when at least one match exists; otherwise a
                    // warning is logged, so startActivity never sees an intent that cannot
                    // resolve.
                    if (activities.size() > 0) {
                        ApplicationHolder.logger.info("Deeplink", "Opening deferred deeplink", new Pair("deeplink", deeplink.toString()));
                        appContext.startActivity(intent);
                    } else {
                        ApplicationHolder.logger.warn("Deeplink", "Unable to open deeplink", new Pair("deeplink", deeplink.toString()));
                    }
                }
                return result;

            case 2:
                // Case 2 expects the thrown Throwable as subject, the failing Thread as context
                // and the previously installed handler, possibly null, as extra.
                Thread thread = (Thread) this.context;
                Throwable th = (Throwable) this.subject;
                Intrinsics.checkNotNullExpressionValue(th, "$e");
                // Exceptions caused by the SDK are only logged and are not handed to the previous
                // handler. All others record an AppCrash message, if the messaging component and
                // sender exist, and are then passed on.
                boolean handled = Preconditions.isCausedBySdk(th);
                if (handled) {
                    String name = thread.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    ApplicationHolder.logger.error(new MetrixUnhandledException(th), new Pair("Thread", name));
                } else {
                    if (ComponentRegistry.getComponent(MessagingComponent.class) != null) {
                        MessageSender messageSender = MessageSender_Provider.INSTANCE.get();

                        if (messageSender != null) {
                            // The crash message is stored with WHENEVER priority, so it goes
                            // through the debounced path of the coordinator.
                            messageSender.messageStore.store(new AppCrash(), SendPriority.WHENEVER, false);
                        }
                    }

                    Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) extra;
                    if (handler != null) {
                        handler.uncaughtException(thread, th);
                    }
                }

                return result;

            case 3:
                // Case 3 calls each listener in list order; the size is read once, so listeners
                // appended during dispatch are not called this time.
                ArrayList listeners = ((ActivityLifecycleDispatcher) subject).listeners;
                Activity activity = (Activity) context;
                Bundle savedInstanceState = (Bundle) extra;

                int size = listeners.size();
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((ActivityLifecycleListener) listener).onActivityCreated(activity, savedInstanceState);
                }
                return result;

            default:
                // The default case expects a MetrixTask, a callback to run on abort and a
                // continuation to complete on retry.
                MetrixTask metrixTask = (MetrixTask) subject;
                TaskResultCallback callback = (TaskResultCallback) context;
                ResultContinuation completer = (ResultContinuation) extra;
                Object attempt = metrixTask.workerParameters.getInputData().getKeyValueMap().get("%max_attempts_count");
                // A missing or non-integer "%max_attempts_count" gives -1, which skips the limit
                // check and always retries.
                int maxAttemptsSet = attempt instanceof Integer ? (Integer) attempt : -1;
                if (maxAttemptsSet != -1) {
                    WorkerParameters parameters = metrixTask.workerParameters;
                    // Worked case with a maximum of 3: a run attempt count of 1 gives 2, which is
                    // below 3, so the task retries; a count of 2 gives 3, so the task is aborted
                    // through the callback and the continuation is left unset.
                    int nextAttempt = parameters.getRunAttemptCount() + 1;
                    Object count = parameters.getInputData().getKeyValueMap().get("%max_attempts_count");
                    int maxAttempts = count instanceof Integer ? (Integer) count : -1;
                    if (nextAttempt >= maxAttempts) {
                        ApplicationHolder.logger.warn("Task", "Maximum number of attempts reached for task " + metrixTask.taskName + ", the task will be aborted");
                        callback.invoke();
                        return result;
                    }
                }

                // When the task is retried, it reports "Retry" and completes the continuation with
                // TaskRetry.
                MetrixTask.reportResult(metrixTask, "Retry");
                completer.set(new TaskRetry());
                return result;
        }
    }
}
