/*
 * A Moshi adapter with two modes, chosen by which constructor is used. Built from a Moshi
 * instance, it writes a MessageParcel as one JSON object by putting the parcel's writeTo between
 * beginObject and endObject, and it refuses to read. Built from an annotation class, it reads a
 * JSON number as a TaskConfig in the unit that class names (Millis, Seconds, Minutes, Hours or
 * Days). In that mode it writes a TaskConfig by converting the value into the same unit. Any other
 * class is accepted at construction but throws IllegalArgumentException on every read or write.
 */
package messaging.sender;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ir.dorravo.utils.common.Days;
import ir.dorravo.utils.common.Hours;
import ir.dorravo.utils.common.Millis;
import ir.dorravo.utils.common.Minutes;
import ir.dorravo.utils.common.Seconds;

import kotlin.jvm.internal.Intrinsics;

import time.TaskConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Moshi adapter that either writes {@link MessageParcel}s or reads and writes
 * {@link TaskConfig}s as a number in the time unit given by an annotation class.
 */
public final class TimeUnitJsonAdapter extends JsonAdapter {

    // 0: message parcels, timeUnitType holds the Moshi instance
    // 1: time values, timeUnitType holds the time unit annotation class
    public final int timeUnitMode;
    /**
     * It holds a Moshi instance or a Class depending on timeUnitMode; the casts in toJson and the
     * class comparisons rely on the constructor that set it.
     */
    public final Object timeUnitType;

    public TimeUnitJsonAdapter(Moshi moshi) {
        timeUnitMode = 0;
        timeUnitType = moshi;
    }

    /**
     * The class is only checked for null here; an unsupported class fails later, in fromJson or
     * toJson.
     */
    public TimeUnitJsonAdapter(Class timeUnit) {
        timeUnitMode = 1;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        timeUnitType = timeUnit;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        long l;
        switch (timeUnitMode) {
            case 0:
                Intrinsics.checkNotNullParameter(reader, "reader");
                // Reading a parcel always throws NotImplementedError.
                throw new kotlin.NotImplementedError("Parcel Json parsing is not supported");
            default:
                Intrinsics.checkNotNullParameter(reader, "reader");
                // nextLong fails when the next token is not a number that fits a long.
                l = reader.nextLong();
                // The number is kept as given, in the chosen unit: for example, 90 read with
                // Minutes becomes TaskConfig(90, MINUTES).
                if (Intrinsics.areEqual(this.timeUnitType, Millis.class)) {
                    return new TaskConfig(l, TimeUnit.MILLISECONDS);
                } else if (Intrinsics.areEqual(this.timeUnitType, Seconds.class)) {
                    return new TaskConfig(l, TimeUnit.SECONDS);
                } else if (Intrinsics.areEqual(this.timeUnitType, Minutes.class)) {
                    return new TaskConfig(l, TimeUnit.MINUTES);
                } else if (Intrinsics.areEqual(this.timeUnitType, Hours.class)) {
                    return new TaskConfig(l, TimeUnit.HOURS);
                } else if (Intrinsics.areEqual(this.timeUnitType, Days.class)) {
                    return new TaskConfig(l, TimeUnit.DAYS);
                } else {
                    throw new IllegalArgumentException("Invalid time unit annotation " + this.timeUnitType);
                }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        Long amount;
        MessageParcel messageParcel;
        TaskConfig taskConfig;
        switch (timeUnitMode) {
            case 0:
                messageParcel = (MessageParcel) value;
                Intrinsics.checkNotNullParameter(writer, "writer");
                writer.beginObject();
                // A null parcel still produces an empty object, {}.
                if (messageParcel != null) {
                    Moshi moshi = (Moshi) timeUnitType;

                    messageParcel.writeTo(moshi, writer);
                }
                writer.endObject();
                break;
            default:
                // A null TaskConfig gives a null amount, which writer.value writes as JSON null.
                taskConfig = (TaskConfig) value;
                Intrinsics.checkNotNullParameter(writer, "writer");
                if (Intrinsics.areEqual(this.timeUnitType, Millis.class)) {
                    if (taskConfig != null) {
                        amount = taskConfig.toMillis();
                    } else {
                        amount = null;
                    }
                } else {
                    if (Intrinsics.areEqual(this.timeUnitType, Seconds.class)) {
                        if (taskConfig != null) {
                            long a = taskConfig.value;
                            TimeUnit timeUnit = taskConfig.unit;
                            // TimeUnit conversions truncate toward zero and saturate at the long
                            // limits: for example, TaskConfig(90, SECONDS) written with Minutes
                            // gives 1, and with Hours gives 0.
                            amount = Long.valueOf(timeUnit.toSeconds(a));
                        } else {
                            amount = null;
                        }
                    } else {
                        if (Intrinsics.areEqual(this.timeUnitType, Minutes.class)) {
                            if (taskConfig != null) {
                                long a = taskConfig.value;
                                TimeUnit timeUnit = taskConfig.unit;
                                amount = Long.valueOf(timeUnit.toMinutes(a));
                            } else {
                                amount = null;
                            }
                        } else {
                            if (Intrinsics.areEqual(this.timeUnitType, Hours.class)) {
                                if (taskConfig != null) {
                                    // Worked case: TaskConfig(2, DAYS) written with Hours gives
                                    // 48.
                                    amount = Long.valueOf(taskConfig.unit.toHours(taskConfig.value));
                                } else {
                                    amount = null;
                                }
                            } else if (Intrinsics.areEqual(this.timeUnitType, Days.class)) {
                                if (taskConfig != null) {
                                    amount = Long.valueOf(taskConfig.unit.toDays(taskConfig.value));
                                } else {
                                    amount = null;
                                }
                            } else {
                                // The class check comes before the null check, so an unsupported
                                // annotation throws even when the value is null.
                                throw new IllegalArgumentException("Invalid time unit annotation " + this.timeUnitType);
                            }
                        }
                    }
                }
                // Worked case: TaskConfig(2, HOURS) written with Minutes writes the number 120.
                writer.value(amount);
                break;
        }
    }
}
