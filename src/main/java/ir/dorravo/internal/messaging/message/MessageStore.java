/*
 * Keeps pending messages keyed by id, each with a priority, and counts messages per type. store
 * fills these under the object lock and may announce the priority on storeEvents; pendingMessages
 * and pendingSendPriority read them back under the same lock.
 */
package ir.dorravo.internal.messaging.message;

import async.Relay;

import messaging.sender.SendPriority;
import messaging.sender.SendPriorityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Messages waiting to be sent, with their priorities, the ids already sent and a count per type. */
public final class MessageStore {
    public final Set<String> pendingMessageIds = new LinkedHashSet<>();
    public final Set<String> sentMessageIds = new LinkedHashSet<>();
    public final LinkedHashMap<String, Integer> messageTypeCounts = new LinkedHashMap<>();
    /** Store events: a SendPriorityEvent for each announced message, a MessageRemovedEvent per removal. */
    public final Relay storeEvents = new Relay();
    private final Map<String, SendPriority> priorities = new HashMap<>();
    private final Map<String, Message> messages = new HashMap<>();

    /** Keeps message as pending; announce tells its priority on storeEvents, so a request may follow. */
    public void store(Message message, SendPriority priority, boolean announce) {
        // The pending set and both maps change together under one lock, so readers never see a
        // message without its priority.
        synchronized (this) {
            pendingMessageIds.add(message.id);
            priorities.put(message.id, priority);
            messages.put(message.id, message);
            Integer count = messageTypeCounts.get(message.type);
            // Counts by type: storing two systemEvent messages leaves systemEvent at 2.
            messageTypeCounts.put(message.type, (count != null ? count : 0) + 1);
        }
        // Emitted after the lock is released, so subscribers run without the store locked.
        if (announce) {
            storeEvents.emit(new SendPriorityEvent(priority));
        }
    }

    /** The pending messages, in the order they were stored. */
    public synchronized ArrayList<Message> pendingMessages() {
        ArrayList<Message> pending = new ArrayList<>();
        for (String id : pendingMessageIds) {
            // The ids keep insertion order, so the list follows the order in which messages were
            // stored.
            pending.add(messages.get(id));
        }
        return pending;
    }

    /** The highest priority among pending messages (immediate over buffer over whenever), or null. */
    public synchronized SendPriority pendingSendPriority() {
        SendPriority highest = null;
        for (String id : pendingMessageIds) {
            SendPriority priority = priorities.get(id);
            // A later SendPriority constant outranks an earlier one; with no pending message the
            // loop never runs and null comes back.
            if (highest == null || priority.ordinal() > highest.ordinal()) {
                highest = priority;
            }
        }
        return highest;
    }
}
