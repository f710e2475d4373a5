/*
 * Declares the outbound side of the EQ device state machine. DeviceHelperContext and its states
 * call these methods to switch between hardware and software EQ and to apply presets or switch
 * status. They also use them to run deferred actions and to show or hide the overlays, banners and
 * dialogs tied to device conditions.
 */
package com.galrera.listening.equalizer2.presenter.sm

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface DeviceHelperCommunicator {
    fun engageHwEq(device: ShureListeningDevice)

    fun setEqSwitchStatus(eqStatus: Boolean)

    fun switchToSwEq()

    fun disableHwEq()

    fun setAncLevelToNormal(device: ShureListeningDevice)

    fun setEqPreset(preset: Preset)

    /**
     * Receives the action passed to mayNeedEqOnConfirmation; Idle and the three connected inner
     * states forward it here unchanged.
     */
    fun performAction(action: () -> Unit)

    /**
     * Used with matching firmware versions to choose between hardware EQ and the single-unit
     * overlay.
     */
    fun isPeerDisconnected(device: ShureTruewirelessDevice): Boolean

    // handle Inapp EQ
    fun enableInAppEq()

    fun disableInAppEq()

    fun isInAppEqEnabled(): Boolean

    fun setInAppEqSwitchStatus(inAppEqStatus: Boolean)

    fun showInAppEqOptionCard()

    fun hideInAppEqOptionCard()

    fun showLDACEnabledDialog()

    fun showANCLevelChangeDialog()

    fun hideFirmwareAvailableBanner()

    fun switchToHwEq(shureDenaliDevice: ShureListeningDevice)

    fun showUsbHiResActiveDialog()

    fun hideUsbHiResActiveDialog()

    fun hideSingleUnitOverLay()

    fun showSingleUnitOverLay(device: ShureTruewirelessDevice)

    fun showFirmwareAvailableBanner(device: ShureListeningDevice)
}
