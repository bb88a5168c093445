package ir.dorravo.internal;

/** The user id holder under another name: see ir.dorravo.UserIdHolder. */
public final class a_2 extends ir.dorravo.UserIdHolder {
}
