@file:JvmName("PlaylistMetadataKt")

package com.galrera.listening.musiclibrary.model.playlist

import java.io.File
import java.nio.file.Files

/**
 * @Description: parse m3u file
 */
fun parseM3UFile(file: File): com.galrera.listening.musiclibrary.model.playlist.PlaylistMetadata? {
    // Returns null when the file is missing, or when no valid name and size lines are found.
    if (!Files.exists(file.toPath())) return null

    var name: String? = null
    var size: Int? = null

    val albumIds = mutableListOf<Long>()

    Files.lines(file.toPath()).use {
        it.forEach { line ->
            when {
                // If a tag appears more than once, the last line wins.
                line.startsWith("#PLAYLIST:") -> name = line.removePrefix("#PLAYLIST:")
                // A non-numeric size sets size to null, which makes the whole result null.
                line.startsWith("#SIZE:") -> size = line.removePrefix("#SIZE:").toIntOrNull()
                // Album id lines that don't parse as Long are skipped, not treated as an error.
                line.startsWith("#ALBUM_ID:") ->
                    line.removePrefix("#ALBUM_ID:").toLongOrNull()?.let { id -> albumIds.add(id) }
            }
        }
    }

    // These are copied into vals because vars captured in the lambda can't be smart-cast.
    val playlistName = name
    val playlistSize = size
    return if (playlistName != null && playlistSize != null)
        PlaylistMetadata(
            name = playlistName,
            size = playlistSize,
            albumIds = albumIds.toLongArray()
        )
    else null
}
