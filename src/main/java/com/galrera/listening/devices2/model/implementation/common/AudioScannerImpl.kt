/*
 * Adapts a BtActiveRequestHandler into an AudioScanner. Start and stop go straight to the handler.
 * The handler's scan results and media-route change callbacks are relayed to at most one
 * AudioScanner.Listener, and are dropped while none is set.
 */
package com.galrera.listening.devices2.model.implementation.common

import android.util.Log

import com.galrera.listening.connection.devices2.BtActiveRequestHandler
import com.galrera.listening.connection.devices2.MediaRouting
import com.galrera.listening.devices2.presenter.interfaces.common.AudioDevInfo
import com.galrera.listening.devices2.presenter.interfaces.common.AudioScanner

private const val TAG_CLASS = "AudioScanner"

class AudioScannerImpl(private val activeBtRequestHandler: BtActiveRequestHandler)
    : AudioScanner, BtActiveRequestHandler.BtActiveScanResultListener, MediaRouting.RouteChangeListener {

    /**
     * Only one listener is held, so a new registration replaces the previous one.
     */
    private var listener: AudioScanner.Listener? = null

    /**
     * Hooking into the handler at construction lets results be relayed as soon as a listener is
     * registered.
     */
    init {
        activeBtRequestHandler.setBtScanResultListener(this)
    }

    override fun registerListener(listener: AudioScanner.Listener) {
        this.listener = listener
    }

    override fun removeListener(listener: AudioScanner.Listener) {
        this.listener = null
    }

    override fun start() {
        activeBtRequestHandler.start()
    }

    override fun stop() {
        activeBtRequestHandler.stop()
    }

    override fun onScanComplete(devices: Set<AudioDevInfo>) {
        Log.d("$TAG$TAG_CLASS", "onScanComplete() called with: devices = $devices")
        listener?.onScanDone(devices)
    }

    override fun onMediaRouteChanged() {
        Log.d("$TAG$TAG_CLASS", "onAudioRouteChanged: ")
        listener?.onAudioRouteChange()
    }
}
