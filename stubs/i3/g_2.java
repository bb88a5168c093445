// Stand-in for Google Play services' ConnectionCallbacks (outside code), written from its callers.
package i3;

/** Told when a client's connection is made; its callers define no calls on it. */
public interface g_2 {
}
