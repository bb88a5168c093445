// Stand-in for Google Play services' OnConnectionFailedListener (outside code), written from its callers.
package com.google.android.gms.common.api.internal;

/** Told when a client's connection fails; its callers define no calls on it. */
public interface OnConnectionFailedListener {
}
