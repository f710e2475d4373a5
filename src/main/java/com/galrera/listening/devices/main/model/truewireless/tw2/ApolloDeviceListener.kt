/*
 * ApolloDeviceListener takes TW2 callbacks and passes them to the model's registered listeners,
 * iterating each time under the listener collection's lock. When the device is ready, it marks the
 * model ready and records analytics before it notifies listeners. The two prompts-and-tones
 * callbacks only tell listeners which format version the device uses, passing the listeningDevice
 * held by the parent listener.
 */
package com.galrera.listening.devices.main.model.truewireless.tw2

import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.truewireless.telstar.TelstarDeviceListener

/**
 * Takes an ApolloDev instead of any TwDevice, so this listener is tied to Apollo models.
 */
class ApolloDeviceListener(device: ApolloDev, listeningDevice: ShureListeningDevice) : TelstarDeviceListener(device = device, listeningDevice = listeningDevice), com.galrera.interfaces.ApolloDeviceListener {
    override fun onDeviceReady(listeningDevice: ShureApolloDevice) {
        // This runs first, so listeners see a model that is already ready.
        device.onDeviceReady()
        Analytics.getInstance().onDeviceConnected(listeningDevice)
        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                listener.onDeviceReady(listeningDevice)
            }
        }
    }

    override fun onPromptsAndTonesV1() {
        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                // Uses the parent's listeningDevice, because this callback receives no device
                // argument.
                listener.onTw2DevicePromptsAndTonesV1(listeningDevice)
            }
        }
    }

    override fun onPromptsAndTonesV2() {
        val listeners = device.listeners
        synchronized(listeners) {
            for (listener in listeners) {
                // Same pattern as the V1 callback, but listeners get the V2 notification.
                listener.onTw2DevicePromptsAndTonesV2(listeningDevice)
            }
        }
    }
}
