package ir.dorravo.session;

/** The session manager: b is the current session's state. */
public final class a_2 {
    public final g_2 b = new g_2();
}
