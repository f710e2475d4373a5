/*
 * Packages a single operation on a TrueWirelessDevice's wirelessDevice as a function that takes no
 * arguments, chosen by selector. The caller learns the result only as Any?. Getters return the
 * device's value. Setters that toggle Pause Plus or the volume ramp also log an analytics event,
 * and that call's result becomes the returned value.
 */
package commands

import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDevice

class DeviceCommand(
        val device: TrueWirelessDevice,
        val selector: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when(selector){
            // Keeps only languages mapped to true and converts each one to the internal enum. For
            // example, {A: true, B: false} gives [convert(A)].
            0 -> device.wirelessDevice.GetSupportedLanguages()
                    .filterValues { it == true }.keys.toList()
                    .map {
                        device.convertToLanguageInternalEnum(it)
                    }

            1 -> device.wirelessDevice.EnableHFPMuteOption()

            2 -> {
                device.wirelessDevice.EnablePausePlus()
                Analytics.getInstance().onPausePlusChanged(true)
            }

            3 -> device.wirelessDevice.GetActiveMicModule()

            4 -> device.wirelessDevice.DisableHFPMuteOption()

            // Reports the lower of the two buds' levels. Right 80 and left 35 give 35.
            5 -> Math.min(
                    device.wirelessDevice.GetRightFuelGaugePercentageLevel(),
                    device.wirelessDevice.GetLeftFuelGaugePercentageLevel()
            )

            6 -> {
                device.wirelessDevice.DisablePausePlus()
                Analytics.getInstance().onPausePlusChanged(false)
            }

            7 -> {
                device.wirelessDevice.EnableVolumeRamp()
                Analytics.getInstance().onAdjustVolWithButtonsChanged(true)
            }

            8 -> device.wirelessDevice.GetAllConfigurableSoundSettings()
            9 -> {
                device.wirelessDevice.DisableVolumeRamp()
                Analytics.getInstance().onAdjustVolWithButtonsChanged(false)
            }

            // True for every peer state except eCONNECTED.
            10 -> device.wirelessDevice.getPeerConnectionStatus() != ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED
            11 -> device.wirelessDevice.IsVolumeRampEnabled()
            12 -> device.wirelessDevice.IsHFPMuteOptionEnabled()
            else -> {
                // Any selector outside 0–12 resets all custom button configs. It then logs the
                // reset with the model, firmware, fuel gauge and hardware ID.
                device.wirelessDevice.ResetAllCustomButtonConfig()
                Analytics.getInstance().logger.buttonReset(device.wirelessDevice.GetModelName(),
                        device.wirelessDevice.GetFirmwareVersion(), AnalyticsHelper.getDeviceFuelGauge(device.wirelessDevice),
                        AnalyticsHelper.getHwID(device.wirelessDevice))
            }
        }
    }
}
