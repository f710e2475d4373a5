/*
 * Implementation of DeviceControlUi that hands out the device-control view models, each typed as
 * its UI interface. All seven properties point at singletons, so every DeviceControlUiImpl
 * instance exposes the same shared instances that the fragments also reach directly. Examples are
 * DevCtrlMainViewModel in the ANC level dialog and DevCtrlNavigatorViewModel in the navigation
 * host.
 */
package com.galrera.listening.devices2.view.implementation

import com.galrera.listening.devices2.view.interfaces.DevCtrlButtonCtrlsUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDetailUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDfuUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNavigatorUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNotConnectedUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlPromptsUi
import com.galrera.listening.devices2.view.interfaces.DeviceControlUi
import com.galrera.listening.devices2.view.viewmodel.DevCtrlButtonCtrlsViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlDetailViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlDfuViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlPromptsViewModel

/**
 * Implementer of the device control UI
 */
class DeviceControlUiImpl : DeviceControlUi {

    override val notConnUi: DevCtrlNotConnectedUi = DevCtrlNotConnectedViewModel
    override val deviceMainUi: DevCtrlMainUi = DevCtrlMainViewModel // aka the main ui
    override val deviceDetailUi: DevCtrlDetailUi = DevCtrlDetailViewModel
    override val promptsUi: DevCtrlPromptsUi = DevCtrlPromptsViewModel
    override val btnCtrlsUi: DevCtrlButtonCtrlsUi = DevCtrlButtonCtrlsViewModel
    override val dfuUi: DevCtrlDfuUi = DevCtrlDfuViewModel

    /**
     * The same object whose navigationState DevCtrlNavFragment observes to move between screens.
     */
    override val navigator: DevCtrlNavigatorUi = DevCtrlNavigatorViewModel
}
