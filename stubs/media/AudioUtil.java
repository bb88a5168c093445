// Stand-in for a media library's utilities under another name: the same class as common.AudioUtil.
package media;

public class AudioUtil extends common.AudioUtil {
}
