/*
 * String keys for media metadata. KEY_ALBUM and KEY_DURATION hold the same strings as the Android
 * framework's standard album and duration metadata keys. The rest are short keys without a prefix,
 * for extra values such as artist id, album id list, size, type, play order and file path.
 */
package com.galrera.listening.musiclibrary.types;

public class CustomMetadata {
    public static final String KEY_ALBUM = "android.media.metadata.ALBUM";
    public static final String KEY_DURATION = "android.media.metadata.DURATION";
    public static final String METADATA_HAS_COMPOSER = "has_composer";
    public static final String METADATA_KEY_ALBUM_ID_LIST = "album_id_list";
    public static final String METADATA_KEY_ARTIST_ID = "artist_id";
    public static final String METADATA_KEY_DATE_CUSTOM = "date_custom";
    public static final String METADATA_KEY_DATE_MODIFIED = "date_modified";
    public static final String METADATA_KEY_NUM_ALBUMS = "num_albums";
    public static final String METADATA_KEY_PLAY_ORDER = "play_order";
    public static final String METADATA_KEY_SIZE = "size";
    public static final String METADATA_KEY_SM_CATEGORY = "sm_category";
    public static final String METADATA_KEY_TYPE = "type";
    public static final String METADATA_PATH = "file_path";
}
