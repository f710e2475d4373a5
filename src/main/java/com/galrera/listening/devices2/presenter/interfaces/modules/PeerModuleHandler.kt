/*
 * Takes the peer connection state as a non-null ShureTruewirelessDevice.PEER_CONNECTION_STATE
 * value.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.interfaces.ShureTruewirelessDevice

interface PeerModuleHandler : ModuleHandler{

    fun handlePeerConnectionStateChange(connectionState: ShureTruewirelessDevice.PEER_CONNECTION_STATE)

}
