/*
 * Defines the per-device screen contract, with default helpers shared by every device layout.
 * Implementations supply the device, its type and a FwLinkUi, and the firmware-link methods just
 * forward to that FwLinkUi. The battery helpers format icons, colours and percentage text, and
 * getAmbienceLevel turns a numeric level into a low, medium or high label.
 */
package com.galrera.listening.devices.main.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices2.helper.BatteryHelper
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.helper.ui.SnackbarHelper

interface DeviceUi {

    fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType
    fun loadUi()
    fun getDevice(): ShureListeningDevice

    fun getFwLinkUi(): FwLinkUi

    fun showNewFwLink() {
        val fwLinkUi = getFwLinkUi()
        fwLinkUi.showNewFwLink()
    }

    fun hideNewFwLink() {
        val fwLinkUi = getFwLinkUi()
        fwLinkUi.hideNewFwLink()
    }

    fun setDeviceSerialNumber(deviceSerialNumber: String)
    fun setDeviceNameUI(deviceName: String)
    fun setCodecUI(codec: String)
    fun setUserGuideUI(modelName: String)
    fun setQuickStartGuide(modelName: String)
    fun onInitialAmbienceOff(device: ShureListeningDevice)
    fun onInitialAmbienceOn(device: ShureListeningDevice)
    fun onAmbienceOn()
    fun onAmbienceOff()
    fun onAmbienceLevelChange(value: Int)
    fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean)

    /**
     * A type of -1 is passed when the caller gives none; SnackbarHelper decides how it is
     * displayed.
     */
    fun showMessage(view: View, activity: AppCompatActivity?, message: String, type: Int = -1) {
        SnackbarHelper.showSnackbar(view, activity, message, type)
    }

    /**
     * headPos indexes straight into the icon lists, so it must be within their bounds or the
     * lookup throws.
     */
    fun getBatteryPercentIcon(chargeState: Boolean, headPos: Int): Int {
        return if (chargeState) BatteryHelper.BATTERY_ICON_CHARGING_LIST[headPos] else BatteryHelper.BATTERY_ICON_LIST[headPos]
    }

    fun setBatteryIcon(
        batteryView: BatteryViewImpl?,
        batteryLevel: Int,
        charging: Boolean
    ) {
        // A null view makes the call a no-op.
        val batteryImpl = batteryView ?: return
        batteryImpl.setChargeLevel(batteryLevel)
        batteryImpl.setCharging(charging)
        // Levels of 10 or below draw in red: a level of 10 is red, while 11 is white.
        batteryImpl.setChargingColor(if (batteryLevel > 10) Color.WHITE else Color.RED)
        batteryImpl.setUnknownColor(Color.TRANSPARENT)
    }

    fun setBatteryText(view: TextView?, batteryLevel: Int, isCharging: Boolean) {
        val deviceBatteryTextView = view ?: return
        // A negative level means unknown and shows "--" without changing visibility, so a hidden
        // view stays hidden.
        if (batteryLevel < 0) {
            deviceBatteryTextView.text = "--"
            return
        }
        deviceBatteryTextView.visibility = View.VISIBLE
        val context = deviceBatteryTextView.context ?: return
        // The charging flag only chooses between the two format strings; in both, the level is the
        // single argument.
        deviceBatteryTextView.text = if (isCharging) {
            LocaleHelper.formatString(
                (context.getString(ResourceIds.string.battery_percent_charged)),
                batteryLevel
            )
        } else {
            LocaleHelper.formatString(
                (context.getString(ResourceIds.string.battery_percent)),
                batteryLevel
            )
        }
    }

    fun getAmbienceLevel(context: Context, inValue: Int?): String {
        // Null and out-of-range values fall back to medium: 5 gives medium, 8 gives high, and both
        // 11 and null give medium.
        return when (inValue) {
            in 0..3 -> context.getString(ResourceIds.string.device_level_low)
            in 4..6 -> context.getString(ResourceIds.string.device_level_medium)
            in 7..10 -> context.getString(ResourceIds.string.device_level_high)
            else -> context.getString(ResourceIds.string.device_level_medium)
        }
    }

}
