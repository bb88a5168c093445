package g6;

/** The SDK's analytics component, looked up by its type. */
public final class c_2 {
}
