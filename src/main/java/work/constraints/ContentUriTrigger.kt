/*
 * Value type for a content URI to watch, compared by both the URI and the descendants flag.
 */
package work.constraints

import android.net.Uri

/**
 * A description of a content URI to monitor.
 */
class ContentUriTrigger(
    val isForDescendants: Boolean,
    val uri: Uri
) {
    /**
     * Equal only to an object of the same class with an equal uri and isForDescendants.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return isForDescendants == other.isForDescendants
    }

    /**
     * Combines both fields that equals compares, so equal triggers always hash alike.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + isForDescendants.hashCode()
        return result
    }
}
