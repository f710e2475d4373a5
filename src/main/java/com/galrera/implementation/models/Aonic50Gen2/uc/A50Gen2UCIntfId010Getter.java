/*
 * Maps an initialization step number to a single GAIA query on the shared ShureBtGaiaMgr. Steps 0
 * through 35 each send one request and return false. Step 36 returns true without sending
 * anything, so a caller that advances its count by one per call issues 36 queries before
 * completion. Compared with A50Gen2UCIntfId001Getter, step 29 here adds a classic device state
 * query, which shifts every later step up by one. The slider position is also read before the
 * slider mode.
 */
package com.galrera.implementation.models.Aonic50Gen2.uc;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A50Gen2UCIntfId010Getter implements PropertyGetter {


    /**
     * Set once by the constructor; it is the only channel through which the steps reach the
     * device.
     */
    public final ShureBtGaiaMgr gaiaMgr;

    public A50Gen2UCIntfId010Getter(ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    /**
     * Issues the query for the given init step; returns true once all steps are done.
     */
    public boolean run(int initPendingCount) {
        // Cases must be hit one by one. A count that jumps, say from 20 to 22, skips the custom
        // tone prompt query for good, because no case is revisited.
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
                // Steps 22 to 25 read preset names 1 to 4, followed by the EQ status, the active
                // bank number and that bank's configuration.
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
                // This query is the extra step compared with the 001 getter. Removing it would
                // move the completion value back to 35 and shift the later steps down by one.
                gaiaMgr.GetClassicDeviceState();
                break;
            case 30:
                gaiaMgr.GetBusyLightStatus();
                break;
            case 31:
                gaiaMgr.GetSideTone();
                break;
            case 32:
                gaiaMgr.GetMultiPointProfile();
                break;
            case 33:
                gaiaMgr.GetPausePlusMode();
                break;
            case 34:
                // Position is requested before mode here, the reverse of the 001 getter's order.
                gaiaMgr.GetCustomizeSliderPosition();
                break;
            case 35:
                gaiaMgr.GetCustomizeSliderMode();
                break;
            case 36:
                // Only 36 returns true, after steps 0 to 35 have each been issued once.
                return true;
            default:
                // Negative counts or counts above 36 fall through, send nothing and return false.
                break;
        }
        return false;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // Same result as run for every count.
        return run(initPendingCount);
    }

    @Override
    public boolean isHwEqSupported() {
        // Constant true, not derived from any device reply.
        return true;
    }

}
