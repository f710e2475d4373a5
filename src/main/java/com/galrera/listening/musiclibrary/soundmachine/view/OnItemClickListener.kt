/*
 * Receives the media item behind a tapped sound machine row.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

import android.support.v4.media.MediaBrowserCompat

interface OnItemClickListener {
    fun onItemClick(item: MediaBrowserCompat.MediaItem)
}
