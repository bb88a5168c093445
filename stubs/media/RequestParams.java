// Stand-in for a media player's audio attributes (outside code), written from its callers.
package media;

import android.media.AudioAttributes;

public class RequestParams {
    public final int usage;
    public final int contentType;
    private AudioAttributes audioAttributes;

    public RequestParams(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    /** The platform attributes, built once. */
    public AudioAttributes getAudioAttributes() {
        if (audioAttributes == null) {
            audioAttributes = new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
        }
        return audioAttributes;
    }
}
