package r2;

/** The SDK's "initialized" guard under another name: a(failure) is i2.x_2.a. */
public final class f_2 extends i2.x_2 {
}
