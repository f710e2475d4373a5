/*
 * Supplies a step-by-step property read: runNextStep turns a step index into a single gaiaMgr
 * request and returns true only at step 35, after requests 0–34 have been issued. Its sequence
 * matches ATw2UCIntfId001Getter step for step, from playback mode through the language pack
 * version. It likewise reports hardware EQ support.
 */
package com.galrera.implementation.models.AonicTw2.uc;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class ATw2UCIntfId020Getter implements PropertyGetter {

    /**
     * Every step sends its request through this manager, which is assigned once in the
     * constructor.
     */
    public final ShureBtGaiaMgr gaiaMgr;

    public ATw2UCIntfId020Getter(ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // The result is only set at the terminal index, so every request step returns false.
        boolean done = false;
        // One index produces one request, with no reply handling here. For example, index 8 asks
        // for the fuel gauge battery level and index 9 for the peer's battery level.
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
                // Steps 10–16 repeat the secondary device's start-up reads, in its order, within
                // this longer sequence.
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
                gaiaMgr.GetMaxSPLGainSensitivity();
                break;
            case 19:
                // The two storage registers, 0 and 1, are fetched at consecutive indexes 19 and
                // 20.
                gaiaMgr.GetStorageRegisterData(0);
                break;
            case 20:
                gaiaMgr.GetStorageRegisterData(1);
                break;
            case 21:
                gaiaMgr.GetBatteryType();
                break;
            case 22:
                gaiaMgr.GetAllA2DPCustomButtonConfig();
                break;
            case 23:
                gaiaMgr.GetPausePlusMode();
                break;
            case 24:
                gaiaMgr.GetAllHFPCustomButtonConfig();
                break;
            case 25:
                gaiaMgr.GetAllCustomTonePromptConfig();
                break;
            case 26:
                gaiaMgr.GetAllSupportedLanguages();
                break;
            case 27:
                gaiaMgr.GetEqPresetName();
                break;
            case 28:
                gaiaMgr.GetEqStatus();
                break;
            case 29:
                gaiaMgr.GetEqState();
                break;
            case 30:
                // The EQ reads run preset name, status and state first and end with the active
                // bank's full configuration.
                gaiaMgr.GetAllEqCfgForActiveBank();
                break;
            case 31:
                gaiaMgr.GetBusyLightStatus();
                break;
            case 32:
                gaiaMgr.GetAutoPowerOffStatus();
                break;
            case 33:
                gaiaMgr.GetAutoPowerOffTime();
                break;
            case 34:
                gaiaMgr.GetLangPackVer();
                break;
            case 35:
                // Index 35 issues no request; it exists only to report that the sequence is
                // finished.
                done = true;
                break;
            // Any other index, negative or above 35, is ignored and reports not done.
            default:
                break;
        }
        return done;
    }

    @Override
    public boolean isHwEqSupported() {
        // The result is constant and does not depend on any device reply.
        return true;
    }
}
