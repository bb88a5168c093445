// Stand-in for the Huawei AppGallery app's referrer content provider (com.huawei.appmarket.commondata, outside code), written from the SDK's callers.
package hosts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a query whose selection argument is a package with that package's row: referrer, click
 * seconds, install seconds (as text). A package without a row gets an empty cursor.
 */
public final class HuaweiMarketProvider extends ContentProvider {
    public static final String AUTHORITY = "com.huawei.appmarket.commondata";
    public final Map<String, String[]> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"referrer", "click_time", "install_time"});
        String[] row = rows.get(selectionArgs[0]);
        if (row != null) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
