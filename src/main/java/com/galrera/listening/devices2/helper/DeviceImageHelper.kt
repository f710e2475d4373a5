/*
 * Selects drawable resources for device illustrations. getDeviceImage chooses by model and by
 * which earbud is disconnected, and getDfuDeviceImage chooses by firmware-update state. Both are
 * pure lookups with catch-all defaults.
 */
package com.galrera.listening.devices2.helper

import android.util.Log

import com.galrera.listening.R
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.DfuState

private const val TAG = "DeviceImageHelper"

object DeviceImageHelper {

    fun getDeviceImage(
        deviceModel: DeviceModel,
        leftDisconnected: Boolean = false,
        rightDisconnected: Boolean = false,
    ): Int {
        Log.d(
            TAG,
            "getDeviceImage() called with: deviceModel = $deviceModel, leftDisconnected = $leftDisconnected, rightDisconnected = $rightDisconnected"
        )
        return when (deviceModel) {
            DeviceModel.APOLLO -> {
                // Left is tested first, so when both sides are disconnected the left-disconnected
                // image is returned.
                if (leftDisconnected) {
                    R.drawable.ic_apollo_left_disconnected
                } else if (rightDisconnected) {
                    R.drawable.ic_apollo_right_disconnected
                } else {
                    R.drawable.ic_apollo_connected
                }
            }
            else -> {
                R.drawable.telstar_active
            }
        }
    }

    fun getDfuDeviceImage(dfuState: DfuState?): Int {
        return when (dfuState) {
            DfuState.LOW_BATT_PHONE -> R.drawable.ic_phone_charge
            DfuState.LOW_BATT_DEVICE -> R.drawable.ic_device_charge
            DfuState.PEER_DISCONNECTED -> R.drawable.ic_fw_connect_prompt
            DfuState.UPDATE_AVAILABLE -> R.drawable.ic_fw_available
            DfuState.UPDATE_COMPLETED -> R.drawable.ic_fw_update_complete
            else -> R.drawable.ic_fw_update
        }
    }

}
