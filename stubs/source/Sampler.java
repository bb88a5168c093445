// Stand-in for a media player's sample queue (outside code), written from its callers.
package source;

import buffers.SampleBuffer;

import mp4.atom.DecoderInput;

import java.util.ArrayList;

/** Holds queued samples in order and a read position into them. */
public class Sampler {
    /** The format handed to a reader before its first sample. */
    public Object format;
    private final ArrayList<Long> times = new ArrayList<>();
    private final ArrayList<byte[]> samples = new ArrayList<>();
    private int readPosition;

    public void append(long timeUs, byte[] data) {
        times.add(timeUs);
        samples.add(data);
    }

    public boolean isReady(boolean loadingFinished) {
        return readPosition < samples.size() || loadingFinished;
    }

    /**
     * -5: the format was handed over; -4: a sample, or the end of stream once loading finished;
     * -3: nothing yet. Flag 1 peeks, leaving the sample to be read again.
     */
    public int read(DecoderInput input, SampleBuffer buffer, int flags, boolean loadingFinished) {
        if (format != null && input.format != format) {
            input.format = format;
            return -5;
        }
        if (readPosition == samples.size()) {
            if (!loadingFinished) {
                return -3;
            }
            buffer.endOfStream = true;
            return -4;
        }
        buffer.timeUs = times.get(readPosition);
        buffer.data = samples.get(readPosition);
        if ((flags & 1) == 0) {
            readPosition++;
        }
        return -4;
    }

    /** How many unread samples are at or before timeUs. */
    public int skipCount(long timeUs, boolean loadingFinished) {
        // Unlike a real sample queue, this stub ignores loadingFinished and key frames and counts
        // every unread sample at or before timeUs.
        int count = 0;
        while (readPosition + count < times.size() && times.get(readPosition + count) <= timeUs) {
            count++;
        }
        return count;
    }

    public void skip(int count) {
        readPosition += count;
    }
}
