// Stand-in for Google Play services' ConnectionCallbacks (outside code), written from its callers.
package com.google.android.gms.common.api.internal;

/** Told when a client's connection is made; its callers define no calls on it. */
public interface ConnectionCallbacks {
}
