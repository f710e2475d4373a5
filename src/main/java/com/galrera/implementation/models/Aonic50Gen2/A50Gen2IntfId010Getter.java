/*
 * Lists the property requests made on a headset manager during start-up, one request per step
 * number. runNextStep forwards to run. run maps steps 0 to 35 to single requests on mgr and treats
 * step 36 as the end of the sequence. This class keeps no counter: the caller passes the step on
 * every call and decides when to advance it. Hardware EQ is reported as supported.
 */
package com.galrera.implementation.models.Aonic50Gen2;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A50Gen2IntfId010Getter implements PropertyGetter {
    /**
     * Receives every request; it is assigned once in the constructor.
     */
    public final ShureBtGaiaMgr mgr;

    public A50Gen2IntfId010Getter(ShureBtGaiaMgr mgr) {this.mgr = mgr;}

    @Override
    public boolean isHwEqSupported() {
        return true;
    }

    @Override
    public boolean runNextStep(int stepCounter) {
        return run(stepCounter);
    }

    /**
     * Public, so it can be called directly with the same result as runNextStep. Example: run(35)
     * requests the slider mode and returns false, and run(36) sends nothing and returns true.
     * Values outside 0 to 36, such as 37 or -1, reach default and return false without calling
     * mgr.
     */
    public boolean run(int stepCounter) {
        switch (stepCounter) {
        case 0:
            mgr.GetMacAddress();
            break;
        case 1:
            mgr.GetSerialNumber();
            break;
        case 2:
            mgr.GetFirmwareVersion();
            break;
        case 3:
            mgr.GetChargingStatus();
            break;
        case 4:
            mgr.GetFuelGauageBatteryLevel();
            break;
        case 5:
            mgr.GetActiveA2DPAudioCodec();
            break;
        case 6:
            mgr.GetAudioPromptControl();
            break;
        case 7:
            mgr.GetLanguage();
            break;
        case 8:
            mgr.GetVoicePromptVolume();
            break;
        case 9:
            mgr.GetAllSupportedLanguages();
            break;
        case 10:
            mgr.GetLowBatteryLevelPromptMode();
            break;
        case 11:
            // The argument 2 is passed to the manager unchanged.
            mgr.GetStorageRegisterData(2);
            break;
        case 12:
            mgr.GetAmbienceLevel();
            break;
        case 13:
            mgr.GetANCIntensitiyLevel();
            break;
        case 14:
            mgr.GetPlaybackMode();
            break;
        case 15:
            mgr.GetUsbAudioMode();
            break;
        case 16:
            mgr.GetUSBChargingStatus();
            break;
        case 17:
            mgr.GetAutoPowerOffStatus();
            break;
        case 18:
            mgr.GetAutoPowerOffTime();
            break;
        case 19:
            mgr.GetSpatialAudioMode();
            break;
        case 20:
            mgr.GetAllCustomTonePromptConfig();
            break;
        case 21:
            mgr.GetUSBHiResAudioActiveMode();
            break;
        // Steps 22 to 25 read the preset names for arguments 1 to 4 in turn. After them come the
        // EQ status, the active bank number and that bank's configuration at steps 26 to 28.
        case 22:
            mgr.GetEqPresetName(1);
            break;
        case 23:
            mgr.GetEqPresetName(2);
            break;
        case 24:
            mgr.GetEqPresetName(3);
            break;
        case 25:
            mgr.GetEqPresetName(4);
            break;
        case 26:
            mgr.GetEqStatus();
            break;
        case 27:
            mgr.GetActiveEqBankNo();
            break;
        case 28:
            mgr.GetAllEqCfgForActiveBank();
            break;
        case 29:
            // The slider position is read at step 30, well before the slider mode at step 35. The
            // slider mode is the last request before the terminal step.
            mgr.GetClassicDeviceState();
            break;
        case 30:
            mgr.GetCustomizeSliderPosition();
            break;
        case 31:
            mgr.GetBusyLightStatus();
            break;
        case 32:
            mgr.GetSideTone();
            break;
        case 33:
            mgr.GetMultiPointProfile();
            break;
        case 34:
            mgr.GetPausePlusMode();
            break;
        case 35:
            mgr.GetCustomizeSliderMode();
            break;
        case 36:
            return true;
        default:
            break;
        }
        return false;
    }
}
