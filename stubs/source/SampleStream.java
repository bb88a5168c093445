// Stand-in for a media player's sample stream interface (outside code), written from its callers.
package source;

import buffers.SampleBuffer;

import mp4.atom.DecoderInput;

public interface SampleStream {
    /** Throws the error that stopped loading, if any. */
    void checkError();

    boolean isReady();

    /** Reads into the buffer; returns -5 (format), -4 (sample or end) or -3 (nothing). */
    int readData(DecoderInput input, SampleBuffer buffer, int flags);

    /** Skips samples up to timeUs and returns how many. */
    int seekTo(long timeUs);
}
