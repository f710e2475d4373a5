/*
 * Serves the SQLite table "preset" to other components through content URIs. Each incoming URI is
 * first matched against the collection path, or the collection path plus a numeric id. That match
 * decides which table operation runs and whether the id from the path replaces the caller's
 * selection. onCreate, which the platform runs first, creates the database helper from which every
 * other method gets a readable or writable database. Queries register their cursor for change
 * notifications on the requested URI, and inserts, updates and deletes that change rows notify the
 * content resolver so that observers can reload.
 */
package com.galrera.listening.equalizer.model.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.galrera.listening.equalizer.model.database.EqDatabaseContract;
import com.galrera.listening.equalizer.model.database.EqDatabaseHelper;

public class PresetsProvider extends ContentProvider {

    /**
     * Built once per class load. The "#" wildcard matches only a numeric last segment, so
     * "preset/7" yields PRESETS_ID, while "preset/abc" yields no match and the methods below
     * throw.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();
    private static final int PRESETS = 100;
    private static final int PRESETS_ID = 101;
    private EqDatabaseHelper databaseHelper;

    private static UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("com.galrera.listening.equalizer", "preset", PRESETS);
        uriMatcher.addURI("com.galrera.listening.equalizer", "preset/#", PRESETS_ID);

        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        // No database is opened here; each operation below asks the helper for a readable or
        // writable one when it runs.
        databaseHelper = new EqDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
            String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor retCursor;
        switch (uriMatcher.match(uri)) {
            case PRESETS:
                retCursor = db.query("preset", projection,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            case PRESETS_ID:
                // For an item URI the caller's selection and selectionArgs are ignored: for
                // "preset/12", path segment 1 is "12", which is bound as the _id argument.
                retCursor = db.query("preset", projection,
                        "_id=?",
                        new String[] {uri.getPathSegments().get(1)}, null, null, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
        // Ties the cursor to the requested URI so that the notifyChange calls in insert, update
        // and delete can signal observers of this cursor.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case PRESETS:
                // Returns the directory MIME type for the whole table and the item type for a
                // single row; unmatched URIs throw instead of returning null.
                return "vnd.android.cursor.dir/com.galrera.listening.equalizer/preset";
            case PRESETS_ID:
                return "vnd.android.cursor.item/com.galrera.listening.equalizer/preset";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        final int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case PRESETS:
                long id = db.insert("preset", null, values);
                // SQLiteDatabase.insert returns -1 on failure, so only a positive row id counts as
                // success. The new row's URI is built from the contract's content URI, not from
                // the incoming one.
                if (id > 0) {
                    Uri _uri = ContentUris.withAppendedId(
                            EqDatabaseContract.PresetColumns.CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(_uri, null);
                    return _uri;
                }
                // Failure is reported by throwing, so callers never receive a null URI from this
                // method.
                throw new SQLiteException("Not inserted:" + uri);
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection,
            String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int uriType = uriMatcher.match(uri);
        int deleteCount;
        switch (uriType) {
            // Only single rows are deleted; a collection URI falls to the default branch and
            // throws, so deleting by selection over the table is not supported.
            case PRESETS_ID:
                deleteCount = db.delete("preset",
                        "_id=?",
                        new String[] {uri.getPathSegments().get(1)});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
        // Skips the notification when nothing matched, so observers do not requery after a delete
        // that changed nothing.
        if (deleteCount != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleteCount;
    }

    @Override
    public int update(Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int updateCount;

        switch (uriMatcher.match(uri)) {
            case PRESETS:
                // Collection updates pass the caller's selection through unchanged; a null
                // selection updates every row.
                updateCount = db.update("preset", values,
                        selection, selectionArgs);
                break;
            case PRESETS_ID:
                updateCount = db.update("preset", values,
                        "_id=?",
                        new String[] {uri.getPathSegments().get(1)});
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }

        // Notifies only on the URI as given, and only when at least one row changed.
        if (updateCount != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updateCount;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Returns zero without touching the table, so rows have to be added one at a time through
        // insert.
        return 0;
    }
}
