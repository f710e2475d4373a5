package com.galrera.interfaces;

import java.util.Map;

/**
 * ShureTruewirelessDevice is an interface class representing a Shure Truewireless headset.
 * <p>
 * *
 * The interface provides APIs to
 * - Enable/Disable Auto power off
 * - Enable/Disable Ambience, Volume ramp, Peer discovery and Pause Plus
 * - Get/set button and sound configurations
 * - Receive device events via TruewirelessDeviceListener.
 * <p>
 * <p>
 */
public interface ShureTruewirelessDevice extends ShureListeningDevice {

    /**
     * API to enable Auto power off feature in TW device
     * If TW device remains idle for less than the time configured for auto power off option,
     * device will stay in running state.
     * <p>
     * Note: onAutoPowerStatus callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Auto power off feature.
     */
    void EnableAutoPower();

    /**
     * API to disable Auto power off feature in TW device
     * <p>
     * * Note: onAutoPowerStatus callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Auto power off feature.
     */
    void DisableAutoPower();

    /**
     * API to Get Auto power off feature status in TW device
     *
     * @return Returns whether Auto power off feature is enabled(true) or disabled(false).
     */
    boolean IsAutoPowerEnabled();

    /**
     * API to enable Volume ramp feature in TW device
     * Volume ramp refers to the behavior that, if the limit of the audio range is reached during volume up/down by the button
     * and if the button is still held down, the volume will continue to range after a predefined delay.
     * <p>
     * Note: onVolumeRampStatusChanged callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Volume ramp feature.
     */
    void EnableVolumeRamp();

    /**
     * API to disable Volume ramp feature in TW device
     * Volume ramp refers to the behavior that, if the limit of the audio range is reached during volume up/down by the button
     * and if the button is still held down, the volume will continue to range after a predefined delay.
     * <p>
     * * Note: onVolumeRampStatusChanged callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Volume ramp feature.
     */
    void DisableVolumeRamp();

    /**
     * API to Get Volume ramp feature status in TW device
     *
     * @return Returns whether Volume ramp feature is enabled(true) or disabled(false).
     */
    boolean IsVolumeRampEnabled();


    /**
     * API to enable Peer discovery feature in TW device
     */
    void EnablePeerDiscovery();

    /**
     * API to disable Peer discovery feature in TW device
     */
    void DisablePeerDiscovery();

    /**
     * API to Get Peer Discovery feature status in TW device
     *
     * @return Returns whether Peer Discovery feature is enabled(true) or disabled(false).
     */
    boolean IsPeerDiscoveryEnabled();

    /**
     * API to enable Pause Plus feature in TW device
     * <p>
     * Note: onPausePlusModeChanged callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Pause Plus feature.
     */
    void EnablePausePlus();

    /**
     * API to disable Pause Plus feature in TW device
     * If the feature is disabled, when any input of contextual change
     * (if the user takes off the earpieces,
     * states of all the peripheral devices such as incoming phone call,
     * the current movement and outside noise) is detected,
     * the behavior of operation is unchanged.
     * <p>
     * Note: onPausePlusModeChanged callback method of the Interface class
     * TruewirelessDeviceListener will receive status of Pause Plus feature.
     */
    void DisablePausePlus();

    /**
     * API to Get Pause Plus feature status in TW device
     *
     * @return Returns whether Pause Plus feature is enabled(true) or disabled(false).
     */
    boolean IsPausePlusEnabled();

    /**
     * API to reset all custom button configurations to factory defaults
     */
    void ResetAllCustomButtonConfig();

    /**
     * API to reset the Configurable sound settings to their default values, but preserves other settings.
     */
    void ResetConfigurableSoundToDefault();

    /**
     * API to enable the HFP mute option on Shure Truewireless Devices
     */
    void EnableHFPMuteOption();

    /**
     * API to disable the HFP mute option on Shure Truewireless Devices
     */
    void DisableHFPMuteOption();

    /**
     * API to monitor HFP Mute / Un-mute  option on Shure Truewireless Devices
     *
     * @return Boolean value of HFP Status
     * FALSE : Mute Option Disabled
     * TRUE: Mute Option Enabled
     */
    boolean IsHFPMuteOptionEnabled();

    /**
     * API to set the Configurable Sound settings.
     * Please use the Unique Identifier codes for
     * getting the values for all the supported types
     *
     * @param mCurrentSound        : Unique Identifier of the sound type, which is used to playback a transducer event
     * @param eConfigurableSetting : Sound Settings with in the range of available Options .
     * @Notes: Known Identifier codes are defined in the enumeration CONFIGURABLE_SOUNDS
     */
    void SetConfigurableSoundSetting(CONFIGURABLE_SOUNDS mCurrentSound, CONFIGURABLE_SOUND_SETTING eConfigurableSetting);

    /**
     * API to Get the Configurable Sound settings.
     * Please use the Unique Identifier codes for
     * getting the values for all the supported types
     *
     * @params mCurrentSound : Unique Identifier of the sound type, which is used to playback a transducer event
     * @Notes: Known Identifier codes are defined in the enumeration CONFIGURABLE_SOUNDS
     */
    CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(CONFIGURABLE_SOUNDS mCurrentSound);

