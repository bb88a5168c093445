/*
 * Wraps the Retrofit-made AttributionApi, which DeferredDeeplinkLauncher uses to ask the server.
 */
package ir.dorravo.attribution;

/** The SDK's attribution client: api is the server it asks. */
public final class AttributionClient {
    public final AttributionApi api;

    public AttributionClient(AttributionApi api) {
        this.api = api;
    }
}
