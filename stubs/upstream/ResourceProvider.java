// Stand-in for a media player's network data source factory (outside code), written from its callers.
package upstream;

import datasource.DataSourceFactory;
import datasource.DataSourceProvider;

import java.net.URL;

public class ResourceProvider implements DataSourceProvider {
    /** Callers build only kind 1, the network source. */
    public ResourceProvider(int kind) {
    }

    @Override
    public DataSourceFactory createDataSource() {
        return uri -> new URL(uri.toString()).openStream();
    }
}
