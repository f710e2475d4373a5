/*
 * Wraps search results as list rows, either a section header or a media item, so one adapter can
 * hold both under a common id.
 */
package com.galrera.listening.musiclibrary.search.view

import android.support.v4.media.MediaBrowserCompat

/**
 *  Data Sealed class for defining a common interface between [Header] and [Content], the items
 *  shown by the [SearchAdapter].
 *
 */
sealed class DataItem {

    data class Header(
        val headerType: String,
        val headerText: String,
        val showAll: Boolean
    ) : DataItem() {
        override val id: String = headerType
    }


    data class Content(
        val mediaItem: MediaBrowserCompat.MediaItem
    ) : DataItem() {
        override val id: String? = mediaItem.mediaId
    }


    /**
     * Gives each row an identity: a header uses its headerType, so two headers of one type share
     * an id, and content uses mediaId, which can be null.
     */
    abstract val id: String?


    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Content -> other == this
            is Header -> other == this
            else -> false
        }
    }


    override fun hashCode(): Int {
        return when (this) {
            is Content -> this.hashCode()
            is Header -> this.hashCode()
        }
    }
}
