/*
 * Implements the voice prompt model by passing most calls to DeviceManager, with a few rules of
 * its own. Setting either the power-on or power-off sound writes the same setting to both, and any
 * change to the low battery sound also sets the low battery prompt to 15 minutes. Supported
 * languages are mapped for the UI through EarbudDeviceLanguage, which uses the Context, then
 * sorted by numeric key and returned with string keys.
 */
package com.galrera.listening.devices.settings.model

import android.content.Context
import android.util.Log
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import java.util.TreeMap

class VoicePromptModelImpl(
    val context: Context,
    private val deviceManager: DeviceManager
) : VoicePromptModel {

    override fun getAllConfigurableSoundSettings(device: ShureListeningDevice):  Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> {
        return deviceManager.getAllConfigurableSoundSettings(device)
    }

    override fun getDeviceLanguage(device: ShureListeningDevice): DeviceManager.DeviceLanguage {
        return deviceManager.getDeviceLanguage(device)
    }

    override fun getSupportedLanguages(listeningDevice: ShureListeningDevice): Map<String, String> {
        val supportedLanguages = deviceManager.getSupportedLanguages(listeningDevice)
        // A TreeMap keeps entries in the natural order of their numeric keys, and a later language
        // with the same key replaces the earlier one.
        val languageMap: MutableMap<Number, String> = TreeMap()
        supportedLanguages.forEach { language ->
            val firstSecond = EarbudDeviceLanguage.convertLanguageToUiMapping(context, language)
            languageMap += firstSecond
        }

        Log.d("VoicePromptModelImpl", "getSupportedLanguages: ${languageMap.entries}")
        // Keys become whole-number strings, so a key of 3 becomes "3", and toMap keeps the sorted
        // order.
        val langMap: MutableList<Pair<String, String>> = languageMap.entries.map {
            it.key.toInt().toString() to it.value
        }.toMutableList()
        return langMap.toMap()
    }

    override fun setConfigurableSoundSetting(
        device: ShureListeningDevice,
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
    ) {
        when (configurableSound) {
            // Power on and off share one setting, so choosing either writes it to both sounds.
            ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON,
            ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_OFF -> {
                deviceManager.setConfigurableSoundSetting(
                    device, ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON, soundSetting)
                deviceManager.setConfigurableSoundSetting(
                    device, ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_OFF, soundSetting)
            }
            else -> {
                deviceManager.setConfigurableSoundSetting(device, configurableSound, soundSetting)
            }
        }

        // This runs on every low battery update, including turning it off, and it always sends the
        // 15 minute prompt after the sound setting.
        if (configurableSound == ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY) {
            deviceManager.setDeviceLowBatteryPrompt(device, DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS)
        }
    }

    override fun setDeviceLanguage(
        device: ShureListeningDevice,
        language: DeviceManager.DeviceLanguage
    ) {
        deviceManager.setDeviceLanguage(device, language)
    }

    override fun isDeviceSupportsMuteReminder(device: ShureListeningDevice): Boolean {
        // Mute reminder support depends only on whether DeviceHelper.isVHDevice accepts the
        // device.
        return com.galrera.listening.devices.utils.DeviceHelper.isVHDevice(
            device
        )
    }
}
