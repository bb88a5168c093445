// Stand-in for Google Play services' GoogleApi.Settings (outside code), written from its callers.
package i3;

/** How a GoogleApi reaches its client; its callers read none of it. */
public final class e_2 {
}
