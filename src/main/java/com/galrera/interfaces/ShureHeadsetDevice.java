package com.galrera.interfaces;

/**
 *
 * ShureHeadsetDevice specific methods and properties.
 *
 * <p>
 * The methods unique to ShureHeadsetDevice class are documented here.
 * ShureHeadsetDevice is also a ShureListeningDevice and has all the related methods and properties.
 * When using ShureHeadsetDevice methods, It is assumed that the active device to which the commands
 * are sent belongs to the ShureHeadsetDevice type.
 *
 */
public interface ShureHeadsetDevice extends ShureListeningDevice
{
    /**
     * Enum to select low battery audio prompt
     */
    enum LOW_BATTERY_PROMPT
    {
        /**
         * Only a fixed 15-minute repeat interval exists; no other period can be chosen.
         */
        eREPEAT_15_MINS,     /**<  repeat the prompt every 15 minutes. */        
        ePROMPT_ONCE,        /**<  prompt once. */
        eNEVER_PROMPT,       /**<  never prompt. */
        /**
         * eINVALID is an enum member rather than null, so a switch over GetLowBatteryPromptMode
         * results needs a case or default for it.
         */
        eINVALID,            /**<  invalid mode. */
    }    
    
    /**
     * Enum to select audio prompt
     */
    enum AUDIO_PROMPT_LEVEL
    {
        /**
         * eOFF is one of the volume levels, so turning prompts off is done through
         * SetAudioPromptVolumeLevel.
         */
        eOFF,                /**<  prompts off. */
        eLOW_VOLUME,         /**<  low volume. */
        eMEDIUM_VOLUME,      /**<  medium volume. */
        eHIGH_VOLUME,        /**<  high volume. */
        /**
         * eINVALID is a member here too; code handling returned levels should cover it.
         */
        eINVALID,            /**<  invalid mode. */
    }    
    
    /**
     * Enum to select audio prompt type
     */
    enum AudioPrompt
    {
        eAUDIO_PROMPT_VOICE,
        eAUDIO_PROMPT_TONE
    }

    /**
     * Set Audio Prompt Type
     */
    void SetAudioPrompt(AudioPrompt prompt);

    /**
     * Return Audio Prompt Type
     * @return eAUDIO_PROMPT
     */

    AudioPrompt GetAudioPrompt();


    /**
     * Enum to select the playback mode
     */
    enum PLAYBACK_MODES
    {
        eALL_OFF,   /**< All off      */
        eANC,       /**< ANC on       */
        eAMBIENCE,  /**< Ambience on  */
        /**
         * eINVALID means none of the three modes; switches over GetPlaybackMode results need to
         * cover it too.
         */
        eINVALID,   /**< None         */
    }

    /**
     * Enum to get USB audio mode
     */
    enum USB_AUDIO_MODE
    {
        /**
         * Only two modes and no invalid member, unlike the other enums in this interface.
         */
        eLISTENING,        /**< Listening mode */
        eCONFERENCING,     /**< Conferencing mode */

    }

    /**
     * For Aonic50 and Patriot, will provide current ANC level
     *
     * @return int returns the current ANC level set for the device
     */
    int GetANCLevel();

    /**
     * For Aonic50 and Patriot, will set the ANC Level for the device
     */
    void SetANCLevel(int ancLevel);

    /**
     * For Aonic50 and Patriot, will provide current AMBIENCE level
     *
     * @return int returns the current Ambience level set for the device
     */
    int GetAmbienceLevel();

    /**
     * For Aonic50 and Patriot, will set the Ambience Level for the device
     */
    void SetAmbienceLevel(int ambienceLevel);

    /**
     * Gets the Current Playback Mode set for the device
     * <p>
     * ALL_OFF	:  Turns All Off
     * ANC		:  turns ANC mode On
     * AMBIENCE	:  turns ambience mode On
     * </p>
     *
     * @return PLAYBACK_MODES
     */
    PLAYBACK_MODES GetPlaybackMode();

    /**
     * Get FuelGauge Battery level for this device
     *
     * @return the fuel gauge battery level
     */
    int GetFuelGaugeBatteryLevel();

    /**
     * This will enable USB Charging for this device
     */
    void EnableUsbCharging();

    /**
     * Gets the state of the USB Charging of this device
     *
     * @return <code>true</code> if USB charging is Enabled
     * <code>false</code> if USB charging is Disabled
     */
    Boolean IsUsbChargingEnabled();

    /**
     * This will disable USB Charging for this device
     */
    void DisableUsbCharging();

    /**
     * Get USB Charger Plugged status, the status will be updated by internal
     * call back. So, client doesn't need to call this method.
     */
    Boolean IsCharging ();

    /**
     * Returns the Audio Prompt Volume level for this device
     *
     * @return one of {@link AUDIO_PROMPT_LEVEL}
     */
    AUDIO_PROMPT_LEVEL GetAudioPromptVolumeLevel();

    /**
     * sets the Audio Prompt Level for the device
     *
     * @param eAP_LEVEL one of {@link AUDIO_PROMPT_LEVEL}
     */
    void SetAudioPromptVolumeLevel(AUDIO_PROMPT_LEVEL eAP_LEVEL);
    /**
     * returns the 'Low Battery Prompt Mode' for the device
     *
     * @return one of {@link LOW_BATTERY_PROMPT}
     */
    LOW_BATTERY_PROMPT GetLowBatteryPromptMode();
    
    /**
     * sets the 'Low Battery Prompt Mode' for the device
     *
     * @param eLBP one of {@link LOW_BATTERY_PROMPT}
     */
    void SetLowBatteryPromptMode(LOW_BATTERY_PROMPT eLBP);
}
