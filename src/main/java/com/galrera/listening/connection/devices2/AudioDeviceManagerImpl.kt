/*
 * Creates an audio device object for each kind and passes each one the shared context, lifecycle
 * and connection listener. Only the Bluetooth device also receives the route request handler and
 * the active-Bluetooth request handler.
 */
package com.galrera.listening.connection.devices2

import android.content.Context
import androidx.lifecycle.Lifecycle

class AudioDeviceManagerImpl(
    val context: Context,
    val lifecycle: Lifecycle,
    private val deviceConnectedListener: DeviceConnectedListener,
    private val routeRequestHandler: RouteRequestHandler,
    private val btActiveRequestHandler: BtActiveRequestHandler
)
    : AudioDeviceManager {

    override fun createBluetoothDevice() {
        // The created instance is not kept, so any ongoing work depends on what its constructor
        // does with the lifecycle and listeners.
        BluetoothDeviceImpl(context, lifecycle, btActiveRequestHandler, deviceConnectedListener, routeRequestHandler)
    }

    override fun createUsbDevice() {
        UsbDevice(context, lifecycle, deviceConnectedListener)
    }

    override fun createWiredDevice() {
        WiredHeadphoneDevice(context, lifecycle, deviceConnectedListener)
    }
}
