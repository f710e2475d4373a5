package com.galrera.interfaces;

/**
 * ShureListeningDevice is an interface class representing a Shure BT listening device.
 * The interface provides APIs to
 *      -   Start and stop listening device.
 *      -   Get device information.
 *      -   Receive device events to ShureBTDeviceListener.
 *
 *
 *
 * Methods in ShureListeningDevice class are exposed for client to
 *
 *      - Get/manage connected or paired devices via BT classic connection.
 */
public interface ShureListeningDevice extends BTDevice{

    /**
     * Enumeration
     * representing the different type of Shure BT devices.
     */
    enum ShureListeningDeviceType {
        /**
         * Device kinds returned by GetDeviceType. Inserting a constant shifts the ordinal() of
         * every constant declared after it.
         */
        eSHURE_DENALI_BT_DEVICE,
        eSHURE_CHIBI_BT_DEVICE,
        eSHURE_VAN_HALEN_BT_DEVICE,
        eSHURE_TELSTAR_BT_DEVICE,
        eSHURE_SYVEREN_BT_DEVICE,
        eSHURE_TW2_BT_DEVICE,
        eSHURE_BT2_DEVICE,
    }

    /**
     * Enumeration
     * representing the audio codecs a device can use.
     */
    enum AudioCodec{
        /**
         * Codec returned by GetAudioCodec and passed to
         * TruewirelessDeviceListener.onAudioCodecChanged. eUNKNOWN is declared first, so it has
         * ordinal 0.
         */
        eUNKNOWN,
        eSBC,
        eMP3,
        eAAC,
        eFAST_STREAM,
        eAPTX,
        eAPTX_HD,
        eAPTX_LL,
        eLDAC,
        eAPTX_ADAPTIVE
    }

    /**
     * Enumeration
     * representing the state of device while connected via bluetooth classic,
     * Valid values are eDISCONNECTED, eDISCOVERABLE, eCONNECTED, eON_PHONE_CALL, eSTREAMING_AUDIO.
     * eINVALID - indicates that the state is not known.
     */
    enum CLASSIC_DEVICE_STATE {
        /**
         * eINVALID is declared last, so the five valid states keep ordinals 0 to 4. Returned by
         * getClassicDeviceState and GetClassicDeviceState, and passed to both
         * onClassicDeviceStateChanged callbacks.
         */
        eDISCONNECTED,
        eDISCOVERABLE,
        eCONNECTED,
        eON_PHONE_CALL,
        eSTREAMING_AUDIO,
        eINVALID,
    }

    /**
     * Enumeration
     * representing the color of device,
     * Possible values are eUNDEFINED, eBLACK, eBROWN, eWHITE and eRED.
     */
    enum DEVICE_COLOR {
        /**
         * eUNDEFINED is declared first, with ordinal 0. Used by SetDeviceColor and GetDeviceColor
         * and by VanHalenDeviceListener.onDeviceColorChange.
         */
        eUNDEFINED,
        eBLACK,
        eBROWN,
        eWHITE,
        eRED,
    }

    /**
     * Enumeration
     * representing the type of sound settings configurable by end user,
     * Possible values are eOFF, eVOICE and eTONE.
     */
    enum CONFIGURABLE_SOUND_SETTING {
        /**
         * One setting per sound. GetAllConfigurableSoundSettings maps each CONFIGURABLE_SOUNDS key
         * to one of these values.
         */
        eOFF,
        eVOICE,
        eTONE
    }

    /**
     * Enumeration
     * representing the user configurable sounds from Shure device.
     */
    enum CONFIGURABLE_SOUNDS {
        /**
         * eLAST_ENTRY is declared last, so values().length and any loop over values() include it
         * along with the other sounds.
         */
        ePOWER_ON,
        ePOWER_OFF,
        eCONNECTED,
        eDISCONNECTED,
        ePDL_CLEARED,
        ePAIRING,
        eLOW_BATTERY,
        eACTION_COMPLETE,
        eALARM,
        eANC_AMBIENCE_TOGGLE,
        eMUTE_REMINDER,
        eMUTE,
        eUN_MUTE,
        eVOLUME_LIMIT,
        eANSWERING_CALL,
        ePLAY_BACK_ENTRY,
        eLAST_ENTRY
    }

    /**
     * Enumeration
     * represents the possible Button configurations from Shure devices.
     */
    enum BUTTON_PRESS_TYPE{
        /**
         * Keys of the A2DP and HFP button maps. Left and right alternate for each gesture, so left
         * constants sit at even ordinals and right constants at odd ones.
         */
        eLEFT_SINGLE_PRESS,
        eRIGHT_SINGLE_PRESS,
        eLEFT_DOUBLE_PRESS,
        eRIGHT_DOUBLE_PRESS,
        eLEFT_TRIPLE_PRESS,
        eRIGHT_TRIPLE_PRESS,
        eLEFT_LONG_PRESS,
        eRIGHT_LONG_PRESS,
        eLEFT_PRESS_AND_HOLD,
        eRIGHT_PRESS_AND_HOLD
    }

    /**
     * Enumeration
     * Represents the possible choices by an end user for auto power off timeouts for
     * SHURE devices.
     * e4_HRS - represents 4 Hours of auto off time.
     */
    enum AUTO_POWER_OFF_TIME {
        /**
         * Argument of SetAutoPowerOffTime. eNEVER sits beside the timed choices and is separate
         * from the enable and disable auto power off methods.
         */
        e10_MINS,
        e30_MINS,
        e60_MINS,
        e4_HRS,
        eNEVER,
    }

