package com.galrera.implementation.models.common;

import app.devicecontrol.StopDeviceTask;

import android.os.AsyncTask;
import android.util.Pair;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.modules.fwUpdater.common.FWUpdaterModuleFactory;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTruewirelessDevice;
import com.galrera.interfaces.TruewirelessDeviceListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;


/**
 * Base for one module of a true wireless pair. Getters return values cached from GAIA callbacks.
 * Setters only send a command, and the cached value changes only when the module answers through
 * the matching on... callback. During initialization each counted answer increments
 * initPendingCount and calls onInitStepDone.
 */
public abstract class TruewirelessBtDevice extends BTListeningDevice implements ShureTruewirelessDevice, ShureBtGaiaMgr.TruewirelessCmdListener {

    /**
     * Static, so one updater is shared by every instance. The first device to call
     * GetFirmwareUpdater binds it, Stop on any instance clears it, and onDeviceDisconnected on any
     * instance treats a non-null value as an update in progress.
     */
    public static FirmwareUpdater firmwareUpdater;

    public ShureTruewirelessDevice.BATTERY_TYPE batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eINVALID;
    public final CustomButtonConfig buttonConfig = new CustomButtonConfig();
    public final CustomPromptToneConfig promptToneConfig = new CustomPromptToneConfig();
    public ShureTruewirelessDevice.TWS_ROLE twsRole = ShureTruewirelessDevice.TWS_ROLE.ePRIMARY_ROLE;
    public ShureTruewirelessDevice.PEER_CONNECTION_STATE peerConnectionState = ShureTruewirelessDevice.PEER_CONNECTION_STATE.eINVALID;
    public ShureListeningDevice.CLASSIC_DEVICE_STATE classicDeviceState = ShureListeningDevice.CLASSIC_DEVICE_STATE.eINVALID;
    public boolean autoPowerEnabled = false;
    public final HashMap<AUDIO_PROMPT_LANGUAGE, Boolean> supportedLanguages = new HashMap();
    public final TWS_MODULE_TYPE twsModuleType;
    public PLAYBACK_MODES playbackMode;
    public AudioCodec audioCodec;
    public int ambienceLevel;
    public int rightFuelGaugeLevel;
    public int leftFuelGaugeLevel;
    public LOW_BATTERY_PROMPT lowBatteryPrompt;
    public AUDIO_PROMPT_LEVEL audioPromptLevel;
    public AUDIO_PROMPT_LANGUAGE audioPromptLanguage;
    public boolean voicePromptEnabled;
    public boolean pausePlusEnabled;
    public String macAddress;
    public String peerMacAddress;
    public String peerFirmwareVersion;
    public int peerBtControlStatus;


    /**
     * Fields start at eINVALID, -1 or "" until initialization answers arrive. peerFirmwareVersion
     * is left null, so GetPeerFirmwareVersion returns null until the first report and "" after a
     * peer disconnect.
     */
    public TruewirelessBtDevice(ShureListeningDeviceType shureDeviceType, UUID deviceUID, InterfaceId interfaceId, BTDevice device,
                               ShureBtGaiaMgr gaiagMgr, Communicator communicator) {

        super(shureDeviceType, deviceUID, interfaceId, device, gaiagMgr, communicator);

        // Fixed for the object's life from the UID. It decides which fuel gauge field holds this
        // module's own level and which holds the peer's, and which mic GetActiveMicModule reports.
        twsModuleType = ShureLdcConsts.isDeviceRightModule(deviceUID) ? ShureTruewirelessDevice.TWS_MODULE_TYPE.eRIGHT : ShureTruewirelessDevice.TWS_MODULE_TYPE.eLEFT;
        playbackMode = ShureTruewirelessDevice.PLAYBACK_MODES.eINVALID;
        audioCodec = ShureListeningDevice.AudioCodec.eUNKNOWN;
        // -1 marks a level not yet reported. The peer's level goes back to -1 when the peer
        // disconnects.
        ambienceLevel = -1;
        rightFuelGaugeLevel = -1;
        leftFuelGaugeLevel = -1;
        lowBatteryPrompt = ShureTruewirelessDevice.LOW_BATTERY_PROMPT.eINVALID;
        audioPromptLevel = ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL.eINVALID;
        audioPromptLanguage = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID;
        macAddress = "";
        peerMacAddress = "";
        peerBtControlStatus = 0;
        voicePromptEnabled = false;
        pausePlusEnabled = false;
    }


    /**
     * Disable Ambience mode
     */
    @Override
    public void DisableAmbience() {
        // Every command and most getters share this guard: they throw unless gaiaMgr exists and
        // the device is operational. GetTwsModuleType, GetActiveMicModule, GetSupportedLanguages,
        // GetFirmwareUpdater, GetSingleDevTestFwUpdater, IsHFPMuteOptionEnabled and
        // IsVolumeRampEnabled skip it and read cached state in any state.
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Mode code 0 is all-off in onEnvironmentModeChange, so this leaves the module in all-off,
        // not in ANC.
        gaiaMgr.SetANCMode(0);
    }


