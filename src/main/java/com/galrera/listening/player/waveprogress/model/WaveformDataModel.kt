/*
 * Contract for fetching waveform peaks for a URI in a given number of blocks, reporting peaks or
 * an error through a registered listener.
 */
package com.galrera.listening.player.waveprogress.model

import com.galrera.listening.player.waveprogress.types.WaveformData

interface WaveformDataModel {
    interface Listener {
        fun onPeaksFetched(waveformData: WaveformData)
        fun onError()
    }

    fun fetchWaveformData(uriString: String, durationMs: Long, nWaveformBlocks: Int)

    fun setListener(listener: Listener)
}
