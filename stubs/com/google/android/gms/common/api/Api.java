// Stand-in for Google Play services' Api (outside code), written from its callers.
package com.google.android.gms.common.api;

/** A Play services API; its callers read nothing from it. */
public final class Api {
}