    /**
     * Disable AutoPower on Module
     */
    @Override
    public void DisableAutoPower() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetAutoPowerStatus(0);

    }

    /**
     * Disable HFP Audio Mute/UnMute option
     */
    @Override
    public void DisableHFPMuteOption() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // IsHFPMuteOptionEnabled needs both triple presses on eMUTE_MIC, so both sides are written
        // here and in EnableHFPMuteOption.
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
    }


    /**
     * Disable Pauseplus
     */
    @Override
    public void DisablePausePlus() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetPausePlusMode(0);
    }

    /**
     * Disable Primary <--> Secondary Connectivity
     */
    @Override
    public void DisablePeerDiscovery() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetPeerBtControlStatus(0);
    }

    /**
     * Disable Volume Ramp option. This sets the press and hold actions to no action.
     */
    @Override
    public void DisableVolumeRamp() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        //Clear the HFP and A2DP press and hold actions
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
        gaiaMgr.SetA2DPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
        gaiaMgr.SetA2DPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());
    }

    /**
     * Enable Ambience mode
     */
    @Override
    public void EnableAmbience() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Code 2 maps to eAMBIENCE in onEnvironmentModeChange. IsAmbienceEnabled reflects it only
        // after that callback arrives.
        gaiaMgr.SetANCMode(2);
    }

    /**
     * Enable AutoPower on Module
     */
    @Override
    public void EnableAutoPower() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetAutoPowerStatus(1);
    }

    /**
     * Enable HFP Audio Mute/UnMute option
     */
    @Override
    public void EnableHFPMuteOption() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eMUTE_MIC.ordinal());
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eMUTE_MIC.ordinal());
    }

    /**
     * Enable PausePlus
     */
    @Override
    public void EnablePausePlus() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetPausePlusMode(1);
    }

    /**
     * Enable Primary <--> Secondary Connectivity
     */
    @Override
    public void EnablePeerDiscovery() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetPeerBtControlStatus(1);
    }

    /**
     * Enable Volume Ramp option. This sets the press and hold actions to volume ramp down (left) and up (right).
     */
    @Override
    public void EnableVolumeRamp() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        //Set the HFP and A2DP press and hold actions to volume ramp
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eVOL_DOWN_RAMP.ordinal());
        // IsVolumeRampEnabled is true only for exactly this layout: left hold ramps down and right
        // hold ramps up, in both HFP and A2DP.
        gaiaMgr.SetHFPCustomButtonConfig((byte)BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD.ordinal(), (byte)BUTTON_PRESS_ACTIONS.eVOL_UP_RAMP.ordinal());
        gaiaMgr.SetA2DPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eVOL_DOWN_RAMP.ordinal());
        gaiaMgr.SetA2DPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eVOL_UP_RAMP.ordinal());
    }

    /**
     * Get the A2DP Button Press Configuration for this module
     * @param pressType - the press type for which you want the Action
     * @return Action - the configured action for this press type.
     */
    @Override
    public BUTTON_PRESS_ACTIONS GetA2DPButtonPressConfig(BUTTON_PRESS_TYPE pressType) {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return buttonConfig.a2dpConfig.get(pressType);
    }


    /**
     * Get the Active Mic Module type
     * this function doesn't do a call back
     * this data is derived from the Uuid of the device which is passed at the time of device creation
     * @return type - Tells the module type interface Id.
     */
    @Override
    public ACTIVE_MIC_MODULE GetActiveMicModule() {

        // Derived only from twsModuleType, so it needs no connection and never throws.
        return (twsModuleType == TWS_MODULE_TYPE.eLEFT ? ACTIVE_MIC_MODULE.eLEFT : ACTIVE_MIC_MODULE.eRIGHT);
    }


    /**
     * Get All the A2DP Button Press Action configuration.
     * @return Map of all button config handles and the corresponding Actions
     */
    @Override
    public Map<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS> GetAllA2DPCustomButtonPressConfig() {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Returns the live field, not a copy. The caller sees later updates from
        // onCustomButtonConfig, and changes made by the caller alter the cache that
        // IsHFPMuteOptionEnabled and IsVolumeRampEnabled read.
        return buttonConfig.a2dpConfig;
    }

    /**
     * Get All the Custom Prompt Tone settings in a single API call
     */
    @Override
    public Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return promptToneConfig.getCustomPrompt();
    }

    /**
     * Get All the HFP Button Press Action configuration.
     * @return Map of all button config handles and the corresponding Actions
     */
    @Override
    public Map<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS> GetAllHFPCustomButtonPressConfig() {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // The live field, as for the A2DP map above.
        return buttonConfig.hfpConfig;
    }

    /**
     * Get Ambience Level
     */
    @Override
    public int GetAmbienceLevel() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return ambienceLevel;
    }

    /**
     * Get the Audio codec
     */
    @Override
    public AudioCodec GetAudioCodec() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return audioCodec;
    }

    /**
     * Returns eAUDIO_PROMPT_VOICE if voice prompt is active,
     * eAUDIO_PROMPT_TONE if tone prompt is active
     */
    @Override
    public AudioPrompt GetAudioPrompt() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return voicePromptEnabled ? AudioPrompt.eAUDIO_PROMPT_VOICE : AudioPrompt.eAUDIO_PROMPT_TONE;
    }

    /**
     * Returns the audio prompt language
     */
    @Override
    public ShureListeningDevice.AUDIO_PROMPT_LANGUAGE GetAudioPromptLanguage() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return audioPromptLanguage;
    }

    /**
     * Returns the audio prompt volume level
     */
    @Override
    public ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL GetAudioPromptVolumeLevel() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return audioPromptLevel;
    }

    /**
     * Get Battery Type
     */
    @Override
    public ShureTruewirelessDevice.BATTERY_TYPE GetBatteryType() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return batteryType;
    }

    /**
     * Get the Custom Prompt Tone setting for one of the configurable tones
     */
    @Override
    public CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(CONFIGURABLE_SOUNDS soundId) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return promptToneConfig.getCustomPrompt(soundId);
    }

    /**
     * @return the MAC address of the Device
     */
    @Override
    public String GetDeviceMACAddress() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return macAddress;
    }

    /**
     * Get the FW Updater for this instance
     */
    @Override
    public FirmwareUpdater GetFirmwareUpdater() {
        // Created lazily and bound to whichever instance asks first. Later calls from other
        // instances get the same updater until Stop clears it.
        if (firmwareUpdater == null) {
            firmwareUpdater = FWUpdaterModuleFactory.createTwUpdater(this);
        }
        return firmwareUpdater;
    }

    /**
     * Get the HFP Button Press Configuration for this module
     *
     * @param pressType - the press type for which you want the Action
     * @return Action - the configured action for this press type.
     */
    @Override
    public BUTTON_PRESS_ACTIONS GetHFPButtonPressConfig(BUTTON_PRESS_TYPE pressType) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return buttonConfig.hfpConfig.get(pressType);
    }

    /**
     * Get Left Fuel Gauge Percentage Level
     */
    @Override
    public int GetLeftFuelGaugePercentageLevel() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return leftFuelGaugeLevel;
    }

    /**
     * Get the Low Battery Prompt Enabled/Disabled setting of the module
     */

    @Override
    public LOW_BATTERY_PROMPT GetLowBatteryPromptMode() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return lowBatteryPrompt;
    }


    /**
     * @return the firmware version of the peer module
     */
    @Override
    public String GetPeerFirmwareVersion() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return peerFirmwareVersion;
    }

    /**
     * @return the peer MAC address of the Module pair
     */
    @Override
    public String GetPeerMacAddress() {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        return peerMacAddress;
    }

    /**
     * Get Right Fuel Gauge Percentage Level
     */
    @Override
    public int GetRightFuelGaugePercentageLevel() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return rightFuelGaugeLevel;
    }


    /**
     * This API gives access to the firmware updater for single device TWS testing.
     */
    @Override
    public FirmwareUpdater GetSingleDevTestFwUpdater() {
        // Bypasses the shared static updater and returns the one from the base class.
        return super.GetFirmwareUpdater();
    }

    /**
     * Get a list of supported languages by this device. The actual language value can be retrieved from the
     * enum AUDIO_PROMPT_LANGUAGE. Index i in the Map has the same index i in that enum
     * @return YES/NO for each of the Enumeration entries depending on their support in this device
     */
    @Override
    public Map<AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages() {

        // The live map that onAllSupportedLanguages clears and refills. It is empty until that
        // callback has run during initialization.
        return supportedLanguages;
    }


    /**
     * Get the TWS module type .. L or R
     * this function doesn't do a call back
     * this data is derived from the Uuid of the device which is passed at the time of device creation
     * @return type - Tells the module type interface Id.
     */
    @Override
    public TWS_MODULE_TYPE GetTwsModuleType() {

        return this.twsModuleType;
    }


    /**
     * API to know the current Tws Role
     *
     * @return PRIMARY or SECONDARY
     */
    @Override
    public TWS_ROLE GetTwsRole() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return twsRole;
    }

    /**
     * API to know if Playback mode is ambience
     * False if ANC or Off modes enabled instead
     */
    @Override
    public Boolean IsAmbienceEnabled() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Only eAMBIENCE counts; eANC, eALL_OFF and the initial eINVALID all read as false.
        return playbackMode == PLAYBACK_MODES.eAMBIENCE;
    }

    /**
     * Get AutoPower on Module
     */
    @Override
    public boolean IsAutoPowerEnabled() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerEnabled;
    }

    /**
     * Get the value of Mute/UnMute Option
     */
    @Override
    public boolean IsHFPMuteOptionEnabled() {
        BUTTON_PRESS_ACTIONS leftTriplePress = buttonConfig.hfpConfig.get(BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS);
        BUTTON_PRESS_ACTIONS rightTriplePress = buttonConfig.hfpConfig.get(BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS);

        // Both sides must be eMUTE_MIC; a module with only one triple press on mute reads as
        // disabled.
        return (leftTriplePress == BUTTON_PRESS_ACTIONS.eMUTE_MIC && rightTriplePress == BUTTON_PRESS_ACTIONS.eMUTE_MIC);
    }

    /**
     * Get the value of pause plus mode
     */
    @Override
    public boolean IsPausePlusEnabled() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return pausePlusEnabled;
    }

    /**
     * Get Configuration for Primary <--> Secondary Connnectivity
     */
    @Override
    public boolean IsPeerDiscoveryEnabled() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Only the exact value 1 counts as enabled, so any other code from onPeerBtControl reads
        // as disabled.
        return peerBtControlStatus == 1;
    }

    /**
     * Find out if Volume Ramp ( All the Button press actions corresponding to Volume ramp up/down)
     *  are set or not
     * return true if configured for all Volume Ramp Up/Down button press actions.
     * */
    @Override
    public boolean IsVolumeRampEnabled() {
        BUTTON_PRESS_ACTIONS leftHFPDownRamp = buttonConfig.hfpConfig.get(BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD);
        BUTTON_PRESS_ACTIONS rightHFPUpRamp = buttonConfig.hfpConfig.get(BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD);
        BUTTON_PRESS_ACTIONS leftA2DPDownRamp = buttonConfig.a2dpConfig.get(BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD);
        BUTTON_PRESS_ACTIONS rightA2DPUpRamp = buttonConfig.a2dpConfig.get(BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD);

        // Any other action on any of the four entries makes this false.
        return ( leftHFPDownRamp == BUTTON_PRESS_ACTIONS.eVOL_DOWN_RAMP && rightHFPUpRamp == BUTTON_PRESS_ACTIONS.eVOL_UP_RAMP &&
                    leftA2DPDownRamp == BUTTON_PRESS_ACTIONS.eVOL_DOWN_RAMP && rightA2DPUpRamp == BUTTON_PRESS_ACTIONS.eVOL_UP_RAMP);
    }


    /**
     * Resets all Custom button configuration.
     * This action is accompanied by an onCustomButtonConfig() call and HFP Mute/UnMute and
     * Small Volume Adjust listener notifications.
     */
    @Override
    public void ResetAllCustomButtonConfig() {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // The module answers with onCustomBtnCfgResetComplete, which re-queries both button maps.
        // The listener notifications come from those replies.
        gaiaMgr.ResetAllCustomBtnConfig();
    }

    /**
     * Resets all Configuration prompt tones to DEFAULT.
     * This action is accompanied by an onCustomTonePromptsConfig() call
     */
    @Override
    public void ResetConfigurableSoundToDefault() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Completion arrives in onCustomPromptToneResetComplete, which re-reads the prompt tones.
        gaiaMgr.ResetAllCustomTonePromptConfig();
    }

    /**
     * Set the Button Press Action Configuration for A2DP
     * @param pressType - the Press type whos configuration is to be set
     * @param action - the Action the press type needs to be set
     */
    @Override
    public void SetA2DPCustomButtonPressConfig(BUTTON_PRESS_TYPE pressType, BUTTON_PRESS_ACTIONS action) {

        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // The wire values are enum ordinals cast to byte. Reordering BUTTON_PRESS_TYPE or
        // BUTTON_PRESS_ACTIONS changes what the module receives, and an ordinal above 127 wraps
        // negative.
        gaiaMgr.SetA2DPCustomButtonConfig((byte) pressType.ordinal(), (byte) action.ordinal());


    }

    /**
     * Sets the ambience level for Ambience mode
     *
     * @param level the ambience level
     */
    @Override
    public void SetAmbienceLevel(int level) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetAmbienceLevel(level);

    }

    /**
     * Sets the prompt to Voice or Tone
     */
    @Override
    public void SetAudioPrompt(ShureTruewirelessDevice.AudioPrompt audioPrompt){
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Any value other than voice, including null, sends 0 and selects tone prompts.
        if(audioPrompt == ShureTruewirelessDevice.AudioPrompt.eAUDIO_PROMPT_VOICE)
            gaiaMgr.SetAudioPromptControl(1);
        else
            gaiaMgr.SetAudioPromptControl(0);
    }

    /**
     * Sets the audio prompt language
     */
    @Override
    public void SetAudioPromptLanguage(AUDIO_PROMPT_LANGUAGE language) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Sent as the ordinal, and onAudioVoicePromptLanguage maps the reply back the same way, so
        // the enum order is the shared encoding.
        gaiaMgr.SetLanguage(language.ordinal());
    }

    /**
     * Sets the audio prompt volume level
     */
    @Override
    public void SetAudioPromptVolumeLevel(AUDIO_PROMPT_LEVEL promptLevel){
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Sent as the ordinal. onVoicePromptVolume reads 0..3 as eOFF, eLOW_VOLUME, eMEDIUM_VOLUME
        // and eHIGH_VOLUME, so the round trip holds only if those are the first four ordinals.
        gaiaMgr.SetVoicePromptVolume(promptLevel.ordinal());
    }

    /**
     * API to set the battery type.
     * @param type - the battery type for which the reading is to be set
     */
    @Override
    public void SetBatteryType(ShureTruewirelessDevice.BATTERY_TYPE type) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Sent as the ordinal. onBatteryType decodes 0..3 as eVARTA_1454, eVDL_1454, eVARTA_1254
        // and eVDL_1254, and anything else as eINVALID.
        gaiaMgr.SetBatteryType((byte)type.ordinal());
    }

    /**
     * Set the Custom Prompt Tone Setting for one of the configurable sounds
     */
    @Override
    public void SetConfigurableSoundSetting(CONFIGURABLE_SOUNDS soundId, CONFIGURABLE_SOUND_SETTING setting) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetCustomTonePromptConfig((byte) soundId.ordinal(), (byte) setting.ordinal());

    }

    /**
     * Set the Button Press Action Configuration for HFP
     * @param pressType - the Press type whos configuration is to be set
     * @param action - the Action the press type needs to be set
     */
    @Override
    public void SetHFPCustomButtonPressConfig(BUTTON_PRESS_TYPE pressType, BUTTON_PRESS_ACTIONS action) {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetHFPCustomButtonConfig((byte) pressType.ordinal(), (byte) action.ordinal());

    }

    /**
     * Sets the Low Battery Prompt (Repeatedly announced, Announced and Never Announced) mode
     */
    @Override
    public void SetLowBatteryPromptMode(LOW_BATTERY_PROMPT mode){
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Sent as the ordinal. onLowBatteryLevelPromptMode decodes 0..2, and an unknown code there
        // leaves the cached mode unchanged.
        gaiaMgr.SetLowBatteryLevelPromptMode(mode.ordinal());
    }


    @Override
    public void Start() {
        // Registered before super.Start() so this object is already the GAIA listener when the
        // base start runs.
        gaiaMgr.SetListener(this);
        super.Start();
        LDCLog.i("LDControl:TruewirelessBtDevice", "Start Called");

    }


    @Override
    public void Stop() {
        LDCLog.v("LDControl:TruewirelessBtDevice", "Stop ");
        // Cleared before the base stop so a disconnect handled after this point does not report
        // onDeviceConnectFailure. The next GetFirmwareUpdater then builds a fresh updater.
        firmwareUpdater = null;
        super.Stop();

    }

    /**
     * Final, so subclasses cannot replace the subscription and counting round started here.
     */
    @Override
    public final void startInitialization() {
        //Subscribe to the GAIA notifications and check the initialization state after 2 seconds
        initPendingCount = 0;
        // Reset before subscribing so answers to this round are counted from zero; every counting
        // handler below adds one.
        byte[] notificationList = NotifyListMap.getNotifyList(dcid, interfaceId);
        gaiaMgr.SubscribeToNotification(notificationList, true );
        final Timer timer = new Timer();
        // Each call starts its own Timer thread. StateCheckTask runs once, 2000 ms later, whether
        // or not all answers have arrived, and the thread ends after it.
        final StateCheckTask stateCheckTask = new StateCheckTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    stateCheckTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 2000);

    }

    public void cleanupConnection(){
    }



    @Override
    public void clearPDL() {
        // Unlike the other commands, this one is also accepted in eFIRMWARE_UPDATE, even when
        // isOperational() is false.
        if ( ( gaiaMgr == null || !isOperational() ) && STATE.eFIRMWARE_UPDATE != state) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // Set before the command goes out, so the flag is already up when onPDLCleared arrives.
        clearPdlInProgress = true;
        gaiaMgr.clearPDL();
    }

    /**
    * Returns the state of the classic device: Disconnected, Discoverable, Connected,
    * On Phone Call or Streaming Audio
    * @return CLASSIC_DEVICE_STATE for the current device
    */
    @Override
    public CLASSIC_DEVICE_STATE getClassicDeviceState() {
        if(gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        return classicDeviceState;
    }

    /**
    * Get the state of peer to peer connectivity within the module pair.
    * @return - PEER_CONNECTION_STATE of the paired module.
    */
    @Override
    public ShureTruewirelessDevice.PEER_CONNECTION_STATE getPeerConnectionStatus() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return peerConnectionState;
    }


    /**
     * ANC intensity level event
     *
     * @param level- ANC intensity level
     */
    @Override
    public void onANCIntensityLevel( int level) {
        /**
         * @note Right now it is designed to not do anything.
         */
    }

    /**
     * Gets the active A2DP audio stream codec
     */
    @Override
    public void onActiveA2DPAudioCodec(boolean bEvent, int audioCodec) {
        // AudioCodec.values() is indexed directly, so the value must be a valid ordinal. The cache
        // is updated before the state checks, for replies and events alike.
        this.audioCodec = ShureListeningDevice.AudioCodec.values()[audioCodec];
        //Events received while initializing are ignored
        if(!bEvent && STATE.eINITIALIZING == state) {
            // Only replies count during initialization; an unsolicited event still updates the
            // cache but is not counted. After initialization only events notify the listener, and
            // a reply just refreshes the cache.
            initPendingCount++;
            onInitStepDone();
        } else if(bEvent && STATE.eINITIALIZING != state && isOperational()) {
            ((TruewirelessDeviceListener)listener).onAudioCodecChanged(this.audioCodec);
        }
    }



    /**
     * A list of supported languages
     */
    @Override
    public void onAllSupportedLanguages(byte[] languages) {

        // Cleared and refilled on every report.
        supportedLanguages.clear();

        for (int i = 0; i < languages.length; i++) {
            // Byte i describes AUDIO_PROMPT_LANGUAGE ordinal i: 1 means supported and 0 not.
            // Any other value is logged and stored as false, so {1, 0, 5} gives true, false,
            // false.
            if(languages[i] == 0 || languages[i] == 1) {
                supportedLanguages.put(AUDIO_PROMPT_LANGUAGE.values()[i],  languages[i] != 0);
            } else {
                LDCLog.e("LDControl:TruewirelessBtDevice","Language " + AUDIO_PROMPT_LANGUAGE.values()[i].toString() + " Returned: " + languages[i]);
                supportedLanguages.put(AUDIO_PROMPT_LANGUAGE.values()[i], false);
            }
        }

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.w("LDControl:TruewirelessBtDevice", "Supported Language Returned in State: " + state.toString());
        }
    }

    /**
     * This event returns the Ambience Level when placed into Ambience mode
     */
    @Override
    public void onAmbienceLevel(int ambienceLevel) {
        this.ambienceLevel = ambienceLevel;

         if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
             ( (TruewirelessDeviceListener) listener).onAmbienceLevelChange(this.ambienceLevel);
         }
    }

    /**
     * An event that signals if the Audio Prompt was configured to Voice Prompt(1) or Tone Promp(0)
     * @param audioVoicePrompt- Integer reflecting if a voice prompt(1) or a tone prompt(0) was configured
     */
    @Override
    public void onAudioVoicePromptControl( int audioVoicePrompt ) {
        this.voicePromptEnabled = audioVoicePrompt != 0;

        // Counted whether it is a reply or an event. After initialization the listener is told
        // only in eACTIVE, not on isOperational() as the other handlers do.
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (state == STATE.eACTIVE){
            if (this.voicePromptEnabled) {
                listener.onVoicePromptEnabled();
            } else {
                listener.onTonePromptEnabled();
            }
        }
    }

    /**
     * An event that signals the Audio Prompt Language
     * @param voicePromptLanguage- Integer reflecting what is the audio prompt language
     */
    @Override
    public void onAudioVoicePromptLanguage(int voicePromptLanguage) {
        // Ordinals below eINVALID are taken as languages and anything at or above it becomes
        // eINVALID, so eINVALID has to stay after every real language in the enum.
        if (voicePromptLanguage < AUDIO_PROMPT_LANGUAGE.eINVALID.ordinal()) {
            this.audioPromptLanguage = AUDIO_PROMPT_LANGUAGE.values()[voicePromptLanguage];
        } else {
            this.audioPromptLanguage = AUDIO_PROMPT_LANGUAGE.eINVALID;
        }

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ( (TruewirelessDeviceListener) listener).onLanguageChange(this.audioPromptLanguage);
        }
    }

    /**
     * An event that signals if auto power mode is enabled or disabled.
     * @param ap - Enable/Disable flag for power off timer
     */
    @Override
    public void onAutoPowerStateChanged( boolean ap ) {
        this.autoPowerEnabled = ap;

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ((TruewirelessDeviceListener) listener).onAutoPowerStatus( this.autoPowerEnabled );
        }
    }

    /**
     * This event returns the Battery Type
     */
    @Override
    public void onBatteryType(int batteryType) {
        // Codes 0..3 only; any other value becomes eINVALID. It still counts as an initialization
        // step, and outside initialization it is only logged.
        switch(batteryType) {
            case 0:
                this.batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eVARTA_1454;
                break;
            case 1:
                this.batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eVDL_1454;
                break;
            case 2:
                this.batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eVARTA_1254;
                break;
            case 3:
                this.batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eVDL_1254;
                break;
            default:
                this.batteryType = ShureTruewirelessDevice.BATTERY_TYPE.eINVALID;
        }

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.e("LDControl:TruewirelessBtDevice", "Battery Type Event in State: " + state.toString());
        }

    }

    /**
     * An event that signals the state of the classic Bluetooth connection with the device.
     * @param connectivity- 0 Disconnected, 1 Discoverable, 2 Connected, 3 On Phone Call, 4 Streaming Audio
     */
    @Override
    public void onClassicDeviceStateChanged( boolean bEvent, int connectivity ) {
        // Codes 0..4 as listed in the javadoc. Any other value becomes eINVALID but is still
        // counted or reported.
        switch(connectivity) {
            case 0:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eDISCONNECTED;
                // Device disconnected
                break;
            case 1:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eDISCOVERABLE;
                // Device connectable
                break;
            case 2:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eCONNECTED;
                // Device Connected
                break;
            case 3:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eON_PHONE_CALL;
                // Device On Phone Call
                break;
            case 4:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eSTREAMING_AUDIO;
                // Device Streaming Audio
                break;
            default:
                classicDeviceState =  CLASSIC_DEVICE_STATE.eINVALID;
                // Unknown state
                break;

        }
        //Events received while initializing are ignored
        if (!bEvent && STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (bEvent && STATE.eINITIALIZING != state && isOperational()) {
            ((TruewirelessDeviceListener) listener).onClassicDeviceStateChanged(this.classicDeviceState);

        }
    }


    /**
     * An event carrying all the A2DP or HFP custom button configurations
     * @param buttonConfigs - the raw button configuration
     * @param isA2DP - true for the A2DP configuration, false for HFP
     */
    @Override
    public void onCustomButtonConfig(byte[] buttonConfigs, boolean isA2DP) {
        // Parsed into the map for the given profile before the state check, so the cache is
        // current by the time the listener is told.
        buttonConfig.ParseBtnConfig(buttonConfigs, isA2DP);

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            TruewirelessDeviceListener twsListener = (TruewirelessDeviceListener) listener;
            // Both profiles report onCustomBtnConfigRestored. Only an HFP map also re-reports the
            // mute and ramp flags, derived from the freshly parsed cache.
            if (isA2DP) {
                twsListener.onCustomBtnConfigRestored();
            } else {
                twsListener.onCustomBtnConfigRestored();
                twsListener.onHFPMuteUnMuteStatusChanged(IsHFPMuteOptionEnabled());
                twsListener.onVolumeRampStatusChanged(IsVolumeRampEnabled());
            }
        }
    }

    /**
     * An event carrying a single A2DP or HFP custom button configuration
     * @param pressType - the press type
     * @param action - the action configured for the press type
     * @param isA2DP - true for the A2DP configuration, false for HFP
     */
    @Override
    public void onCustomButtonConfig(byte pressType, byte action, boolean isA2DP) {
        // Single-entry updates are dropped unless operational, and a pair that Parse returns as
        // null is not reported.
        if (isOperational()) {
            Pair<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS> pair = buttonConfig.Parse(pressType, action, isA2DP);
            if (pair != null) {
                TruewirelessDeviceListener twsListener = (TruewirelessDeviceListener) listener;
                if (isA2DP) {
                    twsListener.onA2DPBtnConfigChange(pair.first, pair.second);
                } else {
                    twsListener.onHFPBtnConfigChange(pair.first, pair.second);
                    // Mute and ramp status are reported from the right-side entry alone, and
                    // left-side changes are only logged. IsHFPMuteOptionEnabled and
                    // IsVolumeRampEnabled instead require both sides.
                    if (pair.first == BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS) {
                        twsListener.onHFPMuteUnMuteStatusChanged(pair.second == BUTTON_PRESS_ACTIONS.eMUTE_MIC);
                    } else if (pair.first == BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS) {
                        LDCLog.d("LDControl:TruewirelessBtDevice", "HFP Button Config Left Triple Press: " + pair.second);
                    } else if (pair.first == BUTTON_PRESS_TYPE.eRIGHT_PRESS_AND_HOLD) {
                        twsListener.onVolumeRampStatusChanged(pair.second == BUTTON_PRESS_ACTIONS.eVOL_UP_RAMP);
                    } else if (pair.first == BUTTON_PRESS_TYPE.eLEFT_PRESS_AND_HOLD) {
                        LDCLog.d("LDControl:TruewirelessBtDevice", "HFP Button Config Left Press and Hold: " + pair.second);
                    }
                }
            }
        } else {
            LDCLog.w("LDControl:TruewirelessBtDevice", "Button Config Ignored [" + pressType + "] = [" + action + "]");
        }
    }


    /**
     * An event that signals that the custom button configuration reset completed
     */
    @Override
    public void onCustomBtnCfgResetComplete() {
        // Re-reading both maps sends each answer through onCustomButtonConfig(byte[], boolean),
        // which notifies the listener.
        if(isOperational()) {
            /*
             * Query the A2DP and HFP button configuration again
            */
            gaiaMgr.GetAllA2DPCustomButtonConfig();
            gaiaMgr.GetAllHFPCustomButtonConfig();
        }
    }

    @Override
    public void onCustomPromptToneResetComplete() {
        if(isOperational()) {
            gaiaMgr.GetAllCustomTonePromptConfig();
        }
    }

    @Override
    public void onCustomTonePromptConfig(byte promptType, byte setting) {

        // Dropped unless operational, and a null from Parse is not reported.
        if (isOperational()) {
            Pair<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> pair = promptToneConfig.Parse(promptType, setting);
            if (pair != null)
                ((TruewirelessDeviceListener) listener).onConfigurableSoundSettingChange(pair.first, pair.second);
        }
        else {
            LDCLog.w("LDControl:TruewirelessBtDevice", "Ignoring Prompt Configuration. State: " + state.toString() );
        }
    }

    /**
     * An event for button configuration for Custom Tone Prompt.
     * @param customTonePromptConfig- the raw custom tone prompt configuration
     */
    @Override
    public void onCustomTonePromptsConfig( byte[] customTonePromptConfig ) {
        promptToneConfig.ParsePromptConfig(customTonePromptConfig);

        // Counted once per full prompt table. After initialization it uses
        // onCustomBtnConfigRestored, the same callback the button maps fire.
        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ((TruewirelessDeviceListener) listener).onCustomBtnConfigRestored();
        }
    }

    /**
     * Event representing the reception Stream default volume levels
     * @param streamType     The volume stream type that this value applies to
     * @param index Default stream volume index
     * @param maxIndex Maximum volume index for the stream
     */
    @Override
    public void onDefaultVolume(int streamType, int index, int maxIndex) {

    }

    @Override
    public void onDeviceDisconnected(BTDevice device) {
        //A firmware update was running on this device
        if (firmwareUpdater != null) {
            // Reported before the base class handles the disconnect. The check is on the shared
            // static, so an updater obtained through any instance triggers this.
            listener.onDeviceConnectFailure();
        }
        super.onDeviceDisconnected(device);
    }



    /**
     * THIS EVENT ONLY ADDRESSES THE ACTUAL CALL BACK FROM GAIA
     * @param bEvent whether this came as an event notification
     * @param environmentMode- ANC/Ambience Mode
     */
    @Override
    public void onEnvironmentModeChange( boolean bEvent, int environmentMode ) {
        // Codes 0..2 match the values SetANCMode sends. An unknown code leaves playbackMode as it
        // was but is still counted or reported.
        switch(environmentMode){
            case 0:
                playbackMode = PLAYBACK_MODES.eALL_OFF;
                //All Off mode enabled
                break;
            case 1:
                playbackMode = PLAYBACK_MODES.eANC;
                //ANC mode enabled
                break;
            case 2:
                playbackMode = PLAYBACK_MODES.eAMBIENCE;
                //Ambience mode enabled
                break;
            default:
                break;
        }

        //Events received while initializing are ignored
        if (!bEvent && STATE.eINITIALIZING == state) {
            // The reporting branch below does not require bEvent, so after initialization a reply
            // is reported to the listener as well as an event.
            initPendingCount++;
            onInitStepDone();
        } else if (STATE.eINITIALIZING != state && isOperational()) {
            ((TruewirelessDeviceListener) listener).onPlaybackModeChange(playbackMode);
        }

    }

    /**
     * An event that signals the Fuel Gauge Battery level of this module
     * @param fuelGaugeBatteryLevel Battery charge of this module
     */
    @Override
    public void onFuelGauageBatteryLevel( boolean bEvent, int fuelGaugeBatteryLevel ) {
        // A reading for this module lands in its own side's field. For example, a left module
        // reporting 80 sets leftFuelGaugeLevel to 80 and leaves the right one alone.
        if (twsModuleType == TWS_MODULE_TYPE.eLEFT)  //means L
            leftFuelGaugeLevel = fuelGaugeBatteryLevel;
        else
            rightFuelGaugeLevel = fuelGaugeBatteryLevel;


        //Events received while initializing are ignored
        if (!bEvent && STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (bEvent && STATE.eINITIALIZING != state && isOperational()){
            if (twsModuleType == TWS_MODULE_TYPE.eLEFT)
                ((TruewirelessDeviceListener) listener).onLeftFuelGaugeChange(leftFuelGaugeLevel);
            else
                ((TruewirelessDeviceListener) listener).onRightFuelGaugeChange(rightFuelGaugeLevel);
        }
    }

    /**
     * An event that signals when the Low Battery Prompt is to be announced
     * @param mode- LOW_BATTERY_PROMPT_PROMPTING_MODE
     */
    @Override
    public void onLowBatteryLevelPromptMode( int mode ) {
        // An unknown code keeps the previous mode but is still counted or reported.
        switch(mode) {
            case 0:
                lowBatteryPrompt = LOW_BATTERY_PROMPT.eREPEAT_15_MINS;
                //announced every 15 mins
                break;
            case 1:
                lowBatteryPrompt = LOW_BATTERY_PROMPT.ePROMPT_ONCE;
                //announced only once after powering on (no repeated announcements)
                break;
            case 2:
                lowBatteryPrompt = LOW_BATTERY_PROMPT.eNEVER_PROMPT;
                //no announcement when the power is low
                break;
            default:
                break;
        }

        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ((TruewirelessDeviceListener) listener).onLowBatteryPromptChange(lowBatteryPrompt);
        }
    }


    @Override
    public void onMacAddres(String macAddress) {
        // Stored in any state; outside initialization it is also logged as unexpected.
        this.macAddress = macAddress;
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.e("LDControl:TruewirelessBtDevice","Got a MAC Address in incorrect state!!!");
        }
    }


    @Override
    public void onPDLCleared() {
        // The stop runs on the AsyncTask background executor rather than on the thread delivering
        // the callback.
        AsyncTask.execute(new StopDeviceTask(this, 0));

    }

    /**
     * An event that signals if PausePlus is enabled
     */
    @Override
    public void onPausePlusModeChange( boolean bEvent, boolean pausePlusEnabled ) {
        // During initialization the value is stored and counted for replies and events alike.
        if(STATE.eINITIALIZING == state) {
            this.pausePlusEnabled = pausePlusEnabled;
            initPendingCount++;
            onInitStepDone();
        } else if(!bEvent) {
            // After initialization a reply only refreshes the cache, without notifying.
            this.pausePlusEnabled = pausePlusEnabled;
        } else if (bEvent && isOperational()) {
            this.pausePlusEnabled = pausePlusEnabled;
            ((TruewirelessDeviceListener) listener).onPausePlusModeChanged(pausePlusEnabled);
        }
    }

    /**
     * An event that signals what the Primary Secondary Connection Policy is for a module
     * @param value- the state of the peer to Peer/Bud to Bud discovery
     */
    @Override
    public void onPeerBtControl( int value ) {
        // Stored and reported in every state, with no initialization count.
        peerBtControlStatus = value;
        ((TruewirelessDeviceListener) listener).onSecondaryBtControlStatus(peerBtControlStatus == 1);
    }

    /**
     * An event that signals the state of the peer to Peer/Bud discovery
     */
    @Override
    public void onPeerConnectionStateChanged( boolean bEvent, int connectionState ) {
        switch(connectionState) {
            case 0:
                peerConnectionState = ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED;
                // Module are disconnected with each other
                break;
            case 1:
                peerConnectionState = ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED;
                // Module are connected with each other
                break;
            default:
                peerConnectionState = ShureTruewirelessDevice.PEER_CONNECTION_STATE.eINVALID;
                break;
        }

        //Events received while initializing are ignored
        if (!bEvent && STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();

        } else if (bEvent && STATE.eINITIALIZING != state && isOperational()) {
            //Query the peer details when connected, clear them when disconnected
            if( peerConnectionState == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED) {

                // The answers come back through onTwsPeerFwVersion, onTwsPeerMacAddress and
                // onTwsPeerFuelGaugeBatteryLevel, each of which notifies again. The listener
                // therefore sees one immediate onPeerStateChanged and more as the details arrive.
                gaiaMgr.GetTwsPeerFwVersion();
                gaiaMgr.GetTwsPeerMacAddress();
                gaiaMgr.GetTwsPeerBatteryLevel();


            } else if( peerConnectionState == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED){

                // The peer's gauge is the opposite side's field, and -1 marks it unknown again.
                if(twsModuleType == ShureTruewirelessDevice.TWS_MODULE_TYPE.eLEFT)
                    rightFuelGaugeLevel = -1;
                else
                    leftFuelGaugeLevel = -1;
                // Peer details are cleared so the getters stop returning data from the
                // disconnected peer.
                peerMacAddress = "";
                peerFirmwareVersion = "";
            } else {
                LDCLog.w("LDControl:TruewirelessBtDevice", "PeerConnection State Not Recognized");
            }

            ((TruewirelessDeviceListener) listener).onPeerStateChanged(this.peerConnectionState);
        }

    }

    @Override
    public void onRSSIUpdate( boolean bEvent, int value ) {
        // Stored and reported in every state, initialization included. This is the only handler
        // that checks listener for null.
        this.rssi = value;

        if (listener != null) {
            listener.onRSSILevelChange(this.rssi);
        }
    }

    /**
     * Event representing the  reception of a incoming gaia packet
     * @param packet GAIAPacket
     * @param offset index of the payload byte array where the gaia packet starts
     */
    @Override
    public void onReceivePacket(byte[] packet, int offset) {
        handleGaiaPacket(packet);

    }

    /**
     * An event that signals the fuel gauge battery level of the paired module
     */
    @Override
    public void onTwsPeerFuelGaugeBatteryLevel( boolean bEvent, int fuelGaugeBatteryLevel ) {
        // The mirror of onFuelGauageBatteryLevel: a left module stores its peer's reading in
        // rightFuelGaugeLevel. Replies to GetTwsPeerBatteryLevel, sent on peer connect, are
        // reported too, since the branch below ignores bEvent.
        if (twsModuleType == TWS_MODULE_TYPE.eLEFT)  //means L
            rightFuelGaugeLevel = fuelGaugeBatteryLevel;
        else
            leftFuelGaugeLevel = fuelGaugeBatteryLevel;


        //Events received while initializing are ignored
        if(!bEvent && STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (STATE.eINITIALIZING != state && isOperational()) {
            if (twsModuleType == TWS_MODULE_TYPE.eLEFT)
                ((TruewirelessDeviceListener) listener).onRightFuelGaugeChange(rightFuelGaugeLevel);
            else
                ((TruewirelessDeviceListener) listener).onLeftFuelGaugeChange(this.leftFuelGaugeLevel);
        }
    }
    /**
     * An event that signals the firmware version of the paired module
     */
    @Override
    public void onTwsPeerFwVersion( String peerFwVersion ) {
        // Stored in any state. After initialization the listener gets onPeerStateChanged with the
        // current connection state, not a separate version callback.
        peerFirmwareVersion = peerFwVersion;
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.w("LDControl:TruewirelessBtDevice","Peer FW Version Updated");
            ((TruewirelessDeviceListener) listener).onPeerStateChanged(this.peerConnectionState);
        }
    }

    /**
    * An event that signals the MAC Address of the paired module
    */
    @Override
    public void onTwsPeerMacAddress( String peerMACAddress ) {
        peerMacAddress = peerMACAddress;
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.w("LDControl:TruewirelessBtDevice","Peer MAC Updated");
            ((TruewirelessDeviceListener) listener).onPeerStateChanged(this.peerConnectionState);
        }
    }

    /**
     * An event that signals the primary/secondary role of this device
     */
    @Override
    public void onTwsRole( int value ) {
        switch(value)
        {
            case 0:
                twsRole = TWS_ROLE.ePRIMARY_ROLE;
                //Primary role
                break;
            case 1:
                twsRole = TWS_ROLE.eSECONDARY_ROLE;
                //Secondary role
                break;
            // An unknown code leaves twsRole as it was, ePRIMARY_ROLE if none was ever reported,
            // but still counts during initialization.
            default:
                LDCLog.e("LDControl:TruewirelessBtDevice","Got Bad TWS Role");
                break;

        }

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.e("LDControl:TruewirelessBtDevice","Hmm... We should never GET an EVENT for TWS Role change for " +
                    "this fw version. ");
        }
    }

    /**
     * An event that signals the Audio Voice Prompt Level
     */
    @Override
    public void onVoicePromptVolume( int voicePromptVolume ) {

        switch(voicePromptVolume) {
            case 0:
                audioPromptLevel = AUDIO_PROMPT_LEVEL.eOFF;
                break;
            case 1:
                audioPromptLevel = AUDIO_PROMPT_LEVEL.eLOW_VOLUME;
                break;
            case 2:
                audioPromptLevel = AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME;
                break;
            case 3:
                audioPromptLevel = AUDIO_PROMPT_LEVEL.eHIGH_VOLUME;
                break;
            // An unknown level keeps the previous value but is still counted or reported.
            default:
                break;
        }
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ((TruewirelessDeviceListener) listener).onVoicePromptVolumelevelChange(audioPromptLevel);
        }
    }


    @Override
    public void resetToFactoryDefaults() {
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.resetFactorDefaults();
    }


}
