/*
 * Callbacks for button-configuration changes: a new A2DP or HFP choice, a restore of custom
 * settings, and the HFP mute and volume-ramp status, where the item or status may be null.
 */
package com.galrera.listening.devices.buttonconfig.helper

import com.galrera.listening.devices.settings.types.BtnConfigItem

interface ButtonConfigListener {
    fun onA2DPBtnConfigChanged(buttonCustomizationItem: BtnConfigItem?)
    fun onHFPBtnConfigChanged(buttonCustomizationItem: BtnConfigItem?)
    fun onCustomBtnConfigRestored()
    fun onHFPMuteUnMuteStatusChanged(status: Boolean?)
    fun onVolumeRampStatusChanged(status: Boolean?)
}
