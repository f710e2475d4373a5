/*
 * Stands in for the peer module by reporting a fixed state: the peer is never disconnected and the
 * disconnected module is TwModule.NONE. Peer connection events and listener handlers are accepted
 * and ignored.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.types.TwModule

class PeerModuleSimulator:PeerModule {

    override fun handlePeerConnectionStateChange(connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE) {}

    override fun isPeerDisconnected(): Boolean = false

    override fun getDisconnectedModule(): TwModule = TwModule.NONE

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {}
}
