/*
 * Holds the values read from an m3u playlist: its name, track count and album ids. Equality and
 * hashing compare the album id array by content, because LongArray's own equals compares identity.
 */
package com.galrera.listening.musiclibrary.model.playlist

data class PlaylistMetadata(
    val name: String?,
    val size: Int?,
    val albumIds: LongArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaylistMetadata

        if (name != other.name) return false
        if (size != other.size) return false
        if (!albumIds.contentEquals(other.albumIds)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // A null size hashes the same as 0.
        result = 31 * result + (size ?: 0)
        result = 31 * result + albumIds.contentHashCode()
        return result
    }
}
