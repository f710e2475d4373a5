package com.galrera.interfaces;

import java.util.Map;

/**
 * ShureVanHalenDevice is an interface class representing a Shure Van Halen headphone.
 *
 * The interface provides APIs to
 *      - Enable/Disable Auto power off
 *      - Get/set Auto power off time
 *      - Enable/Disable Busy light option
 *      - Get/set Device color
 *      - Receive device events via onDeviceReady
 *      - Get/set configurable sounds
 *      - Get/set of Side tone
 *
 */
public interface ShureVanHalenDevice extends ShureHeadsetDevice {

    /**
     * Set by SetCustomSlider and read by GetCustomSlider.
     */
    enum CUSTOMIZED_SLIDER_MODE {
        eDEFAULT,
        eANC_MODES,
        eSPATIALIZER,
        eEQUALIZER
    }


    /**
     * Read by GetCustomSliderPosition and passed to onSliderPositionChanged. No setter is declared
     * here.
     */
    enum CUSTOMIZED_SLIDER_POSITION {
        eTOP,
        eMIDDLE,
        eBOTTOM
    }


    /**
     * Each emulation has separate ON and OFF constants, and eALL_OFF is a value of its own. Used
     * by SetSpatializedAudioMode and GetSpatializedAudioMode.
     */
    enum SPATIALIZED_AUDIO_MODE {
        eALL_OFF,
        eCINEMA_EMULATION_ON,
        eCINEMA_EMULATION_OFF,
        eMUSIC_EMULATION_ON,
        eMUSIC_EMULATION_OFF,
        ePODCAST_EMULATION_ON,
        ePODCAST_EMULATION_OFF,
        eTEST_PRESET_1,
        eTEST_PRESET_2,
        eTEST_PRESET_3,
        eTEST_PRESET_4
    }


    /**
     * API to enable Auto power off feature in VanHalen device
     * If VanHalen device remains idle for less than the time configured for auto power off option, device will stay in running state.
     */
    void EnableAutoPowerOff();

    /**
     * API to disable Auto power off feature in VanHalen device
     */
    void DisableAutoPowerOff();

    /**
     * API to Get Auto power off feature status in VanHalen device
     *
     * @return  Returns whether Auto power off feature is enabled(true) or disabled(false).
     */
    boolean IsAutoPowerOffEnabled();

