/*
 * Wraps one headset operation, picked by the integer kind, as a no-argument function; each invoke
 * queries or changes device.headsetDevice at that moment. Reads of prompt mode, prompt volume and
 * low-battery prompt are mapped from device enums to DeviceManager types, and USB charging changes
 * are also reported to analytics.
 */
package device.headset.bridge

import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.ShureHeadsetDevice
import com.galrera.interfaces.ShureHeadsetDevice.AUDIO_PROMPT_LEVEL
import com.galrera.interfaces.ShureHeadsetDevice.AudioPrompt
import com.galrera.interfaces.ShureHeadsetDevice.LOW_BATTERY_PROMPT
import kotlin.jvm.functions.Function0

class HeadsetValueSupplier(private val device: ShureHeadsetDevice, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0 to 12 returns the ANC level; kinds 2 and 10 both read the fuel
        // gauge battery level.
        return when (kind) {
            0 -> device.headsetDevice.IsCharging()
            1 -> device.headsetDevice.GetPlaybackMode()
            2 -> device.headsetDevice.GetFuelGaugeBatteryLevel()
            3 -> {
                val prompt: AudioPrompt = device.headsetDevice.GetAudioPrompt()
                // Volume eOFF takes precedence over the prompt type, so a VOICE prompt at eOFF
                // volume still yields OFF.
                if (device.headsetDevice.GetAudioPromptVolumeLevel() == AUDIO_PROMPT_LEVEL.eOFF) {
                    DeviceManager.DeviceSoundPromptMode.OFF
                } else {
                    when (prompt) {
                        AudioPrompt.eAUDIO_PROMPT_VOICE -> DeviceManager.DeviceSoundPromptMode.VOICE
                        AudioPrompt.eAUDIO_PROMPT_TONE -> DeviceManager.DeviceSoundPromptMode.TONE
                    }
                }
            }
            4 -> {
                // Analytics runs after the device call, so a call that throws is not reported;
                // this branch returns the analytics call's result.
                device.headsetDevice.DisableUsbCharging()
                Analytics.getInstance().onWhenToChargeChanged(false)
            }
            5 -> {
                device.headsetDevice.EnableUsbCharging()
                Analytics.getInstance().onWhenToChargeChanged(true)
            }
            6 -> device.headsetDevice.clearPDL()
            7 -> device.headsetDevice.GetAmbienceLevel()
            8 -> device.headsetDevice.resetToFactoryDefaults()
            // Any level not listed here, eOFF included, reads as MEDIUM.
            9 -> when (device.headsetDevice.GetAudioPromptVolumeLevel()) {
                AUDIO_PROMPT_LEVEL.eHIGH_VOLUME -> DeviceManager.DeviceVolumeLevel.HIGH
                AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME -> DeviceManager.DeviceVolumeLevel.MEDIUM
                AUDIO_PROMPT_LEVEL.eLOW_VOLUME -> DeviceManager.DeviceVolumeLevel.LOW
                else -> DeviceManager.DeviceVolumeLevel.MEDIUM
            }
            10 -> device.headsetDevice.GetFuelGaugeBatteryLevel()
            // Prompt modes not listed here fall back to PROMPT_ONCE.
            11 -> when (device.headsetDevice.GetLowBatteryPromptMode()) {
                LOW_BATTERY_PROMPT.eREPEAT_15_MINS -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
                LOW_BATTERY_PROMPT.ePROMPT_ONCE -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
                LOW_BATTERY_PROMPT.eNEVER_PROMPT -> DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
                else -> DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
            }
            12 -> device.headsetDevice.IsUsbChargingEnabled()
            else -> device.headsetDevice.GetANCLevel()
        }
    }
}
