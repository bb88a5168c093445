package ir.dorravo.attribution;

import ir.dorravo.internal.Provider;

public final class DeeplinkLauncher_Provider extends Provider<t_2> {
    public static final DeeplinkLauncher_Provider INSTANCE = new DeeplinkLauncher_Provider();

    private DeeplinkLauncher_Provider() {
        super(t_2.class);
    }
}
