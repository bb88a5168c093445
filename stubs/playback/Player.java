// Stand-in for a media player's media period with its tracks (outside code), written from its callers.
package playback;

import errors.SavedError;

import java.util.ArrayList;

/** error is the load error to report to readers; while readSuppressed, readers get nothing (a seek is pending). */
public class Player {
    public final ArrayList<Track> tracks = new ArrayList<>();
    public SavedError error;
    public boolean readSuppressed;
}
