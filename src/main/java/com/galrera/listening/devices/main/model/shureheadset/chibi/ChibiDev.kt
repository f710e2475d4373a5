package com.galrera.listening.devices.main.model.shureheadset.chibi

import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager

/**
 * Represents a Chibi class device that defines device-specific features.
 */
@Suppress("TooManyFunctions")
interface ChibiDev{
    /**
     * Retrieves the currently applied Usb Audio Mode used during playback from this device.
     *
     * @return The current [USB_AUDIO_MODE].
     */
    fun getUsbAudioMode(): ShureHeadsetDevice.USB_AUDIO_MODE

    /**
     * Sets the Usb Audio Mode used during playback from this device.
     *
     * Changes take effect immediately on the device.
     *
     * @param usbAudioMode The [USB_AUDIO_MODE] to set.
     */
    fun setUsbAudioMode(usbAudioMode: ShureHeadsetDevice.USB_AUDIO_MODE)

    /**
     * Sets the Noise Control Mode used during playback from this device.
     *
     * @param noiseCtrlMode The [PLAYBACK_MODES] to set.
     */
    fun setNoiseCtrlMode(noiseCtrlMode: ShureHeadsetDevice.PLAYBACK_MODES)


    /**
     * Retrieves the currently applied auto power off time used during playback from this device.
     *
     * @return The current [AUTO_POWER_OFF_TIME].
     */
    fun getAutoPowerOffTime(): ShureListeningDevice.AUTO_POWER_OFF_TIME

    /**
     * Sets the auto power off time used during playback from this device.
     *
     * Changes take effect immediately on the device.
     *
     * @param turnOffTime The [AUTO_POWER_OFF_TIME] to set.
     */
    fun setAutoPowerOffTime(turnOffTime: ShureListeningDevice.AUTO_POWER_OFF_TIME)

    /**
     * Enables the auto power off during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun enableAutoPowerOff()

    /**
     * Disables the auto power off during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun disableAutoPowerOff()

    /**
     * Indicates whether the auto power off is enabled during playback from this device.
     */
    fun isAutoPowerOffEnabled(): Boolean

    /**
     * Enables the busy light during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun enableBusyLight()

    /**
     * Disables the busy light during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun disableBusyLight()

    /**
     * Indicates whether the busy light is enabled during playback from this device.
     */
    fun isBusyLightEnabled(): Boolean

    /**
     * Enables the mute for phone calls during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun enablePhoneCallsMute()

    /**
     * Disables the mute for phone calls during playback from this device.
     *
     * Changes take effect immediately on the device.
     */
    fun disablePhoneCallsMute()

    /**
     * Indicates whether the mute for phone calls is enabled during playback from this device.
     */
    fun isPhoneCallsMuteEnabled(): Boolean

    /**
     * Indicates a list of supported languages for this device.
     */
    fun getSupportedLanguages(): List<DeviceManager.DeviceLanguage>

    /**
     * Retrieves the color of this device.
     *
     * @return The current [DEVICE_COLOR].
     */
    fun getDeviceColor(): ShureListeningDevice.DEVICE_COLOR

    /**
     * Indicates the configurable sound setting set for a [CONFIGURABLE_SOUNDS] sound.
     *
     * @param configurableSound The sound to get the [CONFIGURABLE_SOUND_SETTING] from.
     * @return The [CONFIGURABLE_SOUND_SETTING] that is set for the [CONFIGURABLE_SOUNDS] sound.
     * @see ShureListeningDevice.CONFIGURABLE_SOUNDS Sounds that can be configurable on the device.
     * @see ShureListeningDevice.CONFIGURABLE_SOUND_SETTING Available settings that can be assigned to
     * sounds that can be configured on the device.
     */
    fun getConfigurableSoundSetting(configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS): ShureListeningDevice.CONFIGURABLE_SOUND_SETTING?

    /**
     * Sets [CONFIGURABLE_SOUND_SETTING] for a [CONFIGURABLE_SOUNDS] sound.
     *
     * Changes take effect immediately on the device.
     *
     * @param configurableSound The sound to set the [CONFIGURABLE_SOUND_SETTING].
     * @param soundSetting The [CONFIGURABLE_SOUND_SETTING] to set.
     * @see ShureListeningDevice.CONFIGURABLE_SOUNDS Sounds that can be configurable on the device.
     * @see ShureListeningDevice.CONFIGURABLE_SOUND_SETTING Available settings that can be assigned to
     * sounds that can be configured on the device.
     */
    fun setConfigurableSoundSetting(
        configurableSound: ShureListeningDevice.CONFIGURABLE_SOUNDS,
        soundSetting: ShureListeningDevice.CONFIGURABLE_SOUND_SETTING
    )

    /**
     * Indicates all configurable sound that are supported on the device, with its respective [CONFIGURABLE_SOUND_SETTING].
     *
     * @return A Map containing each [CONFIGURABLE_SOUNDS] and its respective [CONFIGURABLE_SOUND_SETTING].
     * @see ShureListeningDevice.CONFIGURABLE_SOUNDS Sounds that can be configurable on the device.
     * @see ShureListeningDevice.CONFIGURABLE_SOUND_SETTING Available settings that can be assigned to
     * sounds that can be configured on the device.
     */
    fun getAllConfigurableSoundSettings(): Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING>
}
