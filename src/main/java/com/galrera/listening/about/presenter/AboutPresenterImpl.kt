/*
 * Connects an AboutView to a MediaLoader that this class creates and owns. The presenter registers
 * itself as the loader's listener when it is constructed. fetchLibraryInfo requests the library
 * info, albums and playlists, and each result the loader reports is passed straight to the view.
 */
package com.galrera.listening.about.presenter

import com.galrera.listening.about.view.AboutView
import com.galrera.listening.musiclibrary.model.MediaLoader
import com.galrera.listening.musiclibrary.types.AudioInfo

class AboutPresenterImpl(private val aboutView: AboutView) : AboutPresenter,
    MediaLoader.LibraryInfoListener {
    private val mediaLoader = MediaLoader()

    init {
        mediaLoader.setLibraryInfoListener(this)
    }

    override fun fetchLibraryInfo() {
        mediaLoader.fetchAudioLibraryInfo()
        mediaLoader.fetchAudioLibraryAlbums()
        mediaLoader.fetchAudioLibraryPlaylists()
    }

    override fun onLibraryInfoFetched(type: Int, audioInfo: AudioInfo) {
        aboutView.onLibraryInfoFetched(type, audioInfo)
    }
}
