/*
 * Decides how EQ is handled for a connected listening device through a state machine. The context
 * is itself a DeviceHelperState and forwards every event to its current `state`, which starts as
 * Idle. On connect, Idle picks a connected state by device kind and replays the event so that
 * state chooses hardware or software EQ through the communicator. Disconnect always ends in Idle.
 * Events a state does not override fall back to DeviceHelperState, which only logs them.
 */
package com.galrera.listening.equalizer2.presenter.sm

import com.galrera.implementation.models.Aonic50Gen2.A50Gen2BTDevice
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.DenaliConnected
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class DeviceHelperContext(private val communicator: DeviceHelperCommunicator) : DeviceHelperState() {
    /**
     * The inner states write this field directly, so all of them share the one current state.
     */
    var state: DeviceHelperState = Idle()

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        state.mayNeedEqOnConfirmation(action)
    }

    override fun onDeviceConnected(device: ShureListeningDevice) {
        state.onDeviceConnected(device)
    }

    override fun onDeviceDisconnected() {
        // The current state reacts first, such as switching back to software EQ, then the context
        // resets to Idle regardless, covering states that do not reset themselves.
        state.onDeviceDisconnected()
        state = Idle()
    }

    override fun onEqPresetTapped(preset: Preset) {
        state.onEqPresetTapped(preset)
    }

    override fun onEqSwitchTapped(eqStatus: Boolean) {
        state.onEqSwitchTapped(eqStatus)
    }

    /**
     * The shown inner states do not override the in-app EQ, ANC, LDAC and dialog events, so while
     * one of them is current these are only logged.
     */
    override fun onInAppEqChange(enabled: Boolean) {
        state.onInAppEqChange(enabled)
    }

    override fun onAncChange(value: AncLevel) {
        state.onAncChange(value)
    }

    override fun onLdacEnabled() {
        state.onLdacEnabled()
    }

    override fun onLdacDisabled() {
        state.onLdacDisabled()
    }

    override fun onAncMaxReduceDialogAccept() {
        state.onAncMaxReduceDialogAccept()
    }

    override fun onAncMaxReduceDialogCancel() {
        state.onAncMaxReduceDialogCancel()
    }

    /**
     * State with no device handled; presets and switch status still reach the communicator, and
     * actions run without confirmation.
     */
    inner class Idle : DeviceHelperState() {
        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            communicator.performAction(action)
        }

        override fun onDeviceConnected(device: ShureListeningDevice) {
            // The checks run in order, so a device matching several kinds gets the first match,
            // Denali before true wireless before VH.
            state =
                if (DeviceHelper.isDenaliDevice(device)) {
                    // The cast relies on isDenaliDevice having matched; this state gets the
                    // communicator passed in, while inner states use the outer one.
                    DenaliConnected(device as ShureDenaliDevice, communicator)
                } else if (DeviceHelper.isTrueWireless(device)) {
                    TwDeviceConnected()
                } else if (DeviceHelper.isVHDevice(device)) {
                    VhDeviceConnected()
                } else {
                    OtherConnected()
                }
            // Replays the connect on the new state so it makes its first EQ choice; without this
            // nothing would happen until another connect.
            state.onDeviceConnected(device)
        }

        override fun onEqPresetTapped(preset: Preset) {
            communicator.setEqPreset(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            communicator.setEqSwitchStatus(eqStatus)
        }
    }

    /**
     * Fallback for devices of no recognised kind: hardware EQ when the device reports support,
     * software EQ otherwise.
     */
    inner class OtherConnected : DeviceHelperState() {
        override fun onDeviceConnected(device: ShureListeningDevice) {
            if (device.IsHwEqSupported()) {
                communicator.switchToHwEq(device)
            } else {
                communicator.switchToSwEq()
            }
        }

        override fun onDeviceDisconnected() {
            communicator.switchToSwEq()
            state = Idle()
        }

        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            communicator.performAction(action)
        }

        override fun onEqPresetTapped(preset: Preset) {
            communicator.setEqPreset(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            communicator.setEqSwitchStatus(eqStatus)
        }
    }

    /**
     * For true wireless devices, hardware EQ needs both units to be in step.
     */
    inner class TwDeviceConnected : DeviceHelperState() {
        override fun onDeviceConnected(device: ShureListeningDevice) {
            if (device.IsHwEqSupported()) {
                // Smart-casts `device` for the peer firmware and connection queries below.
                device as ShureTruewirelessDevice
                // Example: the peer on different firmware, or disconnected, shows the single-unit
                // overlay and leaves the EQ mode unchanged.
                if (device.GetPeerFirmwareVersion() == device.GetFirmwareVersion() &&
                    !communicator.isPeerDisconnected(device)
                ) {
                    communicator.hideSingleUnitOverLay()
                    communicator.switchToHwEq(device)
                } else {
                    communicator.showSingleUnitOverLay(device)
                }
            } else {
                // Without hardware EQ, each type except eSHURE_TELSTAR_BT_DEVICE gets the firmware
                // banner; software EQ is used either way.
                if (device.GetDeviceType() != ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE) {
                    communicator.showFirmwareAvailableBanner(device)
                }
                communicator.switchToSwEq()
            }
        }

        override fun onDeviceDisconnected() {
            communicator.switchToSwEq()
            state = Idle()
        }

        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            communicator.performAction(action)
        }

        override fun onEqPresetTapped(preset: Preset) {
            communicator.setEqPreset(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            communicator.setEqSwitchStatus(eqStatus)
        }
    }

    /**
     * When hardware EQ is supported, the USB hi-res dialog is shown or hidden on every connect, so
     * it matches the device's current mode.
     */
    inner class VhDeviceConnected : DeviceHelperState() {
        override fun onDeviceConnected(device: ShureListeningDevice) {
            if (device.IsHwEqSupported()) {
                communicator.switchToHwEq(device)
                // The cast assumes every hardware-EQ device reaching this state is an
                // A50Gen2BTDevice.
                if ((device as A50Gen2BTDevice).IsUsbHiResAudioActiveModeEnabled()) {
                    communicator.showUsbHiResActiveDialog()
                } else {
                    communicator.hideUsbHiResActiveDialog()
                }
            } else {
                communicator.switchToSwEq()
            }
        }

        override fun onDeviceDisconnected() {
            // Hides the dialog before switching to software EQ, so it does not stay visible
            // without a device.
            communicator.hideUsbHiResActiveDialog()
            communicator.switchToSwEq()
            state = Idle()
        }

        override fun mayNeedEqOnConfirmation(action: () -> Unit) {
            communicator.performAction(action)
        }

        override fun onEqPresetTapped(preset: Preset) {
            communicator.setEqPreset(preset)
        }

        override fun onEqSwitchTapped(eqStatus: Boolean) {
            communicator.setEqSwitchStatus(eqStatus)
        }
    }
}
