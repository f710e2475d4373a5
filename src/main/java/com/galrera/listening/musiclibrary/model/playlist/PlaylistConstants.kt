package com.galrera.listening.musiclibrary.model.playlist

/**
 * Readers match lines by startsWith on these prefixes, so changing them stops existing playlist
 * files from being read.
 */
object PlaylistConstants {
    // Prefixes & Markers used in M3U files
    const val EXTINF_PREFIX = "#EXTINF:"
    const val M3U_EXTENSION = "m3u"
    const val PLAYLIST_MARKER = "#PLAYLIST_NAME:"
    const val PLAYLIST_ALBUM_ID = "#PLAYLIST_ALBUM_ID:"
    const val PLAYLIST_SIZE = "#PLAYLIST_SIZE:"
    const val ALBUM_ID_DELIMITER = ","

    // Shared logic strings
    const val M3U_LINE_COMMENT = "#"
    const val EXTM3U_HEADER = "#EXTM3U\n"
    /**
     * It ends in ".m3u", so the import filter must reject it by suffix rather than by extension.
     */
    const val IMPORTED_SUFFIX = "_imported.m3u"

    // Android MediaStore internal URI (Centralized)
    const val CONTENT_ALBUM_ART_URI = "content://media/external/audio/albumart"
}
