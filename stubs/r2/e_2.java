// Stand-in for Google Play services' Api (outside code), written from its callers.
package r2;

/** A Play services API; its callers read nothing from it. */
public final class e_2 {
}
