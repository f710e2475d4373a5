/*
 * Display contract for headset screens. Default helpers map AncLevel values to localized labels
 * resolved through the caller's Context.
 */
package com.galrera.listening.devices.main.ui

import android.content.Context
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.types.AncLevel

interface ShureHeadsetUiView : DeviceUi {
    fun onInitialAncOn(device: ShureListeningDevice)
    fun onInitialAncOff(device: ShureListeningDevice)
    fun onBothAncAmbienceOff()
    fun onAncOn()
    fun onAncLevelChange(value: AncLevel)
    fun onBatteryLevelChange(percentage: Int, charging: Boolean)
    fun setPackageVersionUI(packageVersion: String)

    /**
     * A null value, or any level not listed (such as ANC_NORMAL), falls through to the normal
     * label.
     */
    fun getAncLevel(context: Context, value: AncLevel?): String {
        return when (value) {
            AncLevel.ANC_MAX -> context.getString(ResourceIds.string.anc_level_max)
            AncLevel.ANC_LIGHT -> context.getString(ResourceIds.string.action_anc_level_light)
            AncLevel.ANC_MAX_ENV -> context.getString(ResourceIds.string.anc_level_max_env)
            else -> context.getString(ResourceIds.string.anc_level_normal)
        }
    }

    /**
     * The when has no else, so it compiles only because these four branches cover every AncLevel
     * value. Unlike getAncLevel, ANC_NORMAL maps to the moderate label and ANC_MAX_ENV to the
     * max-aware label.
     */
    fun getVhAncLevel(context: Context, value: AncLevel): String{
        return when (value) {
            AncLevel.ANC_NORMAL -> context.getString(ResourceIds.string.action_anc_level_moderate)
            AncLevel.ANC_MAX-> context.getString(ResourceIds.string.anc_level_max)
            AncLevel.ANC_LIGHT -> context.getString(ResourceIds.string.action_anc_level_light)
            AncLevel.ANC_MAX_ENV -> context.getString(ResourceIds.string.action_anc_level_max_aware)
        }
    }
}
