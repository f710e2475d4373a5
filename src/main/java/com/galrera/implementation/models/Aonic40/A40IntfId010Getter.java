/*
 * Runs the same step-driven read sequence as the interface 001 getter, extended for this interface
 * id. Steps 0 to 21 match it one for one, and steps 22 and 23 read the EQ preset name and then the
 * active-bank EQ configuration. Steps 24 to 26 add the A2DP and HFP button configurations and the
 * classic device state. Step 27 marks the end, runNextStep delegates to run, and no step state is
 * kept here.
 */
package com.galrera.implementation.models.Aonic40;

import com.galrera.implementation.models.common.PropertyGetter;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.interfaces.ShureListeningDevice;

public class A40IntfId010Getter implements PropertyGetter
{
    public final ShureBtGaiaMgr gaiaMgr;

    public A40IntfId010Getter(ShureBtGaiaMgr gaiaMgr)
    {
        super();

        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public boolean isHwEqSupported()
    {
        // Fixed true, not read from the device.
        return true;
    }

    @Override
    public boolean runNextStep(int step)
    {
        return run(step);
    }

    public boolean run(int step)
    {
        // Stays false for steps 0 to 26 and for any number outside 0 to 27, so a caller that stops
        // on true must reach 27 exactly.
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
                this.gaiaMgr.GetEqPresetName();
                break;
            case 23:
                this.gaiaMgr.GetAllEqCfgForActiveBank();
                break;
            case 24:
                // The button is sent as the ordinal of eRIGHT_DOUBLE_PRESS cast to a byte, so
                // reordering BUTTON_PRESS_TYPE changes the value sent. For example, if that
                // constant moved to position 3, byte 3 would go out.
                this.gaiaMgr.GetA2DPButtonConfig((byte) ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal() );
                break;
            case 25:
                // Uses the same press type as the A2DP step, so both profiles are asked about the
                // right double press.
                this.gaiaMgr.GetHFPButtonConfig((byte) ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS.ordinal());
                break;
            case 26:
                this.gaiaMgr.GetClassicDeviceState();
                break;
            case 27:
                // The end marker makes no request, so there are 27 reads, numbered 0 to 26.
                finished = true;
                break;
            default:
                break;
        }
        return finished;
    }
}
