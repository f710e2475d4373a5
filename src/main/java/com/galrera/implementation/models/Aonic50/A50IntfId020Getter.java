/*
 * Runs a fixed sequence of property reads on a headset manager, one read per call, chosen by a
 * step number the caller passes in. Steps 0 to 17 each send one request to mgr. Step 18 ends the
 * sequence. The caller advances the counter, and this getter reports hardware EQ as supported.
 */
package com.galrera.implementation.models.Aonic50;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A50IntfId020Getter implements PropertyGetter {
    public final ShureBtGaiaMgr mgr;

    public A50IntfId020Getter(ShureBtGaiaMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public boolean isHwEqSupported() {
        // A device that wraps this getter, such as Aonic50BTDevice, returns this value from its
        // IsHwEqSupported.
        return true;
    }

    @Override
    public boolean runNextStep(int initPendingCount) {
        // Example: 17 requests the active bank's EQ configuration and returns false, and 18
        // returns true. A value with no case, such as 19 or -1, returns false with no request.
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
            mgr.GetUSBChargingStatus();
            break;
        // Steps 16 and 17 read the preset name and then the whole EQ configuration of the active
        // bank. Both run after the active bank number is read at step 10.
        case 16:
            mgr.GetEqPresetName();
            break;
        case 17:
            mgr.GetAllEqCfgForActiveBank();
            break;
        case 18:
            return true;
        }
        return false;
    }
}
