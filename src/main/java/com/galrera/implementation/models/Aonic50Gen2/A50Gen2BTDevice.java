/*
 * Controls a Bluetooth headset by sending requests through the inherited gaiaMgr and caching what
 * the device reports back. Command and query methods first require gaiaMgr to be present and the
 * device to be operational, and otherwise throw IllegalStateException; getters return cached
 * fields instead of querying the device. The cached fields are filled by the on... callbacks that
 * gaiaMgr invokes. While the state is eINITIALIZING, most callbacks count one finished step in
 * initPendingCount and call onInitStepDone, which makes the device active once propertyGetter
 * reports the sequence is done. After that, callbacks forward changes to the listener, cast to
 * VanHalenDeviceListener.
 */
package com.galrera.implementation.models.Aonic50Gen2;

import android.util.Pair;

import com.galrera.implementation.common.ModelVendorIdSelector;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.CustomButtonConfig;
import com.galrera.implementation.models.common.CustomPromptToneConfig;
import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureVanHalenDevice;
import com.galrera.interfaces.VanHalenDeviceListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Headset device that plays three roles: the command API for callers, and the receiver for the
 * headset, earbud and advanced command callbacks that gaiaMgr invokes.
 */
public class A50Gen2BTDevice extends HeadsetBtDevice implements ShureVanHalenDevice, ShureBtGaiaMgr.HeadsetCmdListener,  ShureBtGaiaMgr.EarbudAdkCmdListener,  ShureBtGaiaMgr.AdvancedHeadsetCmdListener {
    private static final String LOG_TAG = "LDControl:VanHalenBTDevice";

    /**
     * Decides when the initialization sequence is finished (runNextStep) and answers
     * IsHwEqSupported.
     */
    public final PropertyGetter propertyGetter;
    /**
     * Holds the parsed prompt and tone settings, filled by onCustomTonePromptsConfig and read by
     * the sound-setting getters.
     */
    public final CustomPromptToneConfig promptToneConfig = new CustomPromptToneConfig();
    /**
     * Keys are AUDIO_PROMPT_LANGUAGE values and values are Booleans; it is rebuilt only during
     * initialization, and GetSupportedLanguages hands out this same instance.
     */
    public final HashMap supportedLanguages = new HashMap();

    /**
     * Updated by onClassicDeviceStateChanged; eINVALID until the first report or for any unknown
     * code.
     */
    public CLASSIC_DEVICE_STATE classicDeviceState = CLASSIC_DEVICE_STATE.eINVALID;
    public final CustomButtonConfig customButtonConfig = new CustomButtonConfig();

    /**
     * Changed only by onSpatialAudioMode; SetSpatializedAudioMode sends the request but does not
     * touch this field.
     */
    public SPATIALIZED_AUDIO_MODE spatializedAudioMode = SPATIALIZED_AUDIO_MODE.eALL_OFF;
    /**
     * True only when the last parsed hardware EQ button config is a right double press mapped to
     * eHARDWARE_EQ.
     */
    public boolean hwEqBtnConfigured;
    /**
     * True only when the last parsed non-EQ button config is a right double press mapped to
     * eMUTE_MIC.
     */
    public boolean micMuteBtnConfigured;
    public boolean pausePlusEnabled;

    /**
     * Set by onMultiPointMode; an out-of-range report keeps the previous value.
     */
    public MULTIPOINT_PROFILE multiPointProfile = MULTIPOINT_PROFILE.eStatic;

    /**
     * Set by onUsbAudioQuality; codes other than 0 and 1 leave it unchanged.
     */
    public USB_AUDIO_PROFILE usbAudioProfile = USB_AUDIO_PROFILE.eNORMAL;
    public boolean sideToneEnabled = false;
    public boolean usbHiResAudioActive = false;
    public CUSTOMIZED_SLIDER_MODE customSliderMode = CUSTOMIZED_SLIDER_MODE.eDEFAULT;
    public CUSTOMIZED_SLIDER_POSITION customSliderPosition = CUSTOMIZED_SLIDER_POSITION.eMIDDLE;

