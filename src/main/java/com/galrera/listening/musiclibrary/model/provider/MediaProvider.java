/*
 * Serves the recents table through a ContentResolver under the com.galrera.listening authority.
 * URI_MATCHER maps "recents" to the whole table and "recents/<number>" to a single entry. Each
 * operation matches the URI first and throws UnsupportedOperationException for a form it does not
 * handle, except bulkInsert, which passes unmatched URIs to the base class. onCreate must run
 * before any other call because every method goes through the DatabaseHelper it builds. Writes
 * that change rows notify observers of the URI, and query registers each cursor on its URI so that
 * it can reload.
 */
package com.galrera.listening.musiclibrary.model.provider;

import app.util.CommonUtils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrera.listening.musiclibrary.model.MediaSource;
import com.galrera.listening.musiclibrary.model.database.DatabaseContract;
import com.galrera.listening.musiclibrary.model.database.DatabaseHelper;

import java.security.InvalidParameterException;

public class MediaProvider extends ContentProvider {

    public static final UriMatcher URI_MATCHER;
    private static final int DATA_RECENT_ALL = 100;
    private static final int DATA_RECENT_SINGLE = 101;


    static {
        // With NO_MATCH, match returns -1 for any URI not registered below, and that value lands
        // in each method's default or rejecting branch.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(DatabaseContract.AUTHORITY, "recents", DATA_RECENT_ALL);
        // The # wildcard matches only a numeric segment, so recents/abc matches neither entry.
        URI_MATCHER.addURI(DatabaseContract.AUTHORITY, "recents/#", DATA_RECENT_SINGLE);
    }

    /**
     * Stays null until onCreate runs; every query and write goes through it.
     */
    public DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        String type;
        // The dir type describes the table URI and the item type describes a single entry,
        // following the ContentResolver MIME convention.
        switch (URI_MATCHER.match(uri)) {
            case DATA_RECENT_ALL:
                type = "vnd.android.cursor.dir/com.galrera.listening/recents";
                break;
            case DATA_RECENT_SINGLE:
                type = "vnd.android.cursor.item/com.galrera.listening/recents";
                break;
            default:
                throw new UnsupportedOperationException(CommonUtils.concatUri("Unknown uri: ", uri));
        }
        return type;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Insert accepts only the table URI; recents/5 throws.
        if (URI_MATCHER.match(uri) != DATA_RECENT_ALL) {
            throw new UnsupportedOperationException(CommonUtils.concatUri("Unknown uri:", uri));
        }

        // initialize some stuffs
        String mediaSource = contentValues.getAsString(DatabaseContract.RecentActivityColumns.MEDIA_SOURCE);
        // contentValues must hold TYPE and TYPE_ID, because getAsInteger and getAsLong return null
        // for a missing key and unboxing that null throws NullPointerException.
        int dataType = contentValues.getAsInteger(DatabaseContract.RecentActivityColumns.TYPE);
        long dataID = contentValues.getAsLong(DatabaseContract.RecentActivityColumns.TYPE_ID);

        // If we get a drive media, simply insertOrUpdate item without any further processing
        if (mediaSource != null &&
                !mediaSource.equals(MediaSource.DRIVE.toString()) &&
                !mediaSource.equals(MediaSource.LOCAL.toString())) {
            // A null media source passes; any string other than DRIVE or LOCAL is rejected.
            throw new InvalidParameterException("Invalid media source");
        }

        // check for -1
        if (MediaSource.LOCAL.toString().equals(mediaSource) && dataID < 0) {
            // The non-negative id check applies only to LOCAL entries; a DRIVE or null-source
            // entry with id -1 is still stored.
            throw new InvalidParameterException("Invalid id");
        }

