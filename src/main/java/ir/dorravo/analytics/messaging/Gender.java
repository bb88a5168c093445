/*
 * The gender values a User may hold in its p field.
 */
package ir.dorravo.analytics.messaging;

/** A user's gender. */
public enum Gender {
    MALE, FEMALE, OTHER
}
