/*
 * Runs one selector-chosen operation on a TrueWirelessDev as a function that takes no arguments,
 * in the same way as DeviceCommand. Most branches return a value read from wirelessDevice. The two
 * firmware branches cast device.device to ShureTruewirelessDevice and throw ClassCastException if
 * it is another type. Changing the ambience mode also logs an analytics event.
 */
package commands

import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev

class TrueWirelessCommand(
        val device: TrueWirelessDev,
        val selector: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when(selector){
            0 -> device.wirelessDevice.GetTwsModuleType()
            1 -> device.wirelessDevice.resetToFactoryDefaults()
            2 -> (device.device as ShureTruewirelessDevice).GetFirmwareVersion()
            3 -> device.wirelessDevice.GetLeftFuelGaugePercentageLevel()
            4 -> device.wirelessDevice.IsAmbienceEnabled()
            5 -> device.wirelessDevice.GetAudioPrompt()
            6 -> device.wirelessDevice.GetAudioPromptVolumeLevel()
            7 -> {
                // Disabling ambience logs the environment-mode change as false.
                device.wirelessDevice.DisableAmbience()
                Analytics.getInstance().onEnvModeChanged(false)
            }
            8 -> device.wirelessDevice.GetLowBatteryPromptMode()
            9 -> device.wirelessDevice.clearPDL()
            10 -> device.wirelessDevice.IsAutoPowerEnabled()
            11 -> device.wirelessDevice.GetAudioPromptVolumeLevel()
            12 -> device.wirelessDevice.GetAmbienceLevel()
            13 -> device.wirelessDevice.getClassicDeviceState()
            14 -> (device.device as ShureTruewirelessDevice).GetPeerFirmwareVersion()
            15 -> device.wirelessDevice.GetRightFuelGaugePercentageLevel()
            else -> {
                // Any selector outside 0–15, including a negative one, enables ambience and logs
                // true.
                device.wirelessDevice.EnableAmbience()
                Analytics.getInstance().onEnvModeChanged(true)
            }
        }
    }
}
