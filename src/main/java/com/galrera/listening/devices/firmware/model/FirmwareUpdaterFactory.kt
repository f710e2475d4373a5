/*
 * Chooses the DeviceFwUpdater for a device by its type and always returns one: types with no
 * dedicated updater get NullFwUpdater instead of null. Three types share HeadphonesFwUpdater, one
 * type gets TelstarFwUpdater, and devices accepted by DeviceHelper.isEarbudAdkDevice get
 * EarbudFwUpdater.
 */
package com.galrera.listening.devices.firmware.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.firmware.EarbudFwUpdater
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.utils.DeviceHelper

internal object FirmwareUpdaterFactory {
    fun getUpdater(
        device: ShureListeningDevice,
        deviceManager: DeviceManager,
    ): DeviceFwUpdater {
        return when (device.GetDeviceType()) {
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> {
                HeadphonesFwUpdater(device, deviceManager)
            }
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> {
                TelstarFwUpdater(device, deviceManager)
            }
            else -> {
                // This check runs before the later type comparisons, so the earbud updater wins
                // for any device it accepts.
                if (DeviceHelper.isEarbudAdkDevice(device)) {
                    EarbudFwUpdater(device, deviceManager)
                }else if (device.GetDeviceType() == ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE) {
                    HeadphonesFwUpdater(device, deviceManager)
                }
                else if (device.GetDeviceType() == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE) {
                    HeadphonesFwUpdater(device, deviceManager)
                }
                else {
                    NullFwUpdater()
                }
            }
        }
    }
}
