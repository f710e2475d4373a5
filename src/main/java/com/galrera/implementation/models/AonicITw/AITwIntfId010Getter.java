/*
 * Maps initialization steps to GAIA queries for a true wireless earbud on another interface,
 * through the shared ShureBtGaiaMgr. Steps 0 to 23 match AITwIntfId001Getter. Steps 24 to 32 then
 * add busy light, EQ, the color storage register, auto power off settings and the language pack
 * version. Each of steps 0 to 32 sends one request and returns false, and step 33 returns true
 * with no request. Hardware EQ is reported as supported.
 */
package com.galrera.implementation.models.AonicITw;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class AITwIntfId010Getter implements PropertyGetter {


    /**
     * Fixed at construction; the only path by which the steps reach the device.
     */
    public final ShureBtGaiaMgr gaiaMgr;

    public AITwIntfId010Getter(ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // The count selects exactly one case, so the caller must raise it by one per call for all
        // 33 queries to be sent.
        switch (initPendingCount) {
            case 0:
                gaiaMgr.GetPlaybackMode();
                break;
            case 1:
                gaiaMgr.GetActiveA2DPAudioCodec();
                break;

            case 2:
                gaiaMgr.GetAmbienceLevel();
                break;
            case 3:
                gaiaMgr.GetLowBatteryLevelPromptMode();
                break;
            case 4:
                gaiaMgr.GetVoicePromptVolume();
                break;
            case 5:
                gaiaMgr.GetLanguage();
                break;
            case 6:
                gaiaMgr.GetAudioPromptControl();
                break;

            case 7:
                gaiaMgr.GetTwsRole();
                break;
            case 8:
                gaiaMgr.GetFuelGauageBatteryLevel();
                break;
            case 9:
                gaiaMgr.GetTwsPeerBatteryLevel();
                break;
            case 10:
                gaiaMgr.GetMacAddress();
                break;
            case 11:
                gaiaMgr.GetTwsPeerMacAddress();
                break;
            case 12:
                gaiaMgr.GetTwsPeerFwVersion();
                break;
            case 13:
                gaiaMgr.GetPeerConnectionState();
                break;
            case 14:
                gaiaMgr.GetClassicDeviceState();
                break;
            case 15:
                gaiaMgr.GetSerialNumber();
                break;
            case 16:
                gaiaMgr.GetFirmwareVersion();
                break;
            case 17:
                gaiaMgr.GetAutoPowerStatus();
                break;
            case 18:
                gaiaMgr.GetBatteryType();
                break;
            case 19:
                gaiaMgr.GetAllA2DPCustomButtonConfig();
                break;
            case 20:
                gaiaMgr.GetAllHFPCustomButtonConfig();
                break;
            case 21:
                gaiaMgr.GetPausePlusMode();
                break;
            case 22:
                gaiaMgr.GetAllCustomTonePromptConfig();
                break;  
            case 23:
                gaiaMgr.GetAllSupportedLanguages();
                break; 
            case 24:
                // Step 24 begins the part of the sequence that AITwIntfId001Getter lacks, so its
                // completion value is 24 rather than 33.
                gaiaMgr.GetBusyLightStatus();
                break;                 
            case 25:
                // Unlike the indexed preset-name calls in the AONIC 50 UC getters, this call takes
                // no argument.
                gaiaMgr.GetEqPresetName();
                break;
            case 26:
                gaiaMgr.GetEqStatus();
                break;
            case 27:
                gaiaMgr.GetEqState();
                break;
            case 28:
                gaiaMgr.GetAllEqCfgForActiveBank();
                break;
            case 29:
                // Register 2 is the same register that ITwPrimaryBTDevice reads as 0x02 in
                // GetDeviceColor.
                gaiaMgr.GetStorageRegisterData(2); //Color
                break; 
            case 30:
                gaiaMgr.GetAutoPowerOffStatus();
                break;
            case 31:
                gaiaMgr.GetAutoPowerOffTime();
                break;
            case 32:
                gaiaMgr.GetLangPackVer(); 
                break;
            case 33:
                // Only 33 returns true, once steps 0 to 32 have been issued.
                return true;
            default:
                // Any other count, negative or above 33, sends nothing and returns false.
                break;
        }
        return false;
    }
    
    @Override
    public boolean isHwEqSupported() {
        // Constant true, matching the EQ queries in steps 25 to 28.
        return true;
    }

}
