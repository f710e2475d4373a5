/*
 * Runs a fixed sequence of property reads on a headset manager, one read per call, chosen by a
 * step number the caller supplies. Steps 0 to 14 each send one request to mgr. Step 15 sends
 * nothing and signals that the sequence is finished. The caller owns the counter and must advance
 * it. Hardware EQ is reported as unsupported.
 */
package com.galrera.implementation.models.Aonic50;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A50IntfId001Getter implements PropertyGetter {
    public final ShureBtGaiaMgr mgr;

    public A50IntfId001Getter(ShureBtGaiaMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public boolean isHwEqSupported() {
        return false;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // Example: 14 requests the firmware version and returns false, and 15 returns true. Any
        // value with no case, such as 16 or -1, skips the switch and returns false without sending
        // a request.
        switch (initPendingCount) {
        case 0:
            mgr.GetPlaybackMode();
            break;
        case 1:
            mgr.GetActiveA2DPAudioCodec();
            break;
        case 2:
            mgr.GetANCIntensitiyLevel();
            break;
        case 3:
            mgr.GetAmbienceLevel();
            break;
        case 4:
            mgr.GetLowBatteryLevelPromptMode();
            break;
        case 5:
            mgr.GetVoicePromptVolume();
            break;
        case 6:
            mgr.GetFuelGauageBatteryLevel();
            break;
        case 7:
            mgr.GetAudioPromptControl();
            break;
        case 8:
            mgr.GetLanguage();
            break;
        case 9:
            mgr.GetEqStatus();
            break;
        case 10:
            mgr.GetActiveEqBankNo();
            break;
        case 11:
            mgr.GetChargingStatus();
            break;
        case 12:
            mgr.GetMacAddress();
            break;
        case 13:
            mgr.GetSerialNumber();
            break;
        case 14:
            mgr.GetFirmwareVersion();
            break;
        case 15:
            return true;

        }
        return false;
    }
}
