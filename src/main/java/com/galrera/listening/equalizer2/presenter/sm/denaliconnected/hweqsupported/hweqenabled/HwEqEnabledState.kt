/*
 * A state whose creation calls switchToHwEq on the device it is given. Each of its five overridden
 * handlers passes its event unchanged to the DeviceHelperCommunicator, so the state keeps nothing
 * of its own.
 */
package com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.hweqenabled

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class HwEqEnabledState(shureDenaliDevice: ShureListeningDevice, private val appSettings: DeviceHelperCommunicator) :
    DeviceHelperState() {

    init{
        appSettings.switchToHwEq(shureDenaliDevice)
    }

    /**
     * Repeats the switch from init for the newly connected device, so a device that connects while
     * this state is active is switched too.
     */
    override fun onDeviceConnected(device: ShureListeningDevice) {
        appSettings.switchToHwEq(device)
    }

    override fun onInAppEqChange(enabled: Boolean) {
        appSettings.setInAppEqSwitchStatus(enabled)
    }
    override fun onEqSwitchTapped(eqStatus: Boolean) {
        appSettings.setEqSwitchStatus(eqStatus)
    }

    override fun onEqPresetTapped(preset: Preset) {
        appSettings.setEqPreset(preset)
    }

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        appSettings.performAction(action)
    }

}
