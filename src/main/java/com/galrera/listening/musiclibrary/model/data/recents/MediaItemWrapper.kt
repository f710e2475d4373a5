/*
 * Wraps a media item so that equality and hashing go by its media id alone.
 */
package com.galrera.listening.musiclibrary.model.data.recents

import android.support.v4.media.MediaBrowserCompat

class MediaItemWrapper(val mediaItem: MediaBrowserCompat.MediaItem) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemWrapper) return false

        return mediaItem.getMediaId() == other.mediaItem.getMediaId()
    }

    override fun hashCode(): Int {
        // A null id hashes to 0. This matches equals, where two null ids compare equal.
        return mediaItem.getMediaId()?.hashCode() ?: 0
    }
}
