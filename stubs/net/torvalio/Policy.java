// Stand-in for a media library's load error policy (outside code), written from its callers.
package net.torvalio;

/** Decides how failed loads are retried; its callers only keep one. */
public interface Policy {
}
