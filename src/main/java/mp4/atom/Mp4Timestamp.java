/*
 * Stores an immutable value holding MP4 creation and modification times together with the
 * timescale they are measured in. Equality and hashing cover all three fields.
 */
package mp4.atom;

import media.Comparable;

public final class Mp4Timestamp implements Comparable {

    public final long creationTime;

    public final long modificationTime;

    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof accepts only Mp4Timestamp itself, so equality
        // stays symmetric.
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp mp4Timestamp = (Mp4Timestamp) obj;
        if (this.creationTime == mp4Timestamp.creationTime && this.modificationTime == mp4Timestamp.modificationTime && this.timescale == mp4Timestamp.timescale) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields in order as ((527 + h(creation)) * 31 + h(modification)) * 31 +
        // h(timescale), with h being Long.hashCode.
        return Long.hashCode(this.timescale) + ((Long.hashCode(this.modificationTime) + ((Long.hashCode(this.creationTime) + 527) * 31)) * 31);
    }

    public final String toString() {
        long creation = this.creationTime;
        long modification = this.modificationTime;
        long scale = this.timescale;
        StringBuilder sb = new StringBuilder("Mp4Timestamp: creation time=");
        sb.append(creation);
        sb.append(", modification time=");
        sb.append(modification);
        sb.append(", timescale=");
        sb.append(scale);
        return sb.toString();
    }
}
