// Stand-in for Google Play services' OnConnectionFailedListener (outside code), written from its callers.
package i3;

/** Told when a client's connection fails; its callers define no calls on it. */
public interface h_2 {
}
