/*
 * Decodes the payloads of GAIA command responses into typed values and hands each one to the
 * listener stored in this object. Most handlers check the listener's runtime type against the
 * callback family the response belongs to (DeviceGaiaCmdListenerBase, EarbudAdkCmdListener,
 * HeadsetCmdListener or DiscoveryListener) and log a warning instead of calling it when the type
 * does not match. The listener field is the only shared state, so SetListener must run before
 * responses arrive. Until then it is null, and instanceof checks on null fail, so those handlers
 * only log. The two DiscoveryListener handlers cast without checking.
 */
package com.galrera.implementation.common;

import com.qualcomm.qti.libraries.v2.gaia.GaiaUtils;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.Arrays;
import java.util.UUID;

public class GaiaPacketResHandler {

    /**
     * Receives every decoded response. It is public, so it can be replaced directly as well as
     * through SetListener. A single instance may implement several of the listener interfaces, and
     * each handler picks the one it needs with instanceof.
     */
    public ShureBtGaiaMgr.GaiaCmdListenerBase listener;

    public GaiaPacketResHandler() {

    }

    /**
     * Replaces any earlier listener. Responses handled after this call go to the new one, and no
     * queued callbacks are replayed.
     */
    public void SetListener(ShureBtGaiaMgr.GaiaCmdListenerBase listener) {
        this.listener = listener;
    }

