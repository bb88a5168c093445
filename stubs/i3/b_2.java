// Stand-in for Google Play services' Api.ApiOptions (outside code), written from its callers.
package i3;

/** The options an API is used with; its callers read none of them. */
public interface b_2 {
}
