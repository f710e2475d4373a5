/*
 * Starts a fresh WaveformFetchThread for each request after interrupting any previous one, so a
 * superseded fetch stops early and drops its result. The thread captures the listener when it is
 * created, so setListener must come before fetchWaveformData.
 */
package com.galrera.listening.player.waveprogress.model

import android.net.Uri

class WaveformDataModelImpl : WaveformDataModel {

    private var listener: WaveformDataModel.Listener? = null
    private var fetchThread: WaveformFetchThread? = null

    override fun fetchWaveformData(uriString: String, durationMs: Long, nWaveformBlocks: Int) {
        fetchThread?.let {
            if (!it.isInterrupted) {
                it.interrupt()
            }
        }

        val uriParsed: Uri = Uri.parse(uriString)
        fetchThread = WaveformFetchThread(listener, uriParsed, durationMs, nWaveformBlocks)
        fetchThread?.start()
    }

    override fun setListener(listener: WaveformDataModel.Listener) {
        this.listener = listener
    }
}
