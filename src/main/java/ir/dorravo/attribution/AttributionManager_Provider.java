package ir.dorravo.attribution;

import ir.dorravo.internal.Provider;

public final class AttributionManager_Provider extends Provider<q_2> {
    public static final AttributionManager_Provider INSTANCE = new AttributionManager_Provider();

    private AttributionManager_Provider() {
        super(q_2.class);
    }
}
