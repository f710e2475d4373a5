/*
 * Contract for media items that report their MediaCategory.
 */
package com.galrera.listening.musiclibrary

import com.galrera.listening.musiclibrary.ui.MediaCategory

interface MediaInfo {
    val category: MediaCategory
}
