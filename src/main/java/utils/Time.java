/*
 * Same shape as TaskConfig: a count and its TimeUnit, with toMillis converting through the unit,
 * e.g. 5 SECONDS gives 5000.
 */
package utils;

import java.util.concurrent.TimeUnit;

/** An amount of time in a unit. */
public final class Time {
    public final long value;
    public final TimeUnit unit;

    public Time(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public long toMillis() {
        return unit.toMillis(value);
    }
}
