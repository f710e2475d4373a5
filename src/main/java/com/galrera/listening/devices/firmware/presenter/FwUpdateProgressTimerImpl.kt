package com.galrera.listening.devices.firmware.presenter

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The progress timer keeps count of progress during firmware update's indefinite
 * operations.  When the firmware updater reports back on the device's actual progress
 * this timer is paused and/or stopped.
 */
class FwUpdateProgressTimerImpl : FwUpdateProgressTimer {
    /**
     * Single thread, so ticks never overlap and callbacks run off the caller's thread.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val tickTask = Runnable { progressCallback?.updateProgress() }
    private var tickFuture: ScheduledFuture<*>? = null
    internal var progressCallback: FwUpdateProgressTimer.FwProgressCallback? = null

    /**
     * Start the progress timer.  This will repeatedly call FwProgressCallback.updateProgress()
     * with the indicated interval.
     */
    override fun startTimer(timerTickIntervalMs: Long) {
        // The first tick runs immediately. A non-positive interval throws
        // IllegalArgumentException, and calling after stopTimer is rejected.
        tickFuture = executor.scheduleAtFixedRate(tickTask, 0, timerTickIntervalMs, TimeUnit.MILLISECONDS)
    }

    /**
     * Temporarily pause the timer.
     */
    override fun pauseTimer() {
        // May interrupt a running tick. The executor stays usable, so startTimer can resume.
        tickFuture?.cancel(true)
    }

    override fun setFwProgressCallback(fwProgressCallback: FwUpdateProgressTimer.FwProgressCallback) {
        progressCallback = fwProgressCallback
    }

    /**
     * Stop the timer permanently.
     */
    override fun stopTimer() {
        // The callback is cleared first so a tick still running does nothing.
        progressCallback = null
        tickFuture?.cancel(true)
        executor.shutdown()
    }
}
