/*
 * Groups the connection, device-control, device and equalizer objects so callers get them, already
 * wired together, from one holder such as Devices2DepsImpl.
 */
package com.galrera.listening.mainscreen

import com.galrera.listening.connection.devices2.ConnectionManager
import com.galrera.listening.devices2.presenter.implementation.sm.DevCtrlPresenter
import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.equalizer.model.EqSelector

internal interface Devices2Deps {
    val connectionManager: ConnectionManager
    val devPresenter: DevCtrlPresenter
    val deviceManager: DeviceManager
    val eqSelector: EqSelector
}
