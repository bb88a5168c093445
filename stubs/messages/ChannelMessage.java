// Stand-in for the Flutter engine's motion event id (outside code), written from its callers.
package messages;

public class ChannelMessage {
    /** The id the engine gave the event: its timestamp. */
    public final long timestamp;

    public ChannelMessage(long timestamp) {
        this.timestamp = timestamp;
    }
}
