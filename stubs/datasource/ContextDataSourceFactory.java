// Stand-in for a media player's default data source (outside code), written from its callers.
package datasource;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Opens file, content and android.resource URIs through the context; anything else through upstream. */
public class ContextDataSourceFactory implements DataSourceFactory {
    private final Context context;
    private final DataSourceFactory upstream;

    public ContextDataSourceFactory(Context context, DataSourceFactory upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        return upstream.open(uri);
    }
}
