// Stand-in for a media player's MIME type table (outside code), written from its callers.
package media;

import android.media.AudioFormat;

public final class MimeTypes {
    /** The AudioFormat encoding of an audio MIME type (raw audio keeps pcmEncoding), or 0 (invalid). */
    public static int getEncoding(String mimeType, int pcmEncoding) {
        switch (mimeType) {
            case "audio/raw":
                return pcmEncoding;
            case "audio/mpeg":
                return AudioFormat.ENCODING_MP3;
            case "audio/mp4a-latm":
                return AudioFormat.ENCODING_AAC_LC;
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/ac4":
                return AudioFormat.ENCODING_AC4;
            case "audio/opus":
                return AudioFormat.ENCODING_OPUS;
            default:
                return 0;
        }
    }
}
