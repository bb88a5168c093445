/*
 * Pairs a count with its TimeUnit; toMillis converts through the unit, so 2 MINUTES gives 120000
 * and 30 SECONDS gives 30000.
 */
package time;

import java.util.concurrent.TimeUnit;

/** An amount of time: value counted in unit. */
public class TaskConfig {
    public final long value;
    public final TimeUnit unit;

    public TaskConfig(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public long toMillis() {
        return unit.toMillis(value);
    }
}
