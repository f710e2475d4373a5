package com.galrera.listening.devices.main.model.shureheadset

import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLanguage

/**
 * Extra settings for Chibi or VH headsets, on top of the common Device members.
 */
interface ShureChibiOrVHDevice {
    val deviceColor: DEVICE_COLOR
    /**
     * Nullable, so callers must handle a time that is not set.
     */
    var autoPowerOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?
    fun enableAutoPowerOff()
    fun disableAutoPowerOff()
    val isAutoPowerOffEnabled: Boolean
    val supportedLanguages: List<DeviceLanguage>
    fun setNoiseCtrlMode(noiseCtrlMode: PLAYBACK_MODES)
    fun setConfigurableSoundSetting(
        configurableSound: CONFIGURABLE_SOUNDS,
        soundSetting: CONFIGURABLE_SOUND_SETTING
    )

    /**
     * Reads one sound's setting; getAllConfigurableSoundSettings returns every sound's setting
     * keyed by sound.
     */
    fun getConfigurableSoundSetting(configurableSound: CONFIGURABLE_SOUNDS): CONFIGURABLE_SOUND_SETTING
    fun getAllConfigurableSoundSettings(): Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING>

    fun enableBusyLight()
    fun disableBusyLight()
    val isBusyLightEnabled: Boolean

    fun enablePhoneCallsMute()
    fun disablePhoneCallsMute()
    val isPhoneCallsMuteEnabled: Boolean
}
