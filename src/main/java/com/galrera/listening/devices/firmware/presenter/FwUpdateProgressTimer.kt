/*
 * Contract for a timer that drives emulated progress by calling its registered callback at a set
 * interval.
 */
package com.galrera.listening.devices.firmware.presenter

interface FwUpdateProgressTimer {
    interface FwProgressCallback {
        fun updateProgress()
    }

    fun setFwProgressCallback(fwProgressCallback: FwProgressCallback)
    fun startTimer(timerTickIntervalMs: Long)
    fun pauseTimer()
    fun stopTimer()
}
