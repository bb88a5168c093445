/*
 * Contract for one metaData key: name gives the key, and writeValue writes that key's JSON value
 * through the given writer.
 */
package stamp;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/** One named value in a parcel's metaData object. */
public interface MetaDataEntry {
    String name();

    void writeValue(Moshi moshi, JsonWriter writer) throws IOException;
}