    /**
     * API to Get the All the Configurable Sound settings.
     * Get all the settings of CONFIGURABLE_SOUNDS, which are configurable by UI
     *
     * @return Returns Map of all the Configurable Sounds values.
     */
    Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings();


    /**
     * Api to Set A2DP button event on the shure devices to the Shure Device manually.
     *
     * @param mBtnPressType   : mBtnPressType can set for the double, long etc.
     * @param mBtnPressAction : Mapping action to the BtnPressType.
     *                        <p>
     *                        Note : An onA2DPBtnConfigChange Call back notification is sent.
     */
    void SetA2DPCustomButtonPressConfig(
            BUTTON_PRESS_TYPE mBtnPressType,
            BUTTON_PRESS_ACTIONS mBtnPressAction);

    /**
     * Api to get the configured A2DP action for a button press type.
     *
     * @return Returns Action that is configured for the BtnPressType.
     */
    BUTTON_PRESS_ACTIONS GetA2DPButtonPressConfig(BUTTON_PRESS_TYPE mBtnPressEvent);



    /**
     * Api to Get all A2DP Custom button configured events in the Map Format.
     * @return: A2DP custom button configured events.
     */
    Map<BUTTON_PRESS_TYPE, ShureListeningDevice.BUTTON_PRESS_ACTIONS> GetAllA2DPCustomButtonPressConfig();
    /**
     * Api to Get all HFP custom button configured events in the Map Format.
     * @return: All HFP custom button configured events.
     */
    Map<BUTTON_PRESS_TYPE, ShureListeningDevice.BUTTON_PRESS_ACTIONS> GetAllHFPCustomButtonPressConfig();



    /**
     * Api to Set HFP button event on the shure devices by the EU
     *
     * @param mBtnPressEvent  mapBtnPressEvent can set for the double, long etc.
     * @param mBtnPressAction Mapping action to the BtnPressAction.
     *                        <p>
     *                        Note : An onHFPBtnConfigChange Call back notification is sent.
     */
    void SetHFPCustomButtonPressConfig(
            BUTTON_PRESS_TYPE mBtnPressEvent,
            BUTTON_PRESS_ACTIONS mBtnPressAction);

    /**
     * Api to get the configured HFP action for a button press type.
     *
     * @return Returns Action that is configured for the mapBtnPressEvent.
     */
    BUTTON_PRESS_ACTIONS GetHFPButtonPressConfig(BUTTON_PRESS_TYPE mBtnPressEvent);

    /**
     * Api to enable the Ambience mode on the Shure Truewireless Device.
     */
    void EnableAmbience();

    /**
     * Api to disable the Ambience mode on the Shure Truewireless Device.
     */
    void DisableAmbience();

    /**
     * Api to get the Ambience level from the Shure Truewireless Device
     *
     * @return Ambience level of the Shure Truewireless Device
     * Note : An onAmbienceLevelChange Call back notification is sent.
     */
    int GetAmbienceLevel();

    /**
     * Api to Get the status of the Ambience.
     *
     * @return whether Ambience is enabled.
     */
    Boolean IsAmbienceEnabled();

    /**
     * Api to set Ambience Level from the list of other available modes and the values will be set to the Level.
     *
     * @params AmbienceLevelIndex: Value for Ambience level which has to be selected from the available list of ambience modes.
     */
    void SetAmbienceLevel(int AmbienceLevelIndex);


    /**
     * Passed to TruewirelessDeviceListener.onPlaybackModeChange. eINVALID is declared last, so the
     * three modes keep ordinals 0 to 2.
     */
    enum PLAYBACK_MODES {
        eALL_OFF,
        eANC,
        eAMBIENCE,
        eINVALID
    }

    /**
     * Argument of SetBatteryType and result of GetBatteryType. eINVALID is declared last, after
     * the four battery types.
     */
    enum BATTERY_TYPE {
        eVARTA_1454,
        eVDL_1454,
        eVARTA_1254,
        eVDL_1254,
        eINVALID
    }


    /**
     * Used by SetLowBatteryPromptMode and GetLowBatteryPromptMode. Changes arrive through
     * onLowBatteryPromptChange. eINVALID is declared last.
     */
    enum LOW_BATTERY_PROMPT {
        eREPEAT_15_MINS,
        ePROMPT_ONCE,
        eNEVER_PROMPT,
        eINVALID
    }

    /**
     * Enumeration
     * Represents the volume levels of the audio prompts.
     */
    enum AUDIO_PROMPT_LEVEL {
        /**
         * eOFF is one of the levels, so prompts are silenced through SetAudioPromptVolumeLevel
         * rather than a separate switch. Changes arrive through onVoicePromptVolumelevelChange.
         */
        eOFF,
        eLOW_VOLUME,
        eMEDIUM_VOLUME,
        eHIGH_VOLUME,
        eINVALID
    }

