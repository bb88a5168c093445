// Stand-in for a media player's audio format description (outside code), written from its callers.
package media;

/** sampleRate and channelCount are -1 when unknown; encoding is the PCM encoding of raw audio. */
public class EventListenerWrapper {
    public final String mimeType;
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public EventListenerWrapper(String mimeType, int sampleRate, int channelCount, int encoding) {
        this.mimeType = mimeType;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
