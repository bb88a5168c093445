/*
 * Acts as a zero-argument function whose invoke() switches on kind and runs one job on input. The
 * jobs include compiling a shared SQL statement, building a SQLite open helper, dropping a
 * DataStore file from the active set, packing a version into a number and checking a preferences
 * file. Others look up analytics, session, attribution, deeplink and user id objects and register
 * listeners on them, pass referrer broadcasts to communicators, or read the Android id or the
 * location service. Many SDK branches do nothing unless InitCheck.requireInitialized returns
 * non-null and the matching provider yields an instance.
 */
package app.tasks;

import androidx.datastore.core.SingleProcessDataStore;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.sqlite.db.framework.DefaultErrorHandler;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.OpenHelperConfiguration;
import androidx.customview.widget.ViewDragHelperCallback;
import androidx.window.core.Version;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.DisposableHandle;

import ir.dorravo.UserIdCallback;
import ir.dorravo.UserIdHolder;
import ir.dorravo.UserIdListener;
import ir.dorravo.UserIdProvider;
import ir.dorravo.UserIdProvider_Provider;
import ir.dorravo.analytics.AnalyticsComponent;
import ir.dorravo.analytics.SessionIdCallback;
import ir.dorravo.analytics.SessionIdListener;
import ir.dorravo.analytics.SessionNumberCallback;
import ir.dorravo.analytics.SessionNumberListener;
import ir.dorravo.analytics.SessionNumberNotifier;
import ir.dorravo.analytics.UserAttributesHolder;
import ir.dorravo.analytics.UserAttributesHolder_Provider;
import ir.dorravo.analytics.di.Session_Provider;
import ir.dorravo.analytics.messaging.Gender;
import ir.dorravo.analytics.messaging.User;
import ir.dorravo.attribution.AttributionChangeListener;
import ir.dorravo.attribution.AttributionClient;
import ir.dorravo.attribution.AttributionManager;
import ir.dorravo.attribution.AttributionManager_Provider;
import ir.dorravo.attribution.DeeplinkLauncher_Provider;
import ir.dorravo.attribution.DeeplinkListener;
import ir.dorravo.attribution.DeeplinkOpener;
import ir.dorravo.attribution.DeferredDeeplinkLauncher;
import ir.dorravo.attribution.utils.ServerCallback;
import ir.dorravo.internal.ComponentLookup;
import ir.dorravo.internal.InitCheck;
import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;
import ir.dorravo.session.Session;
import ir.dorravo.session.SessionState;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import app.util.TextHelper;
import app.device.LocationReader;
import app.device.AndroidIdReader;

// Runs one of several small deferred actions, chosen by kind, on the given input.
public final class TaskAction extends Lambda implements Function0 {
    /**
     * Fixed at construction, so a given instance always performs the same job each time it is
     * invoked.
     */
    public final int kind;
    public final Object input;

