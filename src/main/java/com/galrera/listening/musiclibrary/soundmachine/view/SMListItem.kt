/*
 * Sound machine list rows: a section header title or a wrapped browser media item.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

import android.support.v4.media.MediaBrowserCompat

sealed class SMListItem {
    data class Header(val title: String) : SMListItem()
    data class MediaItem(val mediaItem: MediaBrowserCompat.MediaItem) : SMListItem()
}
