/*
 * Sits between the view and the waveform model. It asks the model for peaks, or builds a flat
 * placeholder itself, and stores the result. It then tells the view how many peaks there are so
 * the view can size its bars. When the view draws, calculatePeaks walks the peaks and calls the
 * view's draw methods, passing each bar's x position, the centre baseline and the bar's height.
 * Touch events from the view become progress values, which go to the registered listener.
 */
package com.galrera.listening.player.waveprogress.presenter

import com.galrera.listening.player.waveprogress.model.WaveformDataModel
import com.galrera.listening.player.waveprogress.types.WaveformData
import com.galrera.listening.player.waveprogress.types.WaveformData.Channel
import com.galrera.listening.player.waveprogress.view.WaveProgress
import kotlin.math.roundToInt

class WaveProgressPresenterImpl(
    private val view: WaveProgress,
    private val waveformDataModel: WaveformDataModel
) : WaveProgressPresenter, WaveformDataModel.Listener {
    private var seekEnabled: Boolean = false
    private var progressListener: WaveProgress.WaveProgressChangeListener? = null
    private var peaksFetched = false
    override var waveform = WaveformData()

    private var currentProgress = 0

    override var progress: Int
        get() = currentProgress
        set(value) {
            // With max at 0 the value is dropped, because the view divides by max to place the
            // progress edge.
            if (max == 0) {
                return
            }
            currentProgress = value
            view.onProgressChanged(value, max)
        }

    override var max = 0

    /**
     * Seeking starts enabled, and registering here is what lets onPeaksFetched arrive from the
     * model.
     */
    init {
        seekEnabled = true
        waveformDataModel.setListener(this)
    }

    override fun setPeaks(peaks: ArrayList<Float>) {
        waveform = WaveformData(peaks)
    }

    override fun setPeaks(leftChannelPeaks: ArrayList<Float>, rightChannelPeaks: ArrayList<Float>) {
        waveform = WaveformData(leftChannelPeaks, rightChannelPeaks)
    }

    override fun arePeaksFetched(): Boolean {
        return peaksFetched
    }

    /**
     * Bars go left to right every peakWidthPx pixels, one pass per channel, all on the vertical
     * centre line. For example, width 300 with peakWidthPx 3.0 gives x = 0, 3, … 297, so at most
     * 100 bars per channel.
     */
    override fun calculatePeaks(
        canvas: Any,
        waveformData: WaveformData,
        peakWidthPx: Double,
        width: Int,
        height: Int,
        marginPx: Float
    ) {
        // Draw the channels
        val halfHeight = height /2f
        var ch = 0
        while (ch < waveformData.numChannels) {
            // The margin skips whole bars: marginPx 7 with peakWidthPx 3.0 starts at index 2 (x =
            // 6); a negative margin is clamped to index 0.
            var i = kotlin.math.max(0, (marginPx/ peakWidthPx).toInt())
            var x = i * peakWidthPx
            // Stops at whichever comes first, the right edge or the last peak, so a short waveform
            // leaves the right side blank.
            while(x.toFloat() < width && i < waveformData.size) {
                val peakMag = getPeakValue(waveformData, ch, i)
                val peakHeight = getPeakHeight(peakMag, height)

                // Draw peaks for different channels
                if (waveformData.numChannels == 1) {
                    view.drawMonoPeaks(canvas, x.toFloat(), halfHeight, peakHeight)
                } else {
                    // With two or more channels, only channel 0 (drawn above the line) and channel
                    // 1 (drawn below) produce bars; any further channel draws nothing.
                    if (ch == 0) {
                        view.drawLeftChannelPeaks(canvas, x.toFloat(), halfHeight, peakHeight)
                    } else if (ch == 1) {
                        view.drawRightChannelPeaks(canvas, x.toFloat(), halfHeight, peakHeight)
                    }
                }
                i++
                x = i * peakWidthPx
            }
            ch++
        }
    }

    override fun canSeek(): Boolean {
        return seekEnabled
    }

    override fun fetchWaveformData(uriString: String, durationMs: Long, nWaveformBlocks: Int) {
        waveformDataModel.fetchWaveformData(uriString, durationMs, nWaveformBlocks)
    }

    /**
     * Scales linearly: a peak of 0.5 in a view 80 px tall gives 40 px, which the view then splits
     * around or beside the baseline.
     */
    override fun getPeakHeight(peakValue: Float, height: Int): Float {
        // Multiply by height
        return peakValue * height
    }

    /**
     * A mono waveform ignores ch; otherwise channel 0 reads LEFT and any other index reads RIGHT.
     */
    override fun getPeakValue(waveformData: WaveformData, ch: Int, peakInx: Int) =
        when {
            waveformData.numChannels == 1 ->
                waveformData.getPeaks(Channel.MONO).peakAt(peakInx)
            ch == 0 ->
                waveformData.getPeaks(Channel.LEFT).peakAt(peakInx)
            else ->
                waveformData.getPeaks(Channel.RIGHT).peakAt(peakInx)
        }

    override fun onError() {
    }

    /**
     * Marking peaks as fetched is what lets the view's onDraw start drawing, and the size is
     * passed on so the view can recompute bar spacing.
     */
    override fun onPeaksFetched(waveformData: WaveformData) {
        waveform = waveformData
        peaksFetched = true
        view.onWaveformPeaksFetched(waveform.size)
    }

    override fun onStartTrackingTouch() {
        progressListener?.onStartTrackingTouch(view)
    }

    override fun onStopTrackingTouch() {
        progressListener?.onStopTrackingTouch(progress)
    }

    /**
     * Clamps the touch to the view and scales it to max: width 200, touchX 50, max 1000 gives 0.25
     * and progress 250. Touches left or right of the view give 0 or max.
     */
    override fun onTouchEvent(width: Int, touchX: Int) {
        val percent = when {
            touchX < 0 -> 0f
            touchX > width -> 1f
            else -> touchX.toFloat() / width
        }
        // This writes the backing field directly, so the view is not asked to move its progress
        // edge here. Only the listener hears of it, flagged as coming from the user.
        currentProgress = (percent * max).roundToInt()
        progressListener?.onProgressChanged(currentProgress, true)
    }

    /**
     * Clears the progress and the peaks but leaves max, the fetched flag and the listener as they
     * are.
     */
    override fun resetProgress() {
        currentProgress = 0
        waveform = WaveformData()
        view.resetProgress()
    }

    /**
     * Builds a flat mono waveform of numPeaks zeros. The view still shows it, because its draw
     * methods give every bar a minimum height.
     */
    override fun resetWaveform(numPeaks: Int) {
        val peaks = ArrayList<Float>(numPeaks)
        for(i in 0 until numPeaks) {
            peaks.add(0f)
        }
        waveform = WaveformData(peaks)
        peaksFetched = true
        view.onWaveformPeaksFetched(waveform.size)
    }

    override fun setCanSeek(value: Boolean) {
        seekEnabled = value
    }

    override fun setProgressListener(listener: WaveProgress.WaveProgressChangeListener) {
        progressListener = listener
    }

    companion object {
        /**
         * Height used for indexes past the end of a channel's list, so reading beyond it yields a
         * zero peak instead of throwing.
         */
        private const val EDGE_PEAK = 0f

        /**
         * Safe method of accessing peak at index
         * Indices past the end have no peak
         */
        private fun List<Float>.peakAt(i: Int) = if (i < size) {
            get(i)
        } else {
            EDGE_PEAK
        }
    }
}
