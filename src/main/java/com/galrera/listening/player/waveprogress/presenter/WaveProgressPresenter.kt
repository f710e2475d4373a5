/*
 * Declares the contract between the wave progress view and its presenter. The view passes on size,
 * touch and fetch requests. The presenter keeps the peaks, progress and max, works out where each
 * bar goes and how tall it is, and calls back into the view to draw it.
 */
package com.galrera.listening.player.waveprogress.presenter

import com.galrera.listening.player.waveprogress.types.WaveformData
import com.galrera.listening.player.waveprogress.view.WaveProgress

interface WaveProgressPresenter {

    val waveform: WaveformData

    var progress: Int

    var max: Int

    fun arePeaksFetched(): Boolean

    fun setPeaks(peaks: ArrayList<Float>)

    fun setPeaks(leftChannelPeaks: ArrayList<Float>, rightChannelPeaks: ArrayList<Float>)

    /**
     * The canvas is typed Any, so this contract names no graphics class; implementations only hand
     * it back to the view's draw methods.
     */
    fun calculatePeaks(
        canvas: Any,
        waveformData: WaveformData,
        peakWidthPx: Double,
        width: Int,
        height: Int,
        marginPx: Float
    )

    fun canSeek(): Boolean

    fun fetchWaveformData(uriString: String, durationMs: Long, nWaveformBlocks: Int)

    fun getPeakHeight(peakValue: Float, height: Int): Float

    fun getPeakValue(waveformData: WaveformData, ch: Int, peakInx: Int): Float

    fun onStartTrackingTouch()

    fun onStopTrackingTouch()

    fun onTouchEvent(width: Int, touchX: Int)

    fun resetProgress()

    fun resetWaveform(numPeaks: Int)

    fun setCanSeek(value: Boolean)

    fun setProgressListener(listener: WaveProgress.WaveProgressChangeListener)
}
