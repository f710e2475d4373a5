/*
 * Holds a sub-state for a Denali device that supports hardware EQ, picked from the device's audio
 * codec and ANC level. LDAC comes first, then ANC level 2, and otherwise hardware EQ enabled.
 * Construction hides the firmware banner and makes the first pick. ANC and LDAC events rebuild the
 * sub-state, while the other events are passed to it unchanged.
 */
package com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported

import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperCommunicator
import com.galrera.listening.equalizer2.presenter.sm.DeviceHelperState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ancmax.AncMaxState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.hweqenabled.HwEqEnabledState
import com.galrera.listening.equalizer2.presenter.sm.denaliconnected.hweqsupported.ldac.LdacState
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class HwEqSupported(
    private val shureDenaliDevice: ShureDenaliDevice,
    private val appSettings: DeviceHelperCommunicator
) : DeviceHelperState() {
    /**
     * Each change creates a new sub-state object, so anything the previous one held is dropped.
     */
    private var currentState: DeviceHelperState
    init {
        appSettings.hideFirmwareAvailableBanner()

        // The codec is checked before the ANC level, so a device on LDAC with ANC level 2 still
        // gets LdacState.
        currentState = if (shureDenaliDevice.GetAudioCodec() == ShureListeningDevice.AudioCodec.eLDAC) {
            LdacState(shureDenaliDevice, appSettings)
        } else if (shureDenaliDevice.GetANCLevel() == 2) {
            AncMaxState(shureDenaliDevice, appSettings)
        } else {
            HwEqEnabledState(shureDenaliDevice, appSettings)
        }
    }

    override fun mayNeedEqOnConfirmation(action: () -> Unit) {
        currentState.mayNeedEqOnConfirmation(action)
    }
    /**
     * The ancLevel argument is unused. The sub-state is recomputed from the device's current codec
     * and ANC level by the init rule, and the old sub-state's onAncChange is not called.
     */
    override fun onAncChange(ancLevel: AncLevel) {
        currentState = if (shureDenaliDevice.GetAudioCodec() == ShureListeningDevice.AudioCodec.eLDAC) {
            LdacState(shureDenaliDevice, appSettings)
        } else if (shureDenaliDevice.GetANCLevel() == 2) {
            AncMaxState(shureDenaliDevice, appSettings)
        } else {
            HwEqEnabledState(shureDenaliDevice, appSettings)
        }
    }
    override fun onAncMaxReduceDialogAccept() {
        currentState.onAncMaxReduceDialogAccept()
    }
    override fun onAncMaxReduceDialogCancel() {
        currentState.onAncMaxReduceDialogCancel()
    }
    override fun onDeviceConnected(device: ShureListeningDevice) {
        currentState.onDeviceConnected(device)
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
        // The codec check is skipped here. Only the ANC level decides, and a value of 2 gives
        // AncMaxState.
        currentState = if (shureDenaliDevice.GetANCLevel() == 2) {
            AncMaxState(shureDenaliDevice, appSettings)
        } else {
            HwEqEnabledState(shureDenaliDevice, appSettings)
        }
    }
    override fun onLdacEnabled() {
        // Chosen whatever the ANC level, matching the codec-first order of the init rule.
        currentState = LdacState(shureDenaliDevice, appSettings)
    }
}
