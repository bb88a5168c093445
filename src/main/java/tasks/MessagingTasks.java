/*
 * Holds the work name of the message sending task, the same string the tests pass as %task_name.
 */
package tasks;

/** Names of the messaging tasks. */
public final class MessagingTasks {
    public static final String sendingTask = "metrix_message_sending";
}
