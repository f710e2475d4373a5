/*
 * Routes each GAIA v3 response of one feature to its effect. The switch key joins feature and
 * command as (feature << 8) | command, so feature 7 with command 0x40 gives 0x0740. Getter
 * responses pass their data, and mostly its length, to the GaiaPacketResHandler callback for that
 * value. Setter responses mostly call the matching getter on gaiaMgr, so the new value is read
 * back and reported through that same getter path, which means gaiaMgr must be set before any of
 * them arrives. The storage-register read-back takes byte 0 of the response as its argument.
 */
package com.galrera.implementation.common.V3FeatureHandler;

import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ResponsePacket;
import com.galrera.implementation.common.GaiaPacketResHandler;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;
import com.galrera.implementation.utils.LDCLog;

/**
 * Handles the GAIA v3 responses of one feature. A getter's response (command below 64) carries
 * the value and goes to the response handler; a setter's response (64 and above) reads the value
 * back with the matching getter, as the GAIA v2 acknowledgements do.
 */
public class V3FeatureHandler {

    private static final String TAG = "LDControl:V3FeatureHandler";

    /**
     * Fixed per instance; it forms the high byte of the switch key.
     */
    public final int feature;
    public ShureBtGaiaMgrV3Impl gaiaMgr;

    public V3FeatureHandler(int feature) {
        this.feature = feature;
    }

    public void setShureBtGaiaMgr(ShureBtGaiaMgrV3Impl gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    public void handleFeatureCmd(ResponsePacket packet, GaiaPacketResHandler handler) {
        final byte[] data = packet.getData();
        // The length is taken from the data array itself and passed alongside it to most handler
        // callbacks.
        final int len = data.length;
        final int command = packet.getCommand();
        // Feature 11 with command 1 gives 0x0B01, the slider-position case.
        switch ((feature << 8) | command) {
            // Feature 0: prompts
            case 0x0000: handler.onGetAllPromptConfig(data, len); break;
            case 0x0001: handler.onGetIndividualPromptConfig(data, len); break;
            case 0x0002: handler.onGetAudioPromptControlACK(data, len); break;
            case 0x0003: handler.onGetAudioPromptLanguageACK(data, len); break;
            case 0x0004: handler.onGetVoicePromptVolumeACK(data, len); break;
            case 0x0005: handler.onGetAllSupportedLanguages(data, len); break;
            case 0x0006: handler.onGetLowBatteryLevelPromptModeACK(data, len); break;
            case 0x0041: gaiaMgr.GetAllCustomTonePromptConfig(); break;
            case 0x0042: gaiaMgr.GetAudioPromptControl(); break;
            case 0x0043: gaiaMgr.GetLanguage(); break;
            case 0x0044: gaiaMgr.GetVoicePromptVolume(); break;
            case 0x0046: gaiaMgr.GetLowBatteryLevelPromptMode(); break;
            // Feature 1: battery
            case 0x0100: handler.onGetFuelGauageBatteryLevel(data, len); break;
            case 0x0101: handler.onGetChargingStatus(data); break;
            // Feature 2: auto power off
            case 0x0200: handler.onGetAutoPowerOffMode(data); break;
            case 0x0201: handler.onGetAutoPowerOffTurnOffTime(data); break;
            case 0x0240: gaiaMgr.GetAutoPowerOffStatus(); break;
            case 0x0241: gaiaMgr.GetAutoPowerOffTime(); break;
            // Feature 4: identity
            case 0x0400: handler.onGetDcidData(data, len); break;
            case 0x0401: handler.onGetFirmwareVer(data, len); break;
            case 0x0402: handler.onGetInterfaceId(data, len); break;
            case 0x0403: handler.onGetMacAddress(data); break;
            case 0x0404:
                handler.onGetModelName(data, len);
                // Reporting the model name also triggers the manager's keep-alive.
                gaiaMgr.DoModelNameKeepAlive();
                break;
            // The serial-number callback takes a third argument, passed here as 0.
            case 0x0405: handler.onGetSerialNo(data, len, 0); break;
            // Feature 5: audio link
            case 0x0501: handler.onGetActiveA2DPAudioCodec(data, len); break;
            // false is passed as the first argument here, as in the USB hi-res and slider-position
            // cases.
            case 0x0502: handler.onGetClassicDeviceStatus(false, data, len); break;
            // Feature 6: EQ
            case 0x0600: handler.onGetEqBankNumberNPresetName(data, len); break;
            case 0x0601: handler.onGetEqParam(data, len); break;
            case 0x0602: handler.onGetEqControl(data, len); break;
            case 0x0603: handler.onGetActiveEqBank(data, len); break;
            case 0x0640: gaiaMgr.GetEqPresetName(); break;
            // This EQ setter response is consumed with no read-back.
            case 0x0641: break;
            case 0x0642: gaiaMgr.GetEqStatus(); break;
            // Feature 7: device settings
            case 0x0700: handler.onGetStorageRegister(data); break;
            case 0x0701: handler.onGetBusyLightConfig(data); break;
            case 0x0704: handler.onGetSideTone(data); break;
            case 0x0705: handler.onGetMultiPoint(data); break;
            case 0x0740:
                // The register to read back is byte 0 of the response; an empty response reads
                // nothing.
                if (len > 0) {
                    gaiaMgr.GetStorageRegisterData(data[0]);
                }
                break;
            case 0x0741: gaiaMgr.GetBusyLightStatus(); break;
            // The factory-defaults and clear-PDL responses pass their data to the handler instead
            // of reading a value back.
            case 0x0742: handler.onSetFactoryDefaults(data); break;
            case 0x0743: handler.onSetClearPDL(data); break;
            case 0x0744: gaiaMgr.GetSideTone(); break;
            case 0x0745: gaiaMgr.GetMultiPointProfile(); break;
            // Feature 8: noise control
            case 0x0800: handler.onGetPausePlusMode(data); break;
            case 0x0803: handler.onGetAmbienceNoiseLevel(data, len); break;
            case 0x0804: handler.onGetAncIntensityLevel(data, len); break;
            case 0x0805: handler.onGetNoiseControlMode(data, len); break;
            case 0x0840: gaiaMgr.GetPausePlusMode(); break;
            case 0x0843: gaiaMgr.GetAmbienceLevel(); break;
            case 0x0844: gaiaMgr.GetANCIntensitiyLevel(); break;
            case 0x0845: gaiaMgr.GetPlaybackMode(); break;
            // Feature 9: USB
            case 0x0900: handler.onSetUsbAudioMode(data); break;
            case 0x0901: handler.onGetUsbChargingStatus(data, len); break;
            case 0x0902: handler.onGetUsbHiResAudioActiveMode(false, data); break;
            case 0x0940: gaiaMgr.GetUsbAudioMode(); break;
            case 0x0941: gaiaMgr.GetUSBChargingStatus(); break;
            // Feature 10: spatial audio
            case 0x0A00: handler.onGetSpatialAudioMode(data, len); break;
            case 0x0A40: gaiaMgr.GetSpatialAudioMode(); break;
            // Feature 11: customize slider
            case 0x0B00: handler.onGetCustomizeSliderMode(data); break;
            case 0x0B01: handler.onGetCustomizeSliderPosition(false, data); break;
            case 0x0B40: gaiaMgr.GetCustomizeSliderMode(); break;
            default:
                // Command 7 confirms a notification registration and carries nothing to report.
                if (command != 7) {
                    LDCLog.w(TAG, "Unhandled response: feature " + feature + ", command " + command);
                }
                break;
        }
    }
}