    /**
     * API to set Auto power off time to the VanHalen device
     * 
     * @param autoPowerOffTime  The time in minutes or hours after which device will be automatically powered off after being idle for that much amount of time.
     */
    void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME autoPowerOffTime);

    /**
     * API to get Auto power off time configuration in device
     *
     * @return  The time in minutes or hours after which device will be automatically powered off after being idle for that much amount of time.
     */
    ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime();

    /**
     * API to enable Busy light feature in VanHalen device
     * If VanHalen device is said to be in Busy state if device is connected to phone. So busy light will be configured to show busy state of VanHalen device.
     */
    void EnableBusyLight();

    /**
     * API to disable Busy light feature in VanHalen device
     * If VanHalen device is said to be in Busy state if device is connected to phone. So busy light will not be configured to show busy state of VanHalen device.
     */
    void DisableBusyLight();

    /**
     * API to get Busy light feature status in VanHalen device
     *
     * @return  Returns whether busy light feature is enabled(true) or disabled(false).
     */
    boolean IsBusyLightEnabled();

    /**
     * API to set device color
     *
     * @param deviceColor   Color of VanHalen device as available in enumeration DEVICE_COLOR.
     *
     * Note: onDeviceColorChange callback method of the Interface class
     *       VanHalenDeviceListener will receive status of device color.
     */
    void SetDeviceColor(ShureListeningDevice.DEVICE_COLOR deviceColor);

    /**
     * API to get device color
     *
     * @return  Color of VanHalen device as available in enumeration DEVICE_COLOR.
     */
    ShureListeningDevice.DEVICE_COLOR GetDeviceColor();

    /**
     * API to set the Configurable Sound settings.
     *
     * @param soundId - identifier of the sound
     * @param value - setting to apply to the sound
     */
    void SetConfigurableSoundSetting(ShureListeningDevice.CONFIGURABLE_SOUNDS soundId, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING value);

    /**
     * API to Get the Configurable Sound settings.
     *
     * @param soundId - identifier of the sound
     */

    ShureListeningDevice.CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(ShureListeningDevice.CONFIGURABLE_SOUNDS soundId);

    /**
     * API to Get the values for all the supported Sound settings in the VanHalen device.
     * Get all the different types of settings, which are configurable by UI
     * @return Returns Map of all the Configurable Sounds values.
     */
    Map<ShureListeningDevice.CONFIGURABLE_SOUNDS, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings();

    /**
     * API to reset the Configurable sound settings to their default values.
     */
    void ResetConfigurableSoundToDefault();

    /**
     * API to get the current Bluetooth classic state of the device.
     */
    ShureListeningDevice.CLASSIC_DEVICE_STATE GetClassicDeviceState();


    /**
     * API to enable Side Tone feature in VanHalen device
     */
    void EnableSideTone();
    /**
     * API to disable Side Tone feature in VanHalen device
     */
    void DisableSideTone();
    /**
     * Gets the boolean value to know if side tone is enabled - true/false.
     * @return Returns the boolean if side tone is enabled or not.
     */
    Boolean IsSideToneEnable();

    /**
     * Pause Plus status is reported through VanHalenDeviceListener.onPausePlusModeChanged as a
     * Boolean, and separately through onPausePlusStatusActive as a boolean.
     */
    void EnablePausePlus();
    void DisablePausePlus();
    boolean IsPausePlusEnabled();

    /**
     * Takes ShureHeadsetDevice.PLAYBACK_MODES, not ShureTruewirelessDevice.PLAYBACK_MODES. No
     * getter is declared here.
     */
    void SetPlaybackMode(ShureHeadsetDevice.PLAYBACK_MODES mPlayBackMode);

    /**
     * Constant names are mixed case, so valueOf must be given "eStatic" or "eDynamic" exactly.
     * Used by SetMultipoint and GetMultiPointProfile and passed to onMultiPointModeChanged.
     */
    enum MULTIPOINT_PROFILE {
        eStatic,
        eDynamic
    }

    /**
     * Changes are reported through VanHalenDeviceListener.onUsbAudioQualityChanged.
     */
    USB_AUDIO_PROFILE GetUsbAudioMode();


    void SetUsbAudioMode(USB_AUDIO_PROFILE usbAudioProfile);


    /**
     * Each language maps to a Boolean, with the same signature as
     * ShureTruewirelessDevice.GetSupportedLanguages.
     */
    Map<ShureListeningDevice.AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages();

    /**
     * Returns nothing, so any result must reach the client through a listener callback.
     */
    void GetPromptsAndTonesTypes();

    /**
     * @return
     * @description API to get slider position
     */
    CUSTOMIZED_SLIDER_POSITION GetCustomSliderPosition();

    /**
     * @param customSliderMode
     * @descrition API to set the configuration of slider
     */
    void SetCustomSlider(CUSTOMIZED_SLIDER_MODE customSliderMode);


    /**
     * @return
     * @description API to return the Customised Slider Mode from the Device.
     */
    CUSTOMIZED_SLIDER_MODE GetCustomSlider();

    /**
     * @param mSpatializer
     * @description API to set the spatial audio mode
     */
    void SetSpatializedAudioMode(SPATIALIZED_AUDIO_MODE mSpatializer);

    /**
     * @return
     * @description Api to get the spatial audio mode
     */
    SPATIALIZED_AUDIO_MODE GetSpatializedAudioMode();

    /**
     * @return
     * @description Api to check if the USB Audio mode is high Resolution
     */

    boolean IsUsbHiResAudioActiveModeEnabled();

    /**
     * @param mMultiPointProfile
     * @description - Api to set the Device to Multipoint profile
     */

    void SetMultipoint(MULTIPOINT_PROFILE mMultiPointProfile);

    /**
     * @return - get the multipoint profile
     * @description - Api to Get the multipoint profile
     */
    MULTIPOINT_PROFILE GetMultiPointProfile();

    /**
     * Two profiles, used by GetUsbAudioMode and SetUsbAudioMode.
     */
    enum USB_AUDIO_PROFILE {
        eNORMAL,
        eHIGH
    }

}
