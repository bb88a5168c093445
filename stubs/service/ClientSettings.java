// Stand-in for a Google Play services API call's settings (outside code), written from its callers.
package service;

public class ClientSettings {
    /** Written last into the request parcel. */
    public final String name;

    public ClientSettings(String name) {
        this.name = name;
    }
}
