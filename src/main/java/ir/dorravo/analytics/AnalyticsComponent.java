package ir.dorravo.analytics;

/** The SDK's analytics component, looked up by its type. */
public final class AnalyticsComponent {
}
