// Stand-in for a media player's format holder (outside code), written from its callers.
package mp4.atom;

public class DecoderInput {
    public Object format;
}
