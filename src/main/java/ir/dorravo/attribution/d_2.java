package ir.dorravo.attribution;

/** The SDK's attribution client: b is the server it asks. */
public final class d_2 {
    public final AttributionApi b;

    public d_2(AttributionApi api) {
        this.b = api;
    }
}