    /**
     * Enumeration
     * Represents the action associated with the button configuration choose in the settings.
     */
    enum BUTTON_PRESS_ACTIONS {
        /**
         * Values in the A2DP and HFP button maps and results of the per-gesture getters.
         * eNO_ACTION is declared last.
         */
        ePLAY_PAUSE_TOGGLE,
        eNEXT_TRACK,
        ePREVIOUS_TRACK,
        eVOLUME_UP,
        eVOLUME_DOWN,
        eVOICE_ASSISTANT,
        eENVIORNMENT_MODE_TOGGLE,
        eHARDWARE_EQ,
        eVOL_DOWN_RAMP,
        eVOL_UP_RAMP,
        eANSWER_END_CALL,
        eREJECT_FLASH_CALL,
        eMUTE_MIC,
        eNO_ACTION
    }

    /**
     * Enumeration
     * holds error types defined for command execution.
     */
    enum ERROR_TYPE {
        /**
         * eTIME_OUT is the only constant, so no other error kind can be expressed.
         */
        eTIME_OUT
    }



    /**
     * Enumeration
     * Represents the possible AUDIO_PROMPT_LANGUAGEs supported by the Shure Devices.
     */
    enum AUDIO_PROMPT_LANGUAGE {
        /**
         * Keys of GetSupportedLanguages, where each language maps to a Boolean. This eINVALID is a
         * different type from CLASSIC_DEVICE_STATE.eINVALID even though the name is the same.
         */
        eENGLISH,
        eCHINESE,
        eJAPANESE,
        eKOREAN,
        eSPANISH,
        eFRENCH,
        eGERMAN,
        eITALIAN,
        ePORTUGUESE,
        eDUTCH,
        eRUSSIAN,
        eENGLISH_MALE,
        eCUSTOM,
        eINVALID
    }

    /**
     * Gets the type of ShureListeningDevice
     * @return Returns the type of ShureListeningDevice
     */
    ShureListeningDeviceType GetDeviceType();

    /**
     * Gets DCID (Device Communication ID) of ShureListeningDevice.
     * @return Returns the DCID of ShureListeningDevice
     */
    byte[] GetDcid();

    /**
     * Sets Listener that will receive device related events from ShureListeningDevice
     * Note: A listener has to be registered to receive asynchronous device events.
     *
     * @param listener Is the listener to set to receive asynchronous device events to.
     */
    void RegisterListener(ShureBTDeviceListener listener);

    /**
     * Removes the listener previously set for receiving events from ShureListeningDevice
     *
     * @param listener Is the listener to remove.
     */
    void RemoveListener(ShureBTDeviceListener listener);

    /**
     * Initiates device auto detection after connection is established to device..
     * Note: Client should receive notification for onDeviceReady event
     *       after successful auto detection of
     *       device. This API should be called after registering the listeners.
     */
    void Start();

    /**
     * Cleans up all resources and closes channel with device after calling this API.
     */
    void Stop();

    /**
     * Gets serial number of device
     * @return Returns the serial number of device or empty string if a valid serial number is not available
     */
    String GetSerialNumber();

    /**
     * Gets firmware version of device
     * @return Returns the firmware version of device or empty string if a valid firmware version is not available
     */
    String GetFirmwareVersion();

    /**
     * Declared beside GetFirmwareVersion, but no rule for an unavailable value is given here.
     */
    String GetROFsVersion();

    /**
     * Gets model name string of ShureListeningDevice
     * @return Returns the model name of ShureListeningDevice or empty string if a valid model name is not available
     */
    String GetModelName();

    /**
     * GetFirmwareUpdater of ShureListeningDevice can be used to update the firmware on device
     * @return Returns the FirmwareUpdater for ShureListeningDevice
     */

    FirmwareUpdater GetFirmwareUpdater();
    /*
     * Gets the interface Id (Right/Left) of ShureListeningDevice
     * @return Returns the interface Id of ShureListeningDevice
     * */
    InterfaceId GetInterfaceId();
    /**
     * Gets the HwEqController for ShureListeningDevice
     * @return Returns the HwEqController used to set/get HwEq for ShureListeningDevice
     */
    HwEqControllerV2 GetHwEqControllerV2();

    /**
     * Returns whether hardware EQ is supported by the device.
     */
    boolean IsHwEqSupported();

    /**
     * API to set the Audio Prompt Language in the ShureListeningDevices
     * @param ePromptLanguage - Which audio language has to be set.
     */
    void SetAudioPromptLanguage(AUDIO_PROMPT_LANGUAGE ePromptLanguage);

    /**
     * API to get the Audio Prompt Language in the ShureListeningDevice
     * @return - The value which is set to the Shure Listening Devices.
     */
    AUDIO_PROMPT_LANGUAGE GetAudioPromptLanguage();


    /*Gets the audio codec being used by the device in A2DP profile.
    * @return AudioCodec corresponding to the codec being used.
    */
    AudioCodec GetAudioCodec();

    /*
     * Resets all the settings of the Shure Device to factory defaults.
     * Callback can be used to identify if the Reset is successfully done or Not.
     * Parameters: null
     * Returns: null
     * */
    void resetToFactoryDefaults();

    /*
     * Clears Pairing Device List of Shure Device.
     * Callback can be used to identify if the Command is successfully done or Not.
     * Parameters: null
     * Returns: null
     * */
    void clearPDL();

    /*
     * Gets the Mac address of the Shure Listening Device.
     * Parameters: null
     * Returns: String - MAC address of the Shure Device.
     * */
    String GetDeviceMACAddress();



}
