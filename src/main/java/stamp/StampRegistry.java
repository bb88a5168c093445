/*
 * Keeps MetaDataEntry providers in the order they were added; additions synchronize on the
 * registry, so concurrent registrations happen one at a time.
 */
package stamp;

import java.util.ArrayList;
import java.util.List;

/** The stamp providers whose entries go into each parcel's metaData. */
public final class StampRegistry {
    public final List<MetaDataEntry> providers = new ArrayList<>();

    public synchronized void addStampProvider(MetaDataEntry provider) {
        providers.add(provider);
    }
}