    /**
     * The whole len-byte payload is read as one unsigned integer with the first byte most
     * significant, because the reverse flag is false. For example, len 2 with bytes 0x01 0x2C
     * gives 0x012C = 300. The value is decoded before the listener check, so it is computed even
     * when only the warning is logged.
     */
    public void onGetActiveA2DPAudioCodec(byte[] data, int len) {
        int status = GaiaUtils.extractIntFromByteArray(data, 0, len, false);
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onActiveA2DPAudioCodec(false, status);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetLowBatteryLevelPromptModeACK - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * Like most single-value getters here, the bank number is the whole payload read as an
     * integer, so a one-byte payload of 0x02 reports bank 2.
     */
    public void onGetActiveEqBank(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onActiveEqBankNo(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetEqParam - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * copyOfRange hands the listener a new array exactly len bytes long, so it never sees bytes
     * past len in the buffer. The listener's changes to it do not touch data.
     */
    public void onGetAllPromptConfig(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onCustomTonePromptsConfig(Arrays.copyOfRange(data, 0, len));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAllPromptConfig - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The log line prints data.length, which can be larger than len. Only the first len bytes are
     * copied into the array given to the listener.
     */
    public void onGetAllSupportedLanguages(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            LDCLog.v("LDControl:ShureGaiaPacketResHandler", "Got Supported Languages For: "+ data.length);
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onAllSupportedLanguages(Arrays.copyOfRange(data, 0, len));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAllSupportedLanguages - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The ambience level is the first len bytes read in order as one integer, in the same way as
     * in onGetActiveA2DPAudioCodec.
     */
    public void onGetAmbienceNoiseLevel(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onAmbienceLevel(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAmbienceNoiseLevel - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetAncIntensityLevel(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onANCIntensityLevel(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAncIntensityLevel - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetAudioPromptControlACK(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onAudioVoicePromptControl(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        }
        else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAudioPromptControlACK - Listener not hooked-up to for this ACK: ");
        }
    }

    public void onGetAudioPromptLanguageACK(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onAudioVoicePromptLanguage(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAudioPromptLanguageACK - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * Only the first byte is examined, and exactly 1 means enabled. Any other value, such as 0 or
     * 2, gives false. An empty array throws ArrayIndexOutOfBoundsException before any callback.
     */
    public void onGetAutoPowerOffMode(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onAutoPowerOffStatus(data[0] == 1);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAutoPowerOffMode - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * There is no length parameter here, so every byte of the array forms the time value.
     */
    public void onGetAutoPowerOffTurnOffTime(byte[] data) {
        int len = data.length;
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onAutoPowerOffTime(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetAutoPowerOffTurnOffTime- Listener not hooked-up to for this ACK: ");
        }
    }

    /**
     * Reads only data[0], which must exist. A value of 1 reports the light as on and anything else
     * as off.
     */
    public void onGetBusyLightConfig(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onBusyLightStatus(data[0] == 1);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetDeviceMisc- Listener not hooked-up to for this ACK");
        }
    }

    /**
     * isCharging starts false and becomes true only when the first byte is exactly 1, so any other
     * status byte is reported as not charging.
     */
    public void onGetChargingStatus(byte[] data) {
        boolean isCharging = false;
        if (data[0] == 1)
            isCharging = true;

        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.HeadsetCmdListener) listener).onUsbConnectionUpdated(false, isCharging);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketGetChargingStatus - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * isDisconnectedCMd is passed through unchanged next to the state decoded from the first
     * numBytes bytes. The caller therefore decides whether this was a disconnect notification.
     */
    public void onGetClassicDeviceStatus(boolean isDisconnectedCMd, byte[] data, int numBytes) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onClassicDeviceStateChanged(isDisconnectedCMd, GaiaUtils.extractIntFromByteArray(data, 0, numBytes, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetClassicDeviceStatus - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The first byte is passed on as a raw byte without being mapped or range-checked, so the
     * listener gets whatever mode code the device sent.
     */
    public void onGetCustomizeSliderMode(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onCustomizeSliderMode(data[0]);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetCustomizeSliderMode - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * isLeft comes from the caller and tells which side the position byte belongs to. Only data[0]
     * is read.
     */
    public void onGetCustomizeSliderPosition(boolean isLeft, byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onCustomizeSliderPosition(isLeft, data[0]);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetCustomizeSliderPosition - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The payload is expected to be 16 bytes in the reverse order of the UUID's bytes. It is
     * flipped into a fresh array before StringUtils builds the UUID, and data itself is left
     * unchanged.
     */
    public void onGetDcidData(byte[] data, int len) {
        ShureBtGaiaMgr.DiscoveryListener discoveryListener = (ShureBtGaiaMgr.DiscoveryListener) listener;
        // Any length other than 16, including 0 or a longer buffer, skips decoding, and the
        // listener gets the all-zero UUID below.
        if (len == 16) {
            int k = 0;
            int j = len - 1;
            byte[] reversedByte = new byte[16];
            // k walks forward while j walks back from the last byte, so data[15] lands in
            // reversedByte[0] and data[0] lands in reversedByte[15].
            while (j >= 0) {
                reversedByte[k] = data[j];
                j--;
                k++;
            }
            UUID dcid = StringUtils.getUUIDFromBytes(reversedByte);
            discoveryListener.onDcid(dcid);
        } else {
            discoveryListener.onDcid(UUID.fromString("00000000-0000-0000-0000-000000000000"));
        }
    }

    /**
     * The first byte is the bank number and the remaining len - 1 bytes are the preset name. A
     * payload of 0x03 followed by the bytes of "Rock" reports bank 3 with name "Rock".
     */
    public void onGetEqBankNumberNPresetName(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase eqlistener  = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            // If either extraction throws IndexOutOfBoundsException, the exception is caught here
            // and onPresetName is not called for this response.
            try {
                eqlistener.onPresetName(GaiaUtils.extractIntFromByteArray(data, 0, 1, false), GaiaUtils.extractStringFromByteArray(data, 1, len - 1));
            } catch (IndexOutOfBoundsException e){

            }
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetEqBankNumberNPresetName - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetEqControl(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onUserEqControl(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketGetEqControlAck - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetEqParam(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onGetEqParamData(data);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetEqParam - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * This response carries only the name, in the first len bytes, so the bank passed to
     * onPresetName is fixed at 1.
     */
    public void onGetEqPresetName(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onPresetName(1, GaiaUtils.extractStringFromByteArray(data, 0, len));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetEqPresetName - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The version is built from the raw bytes as dotted decimal numbers, not read as text.
     */
    public void onGetFirmwareVer(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase firmwareListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            String firmwareVer;
            // Each byte is masked with 0xFF so values above 127 print unsigned. Bytes 0x01 0x0A
            // 0xC8 give "1.10.200", where without the mask the last part would be -56.
            if (len >= 3) {
                firmwareVer = String.valueOf(data[0] & 0xFF) + "." + String.valueOf(data[1] & 0xFF) + "." + String.valueOf(data[2] & 0xFF);
                // A fourth part is added only when len is exactly 4. A longer payload still yields
                // three parts, and fewer than three bytes yields an empty string.
                if (len == 4) {
                    firmwareVer = firmwareVer + "." + String.valueOf(data[3] & 0xFF);
                }
            } else {
                firmwareVer = "";
            }
            firmwareListener.onFirmwareVersion(firmwareVer);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onFirmwareVer - Listener not hooked-up to for this ACK: ");
        }
    }

    /**
     * The level is decoded from the first len bytes before the type check and is passed on as a
     * plain integer with no range clamp.
     */
    public void onGetFuelGauageBatteryLevel(byte[] data, int len) {
        int currentBatteryLevel = GaiaUtils.extractIntFromByteArray(data, 0, len, false);
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onFuelGauageBatteryLevel(false, currentBatteryLevel);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketGetFuelGauageBatteryLevelACK - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * Passes the first two bytes as separate values, so the payload needs at least two bytes, and
     * len is not consulted.
     */
    public void onGetIndividualPromptConfig(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onCustomTonePromptConfig(data[0], data[1]);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetIndividualPromptConfig - Listener not hooked-up to for this ACK ");
        }
    }

    /**
     * Unlike the other integer reads, this one passes reverse = true, so the last byte is the most
     * significant. Bytes 0x01 0x02 give 0x0201 = 513 instead of 258.
     */
    public void onGetInterfaceId(byte[] data, int len) {
        int interfaceId = GaiaUtils.extractIntFromByteArray(data, 0, len, true);
        ((ShureBtGaiaMgr.DiscoveryListener) listener).onInterfaceId(interfaceId);
    }

    public void onGetLowBatteryLevelPromptModeACK(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onLowBatteryLevelPromptMode(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetLowBatteryLevelPromptModeACK - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * Formats a 6-byte address as colon-separated lowercase hex, last byte first. Bytes 11 22 33
     * 44 55 66 become "66:55:44:33:22:11". Any other length logs an error and reports an empty
     * string.
     */
    public void onGetMacAddress(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase macAddressListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            String macAddress = "";
            if (data.length == 6) {
                StringBuilder macStringBuilder = new StringBuilder(17);
                // "%02x" on a byte prints its unsigned two-digit form, so 0xAB appears as "ab" and
                // not as a negative number.
                for (int i = data.length - 1; i >= 0; i--) {
                    macStringBuilder.append(String.format("%02x:", data[i]));
                }
                String macString = macStringBuilder.toString();
                // Every byte appended a trailing colon, so the last character is dropped, which
                // leaves the 17-character address.
                macAddress = macString.substring(0, macString.length() - 1);
            } else {
                // error
                LDCLog.e("LDControl:ShureGaiaPacketResHandler", "Incorrect Mac Address Length");
            }
            macAddressListener.onMacAddres(macAddress);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "Listener not hooked-up to for this ACK: ");
        }
    }

    /**
     * The listener is read once into a local, and both the type check and the call use that same
     * reference. The model name is the first len bytes as a string.
     */
    public void onGetModelName(byte[] data, int len) {
        ShureBtGaiaMgr.GaiaCmdListenerBase modelNameListener = listener;
        if (modelNameListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) modelNameListener).onModelName(GaiaUtils.extractStringFromByteArray(data, 0, len));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onModelName - Listener not hooked-up to for this ACK: ");
        }
    }

    /**
     * Only data[0] is used, and it is forwarded as the raw mode byte.
     */
    public void onGetMultiPoint(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onMultiPointMode(data[0]);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetMultiPoint - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetNoiseControlMode(byte[] data, int len) {
        int noiseControl = GaiaUtils.extractIntFromByteArray(data, 0, len, false);
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onEnvironmentModeChange(false, noiseControl);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetNoiseControlMode - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * A first byte of exactly 1 reports the mode as on, and every other value reports it as off.
     * Both branches pass false as the first argument.
     */
    public void onGetPausePlusMode(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            if (data[0] == 1) {
                ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onPausePlusModeChange(false, true);
            } else {
                ((ShureBtGaiaMgr.EarbudAdkCmdListener) listener).onPausePlusModeChange(false, false);
            }
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetPausePlusMode - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * A status of -5 skips decoding and reports an empty serial number. Any other status decodes
     * the first len bytes as a string.
     */
    public void onGetSerialNo(byte[] data, int len, int status) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase serialNumberListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            if (status == -5) {
                LDCLog.w("LDControl:ShureGaiaPacketResHandler", "SerialNum Not Present");
                serialNumberListener.onSerialNumber("");
            } else {
                String serialNum = GaiaUtils.extractStringFromByteArray(data, 0, len);
                serialNumberListener.onSerialNumber(serialNum);
            }
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onSerialNo - Listener not hooked-up to for this ACK: ");
        }
    }

    public void onGetSideTone(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onSideTone(data[0] == 1);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetSideTone - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetSpatialAudioMode(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onSpatialAudioMode(data[0]);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetSpatialAudioMode - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The payload needs at least six bytes. The first two are passed as raw bytes, and bytes 2 to
     * 5 are read as one integer with the first most significant, so 00 00 00 01 gives 1.
     */
    public void onGetStorageRegister(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onStorageRegisterDataChange(
                    data[0], data[1], GaiaUtils.extractIntFromByteArray(data, 2, 4, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetStorageRegister - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * Only a first byte of exactly 1 marks USB as enabled. len is not used, but data must hold at
     * least one byte.
     */
    public void onGetUsbChargingStatus(byte[] data, int len) {
        boolean isUsbEnabled = false;
        if (data[0] == 1) {
            isUsbEnabled = true;
        }

        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.HeadsetCmdListener) listener).onUsbChargingStatus(isUsbEnabled);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketGetUsbChargingStatus - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * isTwsMode comes from the caller unchanged. The active flag is true only when the first byte
     * equals 1.
     */
    public void onGetUsbHiResAudioActiveMode(boolean isTwsMode, byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.AdvancedHeadsetCmdListener) listener).onUsbHiResAudioActiveMode(isTwsMode, data[0] == 1);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetMultiPoint - Listener not hooked-up to for this ACK");
        }
    }

    public void onGetVoicePromptVolumeACK(byte[] data, int len) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener).onVoicePromptVolume(GaiaUtils.extractIntFromByteArray(data, 0, len, false));
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onGetVoicePromptVolumeACK - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * A payload longer than one byte carries a status in data[0]. Zero reports the clear to the
     * listener, while any other value is only logged and the listener is not called.
     */
    public void onSetClearPDL(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase clearPdlListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            int len = data.length;
            if (len > 1) {
                if (data[0] == 0) {
                    LDCLog.i("LDControl:ShureGaiaPacketResHandler", "PDL Cleared");
                    clearPdlListener.onPDLCleared();
                }
                else {
                    LDCLog.i("LDControl:ShureGaiaPacketResHandler", "PDL Cleared Failed");
                }
            }
            else {
                // A payload of one byte or none has no status to check, so the clear is reported
                // to the listener as done.
                clearPdlListener.onPDLCleared();
            }
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketSetClearPDL - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * A payload longer than one byte succeeds only when data[0] is 0, and any other value calls
     * onRestoreDefault(false). A payload of one byte or none is always reported as success.
     */
    public void onSetFactoryDefaults(byte[] data) {
        if (listener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            ShureBtGaiaMgr.DeviceGaiaCmdListenerBase factoryListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) listener;
            int len = data.length;
            if (len > 1) {
                if (data[0] == 0) {
                    LDCLog.i("LDControl:ShureGaiaPacketResHandler", "Set Defaults Success");
                    factoryListener.onRestoreDefault(true);
                }
                else {
                    LDCLog.i("LDControl:ShureGaiaPacketResHandler", "Set Defaults Failed");
                    factoryListener.onRestoreDefault(false);
                }
            }
            else {
                LDCLog.i("LDControl:ShureGaiaPacketResHandler", "Set Defaults Success for GAIA V3");
                factoryListener.onRestoreDefault(true);
            }
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketSetFactoryDefaults - Listener not hooked-up to for this ACK");
        }
    }

    /**
     * The mode is read from every byte of the array, first byte most significant, before the type
     * check, so a single byte 0x02 reports quality mode 2.
     */
    public void onSetUsbAudioMode(byte[] data) {
        int audioMode = GaiaUtils.extractIntFromByteArray(data, 0, data.length, false);
        if (listener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            ((ShureBtGaiaMgr.HeadsetCmdListener)listener).onUsbAudioQuality(audioMode);
        } else {
            LDCLog.w("LDControl:ShureGaiaPacketResHandler", "onReceivePacketSetUsbAudioMode -Listener not hooked-up to for this ACK: ");
        }
    }
}
