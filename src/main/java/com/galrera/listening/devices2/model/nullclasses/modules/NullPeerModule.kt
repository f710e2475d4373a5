/*
 * Implements PeerModule as a fixed stub: the connection-state handler and listener registration do
 * nothing, and both queries return constants unaffected by any input.
 */
package com.galrera.listening.devices2.model.nullclasses.modules

import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.types.TwModule

class NullPeerModule : PeerModule {

    override fun handlePeerConnectionStateChange(connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE) {
    }

    override fun isPeerDisconnected() = false

    /**
     * Returns LEFT as a fixed value, even though isPeerDisconnected here always reports false.
     */
    override fun getDisconnectedModule() = TwModule.LEFT

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
    }

}
