// Stand-in for Google Play services' ClientSettings (outside code), written from its callers.
package F0;

/** The settings a client is built with; its callers read none of them. */
public final class l {
}
