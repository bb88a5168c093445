// Stand-in for a media library's audio and four-character-code utilities (outside code), written from its callers.
package common;

import android.media.AudioFormat;

import container.Atom;

public class AudioUtil {
    /** The four characters of an MP4 brand code, such as "isom". */
    public static String brandName(int brand) {
        return Atom.typeToString(brand);
    }

    /** The API level that brought the AudioFormat encoding. */
    public static int minSdkForEncoding(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_AC3:
            case AudioFormat.ENCODING_E_AC3:
            case AudioFormat.ENCODING_DTS:
            case AudioFormat.ENCODING_DTS_HD:
                return 21;
            case AudioFormat.ENCODING_MP3:
            case AudioFormat.ENCODING_AAC_LC:
            case AudioFormat.ENCODING_AAC_HE_V1:
            case AudioFormat.ENCODING_AAC_HE_V2:
            case AudioFormat.ENCODING_AC4:
                return 28;
            case AudioFormat.ENCODING_OPUS:
                return 30;
            default:
                return 31;
        }
    }

    /** The output channel mask for a channel count, or 0 (invalid) for counts it has none for. */
    public static int channelMaskForCount(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default:
                return 0;
        }
    }
}
