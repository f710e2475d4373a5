/*
 * Reads a playlist file line by line through M3uLineParser, which fills the name, size and
 * album-id holders it is given. Metadata is built only when both a name and a size were set.
 */
@file:JvmName("PlaylistMetadataKt")

package com.galrera.listening.musiclibrary.model.playlist

import app.playlist.M3uLineParser
import java.io.File
import java.nio.file.Files
import kotlin.jvm.internal.Ref

/**
 * @Description: parse m3u file
 */
fun parseM3UFile(file: File): com.galrera.listening.musiclibrary.model.playlist.PlaylistMetadata? {
    if (!Files.exists(file.toPath())) return null

    // The tags are the ones PlaylistCRUDImpl writes; M3uLineParser reads them.
    val name = Ref.ObjectRef<String?>()
    val size = Ref.ObjectRef<Int?>()
    val albumIds = ArrayList<Long>()
    val lineParser = M3uLineParser(name, size, albumIds)

    Files.lines(file.toPath()).use {
        it.forEach { line -> lineParser(line) }
    }

    val playlistName = name.element
    val playlistSize = size.element
    // If the parser set only one of name or size, the result is null whatever album ids it
    // collected; fetchPlaylistsFromStorage then falls back to size 0.
    return if (playlistName != null && playlistSize != null)
        PlaylistMetadata(
            name = playlistName,
            size = playlistSize,
            albumIds = albumIds.toLongArray()
        )
    else null
}
