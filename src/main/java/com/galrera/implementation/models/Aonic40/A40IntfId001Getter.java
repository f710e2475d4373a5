/*
 * Runs a fixed sequence of property reads against the GAIA manager, one request per step number.
 * Steps 0 through 23 each issue a single getter call, and step 24 issues nothing and reports
 * completion. runNextStep just delegates to run, so the step number comes entirely from the caller
 * and this class keeps no record of progress.
 */
package com.galrera.implementation.models.Aonic40;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;

public class A40IntfId001Getter implements PropertyGetter
{
    public final ShureBtGaiaMgr gaiaMgr;

    public A40IntfId001Getter(ShureBtGaiaMgr gaiaMgr)
    {
        super();

        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean isHwEqSupported()
    {
        // Always true, without asking the device.
        return true;
    }

    @Override
    public boolean runNextStep(int step)
    {
        return run(step);
    }

    public boolean run(int step)
    {
        // Only step 24 sets this. Every request step returns false, and so does any step outside 0
        // to 24, which sends nothing, so a caller that loops until true must reach exactly 24.
        boolean finished = false;

        switch (step)
        {
            case 0:
                this.gaiaMgr.GetPlaybackMode();
                break;
            case 1:
                this.gaiaMgr.GetActiveA2DPAudioCodec();
                break;
            case 2:
                this.gaiaMgr.GetANCIntensitiyLevel();
                break;
            case 3:
                this.gaiaMgr.GetAmbienceLevel();
                break;
            case 4:
                this.gaiaMgr.GetLowBatteryLevelPromptMode();
                break;
            case 5:
                this.gaiaMgr.GetVoicePromptVolume();
                break;
            case 6:
                this.gaiaMgr.GetFuelGauageBatteryLevel();
                break;
            case 7:
                this.gaiaMgr.GetAudioPromptControl();
                break;
            case 8:
                this.gaiaMgr.GetLanguage();
                break;
            case 9:
                this.gaiaMgr.GetChargingStatus();
                break;
            case 10:
                this.gaiaMgr.GetMacAddress();
                break;
            case 11:
                this.gaiaMgr.GetSerialNumber();
                break;
            case 12:
                this.gaiaMgr.GetFirmwareVersion();
                break;
            case 13:
                // Unlike the other steps, this read takes an argument, passed as a byte constant.
                this.gaiaMgr.GetStorageRegisterData((byte) 0x02);
                break;
            case 14:
                this.gaiaMgr.GetAllCustomTonePromptConfig();
                break;
            case 15:
                this.gaiaMgr.GetAllSupportedLanguages();
                break;
            case 16:
                this.gaiaMgr.GetUSBChargingStatus();
                break;
            case 17:
                this.gaiaMgr.GetBusyLightStatus();
                break;
            case 18:
                this.gaiaMgr.GetAutoPowerOffStatus();
                break;
            case 19:
                this.gaiaMgr.GetAutoPowerOffTime();
                break;
            case 20:
                this.gaiaMgr.GetUsbAudioMode();
                break;
            case 21:
                this.gaiaMgr.GetEqStatus();
                break;
            case 22:
                // Here the EQ bank configuration is read before the preset name; the interface 010
                // getter reverses these two steps.
                this.gaiaMgr.GetAllEqCfgForActiveBank();
                break;
            case 23:
                this.gaiaMgr.GetEqPresetName();
                break;
            case 24:
                // Step 24 performs no read, so the sequence has 24 requests, numbered 0 to 23.
                finished = true;
                break;

            default:
                break;
        }

       return finished;
    }
}
