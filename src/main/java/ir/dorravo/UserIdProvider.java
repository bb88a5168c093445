package ir.dorravo;

/** The user id provider: f holds the user id. */
public final class UserIdProvider {
    public final UserIdHolder f = new UserIdHolder();
}
