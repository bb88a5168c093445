// Stand-in for a media player's data source (outside code), written from its callers.
package datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSourceFactory {
    InputStream open(Uri uri) throws IOException;
}
