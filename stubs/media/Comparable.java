// Stand-in for a media library's metadata entry type (outside code), written from its callers.
package media;

/** Marks a metadata entry; its callers only read the implementing classes' own fields. */
public interface Comparable {
}
