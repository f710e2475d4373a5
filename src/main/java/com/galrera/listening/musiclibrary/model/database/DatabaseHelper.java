/*
 * Creates and versions the SQLite file behind the recents table. onCreate runs the CREATE
 * statement built from DatabaseContract's names, and any version increase drops that table and
 * runs the statement again, so an upgrade discards all stored play history.
 */
package com.galrera.listening.musiclibrary.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrera.listening.musiclibrary.model.MediaSource;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "listening.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which wipes
     * the recents table.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * A row is unique per (type_id, type) pair, and ON CONFLICT REPLACE makes a conflicting write
     * delete the old row and insert a new one with a new _ID. media_source defaults to the string
     * form of MediaSource.LOCAL.
     */
    public final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME + " (" +
            DatabaseContract.RecentActivityColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DatabaseContract.RecentActivityColumns.MEDIA_SOURCE + " TEXT NOT NULL DEFAULT " + MediaSource.LOCAL.toString() + ","
            + DatabaseContract.RecentActivityColumns.TYPE_ID + " INTEGER NOT NULL,"
            + DatabaseContract.RecentActivityColumns.TYPE + " INTEGER,"
            + DatabaseContract.RecentActivityColumns.NUM_TIMES_PLAYED + " INTEGER,"
            + DatabaseContract.RecentActivityColumns.DATE_PLAYED + " INTEGER,"
            + "UNIQUE (" + DatabaseContract.RecentActivityColumns.TYPE_ID + "," + DatabaseContract.RecentActivityColumns.TYPE + ")"
            + " ON CONFLICT REPLACE);";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only an increase is handled here; a lower newVersion falls to SQLiteOpenHelper's default
        // onDowngrade, which throws.
        if (newVersion > oldVersion) {
            // Drop the table and recreate it
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DatabaseContract.RecentActivityColumns.RECENT_TABLE_NAME);
            onCreate(sqLiteDatabase);
        }
    }

}
