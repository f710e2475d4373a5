/*
 * Defines the content authority, the recents path and the column names shared by the SQLite schema
 * in DatabaseHelper and the URI matching in MediaProvider. The recents URI is the base content URI
 * with the table name appended.
 */
package com.galrera.listening.musiclibrary.model.database;

import android.net.Uri;
import android.provider.MediaStore;

public class DatabaseContract {

    public static final String AUTHORITY = "com.galrera.listening";
    public static final String PATH_RECENT = "recents";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Extends MediaStore's audio columns, so inherited names such as _ID come from the platform
     * and become the recents table's primary key.
     */
    public static final class RecentActivityColumns implements MediaStore.Audio.AudioColumns {

        public static final String MEDIA_SOURCE = "media_source";
        public static final String TYPE_ID = "type_id";
        public static final String TYPE = "type";
        public static final String DATE_PLAYED = "date_played";
        public static final String NUM_TIMES_PLAYED = "num_played";
        public static final String AUDIO_ID = "audio_id";
        public static final String PLAYLIST_ID = "playlist_id";
        public static final String RECENT_TABLE_NAME = "recents";
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(RECENT_TABLE_NAME).build();
    }
}
