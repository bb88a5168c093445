// Stand-in for a media player's decoder input buffer (outside code), written from its callers.
package buffers;

public class SampleBuffer {
    public long timeUs;
    public byte[] data;
    public boolean endOfStream;
}
