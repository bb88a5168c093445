/*
 * Run by the task framework through h, which reports one outcome through the given TaskGroup on
 * each path. The coordinator supplies every collaborator: message store, user id holder, stamp
 * registry, JSON adapter and network courier. On acceptance, handling passes to
 * MessagingHandlerAction, which receives the parcel and the success callback.
 */
package messaging.sender;

import androidx.work.WorkerParameters;

import com.squareup.moshi.JsonAdapter;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.task.MetrixTask;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import tasks.MessagingTasks;
import tasks.TaskGroup;

/**
 * The sending task: posts the store's pending messages as one parcel, with the SDK's user id and
 * the stamps' metaData. Accepted: the messages are marked sent and the task succeeds. Refused or
 * unreachable: the task retries. Nothing pending: it succeeds without a request.
 */
public final class MessageSendingTask extends MetrixTask {
    private final MessagingCoordinator coordinator;

    public MessageSendingTask(MessagingCoordinator coordinator, WorkerParameters parameters) {
        super(MessagingTasks.sendingTask, parameters);
        this.coordinator = coordinator;
    }

    @Override
    public void h(TaskGroup outcomes) {
        ArrayList<Message> messages = coordinator.messageStore.pendingMessages();
        if (messages.isEmpty()) {
            outcomes.success.invoke();
            return;
        }
        String userId = (String) coordinator.userIdHolder.userIds.getValue();
        MetaDataMessageParcel parcel = new MetaDataMessageParcel(new MessageParcel("SDK", null, null, userId, messages),
                new ArrayList<>(coordinator.stampRegistry.providers));
        try {
            String json = ((JsonAdapter<MessageParcel>) coordinator.moshiHolder.getValue()).toJson(parcel);
            Response<ResponseBody> response = coordinator.networkCourier.a(RequestBody.create(MediaType.get("application/json"), json)).execute();
            if (response.isSuccessful()) {
                // Only a 2xx response reaches the handler; marking the messages sent and the
                // success call happen there, not here.
                new MessagingHandlerAction(coordinator, parcel, new async.TaskGroup(outcomes.success), 0).invoke();
                return;
            }
        } catch (IOException e) {
            // Unreachable: retried like a refusal.
        }
        // Reached both on a non-2xx response and on an IOException, so both are retried.
        outcomes.retry.invoke();
    }
}
