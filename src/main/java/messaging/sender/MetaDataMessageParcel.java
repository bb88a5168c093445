/*
 * Adds a metaData object to a message parcel. The constructor takes every field from an existing
 * parcel, including the same messages list reference. writeTo writes the base members first, then
 * a "metaData" object with one member per entry, named by entry.name() and valued by
 * entry.writeValue.
 */
package messaging.sender;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import stamp.MetaDataEntry;

import java.io.IOException;
import java.util.List;

/**
 * A message parcel that also writes its metadata entries, as a "metaData"
 * object next to the "messages" array.
 */
public final class MetaDataMessageParcel extends MessageParcel {
    public final List metaData;

    public MetaDataMessageParcel(MessageParcel parcel, List metaData) {
        super(parcel.source, parcel.customUserId, parcel.automationUserId, parcel.metrixUserId, parcel.messages);
        this.metaData = metaData;
    }

    @Override
    public void writeTo(Moshi moshi, JsonWriter writer) throws IOException {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        super.writeTo(moshi, writer);
        writer.name("metaData");
        writer.beginObject();
        // Entries are written in list order, and an empty list gives "metaData": {}.
        for (MetaDataEntry entry : (List<MetaDataEntry>) metaData) {
            writer.name(entry.name());
            entry.writeValue(moshi, writer);
        }

        writer.endObject();
    }
}
