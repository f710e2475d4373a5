package com.galrera.interfaces;

import java.util.Map;

/**
 *
 * ShureChibiDevice specific methods and properties.
 *
 * <p>
 * The methods unique to ShureChibiDevice class are documented here.
 * ShureChibiDevice is also a ShureListeningDevice and has all the related methods and properties.
 * When using ShureChibiDevice methods, It is assumed that the active device to which the commands
 * are sent belongs to the ShureChibiDevice type. Please check all the device names to confirm the devices are intended.
 *
 */
public interface ShureChibiDevice extends ShureHeadsetDevice {
    /**
     * Enable Busy Light on the Device
     */
    void EnableBusyLight();

    /**
     * Get the current state of Busy Light
     *
     * @return <code>true</code> if busy light is Enabled
     * <code>false</code> if busy light is Disabled
     */
    boolean IsBusyLightEnabled();

    /**
     * Disable Busy Light on the Device
     */
    void DisableBusyLight();

    /**
     * Enable Auto Power Off on the Device
     */
    void EnableAutoPowerOff();

    /**
     * Get the current state of Auto Power Off
     *
     * @return <code>true</code> if Auto Power Off is Enabled
     * <code>false</code> if Auto Power Off is Disabled
     */
    boolean IsAutoPowerOffEnabled();

    /**
     * Disable Auto Power Off on the Device
     */
    void DisableAutoPowerOff();

    /**
     * Get all currently supported languages that earbud has, mapped to whether each is supported.
     */
    Map<ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages();

    /**
     * Reset Configurable Sounds to default Factory Value
     */
    void ResetConfigurableSoundToDefault();

    /**
     * Sets a Configurable Sound setting to the device
     *
     * @param sound   type of Configurable Sound
     * @param setting value to be set
     */
    void SetConfigurableSoundSetting(ShureListeningDevice.CONFIGURABLE_SOUNDS sound, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING setting);

    /**
     * Reads one sound's setting; GetAllConfigurableSoundSettings covers every sound as a map.
     * After ResetConfigurableSoundToDefault, read again once onConfigurableSoundRestored arrives,
     * as that callback's note asks; onConfigurableSoundSettingChange reports a single sound's new
     * setting, so changes can also be tracked there without calling this getter.
     */
    ShureListeningDevice.CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(ShureListeningDevice.CONFIGURABLE_SOUNDS sound);

    /**
     * Returns current state of all Configurable sound settings.
     *
     * @return map of each configurable sound to its setting
     */
    Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings();

    /**
     * Get the current color of the device
     *
     * @return - {@link ShureListeningDevice.DEVICE_COLOR} ‌the current color
     */
    ShureListeningDevice.DEVICE_COLOR GetDeviceColor();

    /**
     * Send Device color code from the enum to set the color of the Device
     *
     * @param DEVICE_COLOR {@link ShureListeningDevice.DEVICE_COLOR} ‌the color you want to setup
     */
    void SetDeviceColor(ShureListeningDevice.DEVICE_COLOR DEVICE_COLOR);

    /**
     * This function will query the classic device state from the device
     *
     * @return {@link ShureListeningDevice.CLASSIC_DEVICE_STATE} classic device state
     */
    
    ShureListeningDevice.CLASSIC_DEVICE_STATE GetClassicDeviceState();

    /**
     * ALL_OFF	:  Turns All Off
     * ANC		:  turns ANC mode On
     * AMBIENCE	:  turns ambience mode On
     *
     * @param mode: PLAYBACK_MODE
     */
    void SetPlaybackMode(ShureHeadsetDevice.PLAYBACK_MODES mode);

    /**
     * Get current mode of Operation for the device
     *
     * @return {@link ShureHeadsetDevice.USB_AUDIO_MODE} Mode of operation
     * USB_AUDIO_MODE.eCONFERENCING  : The earbuds are currently in Conference mode.
     * USB_AUDIO_MODE.eLISTENING: The earbuds are currently in listening mode.
     */
    ShureHeadsetDevice.USB_AUDIO_MODE GetUsbAudioMode();

    /**
     * Set current mode of Operation for the device
     *
     * @param mode - This can be one of the enumeration in {@link ShureHeadsetDevice.USB_AUDIO_MODE}
     *             USB_AUDIO_MODE.eCONFERENCING : The earbuds are currently in Conference mode.
     *             USB_AUDIO_MODE.eLISTENING: The earbuds are currently in listening mode.
     */
    void SetUsbAudioMode(ShureHeadsetDevice.USB_AUDIO_MODE mode);

    /**
     * This will return the Auto Power Off time.
     *
     * @return {@link ShureListeningDevice.AUTO_POWER_OFF_TIME} type supported value for auto Power Off.
     */
    
    ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime();

    /**
     * This will let you control the Auto Power Off timer settings from the device.
     *
     * @param autoPowerOffTime - This can be one of the enumeration in {@link ShureListeningDevice.AUTO_POWER_OFF_TIME}
     */
    void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME autoPowerOffTime);

    /**
     * This will enable the Pause Plus feature on the device
     */
    void EnablePausePlus();

    /**
     * This will be used to get current state of the Pause Plus Feature on the device
     *
     * @return <code>true</code> will confirm pause is enabled on device for this feature
     * <code>false</code> will confirm pause is disabled on device for this feature
     */
    boolean IsPausePlusEnabled();

    /**
     * This will disable the Pause Plus feature on the device
     */
    void DisablePausePlus();
    
    /**
     * This will enable button control for Hardware EQ on the device
     */
    void EnableBtnCtrlForHwEq();

    /**
     * Get the current state of button control for Hardware EQ from the device
     *
     * @return <code>true</code> if enabled
     * <code>false</code> if disabled
     */
    boolean IsBtnCtrlForHwEqEnabled();

    /**
     * Disable button control for Hardware EQ from the device
     */
    void DisableBtnCtrlForHwEq();

    /**
     * This will enable Mute Mic on the device
     */
    void EnableMuteMic();

    /**
     * Get the current state of Mute Mic from the Device
     *
     * @return <code>true</code> if Mute Mic is Enabled
     * <code>false</code> if Mute Mic is Disabled
     */
    boolean IsMuteMicEnabled();

    /**
     * Disable Mute Mic from the Device
     */
    void DisableMuteMic();
}
