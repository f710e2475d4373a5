/*
 * Answers whether the second earbud of a true-wireless pair is connected and, if not, which side
 * is missing. It also turns connection-state changes into per-side disconnect or connected events
 * for the assigned listener set. The missing side is always derived from this device's own module
 * type: the peer is taken to be the opposite side. The device is cast in the constructor, so a
 * device of another type throws ClassCastException.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureTruewirelessDevice.PEER_CONNECTION_STATE
import com.galrera.interfaces.ShureTruewirelessDevice.TWS_MODULE_TYPE
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.types.TwModule

class PeerModuleImpl(btDevice: ShureBtDevice, listeningDevice: ShureListeningDevice) :
    ModuleBase(btDevice), PeerModule {

    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()
    private val device: ShureTruewirelessDevice = listeningDevice as ShureTruewirelessDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }

    // The disconnected module is the one opposite to this device's own module.
    override fun getDisconnectedModule(): TwModule =
        if (isPeerDisconnected(device.peerConnectionStatus))
            /**
             * For example, if this device's module is left and the peer is not connected, the
             * answer is RIGHT; if it is right, the answer is LEFT. A connected peer gives NONE.
             */
            if (twsModuleType == TWS_MODULE_TYPE.eLEFT) TwModule.RIGHT else TwModule.LEFT
        else TwModule.NONE

    /**
     * Judges a state passed in rather than reading the device, so event handling can use the state
     * carried by the event.
     */
    private fun isPeerDisconnected(connectionState: PEER_CONNECTION_STATE): Boolean =
        tryGetter<Boolean>(false) {
            connectionState != PEER_CONNECTION_STATE.eCONNECTED
        }

    /**
     * False is the default handed to tryGetter, so a failed read counts as connected.
     */
    override fun isPeerDisconnected(): Boolean = tryGetter<Boolean>(false) {
        device.peerConnectionStatus != PEER_CONNECTION_STATE.eCONNECTED
    }

    /**
     * A non-connected state sends a disconnect event for the side opposite this device's module.
     * Connected sends onPeerConnected. Each listener must implement the peer module's listener
     * interface, or the cast throws ClassCastException.
     */
    override fun handlePeerConnectionStateChange(connectionState: PEER_CONNECTION_STATE) {
        if (isPeerDisconnected(connectionState))
            if (twsModuleType == TWS_MODULE_TYPE.eLEFT)
                listeners.notify { (it as PeerModule.Listener).onRightModuleDisconnected(btDevice) }
            else
                listeners.notify { (it as PeerModule.Listener).onLeftModuleDisconnected(btDevice) }
        else if (connectionState == PEER_CONNECTION_STATE.eCONNECTED)
            listeners.notify { (it as PeerModule.Listener).onPeerConnected(btDevice) }
    }

    /**
     * Read from the device on every access. A failed read gives eLEFT, which makes a missing peer
     * count as the right side.
     */
    private val twsModuleType: TWS_MODULE_TYPE
        get() = tryGetter(TWS_MODULE_TYPE.eLEFT) {
            device.GetTwsModuleType()
        }
}
