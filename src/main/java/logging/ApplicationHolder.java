/*
 * One logger shared across the process, created when the class loads.
 */
package logging;

/** Holds the SDK's one logger (ReferrerInitializer reads it as LogHolder.logger). */
public final class ApplicationHolder {
    public static final logs.Logger logger = new logs.Logger();
}
