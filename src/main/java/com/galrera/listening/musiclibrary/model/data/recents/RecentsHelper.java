package com.galrera.listening.musiclibrary.model.data.recents;

public class RecentsHelper {
    /**
     * Cap on recent records and albums when limit_recent_records is set.
     */
    public static final int MAX_RECENT_HOME = 20;
}
