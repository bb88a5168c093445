package ir.dorravo.internal.init;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import core.CoreComponent;

import initializer.ComponentInitializer;

import ir.dorravo.internal.ComponentRegistry;
import ir.dorravo.referrer.ReferrerInitializer;

/**
 * The SDK's start, run by Android as the app starts (declared in the manifest): registers the core
 * component, then prepares and starts the referrer component. It serves no data.
 */
public final class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext().getApplicationContext();
        ComponentRegistry.registerComponent("Core", CoreComponent.class, new CoreComponent(context));
        ComponentInitializer referrer = new ReferrerInitializer();
        try {
            referrer.prepare(context);
        } catch (ComponentNotAvailableException e) {
            throw new IllegalStateException(e);
        }
        referrer.start(context);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
