package com.galrera.listening.player.waveprogress.view

/**
 * Drawing and event surface that the presenter calls back into. The canvas is typed Any, which
 * keeps the presenter free of Android graphics types.
 */
interface WaveProgress {

    /**
     * Draw the left channel to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    fun drawLeftChannelPeaks(canvas: Any, peakPosPx: Float, basePx: Float, peakHeightPx: Float)

    /**
     * Draw the mono peak bar to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    fun drawMonoPeaks(canvas: Any, peakPosPx: Float, basePx: Float, peakHeightPx: Float)

    /**
     * Draw the right channel peaks to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    fun drawRightChannelPeaks(canvas: Any, peakPosPx: Float, basePx: Float, peakHeightPx: Float)

    /**
     * Fetch waveform data
     *
     * @param uriString
     * @param durationMs
     */
    fun fetchWaveform(uriString: String, durationMs: Long)

    /**
     * Event that fires when progress bar updates.
     *
     * @param progress
     * @param max
     */
    fun onProgressChanged(progress: Int, max: Int)

    /**
     * Event that fires when peaks are fetched
     *
     * @param peaksSize
     */
    fun onWaveformPeaksFetched(peaksSize: Int)

    /**
     * Moves the played position back to the start, so every bar is drawn in the default colour.
     */
    fun resetProgress()

    /**
     * The listener is stored by the presenter, which forwards start, drag and stop events to it.
     */
    fun setWaveProgressChangeListener(waveProgressChangeListener: WaveProgressChangeListener)

    /**
     * A callback that notifies when wave progress levels have changed.
     *
     * Passed in to wave progress by using [WaveProgress.setWaveProgressChangeListener]
     */
    interface WaveProgressChangeListener {

        /**
         * Fires when you move the progress handle
         *
         * @param waveProgress
         */
        fun onStartTrackingTouch(waveProgress: WaveProgress)

        /**
         * Event that fires when the progress bar updates
         *
         * @param progress
         * @param fromUser
         */
        fun onProgressChanged(progress: Int, fromUser: Boolean)

        /**
         * Event that fires when you stop dragging the progress handle
         *
         * @param progress
         */
        fun onStopTrackingTouch(progress: Int)
    }
}
