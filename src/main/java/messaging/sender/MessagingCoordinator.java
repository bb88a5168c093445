/*
 * Connects stored messages to the sending task. The constructor sets up three subscriptions on one
 * RequestDebouncer, each after its own filter call. The first is for IMMEDIATE events. The second
 * is for WHENEVER events with a configured debounce time that defaults to 5 seconds. The third
 * uses defaultFilter with a configured buffer size that defaults to 10. Every subscriber asks the
 * core lifecycle to run the sending task. When initialization is ready, the constructor emits one
 * event for the store's pending priority. onParcelSent runs after a parcel is delivered; it logs
 * per-type counts and updates the store's sent, pending and per-type bookkeeping.
 */
package messaging.sender;

import async.Subscriptions;

import debounce.RequestDebouncer;

import events.MessageRemovedEvent;

import ir.dorravo.Authentication;
import ir.dorravo.UserIdHolder;
import ir.dorravo.internal.CoreLifecycle;
import ir.dorravo.internal.InitCheck;
import ir.dorravo.internal.MetrixConfig;
import ir.dorravo.internal.MetrixMoshi;
import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.MessageStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lambdas.IndexedLambda;

import logging.ApplicationHolder;

import network.NetworkCourier;

import scheduler.TaskScheduler;

import stamp.StampRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides when stored messages are sent: immediate ones trigger a request at once,
 * "whenever" ones after a debounce time or once enough of them have arrived.
 */
public final class MessagingCoordinator {

    public final MessageStore messageStore;
    public final StampRegistry stampRegistry;
    public final NetworkCourier networkCourier;
    public final UserIdHolder userIdHolder;
    public final Authentication authentication;
    public final CoreLifecycle coreLifecycle;
    public final TaskScheduler taskScheduler;
    public final MetrixConfig metrixConfig;
    /**
     * The Moshi instance is built lazily through IndexedLambda(7, moshi) the first time it is
     * read.
     */
    public final Lazy moshiHolder;
    /**
     * It is shared by all three subscriptions; the constructor calls filter, debounce, bufferSize
     * and subscribe on it in a fixed sequence, with each subscribe following the settings given
     * just before it.
     */
    public final RequestDebouncer requestDebouncer;

    public MessagingCoordinator(MessageStore messageStore, StampRegistry stampRegistry, NetworkCourier networkCourier, UserIdHolder userIdHolder, Authentication authentication, CoreLifecycle coreLifecycle,
                                TaskScheduler taskScheduler, MetrixConfig metrixConfig, MetrixMoshi moshi) {
        Intrinsics.checkNotNullParameter(messageStore, "messageStore");
        Intrinsics.checkNotNullParameter(stampRegistry, "stampRegistry");
        Intrinsics.checkNotNullParameter(networkCourier, "networkCourier");
        Intrinsics.checkNotNullParameter(userIdHolder, "userIdHolder");
        Intrinsics.checkNotNullParameter(authentication, "authentication");
        Intrinsics.checkNotNullParameter(coreLifecycle, "coreLifecycle");
        Intrinsics.checkNotNullParameter(taskScheduler, "taskScheduler");
        Intrinsics.checkNotNullParameter(metrixConfig, "metrixConfig");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.messageStore = messageStore;
        this.stampRegistry = stampRegistry;
        this.networkCourier = networkCourier;
        this.userIdHolder = userIdHolder;
        this.authentication = authentication;
        this.coreLifecycle = coreLifecycle;
        this.taskScheduler = taskScheduler;
        this.metrixConfig = metrixConfig;
        IndexedLambda initializer = new IndexedLambda(7, moshi);
        this.moshiHolder = LazyKt.lazy(initializer);
        this.requestDebouncer = new RequestDebouncer();
        // The subscription for IMMEDIATE events gets no debounce or buffer setting of its own
        // before it subscribes.
        this.requestDebouncer.filter(SendPriorityFilter.immediateFilter);
        Subscriptions.subscribe(this.requestDebouncer, new String[0], new CoreLifecycleCallback(this, 0));
        this.requestDebouncer.filter(SendPriorityFilter.wheneverFilter);
        // The debounce time is read from the newMessageDebounceTimeToTriggerRequest key and falls
        // back to 5 seconds when that key is absent.
        this.requestDebouncer.debounce(metrixConfig.getTime("newMessageDebounceTimeToTriggerRequest", InitCheck.seconds(5L)));
        Subscriptions.subscribe(this.requestDebouncer, new String[0], new CoreLifecycleCallback(this, 1));
        this.requestDebouncer.filter(SendPriorityFilter.defaultFilter);
        // The raw config value is a string; both a missing key and "" are treated as unset and
        // leave triggerCount at 10.
        String messageCount = (String) metrixConfig.values.get("messageCountToTriggerRequest");
        int triggerCount = 10;
        boolean isEmpty;
        if (messageCount == null) {
            messageCount = "";
        }

        isEmpty = true;
        if (messageCount.length() != 0) {
            isEmpty = false;
        }

        if (isEmpty) {
            messageCount = null;
        }

        if (messageCount != null) {
            // Worked cases: "25" gives a trigger count of 25, while "abc" is reported as an
            // invalid integer and the default of 10 is kept.
            Integer parsedCount = StringsKt.toIntOrNull(messageCount);
            if (parsedCount != null) {
                triggerCount = parsedCount;
            } else {
                MetrixConfig.reportInvalidValue("messageCountToTriggerRequest", messageCount, "integer");
            }
        }

        // The buffer size must be set before the third subscribe call, which is the one it goes
        // with.
        this.requestDebouncer.bufferSize = triggerCount;
        Subscriptions.subscribe(this.requestDebouncer, new String[0], new CoreLifecycleCallback(this, 2));
        // Case 0 reads the store's pending priority and emits it into the debouncer, so messages
        // stored before initialization finished still cause a send.
        SendRequestAction requestAction = new SendRequestAction(this, 0);
        coreLifecycle.initialization.whenReady(requestAction);
    }

