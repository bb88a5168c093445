/*
 * MetaDataEntry keyed by ReferrerStamp.NAME. Its value is a JSON array with one object per
 * ReferrerData that the stamp reports at the moment of writing. Instances come only from create,
 * which wraps the given stamp.
 */
package work.constraints;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.ReferrerStamp;

import java.io.IOException;

import stamp.MetaDataEntry;

/** Writes the referrer stamp's current data (the captured referrers) into each parcel's metaData. */
public final class ReferrerDSTStampProvider implements MetaDataEntry {
    private final ReferrerStamp stamp;

    private ReferrerDSTStampProvider(ReferrerStamp stamp) {
        this.stamp = stamp;
    }

    public static ReferrerDSTStampProvider create(ReferrerStamp stamp) {
        return new ReferrerDSTStampProvider(stamp);
    }

    @Override
    public String name() {
        return ReferrerStamp.NAME;
    }

    @Override
    public void writeValue(Moshi moshi, JsonWriter writer) throws IOException {
        // An empty data() still writes [], so the key always carries an array.
        writer.beginArray();
        for (ReferrerData data : stamp.data()) {
            writer.beginObject();
            writer.name("source").value(data.b);
            writer.name("referrer").value(data.e);
            // Both times go through their own toMillis, so the JSON holds milliseconds whatever
            // unit each time was held in.
            writer.name("installTime").value(data.c.toMillis());
            writer.name("clickTime").value(data.d.toMillis());
            writer.endObject();
        }
        writer.endArray();
    }
}
