// Stand-in for a media player's audio manager access (outside code), written from its callers.
package audio;

import android.content.Context;
import android.media.AudioManager;

public final class ParameterReader {
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