    /**
     * Api to get the low battery prompt mode of the Shure Truewireless Device.
     * Note: Call back of onLowBatteryPromptChange will send the changed value.
     */
    LOW_BATTERY_PROMPT GetLowBatteryPromptMode();

    /**
     * Api to set the low battery prompt mode of the Shure Truewireless Device.
     *
     * @params mLowBatteryPrompt: Low battery prompt mode to set.
     */
    void SetLowBatteryPromptMode(LOW_BATTERY_PROMPT mLowBatteryPrompt);

    /**
     * Api to set the Battery type in the device by the EU
     *
     * @params mBatteryType: Battery Type in the Product
     */
    void SetBatteryType(
            BATTERY_TYPE mBatteryType);

    /**
     * Api to get the Battery type in the device
     *
     * @return Battery Type in the Product
     */
    BATTERY_TYPE GetBatteryType();

    /**
     * Api to Get all the supported languages in the Shure Listening devices.
     *
     * @return : Map of all the languages with their supported status.
     * Note: No API are defined to localize the languages to their locale.
     * The languages’ data will be queried by using this API.
     * The languages can be available on the list  can be listed in the UI to allow the user to select preferred language.
     */
    Map<AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages();

    /**
     * Api to set the Audio Prompt in the Shure Listening Devices
     * @params: AudioPrompt - which out of tone/voice have to set to the Shure.
     */
    void SetAudioPrompt(AudioPrompt mAudioPrompt);
    /**
     * Api to get the Audio Prompt from the Shure Listening Devices
     * @return: AudioPrompt - tone/voice, the value of the Audio Prompt settings.
     */
    AudioPrompt GetAudioPrompt();

    /**
     * Api to set the volume level of the audio prompts.
     * Note: Call back of onVoicePromptVolumelevelChange will send the changed value.
     */
    void SetAudioPromptVolumeLevel(AUDIO_PROMPT_LEVEL mAudioPromptLevel);

    /**
     * Api to get the volume level of the audio prompts.
     */
    AUDIO_PROMPT_LEVEL GetAudioPromptVolumeLevel();

    /**
     * Argument of SetAudioPrompt and result of GetAudioPrompt. There is no invalid constant, so
     * every value is either voice or tone. It is a separate type from the per-sound
     * CONFIGURABLE_SOUND_SETTING.
     */
    enum AudioPrompt {
        eAUDIO_PROMPT_VOICE,
        eAUDIO_PROMPT_TONE
    }

    /**
     * TWS_MODULE_TYPE and ACTIVE_MIC_MODULE both declare eLEFT and eRIGHT but are distinct types.
     * Converting between them needs valueOf(name()) or an explicit mapping.
     */
    TWS_MODULE_TYPE GetTwsModuleType();

    enum TWS_MODULE_TYPE {
        eLEFT,
        eRIGHT
    }

    /**
     * A peer state, separate from CLASSIC_DEVICE_STATE even where constant names match. Returned
     * by getPeerConnectionStatus and passed to onPeerStateChanged.
     */
    enum PEER_CONNECTION_STATE {
        eDISCONNECTED,
        eCONNECTED,
        eINVALID
    }

    /**
     * Enumeration
     * Represents the possible TWS Roles that the device supports.
     */
    enum TWS_ROLE {
        /**
         * There is no invalid constant, so GetTwsRole can only report one of these two roles.
         */
        ePRIMARY_ROLE,
        eSECONDARY_ROLE
    }

     /**
      * A FirmwareUpdater obtained separately from the inherited GetFirmwareUpdater.
      */
     FirmwareUpdater GetSingleDevTestFwUpdater();

     /**
      * Returns which module holds the active microphone, using ACTIVE_MIC_MODULE rather than
      * TWS_MODULE_TYPE.
      */
     ACTIVE_MIC_MODULE GetActiveMicModule();

    /**
     * Enumeration
     * Represents the Active microphone in the Shure Listening Devices.
     **/
    enum ACTIVE_MIC_MODULE {
        eLEFT,
        eRIGHT
    }

    /**
     * Api to Get the current State of the Classic
     *
     * @return : Current State of the Classic
     */
    CLASSIC_DEVICE_STATE getClassicDeviceState();

    /**
     * Api to Get the State of the Peer
     *
     * @return : Current State of the Peer
     */
    PEER_CONNECTION_STATE getPeerConnectionStatus();

    /**
     * Api to Get the firmware version of the peer device.
     */
    String GetPeerFirmwareVersion();

    /**
     * Api to Get the MAC address of the peer device.
     */
    String GetPeerMacAddress();

    /**
     * Api to Get the fuel gauge percentage of the left module.
     */
    int GetLeftFuelGaugePercentageLevel();

    /**
     * Api to Get the fuel gauge percentage of the right module.
     */
    int GetRightFuelGaugePercentageLevel();

    /**
     * Api to Get the TWS Role of the Shure Truewireless Device.
     *
     * @return : TWS Role of the Shure Truewireless Device.
     */
    TWS_ROLE GetTwsRole();
}
