/*
 * Declares headset settings that go beyond the Device contract: color, auto power-off, supported
 * prompt languages, noise-control mode, per-sound settings, busy light and phone-call mute. It
 * does not extend Device, so an implementing object must supply these on their own, separately
 * from Device.
 */
package com.galrera.listening.devices.main.model.shureheadset

import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUNDS
import com.galrera.interfaces.ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
import com.galrera.interfaces.ShureListeningDevice.DEVICE_COLOR
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLanguage

interface ShureChibiOrVHDevice {
    fun getDeviceColor(): DEVICE_COLOR
    /**
     * Both sides are nullable: the getter may report no time, and the setter accepts null.
     */
    fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME?
    fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME?)
    fun enableAutoPowerOff()
    fun disableAutoPowerOff()
    fun isAutoPowerOffEnabled(): Boolean
    fun getSupportedLanguages(): List<DeviceLanguage>
    /**
     * Takes the same PLAYBACK_MODES type that ShureHeadsetDev.playbackMode reports.
     */
    fun setNoiseCtrlMode(noiseCtrlMode: PLAYBACK_MODES)
    fun setConfigurableSoundSetting(
        configurableSound: CONFIGURABLE_SOUNDS,
        soundSetting: CONFIGURABLE_SOUND_SETTING
    )

    fun getConfigurableSoundSetting(configurableSound: CONFIGURABLE_SOUNDS): CONFIGURABLE_SOUND_SETTING
    fun getAllConfigurableSoundSettings(): Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING>

    fun enableBusyLight()
    fun disableBusyLight()
    fun isBusyLightEnabled(): Boolean

    fun enablePhoneCallsMute()
    fun disablePhoneCallsMute()
    fun isPhoneCallsMuteEnabled(): Boolean
}
