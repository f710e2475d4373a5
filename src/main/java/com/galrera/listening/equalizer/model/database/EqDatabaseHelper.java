/*
 * Creates the SQLite file that holds the preset table and the preset_tracks table, with names
 * taken from EqDatabaseContract. SQLiteOpenHelper calls onCreate when it first opens a database
 * file that does not exist yet, and both CREATE statements run there one after the other.
 */
package com.galrera.listening.equalizer.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrera.listening.equalizer.model.database.EqDatabaseContract.PresetColumns;
import com.galrera.listening.equalizer.model.database.EqDatabaseContract.TrackPresetColumns;

public class EqDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing this name makes SQLiteOpenHelper create a new empty database and leave the old file
     * in place.
     */
    private static final String DATABASE_NAME = "eq_detail_edit.db";
    /**
     * SQLiteOpenHelper records this number in the database file and calls onUpgrade when a later
     * build passes a higher one.
     */
    private static final int DATABASE_VERSION = 1;

    public EqDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run against a file that already has the table without
        // failing. AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so an id once
        // handed to a listener never comes to mean a different preset.
        final String CREATE_PRESET = "CREATE TABLE IF NOT EXISTS " +
            PresetColumns.PRESET_TABLE_NAME + " (" +
            PresetColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            PresetColumns.NAME + " TEXT NOT NULL," +
            PresetColumns.TYPE + " TEXT NOT NULL," +
            PresetColumns.BAND1_CUT_FREQUENCY + " INTEGER," +
            PresetColumns.BAND1_GAIN + " INTEGER," +
            PresetColumns.BAND1_Q + " REAL," +
            PresetColumns.BAND2_CUT_FREQUENCY + " INTEGER," +
            PresetColumns.BAND2_GAIN + " INTEGER," +
            PresetColumns.BAND2_Q + " REAL," +
            PresetColumns.BAND3_CUT_FREQUENCY + " INTEGER," +
            PresetColumns.BAND3_GAIN + " INTEGER," +
            PresetColumns.BAND3_Q + " REAL," +
            PresetColumns.BAND4_CUT_FREQUENCY + " INTEGER," +
            PresetColumns.BAND4_GAIN + " INTEGER," +
            PresetColumns.BAND4_Q + " REAL" + ");";
        db.execSQL(CREATE_PRESET);

        // UNIQUE on type allows at most one row per type value; inserting a second row with the
        // same type fails with a constraint error.
        final String CREATE_TRACK_PRESET = "CREATE TABLE IF NOT EXISTS " +
            TrackPresetColumns.PRESET_TRACKS_TABLE_NAME + " (" +
            TrackPresetColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TrackPresetColumns.PRESET_ID + " INTEGER," +
            TrackPresetColumns.TRACK_ID + " INTEGER," +
            TrackPresetColumns.TYPE + " TEXT UNIQUE NOT NULL " + ");";
        db.execSQL(CREATE_TRACK_PRESET);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
