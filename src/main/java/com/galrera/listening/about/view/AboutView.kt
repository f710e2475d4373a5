/*
 * Receives library information results, each tagged with an integer type.
 */
package com.galrera.listening.about.view

import com.galrera.listening.musiclibrary.types.AudioInfo

interface AboutView {
    fun onLibraryInfoFetched(type: Int, audioInfo: AudioInfo)
}
