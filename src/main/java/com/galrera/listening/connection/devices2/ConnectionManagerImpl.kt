/*
 * Creates the Bluetooth, USB and wired device handlers through AudioDeviceManager on construction.
 * It observes the lifecycle so it can tear down on destroy. Every connect or disconnect event from
 * MediaRouting is passed to the UI listener as an updateUi call. Once the UI reports setup
 * complete, MediaRouting is asked for the current route.
 */
package com.galrera.listening.connection.devices2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ConnectionManagerImpl(lifecycle: Lifecycle,
                                     private val mediaRouting: MediaRouting,
                                     private val audioDeviceManager: AudioDeviceManager):
    ConnectionManager, LifecycleObserver {
    private var activeDevUiListener: ConnectionManager.ActiveAudioDevUiListener? = null

    init {
        lifecycle.addObserver(this)
        createAudioDevices()
    }

    private fun createAudioDevices() {
        audioDeviceManager.createBluetoothDevice()
        audioDeviceManager.createUsbDevice()
        audioDeviceManager.createWiredDevice()
    }

    override fun onUiSetupComplete() {
        mediaRouting.requestCurrentRoute()
    }

    override fun setActiveAudioDevUiListener(listener: ConnectionManager.ActiveAudioDevUiListener) {
        activeDevUiListener = listener
    }

    /**
     * MediaRouting Listeners
     */

    override fun onDeviceConnected(deviceType: DeviceType, name: String) {
        // Connect and disconnect both become updateUi with the same arguments; with no listener
        // set, the event is dropped.
        activeDevUiListener?.updateUi(deviceType, name)
    }

    override fun onDeviceDisconnected(deviceType: DeviceType, name: String) {
        activeDevUiListener?.updateUi(deviceType, name)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup() {
        // The listener is cleared first, so events raised during teardown do not reach the UI.
        activeDevUiListener = null
        mediaRouting.removeConnectionListener()
        mediaRouting.cleanup()
    }
}
