// Stand-in for Google Play services' ClientSettings (outside code), written from its callers.
package com.google.android.gms.common.internal;

/** The settings a client is built with; its callers read none of them. */
public final class ClientSettings {
}
