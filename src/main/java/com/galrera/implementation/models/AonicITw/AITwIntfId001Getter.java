/*
 * Supplies the initialization query sequence for a true wireless earbud on one interface, turning
 * a step number into one GAIA request on the shared ShureBtGaiaMgr. runNextStep sends one query
 * for each of steps 0 to 23 and returns false. At step 24 it returns true without sending
 * anything. Besides local settings, the sequence reads the TWS role, the peer's battery level, MAC
 * address and firmware version, and the peer connection state. Hardware EQ is reported as
 * unsupported, and no step here queries EQ.
 */
package com.galrera.implementation.models.AonicITw;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class AITwIntfId001Getter implements PropertyGetter {


    /**
     * Assigned once in the constructor; every case in runNextStep uses it.
     */
    public final ShureBtGaiaMgr gaiaMgr;

    public AITwIntfId001Getter(ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // Playback mode and codec come first. The device's own serial and firmware are read only
        // after the TWS role and the peer details in steps 7 to 13.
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
            // Count 24 means steps 0 to 23 have each run once; this is the only true result.
            case 24:
                return true;
            // Counts outside 0 to 24 send no query and return false.
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isHwEqSupported() {
        // Constant false, consistent with the absence of any EQ query in this sequence.
        return false;
    }

}
