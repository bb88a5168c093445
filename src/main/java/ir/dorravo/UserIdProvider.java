/*
 * Each provider creates a fresh holder in a final field when it is constructed.
 */
package ir.dorravo;

/** The user id provider: holder holds the user id. */
public final class UserIdProvider {
    public final UserIdHolder holder = new UserIdHolder();
}
