package ir.dorravo.utils.common;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a time (time.TaskConfig) written to and read from JSON as a count of days. */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Days {
}
