package ir.dorravo;

/** The user id provider: f holds the user id. */
public final class c_2 {
    public final ir.dorravo.internal.a_2 f = new ir.dorravo.internal.a_2();
}
