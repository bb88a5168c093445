package logs;

/** The SDK's logger under the name its task code uses: see loggers.Logger. */
public class Logger extends loggers.Logger {
}
