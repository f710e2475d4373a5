/*
 * Builds the device calls that ShureHeadsetDevice runs, and maps the headset's numeric ANC level
 * to AncLevel. Each helper returns a function rather than a value, so the caller decides when it
 * runs. Getter helpers use read with a kind number, most setters use write with an opcode and two
 * arguments, and setAmbienceLevel calls the headset itself.
 */
package com.galrera.listening.devices.main.model.shureheadset

import app.device.command.DeviceCommand
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceSoundPromptMode
import com.galrera.listening.devices.main.model.DeviceManager.DeviceVolumeLevel
import com.galrera.listening.devices.main.types.AncLevel
import device.headset.bridge.HeadsetValueSupplier

/**
 * Chibi and Van Halen headsets number levels 0 to 3 with 0 as the lightest; other headsets put
 * NORMAL at 0 and LIGHT at 1. For example, 1 maps to ANC_NORMAL on a Chibi but to ANC_LIGHT
 * elsewhere, and 3 gives ANC_MAX_ENV on a Chibi but falls back to ANC_NORMAL elsewhere.
 */
internal fun apiToAppAncLevel(
    device: com.galrera.interfaces.ShureHeadsetDevice,
    apiAncLevel: Int
) = if (device.GetDeviceType() == ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
    device.GetDeviceType() == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
) {
    when (apiAncLevel) {
        0 -> AncLevel.ANC_LIGHT
        1 -> AncLevel.ANC_NORMAL
        2 -> AncLevel.ANC_MAX
        3 -> AncLevel.ANC_MAX_ENV
        else -> AncLevel.ANC_LIGHT

    }
} else {
    when (apiAncLevel) {
        0 -> AncLevel.ANC_NORMAL
        1 -> AncLevel.ANC_LIGHT
        2 -> AncLevel.ANC_MAX
        else -> AncLevel.ANC_NORMAL

    }
}

/*
 * The device calls ShureHeadsetDevice hands to tryGetter and trySetter: reads go through
 * HeadsetValueSupplier and writes through DeviceCommand, each picking its call by number.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> read(device: ShureHeadsetDevice, kind: Int) = HeadsetValueSupplier(device, kind) as () -> T

/**
 * The cast is unchecked: only the function shape is checked here, so a wrong result type shows up
 * only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
private fun write(opcode: Int, target: Any?, argument: Any?) = DeviceCommand(opcode, target, argument) as () -> Unit

internal fun isHeadsetCharging(device: ShureHeadsetDevice) = read<Boolean>(device, 0)
internal fun headsetPlaybackMode(device: ShureHeadsetDevice) = read<PLAYBACK_MODES>(device, 1)
internal fun headsetBatteryPercent(device: ShureHeadsetDevice) = read<Int>(device, 2)
internal fun headsetSoundPromptMode(device: ShureHeadsetDevice) = read<DeviceSoundPromptMode>(device, 3)
/**
 * These three helpers and headsetRestoreDefaultSettings are actions with no result, typed Unit,
 * but they are built through read rather than write.
 */
internal fun setDeviceUsbDisable(device: ShureHeadsetDevice) = read<Unit>(device, 4)
internal fun setDeviceUsbEnable(device: ShureHeadsetDevice) = read<Unit>(device, 5)
internal fun setDevicePDLClearRequested(device: ShureHeadsetDevice) = read<Unit>(device, 6)
internal fun getAmbienceLevel(device: ShureHeadsetDevice) = read<Int>(device, 7)
internal fun headsetRestoreDefaultSettings(device: ShureHeadsetDevice) = read<Unit>(device, 8)
internal fun headsetVoicePromptVolumeLevel(device: ShureHeadsetDevice) = read<DeviceVolumeLevel>(device, 9)
internal fun headsetMinimumBatteryPercent(device: ShureHeadsetDevice) = read<Int>(device, 10)
internal fun headsetLowBatteryPromptMode(device: ShureHeadsetDevice) = read<DeviceLowBatteryPrompt>(device, 11)
internal fun isHeadsetUsbCharging(device: ShureHeadsetDevice) = read<Boolean>(device, 12)
internal fun getHeadsetAncLevel(device: ShureHeadsetDevice) = read<Int>(device, 13)

/**
 * These opcodes go to DeviceCommand together with a target and an argument; they share values with
 * the read kinds but are passed to a different class.
 */
internal fun setDeviceLowBatteryPromptMode(device: ShureHeadsetDevice, prompt: DeviceLowBatteryPrompt) = write(5, device, prompt)
internal fun setDeviceSoundPromptMode(device: ShureHeadsetDevice, mode: DeviceSoundPromptMode) = write(6, mode, device)
internal fun setDeviceVoicePromptVolumeLevel(device: ShureHeadsetDevice, level: DeviceVolumeLevel) = write(7, device, level)
internal fun setAncLevel(device: ShureHeadsetDevice, level: AncLevel) = write(8, device, level)
/**
 * The lambda captures level and calls SetAmbienceLevel on the headset only when it is invoked.
 */
internal fun setAmbienceLevel(device: ShureHeadsetDevice, level: Int): () -> Unit = { device.headsetDevice.SetAmbienceLevel(level) }