        // get the current count for the given item
        String id = String.valueOf(dataID);
        // Selects the existing row for the same (type_id, type) pair that the table's UNIQUE
        // constraint uses, so that its current play count can be read.
        String sqlQuery = DatabaseContract.RecentActivityColumns.TYPE_ID + " = " + id + " AND " + DatabaseContract.RecentActivityColumns.TYPE + " = " + dataType;
        Cursor cursor = databaseHelper.getReadableDatabase().query(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, null, sqlQuery, null, null, null, null);
        int count = 0;
        if (cursor != null) {
            // At most one row can match because of the UNIQUE constraint. With no match, count
            // stays 0 and the first play stores 1; a row holding num_played 4 is rewritten with 5.
            if (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex(DatabaseContract.RecentActivityColumns.NUM_TIMES_PLAYED));
            }
            cursor.close();
        }

        // increase the num times played
        count++;

        contentValues.put(DatabaseContract.RecentActivityColumns.NUM_TIMES_PLAYED, count);

        // replace the current value if it exists
        long addedId = database.replace(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, null, contentValues);
        // replace returns -1 on failure, and a result of 0 is treated as a failure too. Because a
        // conflict deletes and reinserts the row, any column missing from contentValues loses its
        // old value.
        if (addedId <= 0) {
            throw new SQLiteException(CommonUtils.concatUri("Not inserted:", uri));
        }

        // The returned URI carries the new _ID, which differs from the replaced row's id.
        Uri resultUri = ContentUris.withAppendedId(DatabaseContract.RecentActivityColumns.CONTENT_URI, addedId);
        getContext().getContentResolver().notifyChange(resultUri, null);
        return resultUri;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        Cursor cursor;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case DATA_RECENT_ALL:
                cursor = database.query(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DATA_RECENT_SINGLE:
                // For recents/<id>, the second path segment is bound as a parameter against
                // AUDIO_ID. The caller's selection and selectionArgs are ignored on this path.
                cursor = database.query(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, projection, DatabaseContract.RecentActivityColumns.AUDIO_ID + "=?", new String[]{uri.getPathSegments().get(1)}, null, null, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException(CommonUtils.concatUri("Unknown uri:", uri));
        }
        // Registering the cursor on the request URI lets later notifyChange calls for that URI
        // reach the cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case DATA_RECENT_ALL:
                // A null where-clause removes every row and returns how many were removed. The
                // caller's selection is applied for the table URI.
                count = database.delete(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, s, strings);
                break;
            case DATA_RECENT_SINGLE:
                // The single-entry form matches TYPE_ID against the id segment and, when the
                // caller gives a selection, ANDs it in parentheses; prependArg puts the id first
                // so that it binds to the leading ?. For example, recents/7 with selection "type =
                // ?" and args {"2"} runs "type_id = ? AND (type = ?)" with {"7","2"}.
                String idString = uri.getPathSegments().get(1);
                count = database.delete(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME,
                        DatabaseContract.RecentActivityColumns.TYPE_ID + " = ?" + (s == null || s.isEmpty() ? "" : " AND (" + s + ")"),
                        prependArg(idString, strings));
                break;
            default:
                throw new UnsupportedOperationException(CommonUtils.concatUri("Unknown uri:", uri));
        }

        // Observers hear nothing when no row was removed.
        if (count != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Returns a new array with first at index 0 followed by the elements of rest in order; a null
     * rest gives a one-element array.
     */
    private static String[] prependArg(String first, @Nullable String[] rest) {
        int restLength = rest == null ? 0 : rest.length;
        String[] args = new String[restLength + 1];
        args[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, args, 1, restLength);
        }
        return args;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Only the single-entry URI is accepted. The caller's selection and arguments are ignored,
        // and rows are matched on AUDIO_ID against the id segment.
        if (URI_MATCHER.match(uri) != DATA_RECENT_SINGLE) {
            throw new UnsupportedOperationException(CommonUtils.concatUri("Unknown uri:", uri));
        }

        int count = database.update(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, contentValues, DatabaseContract.RecentActivityColumns.AUDIO_ID + "=?", new String[]{uri.getPathSegments().get(1)});
        if (count != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        if (URI_MATCHER.match(uri) != DATA_RECENT_ALL) {
            // ContentProvider's default bulkInsert calls insert once per value, and insert throws
            // for any URI other than the table URI.
            return super.bulkInsert(uri, values);
        }

        int count = 0;
        // All rows go in one transaction. An exception skips setTransactionSuccessful, so
        // endTransaction rolls back every row inserted so far and no notification is sent.
        database.beginTransaction();
        try {
            for (ContentValues contentValues : values) {
                // Each entry needs an AUDIO_ID. The media-source and negative-id checks mirror
                // insert, but no play count is read or incremented here.
                String audioId = contentValues.getAsString(DatabaseContract.RecentActivityColumns.AUDIO_ID);
                String mediaSource = contentValues.getAsString(DatabaseContract.RecentActivityColumns.MEDIA_SOURCE);
                // If we get a drive media, simply insertOrUpdate item without any further processing
                if (mediaSource != null &&
                        !mediaSource.equals(MediaSource.DRIVE.toString()) &&
                        !mediaSource.equals(MediaSource.LOCAL.toString())) {
                    throw new InvalidParameterException("Invalid media source");
                }

                if (audioId == null) {
                    throw new InvalidParameterException("Audio id can not be null");
                }

                // check for -1
                if (MediaSource.LOCAL.toString().equals(mediaSource) && Long.valueOf(audioId) < 0) {
                    // Long.valueOf throws NumberFormatException for a non-numeric id, which also
                    // aborts the whole batch.
                    throw new InvalidParameterException("Invalid audio id");
                }

                // A plain insert still meets the table's ON CONFLICT REPLACE, so a duplicate
                // (type_id, type) pair replaces the existing row. insert returns -1 instead of
                // throwing on an error, and only rows that were inserted are counted.
                long id = database.insert(DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME, null, contentValues);
                if (id != -1) {
                    count++;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }
}
