// Stand-in for Google Play services' Api.ApiOptions (outside code), written from its callers.
package com.google.android.gms.common.api;

/** The options an API is used with; its callers read none of them. */
public interface ApiOptions {
}