    /**
     * Called from MessagingHandlerAction case 0 with the delivered parcel's messages. The first
     * pass groups messages by type for the log line; the second pass updates the store for each
     * message.
     */
    public static final void onParcelSent(MessagingCoordinator messagingCoordinator, ArrayList<Message> messages) {
        StringBuilder builder = new StringBuilder("Parcel successfully sent with ").append(messages.size())
                .append(" messages. Types: ");
        // A LinkedHashMap keeps types in first-seen order: for example, types [a, b, a] log as
        // {a=2, b=1}.
        LinkedHashMap<String, List<Message>> messagesByType = new LinkedHashMap<>();
        int size = messages.size();
        int index = 0;
        while (index < size) {
            Message message = messages.get(index);
            index++;
            String type = message.type;
            List<Message> group = messagesByType.get(type);
            if (group == null) {
                group = new ArrayList<>();
                messagesByType.put(type, group);
            }
            group.add(message);
        }
        ArrayList<Pair> typeCounts = new ArrayList<>(messagesByType.size());
        for (Map.Entry<String, List<Message>> entry : messagesByType.entrySet()) {
            typeCounts.add(new Pair(entry.getKey(), Integer.valueOf(entry.getValue().size())));
        }
        ApplicationHolder.logger.info("Messaging", builder.append(MapsKt.toMap((Iterable) typeCounts)).toString());

        MessageStore messageStore = messagingCoordinator.messageStore;
        ArrayList<Pair> idsAndTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
        int messageCount = messages.size();
        int position = 0;
        while (position < messageCount) {
            Message message = messages.get(position);
            position++;
            idsAndTypes.add(new Pair(message.id, message.type));
        }
        int pairCount = idsAndTypes.size();
        int pairIndex = 0;
        while (pairIndex < pairCount) {
            Pair pair = idsAndTypes.get(pairIndex);
            pairIndex++;
            String storedMessageId = (String) pair.getFirst();
            String storedMessageType = (String) pair.getSecond();
            // For each message, the id is recorded as sent, dropped from pending, and announced
            // with a MessageRemovedEvent before its type count is adjusted.
            messageStore.sentMessageIds.add(storedMessageId);
            messageStore.pendingMessageIds.remove(storedMessageId);
            messageStore.storeEvents.emit(new MessageRemovedEvent(storedMessageId));
            LinkedHashMap typeCountMap = messageStore.messageTypeCounts;
            Integer typeCount = (Integer) typeCountMap.get(storedMessageType);
            // An existing count goes down by one, for example 3 becomes 2; a type with no entry
            // yet is stored as 0, because the missing count is taken as 1 before subtracting.
            typeCountMap.put(storedMessageType, (typeCount != null ? typeCount.intValue() : 1) - 1);
        }
    }
}
