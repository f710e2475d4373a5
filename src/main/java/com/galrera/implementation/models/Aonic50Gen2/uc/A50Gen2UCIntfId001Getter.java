/*
 * Drives an initialization query sequence by mapping a step number to one GAIA request on the
 * shared ShureBtGaiaMgr. A caller passes its pending-step count to runNextStep, which forwards it
 * to run. Each of steps 0 through 34 sends exactly one query and returns false. Step 35 sends
 * nothing and returns true, signalling that all 35 queries have been issued. The class keeps no
 * state besides the manager, so ordering and advancing the count are entirely up to the caller.
 */
package com.galrera.implementation.models.Aonic50Gen2.uc;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A50Gen2UCIntfId001Getter implements PropertyGetter {


    /**
     * Set once by the constructor and never replaced; every step in run sends its request through
     * it.
     */
    public final ShureBtGaiaMgr gaiaMgr;

    public A50Gen2UCIntfId001Getter(ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    /**
     * Issues the query for the given init step; returns true once all steps are done.
     */
    public boolean run(int initPendingCount) {
        // Steps are matched exactly, so the count must rise by one per call for every query to go
        // out. For example, counts 0, 1 and 2 send the MAC address, serial number and firmware
        // version queries in that order.
        switch (initPendingCount) {
            case 0:
                gaiaMgr.GetMacAddress();
                break;
            case 1:
                gaiaMgr.GetSerialNumber();
                break;
            case 2:
                gaiaMgr.GetFirmwareVersion();
                break;
            case 3:
                gaiaMgr.GetChargingStatus();
                break;
            case 4:
                gaiaMgr.GetFuelGauageBatteryLevel();
                break;
            case 5:
                gaiaMgr.GetActiveA2DPAudioCodec();
                break;
            case 6:
                gaiaMgr.GetAudioPromptControl();
                break;
            case 7:
                gaiaMgr.GetLanguage();
                break;
            case 8:
                gaiaMgr.GetVoicePromptVolume();
                break;
            case 9:
                gaiaMgr.GetAllSupportedLanguages();
                break;
            case 10:
                gaiaMgr.GetLowBatteryLevelPromptMode();
                break;
            case 11:
                gaiaMgr.GetStorageRegisterData(2); //Color
                break;
            case 12:
                gaiaMgr.GetAmbienceLevel();
                break;
            case 13:
                gaiaMgr.GetANCIntensitiyLevel();
                break;
            case 14:
                gaiaMgr.GetPlaybackMode();
                break;
            case 15:
                gaiaMgr.GetUsbAudioMode();
                break;
            case 16:
                gaiaMgr.GetUSBChargingStatus();
                break;
            case 17:
                gaiaMgr.GetAutoPowerOffStatus();
                break;
            case 18:
                gaiaMgr.GetAutoPowerOffTime();
                break;
            case 19:
                gaiaMgr.GetSpatialAudioMode();
                break;
            case 20:
                gaiaMgr.GetAllCustomTonePromptConfig();
                break;
            case 21:
                gaiaMgr.GetUSBHiResAudioActiveMode();
                break;
            case 22:
                // Steps 22 to 25 request preset names 1 through 4, one per step. The EQ status,
                // the active bank number and that bank's configuration are read after them.
                gaiaMgr.GetEqPresetName(1);
                break;
            case 23:
                gaiaMgr.GetEqPresetName(2);
                break;
            case 24:
                gaiaMgr.GetEqPresetName(3);
                break;
            case 25:
                gaiaMgr.GetEqPresetName(4);
                break;
            case 26:
                gaiaMgr.GetEqStatus();
                break;
            case 27:
                gaiaMgr.GetActiveEqBankNo();
                break;
            case 28:
                gaiaMgr.GetAllEqCfgForActiveBank();
                break;
            case 29:
                gaiaMgr.GetBusyLightStatus();
                break;
            case 30:
                gaiaMgr.GetSideTone();
                break;
            case 31:
                gaiaMgr.GetMultiPointProfile();
                break;
            case 32:
                gaiaMgr.GetPausePlusMode();
                break;
            case 33:
                gaiaMgr.GetCustomizeSliderMode();
                break;
            case 34:
                gaiaMgr.GetCustomizeSliderPosition();
                break;
            case 35:
                // Reaching 35 means steps 0 to 34 were each issued once; this is the only path
                // that returns true.
                return true;
            default:
                // A negative count or one above 35 sends no query and returns false, so such a
                // count never reports completion.
                break;
        }
        return false;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // Delegates unchanged, so run and runNextStep give the same result for the same count.
        return run(initPendingCount);
    }

    @Override
    public boolean isHwEqSupported() {
        // A fixed true, independent of any reply from the device.
        return true;
    }

}
