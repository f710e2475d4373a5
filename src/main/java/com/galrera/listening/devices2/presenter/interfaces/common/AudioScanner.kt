/*
 * Runs an audio device scan, then reports the found devices and audio route changes to registered
 * listeners.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

interface AudioScanner {

    fun start()
    fun stop()
    fun registerListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onScanDone(scannedDevices: Set<AudioDevInfo>)
        fun onAudioRouteChange()
    }
}
