package ir.dorravo.attribution;

/** The SDK's attribution client: b is the server it asks. */
public final class AttributionClient {
    public final AttributionApi b;

    public AttributionClient(AttributionApi api) {
        this.b = api;
    }
}
