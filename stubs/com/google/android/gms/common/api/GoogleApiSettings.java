// Stand-in for Google Play services' GoogleApi.Settings (outside code), written from its callers.
package com.google.android.gms.common.api;

/** How a GoogleApi reaches its client; its callers read none of it. */
public final class GoogleApiSettings {
}