    public A50Gen2BTDevice(UUID instanceid, InterfaceId interfaceid, BTDevice bluetoothdevice, ShureBtGaiaMgr shurebtgaiamgr, Communicator communicator, PropertyGetter propertygetter)
    {

        // Passes the device type to the superclass together with the Bluetooth, gaiaMgr and
        // communicator objects it uses.
        super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE, instanceid, interfaceid, bluetoothdevice, shurebtgaiamgr, communicator);
        propertyGetter = propertygetter;
        pausePlusEnabled = false;
    }

    @Override
    public void DisableAutoPowerOff()
    {
        // All the guards in this class follow the same rule: a missing gaiaMgr or a
        // non-operational state throws, and a command never reaches the device. This one sends 0
        // and leaves the cached autoPowerOffEnabled flag as it is.
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetAutoPowerOffStatus(0);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void DisableBusyLight() {
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetBusyLightStatus(0);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void DisablePausePlus() {

        // Only sends the request; pausePlusEnabled changes when onPausePlusModeChange reports
        // back.
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetPausePlusMode(0);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void DisableSideTone() {

        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetSideTone(0);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void EnableAutoPowerOff() {

        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetAutoPowerOffStatus(1);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void EnableBusyLight() {

        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetBusyLightStatus(1);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void EnablePausePlus() {

        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetPausePlusMode(1);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void EnableSideTone() {

        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetSideTone(1);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public Map<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> GetAllConfigurableSoundSettings()
    {
        // Returns whatever promptToneConfig currently holds, as last parsed from device reports.
        if (gaiaMgr != null && isOperational())
            return promptToneConfig.getCustomPrompt();
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public AUTO_POWER_OFF_TIME GetAutoPowerOffTime()
    {
        if (gaiaMgr != null && isOperational())
            return autoPowerOffTime;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public CLASSIC_DEVICE_STATE GetClassicDeviceState()
    {
        if (gaiaMgr != null && isOperational())
            return classicDeviceState;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public CONFIGURABLE_SOUND_SETTING GetConfigurableSoundSetting(CONFIGURABLE_SOUNDS s)
    {
        if (gaiaMgr != null && isOperational())
            return promptToneConfig.getCustomPrompt(s);
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public CUSTOMIZED_SLIDER_MODE GetCustomSlider() {
        if (gaiaMgr != null && isOperational())
            return customSliderMode;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public CUSTOMIZED_SLIDER_POSITION GetCustomSliderPosition(){
        if (gaiaMgr != null && isOperational())
            return customSliderPosition;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public DEVICE_COLOR GetDeviceColor()
    {
        // Stays eUNDEFINED when the register is unset or holds an ordinal outside the enum.
        DEVICE_COLOR ret = DEVICE_COLOR.eUNDEFINED;

        if (gaiaMgr != null && isOperational()) {

            // storage register 2 holds the device color; 65535 marks an unset value
            int ordinal = storageRegister.getStorageData((byte) 2);
            // For example, a stored value of 1 yields DEVICE_COLOR.values()[1], provided the enum
            // has more than one value.
            if ((65535 != ordinal) && (ordinal < DEVICE_COLOR.values().length))
                ret = DEVICE_COLOR.values()[ordinal];
        }
        else
            throw new IllegalStateException("Device not in Ready State");

        return ret;
    }

    @Override
    public String GetModelName()
    {
        return "AONIC 50 Gen2";
    }

    @Override
    public MULTIPOINT_PROFILE GetMultiPointProfile()
    {
        if (gaiaMgr != null && isOperational())
            return multiPointProfile;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void GetPromptsAndTonesTypes() {

        // Unlike the other methods, this one neither checks gaiaMgr nor throws; when the device is
        // not operational it simply does nothing.
        if (isOperational()){

            final VanHalenDeviceListener vanHalenListener = (VanHalenDeviceListener) listener;

            // equalOrHigher(interfaceId, 3) chooses the newer prompt and tone set; lower versions
            // get the older one.
            if(ShureLdcConsts.equalOrHigher(interfaceId, 3)) {
                vanHalenListener.loadNewPromptsAndTones();
            }
            else {
                vanHalenListener.loadOldPromptsAndTones();
            }
        }
    }

    @Override
    public SPATIALIZED_AUDIO_MODE GetSpatializedAudioMode()
    {
        if (gaiaMgr != null && isOperational())
            return spatializedAudioMode;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public Map<AUDIO_PROMPT_LANGUAGE, Boolean> GetSupportedLanguages() {

        if (gaiaMgr != null && isOperational())
            return supportedLanguages;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public USB_AUDIO_PROFILE GetUsbAudioMode()
    {
        if (gaiaMgr != null && isOperational())
            return usbAudioProfile;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public boolean IsAutoPowerOffEnabled()
    {
        if (gaiaMgr != null && isOperational())
            return autoPowerOffEnabled;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public boolean IsBusyLightEnabled() {
        if (gaiaMgr != null && isOperational())
            return busyLightOn;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public boolean IsHwEqSupported()
    {
        // No readiness check: the answer comes from propertyGetter, not from the device.
        return propertyGetter.isHwEqSupported();
    }

    @Override
    public boolean IsPausePlusEnabled() {
        if (gaiaMgr != null && isOperational())
            return pausePlusEnabled;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public Boolean IsSideToneEnable() {
        if (gaiaMgr != null && isOperational())
            return sideToneEnabled;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public boolean IsUsbHiResAudioActiveModeEnabled() {
        if (gaiaMgr != null && isOperational())
            return usbHiResAudioActive;
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void ResetConfigurableSoundToDefault() {
        if (gaiaMgr != null && isOperational())
            gaiaMgr.ResetAllCustomTonePromptConfig();
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetAutoPowerOffTime(AUTO_POWER_OFF_TIME autopoweroff)
    {
        if (gaiaMgr != null && isOperational()) {
            // eNEVER is handled as turning auto power off off, not as a timeout value.
            // DisableAutoPowerOff re-runs the same guard, and only this branch updates
            // autoPowerOffTime locally.
            if (autopoweroff == AUTO_POWER_OFF_TIME.eNEVER)
            {
                DisableAutoPowerOff();
                autoPowerOffTime = AUTO_POWER_OFF_TIME.eNEVER;
            }
            else
            {
                // Auto power off is switched on first if needed, so that the timeout that follows
                // takes effect.
                if (!autoPowerOffEnabled)
                    EnableAutoPowerOff();
                // The minutes come from the shared autoPowerOffMinutes table keyed by the enum;
                // for this branch autoPowerOffTime is not updated here.
                gaiaMgr.SetAutoPowerOffTime((Integer) BTListeningDevice.autoPowerOffMinutes.get(autopoweroff));
            }
        }
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetConfigurableSoundSetting(CONFIGURABLE_SOUNDS sound, CONFIGURABLE_SOUND_SETTING state) {
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetCustomTonePromptConfig((byte) sound.ordinal(), (byte) state.ordinal());
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetCustomSlider(CUSTOMIZED_SLIDER_MODE mode){
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetCustomizeSliderMode(mode.ordinal());
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetDeviceColor(DEVICE_COLOR color){
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetStorageRegisterData((byte) 2, (byte)1, color.ordinal());
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetMultipoint(MULTIPOINT_PROFILE mode) {
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetMultiPointMode(mode.ordinal());
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetPlaybackMode(ShureHeadsetDevice.PLAYBACK_MODES playbackmode) {
        if (gaiaMgr != null && isOperational())
        {
            // Playback modes map to codes 0, 1 and 2; any mode not listed in the switch sends
            // nothing and raises no error.
            switch (playbackmode)
            {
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
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void SetSpatializedAudioMode(SPATIALIZED_AUDIO_MODE mode)
    {
        if (gaiaMgr != null && isOperational())
            gaiaMgr.SetSpatialAudioMode(mode.ordinal());
        else
            throw new IllegalStateException("Device not in Ready State");
    }
    @Override
    public void SetUsbAudioMode(USB_AUDIO_PROFILE mode) {
        if (gaiaMgr != null && isOperational()) {
            // Only eNORMAL (0) and eHIGH (1) are sent; any other profile is silently ignored.
            switch (mode) {
                case eNORMAL:
                    gaiaMgr.SetUsbAudioMode(0);
                    break;
                case eHIGH:
                    gaiaMgr.SetUsbAudioMode (1);
                    break;
            }
        }
        else
            throw new IllegalStateException("Device not in Ready State");
    }

    @Override
    public void Start()
    {
        // The selector has to be installed on gaiaMgr before super.Start runs, so that the start
        // sequence already uses it. gaiaMgr is not null-checked here.
        ModelVendorIdSelector selector = new ModelVendorIdSelector(0x0a);
        gaiaMgr.SetVendorIdSelector(selector);
        super.Start();
    }

    @Override
    public final void onInitStepDone() {
        // initPendingCount holds the number of initialization steps reported so far, and each step
        // callback raises it before calling this.
        LDCLog.d(LOG_TAG, "Running Step: " + initPendingCount);

        // When runNextStep returns true for the current count, the device becomes active and, if a
        // listener is set, receives onDeviceReady; otherwise the state stays unchanged.
        if(propertyGetter.runNextStep(initPendingCount))
        {
            setStateActive();
            LDCLog.v(LOG_TAG, "Device In Ready state");

            if (null != listener)
                ((VanHalenDeviceListener) listener).onDeviceReady(this);
        }
    }

    @Override
    public final void onStorageDataChanged(byte registernumber, int data) {

        final VanHalenDeviceListener vanHalenListener = (VanHalenDeviceListener) listener;

        // Only register 2 (device color) is handled. The value is used as a DEVICE_COLOR ordinal,
        // so 0 selects the first color; larger values and other registers are only logged.
        if (2 == registernumber) {

            if (data < ShureListeningDevice.DEVICE_COLOR.values().length) {
                ShureListeningDevice.DEVICE_COLOR newColor = ShureListeningDevice.DEVICE_COLOR.values()[data];
                vanHalenListener.onDeviceColorChange(newColor);
            }
            else
                LDCLog.e(LOG_TAG, "Bad Color Data. Possible Storage Corruption");
        }
        else {
            LDCLog.e(LOG_TAG, "Bad Storage Register Number For Color Data" + registernumber);
        }
    }

    @Override
    public void onAllSupportedLanguages(byte[] languages){

        // The language list is accepted only during initialization; once operational a report is
        // just logged, and in other states it is dropped.
        if (STATE.eINITIALIZING == state) {

            supportedLanguages.clear();

            // Byte i describes AUDIO_PROMPT_LANGUAGE.values()[i], so the array must not be longer
            // than the enum. For example, {1, 0, 7} gives the first language true, the second
            // false, and the third false with an error logged.
            for(int i = 0; i < languages.length; i++)
            {
                if ((0 == languages[i]) || (1 == languages[i])) {
                        supportedLanguages.put(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.values()[i], (0 != languages[i]));
                }
                else {
                    LDCLog.e(LOG_TAG, "Language " + ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.values()[i].toString() + " Returned: " + languages[i]);
                    supportedLanguages.put(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.values()[i], false);
                }
            }

            initPendingCount++;
            onInitStepDone();
        }
        else if (isOperational()) {
            LDCLog.w(LOG_TAG, "Supported Language Returned in State: " + state.toString());
        }
    }

    @Override
    public void onClassicDeviceStateChanged(boolean on, int newstate) {

        // The state code is stored before any state check, so GetClassicDeviceState reflects every
        // report; codes outside 0 to 4 become eINVALID.
        switch (newstate)
        {
            case 0:
                classicDeviceState = ShureListeningDevice.CLASSIC_DEVICE_STATE.eDISCONNECTED;
                break;
            case 1:
                classicDeviceState = ShureListeningDevice.CLASSIC_DEVICE_STATE.eDISCOVERABLE;
                break;
            case 2:
                classicDeviceState = CLASSIC_DEVICE_STATE.eCONNECTED;
                break;
            case 3:
                classicDeviceState = CLASSIC_DEVICE_STATE.eON_PHONE_CALL;
                break;
            case 4:
                classicDeviceState = CLASSIC_DEVICE_STATE.eSTREAMING_AUDIO;
                break;
            default:
                classicDeviceState = ShureListeningDevice.CLASSIC_DEVICE_STATE.eINVALID;
                break;
        }

        // During initialization, a report with on true does not count as a step; only one with on
        // false finishes this step. For example, on=false with code 2 stores eCONNECTED and
        // advances the sequence.
        if (on && STATE.eINITIALIZING == state)
            return;
        else if ((!on) && STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
            return;
        }

        // After initialization, the listener hears only reports with on true.
        if (on && isOperational())
            ((VanHalenDeviceListener) listener).onClassicDeviceStateChanged(classicDeviceState);
    }

    @Override
    public void onCustomButtonConfig(byte button_id, byte button_value, boolean hw_eq_button){

        // A null parse result is only logged, so no init step is counted and no listener is told.
        Pair<BUTTON_PRESS_TYPE, BUTTON_PRESS_ACTIONS> p = customButtonConfig.Parse(button_id, button_value, hw_eq_button);
        if(p != null) {
            // Each call updates only the flag for its own button kind; any other press type or
            // action resets that flag to false.
            if (hw_eq_button){
                hwEqBtnConfigured = (p.first == BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS
                        && p.second == BUTTON_PRESS_ACTIONS.eHARDWARE_EQ);
            }else{
                micMuteBtnConfigured = (p.first == BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS
                        && p.second == BUTTON_PRESS_ACTIONS.eMUTE_MIC);
            }

            if (STATE.eINITIALIZING == state) {
                initPendingCount++;
                onInitStepDone();
            }
            else if (isOperational()) {
                if (null != listener) {
                    if (hw_eq_button) {
                        ((VanHalenDeviceListener) listener).onHwEqBtnCfgChanged(hwEqBtnConfigured);
                    } else {
                        ((VanHalenDeviceListener) listener).onMicMuteBtnCfgChanged(micMuteBtnConfigured);
                    }
                }
            }
        }
        else {
            LDCLog.e(LOG_TAG, "VanHalen Btn Config - CustomBtnCfg Parse Error");
        }
    }

    @Override
    public void onCustomPromptToneResetComplete() {

        // After a reset, all custom prompt and tone settings are requested again so that the
        // cached config matches the device's defaults.
        if (isOperational())
            gaiaMgr.GetAllCustomTonePromptConfig();
    }

    @Override
    public void onCustomTonePromptConfig(byte p, byte t) {
        if (isOperational()) {
            // Handles a single prompt/tone pair; a pair that does not parse is dropped without
            // notifying the listener.
            Pair<CONFIGURABLE_SOUNDS, CONFIGURABLE_SOUND_SETTING> prompt = promptToneConfig.Parse(p, t);
            if (null != prompt)
                ((VanHalenDeviceListener) listener).onConfigurableSoundSettingChange(prompt.first, prompt.second);
        }
        else
            LDCLog.w(LOG_TAG, "Ignoring Prompt Configuration. State: " + state.toString());
    }

    @Override
    public void onCustomTonePromptsConfig(byte[] data) {
        // The bulk config is parsed in every state; only the follow-up depends on the state,
        // either counting an init step or signalling onConfigurableSoundRestored.
        promptToneConfig.ParsePromptConfig(data);

        if (STATE.eINITIALIZING == state)
        {
            initPendingCount++;
            onInitStepDone();
        }
        else if (isOperational())
            ((VanHalenDeviceListener) listener).onConfigurableSoundRestored();
    }

    @Override
    public void onCustomizeSliderMode(int data){

        // A valid mode is stored and triggers re-reads of the playback mode, ANC intensity and
        // spatial audio mode; an invalid one keeps the old mode.
        if ((data >= 0) && (data < ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.values().length))
        {
            customSliderMode = ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.values()[data];
            gaiaMgr.GetPlaybackMode();
            gaiaMgr.GetANCIntensitiyLevel();
            gaiaMgr.GetSpatialAudioMode();
        }
        else
            LDCLog.w(LOG_TAG, "Unrecognized Spatialized Audio Mode: " + data);

        // During initialization this counts as one step and returns early, skipping the EQ bank
        // and slider position requests below.
        if (STATE.eINITIALIZING == state)
        {
            initPendingCount++;
            onInitStepDone();
            return;
        }

        // Outside initialization, the active EQ bank and slider position are requested after every
        // report, whether or not the mode was valid.
        gaiaMgr.GetActiveEqBankNo();
        gaiaMgr.GetCustomizeSliderPosition();
    }


    @Override
    public void onCustomizeSliderPosition(boolean error, int data){

        // An error report during initialization is dropped without counting a step.
        if (error && (STATE.eINITIALIZING == state)){
            LDCLog.e(LOG_TAG, "Ignored Event - onCustomizeSliderPosition");
            return;
        }

        if (isOperational())
        {
            // An out-of-range position is logged and discarded without updating the field or
            // notifying the listener.
            if ((data < 0) || (data >= CUSTOMIZED_SLIDER_POSITION.values().length)) {
                LDCLog.e(LOG_TAG, "onCustomizeSliderPosition - Bad mode data from GAIA payload");
                return;
            }


            // In equalizer mode the slider position selects EQ, so the active EQ bank is re-read
            // as well.
            if (CUSTOMIZED_SLIDER_MODE.eEQUALIZER == customSliderMode)
            {
                gaiaMgr.GetActiveEqBankNo();
            }

            customSliderPosition = CUSTOMIZED_SLIDER_POSITION.values()[data];
            ((VanHalenDeviceListener) listener).onSliderPositionChanged(customSliderPosition);
            // A slider move can change playback, ANC intensity and spatial audio, so all three are
            // re-read.
            gaiaMgr.GetPlaybackMode();
            gaiaMgr.GetANCIntensitiyLevel();
            gaiaMgr.GetSpatialAudioMode();
            return;
        }

        // During initialization without an error, an in-range position is stored. The step counts
        // even when the value is out of range.
        if ((!error) && (STATE.eINITIALIZING == state)) {
            if ((data >= 0) && (data < CUSTOMIZED_SLIDER_POSITION.values().length))
                customSliderPosition = CUSTOMIZED_SLIDER_POSITION.values()[data];

            initPendingCount++;
            onInitStepDone();
        }
        else
            LDCLog.e(LOG_TAG, "onCustomizeSliderPosition - Bad State: " + state.toString());
    }

    @Override
    public void onGaiaCmdTimeout(byte[] data) {
        // A timed-out command during initialization still counts as a finished step, so the
        // sequence advances instead of waiting forever.
        if (STATE.eINITIALIZING == state) {
            LDCLog.e(LOG_TAG, "GAIA Command Timeout - Moving on..");
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()) {
            // When operational, the timeout reaches the listener as eTIME_OUT; in other states it
            // is dropped.
            listener.onCommandFailure(ERROR_TYPE.eTIME_OUT);
            LDCLog.e(LOG_TAG, "VanHalen GAIA Command Timedout");
        }
    }

    @Override
    public void onMultiPointMode(int data) {
        if ((data >= 0) && (data < ShureVanHalenDevice.MULTIPOINT_PROFILE.values().length))
        {
            multiPointProfile = ShureVanHalenDevice.MULTIPOINT_PROFILE.values()[data];
        } else
            LDCLog.w(LOG_TAG, "Unrecognized Spatialized Audio Mode: " + data);

        // The init step is counted, or the listener is notified, even when the reported value was
        // rejected, so the listener then receives the previous profile.
        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()){
            if (null != listener)
                ((VanHalenDeviceListener) listener).onMultiPointModeChanged(multiPointProfile);
        }
    }

    @Override
    public void onPausePlusModeChange(boolean error, boolean enabled) {
        // During initialization the reported value is taken whether or not error is set.
        if (STATE.eINITIALIZING == state) {
            pausePlusEnabled = enabled;
            initPendingCount++;
            onInitStepDone();
        } else {
            // After initialization, an error keeps the old value, and the listener receives the
            // cached value, which is the previous one on error.
            if (!error)
                pausePlusEnabled = enabled;
            if (isOperational())
                ((VanHalenDeviceListener) listener).onPausePlusModeChanged(pausePlusEnabled);
        }
    }

    /**
     * Forwarded directly, with no state check and no cached field.
     */
    @Override
    public void onPausePlusStatusActive(boolean active) {
        ((VanHalenDeviceListener) listener).onPausePlusStatusActive(active);
    }

    @Override
    public void onSideTone(Boolean enabled) {
        // Cached in every state, but the listener is never notified; the change only shows through
        // IsSideToneEnable.
        sideToneEnabled = enabled;
        if(STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        }
    }

    @Override
    public void onSpatialAudioMode(int data) {
        // The value is cached when it is in range, and no listener is notified afterwards; after
        // initialization only GetSpatializedAudioMode shows the change.
        if ((data >= 0) && (data < ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.values().length))
        {
            spatializedAudioMode = ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.values()[data];
        }
        else
            LDCLog.w(LOG_TAG, "Unrecognized Spatialized Audio Mode: " + data);

        if (STATE.eINITIALIZING == state) {
            initPendingCount++;
            onInitStepDone();
        }
    }

    @Override
    public void onUsbAudioQuality(int data) {
        // Unknown quality codes keep the previous profile, which is still passed on or counted as
        // a step below.
        switch (data) {
            case 0:
                usbAudioProfile = ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL;
                break;
            case 1:
                usbAudioProfile = ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH;
                break;
        }

        if (STATE.eINITIALIZING == state){
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()){
            if (null != listener)
                ((VanHalenDeviceListener) listener).onUsbAudioQualityChanged(usbAudioProfile);
        }
    }

    @Override
    public void onUsbHiResAudioActiveMode(boolean error, boolean enabled) {
        // The value is stored in every state and is what the listener receives once the device is
        // operational.
        usbHiResAudioActive = enabled;

        if (STATE.eINITIALIZING == state)
        {
            initPendingCount++;
            onInitStepDone();
        } else if (isOperational()){
            if (null != listener)
                ((VanHalenDeviceListener) listener).onUsbHiResAudioActiveModeChanged(usbHiResAudioActive);
        }
    }
}
