/*
 * Routes EQ and ANC events for a connected Denali device to whichever inner state is current,
 * starting in Connecting. The first onDeviceConnected seen while Connecting asks the device
 * whether it supports hardware EQ, then switches currentState to HwEqSupported or
 * HwEqNotSupported. Nothing shown assigns currentState after that, so later events reach the
 * chosen state for the rest of this object's life. The inner classes read and replace the outer
 * currentState and share the outer appSettings.
 */
package com.galrera.listening.equalizer2.presenter.sm.denaliconnected

import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.HwEqSupported
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class DenaliConnected(
    val shureDenaliDevice: ShureDenaliDevice,
    val appSettings: DeviceHelperCommunicator
) : DeviceHelperState() {
    /**
     * Private, and only Connecting.onDeviceConnected sets it, so it moves one way out of
     * Connecting.
     */
    private var currentState: DeviceHelperState = Connecting()

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        currentState.mayNeedEqOnConfirmation(action)
    }

    override fun onAncChange(value: AncLevel) {
        currentState.onAncChange(value)
    }

    override fun onAncMaxReduceDialogAccept() {
        currentState.onAncMaxReduceDialogAccept()
    }

    override fun onAncMaxReduceDialogCancel() {
        currentState.onAncMaxReduceDialogCancel()
    }

    override fun onDeviceConnected(device: ShureListeningDevice) {
        // The card is shown before delegating. On a reconnect in HwEqNotSupported, that state's
        // handler hides it again, so the result depends on the current state.
        appSettings.showInAppEqOptionCard()
        currentState.onDeviceConnected(device)
    }

    override fun onDeviceDisconnected() {
        currentState.onDeviceDisconnected()
    }

    override fun onEqPresetTapped(preset: Preset) {
        currentState.onEqPresetTapped(preset)
    }

    override fun onEqSwitchTapped(eqStatus: Boolean) {
        currentState.onEqSwitchTapped(eqStatus)
    }

    override fun onInAppEqChange(enabled: Boolean) {
        currentState.onInAppEqChange(enabled)
    }

    override fun onLdacDisabled() {
        currentState.onLdacDisabled()
    }

    override fun onLdacEnabled() {
        currentState.onLdacEnabled()
    }

    inner class Connecting : DeviceHelperState() {

        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            currentState.mayNeedEqOnConfirmation(action)
        }

        override fun onAncMaxReduceDialogAccept() {
            currentState.onAncMaxReduceDialogAccept()
        }

        override fun onAncMaxReduceDialogCancel() {
            currentState.onAncMaxReduceDialogCancel()
        }

        override fun onDeviceConnected(device: ShureListeningDevice) {
            // The passed device is not consulted; the choice comes from the Denali device given to
            // the constructor. Building either state runs its init, so this step already changes
            // EQ mode or banners.
            currentState = if (shureDenaliDevice.IsHwEqSupported()) {
                HwEqSupported(shureDenaliDevice, appSettings)
            } else {
                HwEqNotSupported(shureDenaliDevice)
            }
        }

        /**
         * A disconnect before any connection is ignored and leaves the state at Connecting.
         */
        override fun onDeviceDisconnected() {
        }

        override fun onEqPresetTapped(preset: Preset) {
            currentState.onEqPresetTapped(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            currentState.onEqSwitchTapped(eqStatus)
        }
    }

    /**
     * Reached only on the first connection of a device without hardware EQ. Its init forces
     * software EQ at once and shows the firmware banner for the constructor's device.
     */
    inner class HwEqNotSupported(device: ShureListeningDevice) : DeviceHelperState() {
        init {
            appSettings.switchToSwEq()
            appSettings.showFirmwareAvailableBanner(device)
        }

        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            appSettings.performAction(action)
        }

        override fun onDeviceConnected(device: ShureListeningDevice) {
            appSettings.switchToSwEq()
            appSettings.showFirmwareAvailableBanner(device)
            appSettings.hideInAppEqOptionCard()
        }

        override fun onEqPresetTapped(preset: Preset) {
            appSettings.setEqPreset(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            appSettings.setEqSwitchStatus(eqStatus)
        }
    }
}
