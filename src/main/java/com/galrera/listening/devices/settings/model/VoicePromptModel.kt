/*
 * Contract between the voice prompt presenter and the device layer. It covers reading and writing
 * per-sound prompt settings, the device language and its supported languages, and whether a mute
 * reminder applies.
 */
package com.galrera.listening.devices.settings.model

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager

interface VoicePromptModel {

    /**
     * Returns a setting for each configurable sound the device reports; the presenter treats
     * anything other than off as enabled.
     */
    fun getAllConfigurableSoundSettings(device: ShureListeningDevice):  Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>

    fun setConfigurableSoundSetting(device: ShureListeningDevice, configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS, soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING)

    fun getDeviceLanguage(device: ShureListeningDevice): DeviceManager.DeviceLanguage

    fun setDeviceLanguage(device: ShureListeningDevice, language: DeviceManager.DeviceLanguage)

    fun getSupportedLanguages(listeningDevice: ShureListeningDevice): Map<String, String>

    fun isDeviceSupportsMuteReminder(device: ShureListeningDevice): Boolean

}
