/*
 * Enum naming the origin of a log event; SDK is its only value.
 */
package source;

/** Where a log event came from. */
public enum LogSource {
    SDK
}
