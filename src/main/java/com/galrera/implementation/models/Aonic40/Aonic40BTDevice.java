/*
 * Adapts a headset reached through a GAIA manager to the ShureChibiDevice interface. Most public
 * calls first check that the manager exists and the device is operational, then either send a GAIA
 * command or return a cached field. The manager calls back into the HeadsetCmdListener and
 * EarbudAdkCmdListener methods here with replies and notifications, and these refresh the cached
 * fields. While the state is eINITIALIZING, replies to startup queries raise initPendingCount and
 * call onInitStepDone, which lets propertyGetter run the next step until it reports completion.
 * After startup, notifications are passed on to the listener, cast to ChibiDeviceListener.
 */
package com.galrera.implementation.models.Aonic40;

import android.util.Pair;

import com.galrera.implementation.common.ModelVendorIdSelector;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.CustomButtonConfig;
import com.galrera.implementation.models.common.CustomPromptToneConfig;
import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.ChibiDeviceListener;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureChibiDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Aonic40BTDevice extends HeadsetBtDevice implements ShureChibiDevice, ShureBtGaiaMgr.HeadsetCmdListener,
        ShureBtGaiaMgr.EarbudAdkCmdListener {
    public final PropertyGetter propertyGetter;
    /**
     * Stays eINVALID until onClassicDeviceStateChanged maps a reported state code, and returns to
     * eINVALID for any unknown code.
     */
    public CLASSIC_DEVICE_STATE classicDeviceState = CLASSIC_DEVICE_STATE.eINVALID;
    public final CustomPromptToneConfig customPromptToneConfig = new CustomPromptToneConfig();
    /**
     * Filled only during initialization by onAllSupportedLanguages, keyed by the byte position in
     * the reply; GetSupportedLanguages hands out this same map object.
     */
    public final HashMap<AUDIO_PROMPT_LANGUAGE, Boolean> supportedLanguages = new HashMap<>();
    public final CustomButtonConfig customButtonConfig = new CustomButtonConfig();
    /**
     * Set by onCustomButtonConfig from the HFP or HW EQ button reply; true only when the right
     * double press is bound to the matching action.
     */
    public boolean muteMicEnabled;
    public boolean hwEqButtonEnabled;
    /**
     * Starts false and is overwritten by the first pause-plus reply received during
     * initialization.
     */
    public boolean pausePlusEnabled;

    public Aonic40BTDevice(UUID shureProdId, InterfaceId intId, BTDevice btDevice,
                       ShureBtGaiaMgr gaiaManager, Communicator communicator, PropertyGetter propertyGetter) {
        super(ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE, shureProdId, intId, btDevice, gaiaManager, communicator);
        this.propertyGetter = propertyGetter;
        this.pausePlusEnabled = false;

    }

    @Override
    public void DisableAutoPowerOff() {
        // The same guard opens almost every public method here: a missing gaiaMgr or a
        // non-operational device raises IllegalStateException before anything is sent.
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetAutoPowerOffStatus(0);
    }

    @Override
    public void DisableBtnCtrlForHwEq() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        // The press type and action are sent as enum ordinals cast to bytes, so reordering those
        // enum constants changes the bytes the headset receives; HW EQ control lives in the A2DP
        // button table.
        gaiaMgr.SetA2DPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());

    }

    @Override
    public void DisableBusyLight() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetBusyLightStatus(0);
    }

    @Override
    public void DisableMuteMic() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        // Mute mic is configured in the HFP button table, while HW EQ uses the A2DP table;
        // disabling it maps the right double press to no action.
        gaiaMgr.SetHFPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eNO_ACTION.ordinal());

    }

    @Override
    public void DisablePausePlus() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetPausePlusMode(0);
    }

    @Override
    public void EnableAutoPowerOff() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetAutoPowerOffStatus(1);
    }

    @Override
    public void EnableBtnCtrlForHwEq() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        gaiaMgr.SetA2DPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eHARDWARE_EQ.ordinal());

    }

    @Override
    public void EnableBusyLight() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetBusyLightStatus(1);
    }

    @Override
    public void EnableMuteMic() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        gaiaMgr.SetHFPCustomButtonConfig((byte) BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal(), (byte) BUTTON_PRESS_ACTIONS.eMUTE_MIC.ordinal());
    }

    @Override
    public void EnablePausePlus() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        gaiaMgr.SetPausePlusMode(1);
    }

    @Override
    public Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings() {

        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        // Returns the map cached inside customPromptToneConfig, which onCustomTonePromptsConfig
        // refreshes; no GAIA query is issued here.
        return customPromptToneConfig.getCustomPrompt();
    }

    @Override
    public AUTO_POWER_OFF_TIME GetAutoPowerOffTime() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerOffTime;
    }

    @Override
    public CLASSIC_DEVICE_STATE GetClassicDeviceState() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        return classicDeviceState;
    }

    @Override
    public CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(CONFIGURABLE_SOUNDS whichSound) {

        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        return customPromptToneConfig.getCustomPrompt(whichSound);
    }

    @Override
    public DEVICE_COLOR GetDeviceColor() {

        // Stays eUNDEFINED unless the register holds a usable index.
        DEVICE_COLOR color = DEVICE_COLOR.eUNDEFINED;
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // Storage register 2 holds the color; 65535 means no value stored
        int colorVal = storageRegister.getStorageData((byte) 2);
        // Both the stored-nothing marker and indices past the enum end give eUNDEFINED; for
        // example 1 yields DEVICE_COLOR.values()[1], while 65535 yields eUNDEFINED.
        if (65535 != colorVal && colorVal < DEVICE_COLOR.values().length) {
            color = DEVICE_COLOR.values()[colorVal];
        }

        return color;
    }

    @Override
    public String GetModelName() {
        return "AONIC 40";
    }

    @Override
    public Map<AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages() {

        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        return supportedLanguages;
    }

    @Override
    public USB_AUDIO_MODE GetUsbAudioMode() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return usbAudioMode;
    }

    @Override
    public boolean IsAutoPowerOffEnabled() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerOffEnabled;
    }

    @Override
    public boolean IsBtnCtrlForHwEqEnabled() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return hwEqButtonEnabled;
    }

    @Override
    public boolean IsBusyLightEnabled() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return busyLightOn;
    }

    @Override
    public boolean IsHwEqSupported() {
        // Answered by propertyGetter without the operational guard, so it can be asked before
        // initialization finishes.
        return propertyGetter.isHwEqSupported();
    }

    @Override
    public boolean IsMuteMicEnabled() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return muteMicEnabled;
    }

    @Override
    public boolean IsPausePlusEnabled() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return pausePlusEnabled;
    }

    @Override
    public void ResetConfigurableSoundToDefault() {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // The device's completion is handled in onCustomPromptToneResetComplete, which requests
        // the prompt settings again.
        gaiaMgr.ResetAllCustomTonePromptConfig();
    }

    @Override
    public void SetAutoPowerOffTime(AUTO_POWER_OFF_TIME time) {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }


        // Only eNEVER updates the cached autoPowerOffTime in this method; other values enable auto
        // power-off first when the cached flag says it is off, then send the minute count.
        if (AUTO_POWER_OFF_TIME.eNEVER == time) {
            DisableAutoPowerOff();
            autoPowerOffTime = AUTO_POWER_OFF_TIME.eNEVER;
        } else {
            if (!autoPowerOffEnabled) {
                EnableAutoPowerOff();
            }

            // The cast unboxes the looked-up Integer, so a time with no entry in
            // autoPowerOffMinutes makes get return null and the unboxing throw
            // NullPointerException.
            int minutes = (Integer) autoPowerOffMinutes.get(time);
            gaiaMgr.SetAutoPowerOffTime(minutes);
        }
    }

    @Override
    public void SetConfigurableSoundSetting(CONFIGURABLE_SOUNDS whichSound, CONFIGURABLE_SOUND_SETTING soundSetting) {

        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // Both enums travel as their ordinals in single bytes, matching how
        // customPromptToneConfig.Parse reads replies back.
        gaiaMgr.SetCustomTonePromptConfig((byte) whichSound.ordinal(), (byte) soundSetting.ordinal());
    }

    @Override
    public void SetDeviceColor(DEVICE_COLOR color) {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Writes the color ordinal into storage register 2, the same register GetDeviceColor reads
        // and onStorageDataChanged accepts.
        gaiaMgr.SetStorageRegisterData((byte) 2, (byte) 1, color.ordinal());
    }

    @Override
    public void SetPlaybackMode(PLAYBACK_MODES mode) {

        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // eALL_OFF, eANC and eAMBIENCE map to ANC codes 0, 1 and 2; a mode with no case here sends
        // nothing and raises no error.
        switch (mode) {
            case eALL_OFF:
                gaiaMgr.SetANCMode(0);
                break;
            case eANC:
                gaiaMgr.SetANCMode(1);
                break;
            case eAMBIENCE:
                gaiaMgr.SetANCMode(2);
                break;
        }
    }

    @Override
    public void SetUsbAudioMode(USB_AUDIO_MODE mode) {
        if (null == gaiaMgr || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }

        // eLISTENING sends 0 and eCONFERENCING sends 1; any other mode is silently ignored.
        switch (mode) {
            case eLISTENING:
                gaiaMgr.SetUsbAudioMode(0);
                break;
            case eCONFERENCING:
                gaiaMgr.SetUsbAudioMode(1);
                break;
        }
    }

    @Override
    public void Start() {
        // The vendor id selector is installed before the base Start runs.
        gaiaMgr.SetVendorIdSelector(new ModelVendorIdSelector(6));
        super.Start();
    }

    @Override
    public final void onInitStepDone() {
        // initPendingCount holds how many startup replies have been counted so far; for example,
        // after three replies runNextStep receives 3.
        LDCLog.d("LDControl:Aonic40BTDevice", "Running Step: " + initPendingCount);
        // runNextStep returning true means the startup sequence is finished; only then does the
        // device become active and the listener get onDeviceReady.
        if (propertyGetter.runNextStep(initPendingCount)) {
            setStateActive();
            LDCLog.v("LDControl:Aonic40BTDevice", "Device In Ready state");
            if (null != listener) {
                ((ChibiDeviceListener) listener).onDeviceReady(this);
            }
        }
    }

    @Override
    public final void onStorageDataChanged(byte whichReg, int newValue) {
        ChibiDeviceListener chibiDeviceListener = (ChibiDeviceListener) listener;

        // Only storage register 2 (device color) is expected here
        if (whichReg == 2) {
            // For example newValue 1 reports DEVICE_COLOR.values()[1]; a value at or past the enum
            // length is logged as corruption and not reported.
            if (newValue < DEVICE_COLOR.values().length) {
                chibiDeviceListener.onDeviceColorChange(DEVICE_COLOR.values()[newValue]);
            } else {
                LDCLog.e("LDControl:Aonic40BTDevice", "Bad Color Data. Possible Storage Corruption");
            }

        } else {
            LDCLog.e("LDControl:Aonic40BTDevice", "Bad Storage Register Number For Color Data" + whichReg);
        }
    }

    @Override
    public void onAllSupportedLanguages(byte[] langData) {

        // Language data is accepted only during initialization; later replies are dropped, with a
        // warning only when the device is operational.
        if (STATE.eINITIALIZING == state) {

            supportedLanguages.clear();

            // Byte i describes AUDIO_PROMPT_LANGUAGE ordinal i: 0 means unsupported and 1 means
            // supported, and any other value is logged and stored as false; for example {1, 0, 7}
            // gives true, false, false.
            for (int i = 0; i < langData.length; ++i) {
                if (langData[i] != 0 && langData[i] != 1) {
                    LDCLog.e("LDControl:Aonic40BTDevice", "Language " + AUDIO_PROMPT_LANGUAGE.values()[i].toString() + " Returned: " + langData[i]);
                    supportedLanguages.put(AUDIO_PROMPT_LANGUAGE.values()[i], false);
                } else {
                    supportedLanguages.put(AUDIO_PROMPT_LANGUAGE.values()[i], langData[i] != 0);
                }
            }

            // Counting the step before calling onInitStepDone lets propertyGetter see the reply as
            // done.
            initPendingCount++;
            onInitStepDone();
        } else {
            if (isOperational()) {
                LDCLog.w("LDControl:Aonic40BTDevice", "Supported Language Returned in State: " + state.toString());
            }
        }
    }

    @Override
    public void onClassicDeviceStateChanged(boolean bNotification, int state) {

        {

            // Codes 0 to 4 map in order to disconnected, discoverable, connected, on phone call
            // and streaming audio; every other code becomes eINVALID.
            switch (state) {
                case 0: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eDISCONNECTED;
                }
                break;
                case 1: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eDISCOVERABLE;
                }
                break;
                case 2: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eCONNECTED;
                }
                break;
                case 3: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eON_PHONE_CALL;
                }
                break;
                case 4: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eSTREAMING_AUDIO;
                }
                break;

                default: {
                    classicDeviceState = CLASSIC_DEVICE_STATE.eINVALID;
                }
            }

            // The cached state is updated in every case, but the follow-up differs: a direct reply
            // during initialization counts as a startup step, a notification during initialization
            // does nothing more, a notification afterwards reaches the listener only when
            // operational, and a direct reply afterwards only refreshes the cache.
            if (!bNotification || STATE.eINITIALIZING != this.state) {


                if (!bNotification && STATE.eINITIALIZING == this.state) {
                    this.initPendingCount++;
                    onInitStepDone();
                } else if (bNotification) {
                    if (isOperational()) {
                        ((ChibiDeviceListener) listener).onClassicDeviceStateChanged(classicDeviceState);
                    }
                }
            }
        }
    }

    @Override
    public void onCustomButtonConfig(byte maskedPressType, byte action, boolean isHwEqBtn) {
        // A null result from Parse means the data was not recognised; the method then returns
        // without changing a flag or counting a startup step.
        Pair<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS> result = customButtonConfig.Parse(maskedPressType, action, isHwEqBtn);

        if (null == result) {
            LDCLog.e("LDControl:Aonic40BTDevice", "Chibi Btn Config - CustomBtnCfg Parse Error");
            return;
        } else {
            // isHwEqBtn picks which flag the reply describes, so a single callback serves both the
            // A2DP HW EQ and the HFP mute-mic button tables.
            if (isHwEqBtn) {
                // Any pairing other than right double press with hardware EQ reads as disabled,
                // including a different press type bound to hardware EQ.
                hwEqButtonEnabled = BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS == result.first && BUTTON_PRESS_ACTIONS.eHARDWARE_EQ == result.second;
                if (STATE.eINITIALIZING == this.state) {
                    initPendingCount++;
                    onInitStepDone();
                } else {
                    if (isOperational() && null != this.listener) {
                        ((ChibiDeviceListener) this.listener).onHwEqBtnCfgChanged(hwEqButtonEnabled);
                    }
                }
            } else {
                // Mirrors the HW EQ branch: the flag is true only for right double press bound to
                // eMUTE_MIC.
                muteMicEnabled = BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS == result.first && BUTTON_PRESS_ACTIONS.eMUTE_MIC == result.second;
                if (STATE.eINITIALIZING == this.state) {
                    initPendingCount++;
                    onInitStepDone();
                } else {
                    if (isOperational() && null != this.listener) {
                        ((ChibiDeviceListener) this.listener).onMicMuteBtnCfgChanged(muteMicEnabled);
                    }
                }
            }
        }
    }

    @Override
    public void onCustomPromptToneResetComplete() {
        if (isOperational()) {
            // After a reset finishes, every prompt setting is requested again so the cached prompt
            // map can be refreshed.
            gaiaMgr.GetAllCustomTonePromptConfig();
        }
    }

    @Override
    public void onCustomTonePromptConfig(byte sound, byte setting) {

        if (isOperational()) {
            // A single changed prompt is forwarded only when Parse recognises both bytes;
            // unrecognised data is dropped without logging.
            Pair<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> promptSet = customPromptToneConfig.Parse(sound, setting);

            if (null != promptSet) {
                ((ChibiDeviceListener) listener).onConfigurableSoundSettingChange(promptSet.first, promptSet.second);
            }
        } else {
            LDCLog.w("LDControl:Aonic40BTDevice", "Ignoring Prompt Configuration. State: " + state.toString());
        }
    }

    @Override
    public void onCustomTonePromptsConfig(byte[] promptsConfig) {
        // The full prompt table is parsed in every state, so the cache stays current even when no
        // listener call follows.
        customPromptToneConfig.ParsePromptConfig(promptsConfig);

        // During initialization this is a startup step; afterwards, an operational device tells
        // the listener the sounds were restored.
        if (STATE.eINITIALIZING == this.state) {
            this.initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            ((ChibiDeviceListener) listener).onConfigurableSoundRestored();
        }

    }

    @Override
    public void onGaiaCmdTimeout(byte[] cmd) {
        // A timeout during initialization still counts as a completed step, so the startup
        // sequence moves past a command that never got an answer.
        if (STATE.eINITIALIZING == this.state) {
            LDCLog.e("LDControl:Aonic40BTDevice", "GAIA Command Timeout - Moving on..");
            this.initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            LDCLog.e("LDControl:Aonic40BTDevice", "Chibi GAIA Command Timeodut");
        }
    }

    @Override
    public void onPausePlusModeChange(boolean notificationMode, boolean enabled) {
        // During initialization the value is stored whether or not it came as a notification;
        // afterwards, a direct reply updates the cached flag, while a notification is only passed
        // to the listener.
        if (STATE.eINITIALIZING == this.state) {
            pausePlusEnabled = enabled;
            this.initPendingCount++;
            onInitStepDone();
        } else {
            if (!notificationMode) {
                pausePlusEnabled = enabled;
            } else {
                if (notificationMode && isOperational()) {
                    ((ChibiDeviceListener) listener).onPausePlusModeChanged(enabled);
                }
            }
        }
    }
}
