// Stand-in for one track of a media player's media period (outside code), written from its callers.
package playback;

import source.Sampler;

public class Track {
    public final Sampler queue = new Sampler();
    /** Set once the loader has queued every sample of the track. */
    public boolean loadingFinished;
}