    /**
     * kind picks the branch in invoke(), and input must have the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public TaskAction(int kind, Object input) {
        // Arity 0 matches Function0, whose invoke() takes no arguments; all data comes from input.
        super(0);
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        // Only kind 6 uses this.
        String extension;
        switch (this.kind) {
            case 0:
                // As SharedStatement's lazy initializer, this compiles the cached statement
                // through newStatement(), so the main-thread and open-database checks apply to it
                // as well.
                return ((SharedStatement) this.input).newStatement();
            case 1:
                OpenHelperConfiguration config = (OpenHelperConfiguration) this.input;
                Context context = config.context;
                // A null name, or useNoBackupDirectory false, passes config.name unchanged.
                // Otherwise the helper gets an absolute path under getNoBackupFilesDir(), so x.db
                // becomes that directory plus /x.db.
                String databaseName = config.name;
                // Named databases may be placed in the no-backup directory.
                FrameworkSQLiteOpenHelper helper = (databaseName == null || !config.useNoBackupDirectory) ? new FrameworkSQLiteOpenHelper(context, config.name, new DefaultErrorHandler(15), config.callback, config.allowDataLossOnRecovery) : new FrameworkSQLiteOpenHelper(context, new File(context.getNoBackupFilesDir(), databaseName).getAbsolutePath(), new DefaultErrorHandler(15), config.callback, config.allowDataLossOnRecovery);
                // The write-ahead logging setting from the configuration is applied on both paths
                // before the helper is returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLogging);
                return helper;
            case 2:
                synchronized (SingleProcessDataStore.activeFilesLock) {
                    // The removal only matches entries keyed by the file's absolute path. It is
                    // done while holding SingleProcessDataStore.activeFilesLock.
                    SingleProcessDataStore.activeFiles.remove(((File) this.input).getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 3:
                ((DisposableHandle) this.input).dispose();
                return Unit.INSTANCE;
            case 4:
                // Reads the major, minor and patch fields that the packing below combines.
                Version components = (Version) this.input;
                // Packs three parts into one number, with major in the high bits, minor in the
                // middle 32 and patch in the low 32. For 1.2.3 the result is 2^64 + 2·2^32 + 3. Parts
                // are expected to be non-negative and below 2^32.
                return BigInteger.valueOf(components.major).shiftLeft(32).or(BigInteger.valueOf(components.minor)).shiftLeft(32).or(BigInteger.valueOf(components.patch));
            case 5:
                return SavedStateHandleSupport.savedStateHandles((ViewModelStoreOwner) this.input);
            case 6:
                // The input is a DeferredCall whose file() gives the candidate file; its absolute
                // form is returned only when the extension check passes.
                File file = (File) ((DeferredCall) this.input).file();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // Searching back from the last index finds the final dot, so a.b.preferences_pb
                // yields preferences_pb. A name with no dot, or one ending in a dot, yields an
                // empty extension and fails the check below.
                int dotIndex = StringsKt.lastIndexOf(name, '.', StringsKt.getLastIndex(name), false);
                if (dotIndex != -1) {
                    extension = name.substring(dotIndex + 1, name.length());
                    Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
                } else {
                    extension = "";
                }
                // Any other extension, including an empty one, throws IllegalStateException naming
                // the file.
                if (!extension.equals("preferences_pb")) {
                    throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
                }
                File absoluteFile = file.getAbsoluteFile();
                Intrinsics.checkNotNullExpressionValue(absoluteFile, "file.absoluteFile");
                return absoluteFile;
            case 7:
                return ((ComponentLookup) this.input).a(AnalyticsComponent.class);
            case 8:
                return ((LazyValue) this.input).get();
            case 9:
                return (User) ((UserAttributesHolder) this.input).userSupplier.get();
            case 10:
                // Nothing happens when InitCheck.requireInitialized returns null or the provider
                // has no holder.
                if (InitCheck.requireInitialized("Unable to set user gender") != null) {
                    UserAttributesHolder metrix = UserAttributesHolder_Provider.INSTANCE.get();
                    if (metrix != null) {
                        Lazy lazyUser = metrix.user;
                        Gender gender = (Gender) this.input;
                        // The holder's changes emit only when the new value differs by reference
                        // from the current one, so setting the same gender twice emits once.
                        if (((User) lazyUser.getValue()).p != gender) {
                            ((User) lazyUser.getValue()).p = gender;
                            metrix.changes.emit(Boolean.TRUE);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 11:
                if (InitCheck.requireInitialized("Unable to set session id listener") != null) {
                    Session idSessionManager = Session_Provider.INSTANCE.get();
                    if (idSessionManager != null) {
                        SessionIdListener idListener = (SessionIdListener) this.input;
                        // The wrapped listener is what gets stored, while the bare listener is
                        // used for the immediate delivery below.
                        SessionIdCallback wrappedIdListener = new SessionIdCallback(idListener);
                        SessionState idSessionState = idSessionManager.state;
                        // getClass() here only throws NullPointerException if state is null before
                        // the callbacks list is touched.
                        idSessionState.getClass();
                        idSessionState.idCallbacks.add(wrappedIdListener);
                        // Besides being registered, the caller's listener gets the current id at
                        // once when notStarted is false.
                        if (!idSessionState.notStarted) {
                            String sessionId = idSessionState.id;
                            // The id is read now and posted with the listener, so the listener
                            // receives the value current at registration even if it changes before
                            // the post runs.
                            ViewDragHelperCallback.runOnMainThread(new DeferredCall(6, idListener, sessionId));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 12:
                if (InitCheck.requireInitialized("Unable to set session number listener") != null) {
                    Session numberSessionManager = Session_Provider.INSTANCE.get();
                    if (numberSessionManager != null) {
                        SessionNumberListener numberListener = (SessionNumberListener) this.input;
                        SessionNumberCallback wrappedNumberListener = new SessionNumberCallback(numberListener);
                        SessionState numberSessionState = numberSessionManager.state;
                        numberSessionState.getClass();
                        numberSessionState.numberCallbacks.add(wrappedNumberListener);
                        // As with the id listener, the current number is delivered straight away
                        // when notStarted is false.
                        if (!numberSessionState.notStarted) {
                            // The number is read at registration and handed to the notifier posted
                            // to the main thread.
                            int sessionNumber = numberSessionState.number();
                            ViewDragHelperCallback.runOnMainThread(new SessionNumberNotifier(numberListener, sessionNumber));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 13:
                if (InitCheck.requireInitialized("Setting attribution change listener failed") != null) {
                    AttributionManager attributionManager = AttributionManager_Provider.INSTANCE.get();
                    if (attributionManager != null) {
                        // This replaces any earlier listener. It is called at once only when the
                        // stored flag is true.
                        attributionManager.listener = (AttributionChangeListener) this.input;
                        // Only the first flag key is checked, and its stored value is cast to
                        // Boolean.
                        if (((Boolean) attributionManager.flags.get(AttributionManager.flagKeys[0])).booleanValue()) {
                            // The listener is read back from the manager and posted together with
                            // the manager to the main thread.
                            AttributionChangeListener attributionListener = attributionManager.listener;
                            if (attributionListener != null) {
                                ViewDragHelperCallback.runOnMainThread(new DeferredCall(7, attributionListener, attributionManager));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 14:
                if (InitCheck.requireInitialized("Setting attribution change listener failed") != null) {
                    DeferredDeeplinkLauncher deeplinkLauncher = DeeplinkLauncher_Provider.INSTANCE.get();
                    if (deeplinkLauncher != null) {
                        // The new listener replaces any earlier one before the launch check below.
                        deeplinkLauncher.listener = (DeeplinkListener) this.input;
                        Uri uri = deeplinkLauncher.deeplink;
                        // The stored link is launched only when all four hold: a link is stored,
                        // the launched flag is false, no referrer request is running, and pending is true.
                        if (uri != null && !((Boolean) deeplinkLauncher.flags.get(DeferredDeeplinkLauncher.flagKeys[0])).booleanValue() && deeplinkLauncher.requests.running.get() <= 0 && deeplinkLauncher.pending) {
                            deeplinkLauncher.launch(uri);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 15:
                // Launch a deeplink carried in a referrer, or resolve it from its token.
                Unit unit = Unit.INSTANCE;
                // Every referrer is scanned. Each one whose decoded text contains is_deeplink=true
                // is handled, so several referrers can each launch or request a deeplink in one
                // call.
                DeferredDeeplinkLauncher launcher = (DeferredDeeplinkLauncher) this.input;
                ArrayList referrers = launcher.referrers.referrers();
                int referrerCount = referrers.size();
                int index = 0;
                while (index < referrerCount) {
                    ReferrerData referrerData = (ReferrerData) referrers.get(index);
                    index++;
                    // Entries whose e is null are skipped.
                    String referrer = referrerData.e;
                    if (referrer == null) {
                        continue;
                    }
                    // The flag check and the link parameter lookup use the percent-decoded text,
                    // while the token lookup below reads the raw referrer.
                    String decodedReferrer = Uri.decode(referrer);
                    if (decodedReferrer != null && StringsKt.contains(decodedReferrer, "is_deeplink=true", false)) {
                        // The parameter value is treated as URL-safe Base64 of a UTF-8 URI string.
                        String encodedDeeplink = TextHelper.parameterValue(decodedReferrer, "metrix_deeplink");
                        Unit launched = null;
                        // Malformed input throws here, outside the try below, so the exception
                        // leaves invoke().
                        Uri deeplink = encodedDeeplink != null ? Uri.parse(new String(Base64.decode(encodedDeeplink, Base64.URL_SAFE), Charsets.UTF_8)) : null;
                        if (deeplink != null) {
                            // Storing the link and setting pending lets kind 14 launch it again once its
                            // other conditions hold.
                            launcher.deeplink = deeplink;
                            launcher.pending = true;
                            launcher.launch(deeplink);
                            launched = unit;
                        }
                        // The token path is tried only when the referrer carried no link
                        // parameter.
                        if (launched == null) {
                            String[] logTags = {"Deeplink"};
                            try {
                                String token = TextHelper.parameterValue(referrer, "metrix_token");
                                if (token != null) {
                                    AttributionClient attributionApi = launcher.client;
                                    attributionApi.getClass();
                                    Call call = attributionApi.api.deeplink(token);
                                    // enqueue sends the request asynchronously, so invoke()
                                    // returns before any deeplink from the server is known; the
                                    // reply is handed to a DeeplinkOpener for this launcher.
                                    call.enqueue(new ServerCallback(new String[0], new DeeplinkOpener(7, launcher)));
                                }
                            } catch (Exception e) {
                                // A failure while looking up the token or starting the request is
                                // sent as an error event tagged Deeplink, and the loop goes on
                                // with the next referrer.
                                logging.LogEvent logEvent = logging.ApplicationHolder.logger.errorEvent();
                                logEvent.setThrowable(e);
                                logEvent.addTags(Arrays.copyOf(logTags, 1));
                                logEvent.send();
                            }
                        }
                    }
                }
                return unit;
            case 16:
                if (InitCheck.requireInitialized("Setting userId listener failed") != null) {
                    UserIdProvider userIdProvider = UserIdProvider_Provider.INSTANCE.get();
                    if (userIdProvider != null) {
                        UserIdListener userIdListener = (UserIdListener) this.input;
                        UserIdHolder userIdHolder = userIdProvider.holder;
                        UserIdCallback userIdCallback = new UserIdCallback(userIdListener, userIdProvider, 1);
                        // The listener is attached to the holder's userIds through a
                        // UserIdCallback built from the listener, the provider and the literal 1.
                        userIdHolder.userIds.subscribeAndReplay(userIdCallback);
                    }
                }
                return Unit.INSTANCE;
            case 17:
                ir.dorravo.referrer.BroadcastCommunicator referrerClient = (ir.dorravo.referrer.BroadcastCommunicator) this.input;
                // The signal is sent only while no response bundle has arrived. Kind 19 fills response
                // before signalling.
                if (referrerClient.response == null) {
                    referrerClient.callback.invoke();
                }
                return Unit.INSTANCE;
            case 18:
                ((ir.dorravo.referrer.ServiceCommunicator) this.input).binder = null;
                return Unit.INSTANCE;
            case 19:
                // The action test does not depend on the client, so either every registered
                // communicator gets the response or none does.
                ArrayList clients = ClientReceiver.communicators;
                Intent intent = (Intent) this.input;
                int clientCount = clients.size();
                int clientIndex = 0;
                while (clientIndex < clientCount) {
                    ir.dorravo.referrer.BroadcastCommunicator client = (ir.dorravo.referrer.BroadcastCommunicator) clients.get(clientIndex);
                    clientIndex++;
                    client.getClass();
                    if (Intrinsics.areEqual(intent.getAction(), "com.farsitel.bazaar.referrer.get")) {
                        Bundle bundleExtra = intent.getBundleExtra("response");
                        // A missing response extra becomes an empty Bundle, so response turns non-null
                        // and kind 17 stops signalling.
                        if (bundleExtra == null) {
                            bundleExtra = new Bundle();
                        }
                        client.response = bundleExtra;
                        // The callback runs after response is set, so anything it triggers already
                        // sees the bundle.
                        client.callback.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 20:
                // The secure android_id setting is read through the reader's context and passed
                // through TextHelper.nullIfBlank before being returned.
                return TextHelper.nullIfBlank(Settings.Secure.getString(((AndroidIdReader) this.input).context.getContentResolver(), "android_id"));
            case 21:
                return (LocationManager) ((LocationReader) this.input).context.getSystemService(Context.LOCATION_SERVICE);
            default:
                // Any kind outside 0 to 21, negative ones included, lands here. The input must be
                // a ValueHolder, and its callback is skipped while value is null.
                ValueHolder holder = (ValueHolder) this.input;
                Object value = holder.value;
                if (value != null) {
                    holder.callback.function.invoke(value);
                }
                return Unit.INSTANCE;
        }
    }
}
