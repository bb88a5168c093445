/*
 * Made on first use by UserAttributesHolder, which shares this one instance through its Lazy.
 */
package ir.dorravo.analytics.messaging;

/** The app user's attributes the SDK keeps: p is the gender, null until set. */
public final class User {
    public Gender p;
}
