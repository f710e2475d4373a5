/*
 * Reports peer link state: getDisconnectedModule returns a nullable TwModule and
 * isPeerDisconnected returns a Boolean. Its Listener has separate left and right disconnect
 * callbacks but a single connect callback.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.types.TwModule

interface PeerModule : PeerModuleHandler {

    fun getDisconnectedModule(): TwModule?
    fun isPeerDisconnected(): Boolean
    interface Listener: ModuleListener {
        fun onLeftModuleDisconnected(device: ShureBtDevice)
        fun onRightModuleDisconnected(device: ShureBtDevice)
        fun onPeerConnected(device: ShureBtDevice)
    }
}
