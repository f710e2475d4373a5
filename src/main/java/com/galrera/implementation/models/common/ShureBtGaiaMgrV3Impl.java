/*
 * Turns headset control calls into GAIA v3 command packets from the Qualcomm library, all sent
 * with vendor id 1197, and routes the device's replies back to a listener. Query methods send a
 * bare command or a one-byte argument, setters mask their arguments to single bytes, and EQ calls
 * get their payloads from EqPayloadComposer using the bank numbers held in fields. Incoming
 * responses for vendor 1197 go to a per-feature handler from V3FeatureFactory, notifications are
 * decoded inline, and listed error statuses become onGaiaCmdFailure calls. A static flag map,
 * shared by every instance, works with a main-looper handler to schedule a model-name keep-alive
 * task after a vendor subscription. StopInfoNotification and shutDown clear the flag, cancel the
 * task and reset the base manager.
 */
package com.galrera.implementation.models.common;

import tasks.ModelNameKeepAliveTask;

import app.devicecontrol.ModelKey;

import gaia.LoaderTaskHandler;

import android.os.Looper;

import androidx.collection.ArrayMap;

import com.qualcomm.qti.libraries.v2.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ErrorPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3ErrorStatus;
import com.qualcomm.qti.libraries.v3.gaia.core.v3.packets.V3PacketFactory;
import com.galrera.implementation.common.BTDeviceGaiaMgrV3;
import com.galrera.implementation.common.GaiaPacketResHandler;
import com.galrera.implementation.common.V3FeatureHandler.V3FeatureFactory;
import com.galrera.implementation.common.V3FeatureHandler.V3FeatureHandler;
import com.galrera.implementation.common.VendorIdSelector;
import com.galrera.implementation.utils.KVP;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.nio.ByteBuffer;
import java.util.List;

public class ShureBtGaiaMgrV3Impl extends BTDeviceGaiaMgrV3 implements ShureBtGaiaMgr {

    /**
     * Gets the listener in SetListener, is handed to every feature handler in onResponse, and
     * receives some notifications directly from onNotification.
     */
    public final GaiaPacketResHandler responseHandler = new GaiaPacketResHandler();
    /**
     * Builds the EQ payloads; SetActiveBankNumber keeps its bank in step with activeBankNumber.
     */
    public final EqPayloadComposer eqComposer = new EqPayloadComposer();
    /**
     * Starts at 1 and changes only through SetActiveBankNumber; GetAllEqCfgForActiveBank is its
     * only reader here.
     */
    public short activeBankNumber = 1;
    /**
     * Kept separately from activeBankNumber and read only by the preset-name get and set, which
     * send its low byte; SetGaiaEqBankNo changes it without updating eqComposer.
     */
    public int gaiaEqBankNo = 1;
    /**
     * Stays null until SetListener runs; while it is null, onNotification fails the instanceof
     * test and returns true without notifying anyone.
     */
    public GaiaCmdListenerBase listener;

    /**
     * Static, so every instance shares it; each access locks on the map itself. Under
     * ModelKey.eMODEL_NAME, TRUE means a keep-alive may be posted, FALSE means it has already been
     * posted, and an absent key means keep-alive is stopped.
     */
    public static final ArrayMap keepAliveFlags;
    public final LoaderTaskHandler mainHandler = new LoaderTaskHandler(Looper.getMainLooper(), 2);

    /**
     * A single task object, so removeCallbacks in shutDown and StopInfoNotification cancels any
     * pending post of it.
     */
    public final ModelNameKeepAliveTask keepAliveTask = new ModelNameKeepAliveTask(this, 8);

    public ShureBtGaiaMgrV3Impl(Boolean isObjectPoolingSupported) {
    }

    @Override
    public void GetA2DPButtonConfig(byte a2DP) {
    }

    @Override
    public void GetANCIntensitiyLevel() {
        // The arguments are vendor id, feature and command. Queries here use small command ids,
        // while setters on the same feature use ids from 64 up, for example feature 8 command 4 to
        // read and 68 to set.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)4));
    }

    @Override
    public void GetActiveA2DPAudioCodec() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 5, (short)1));
    }

    @Override
    public void GetActiveEqBankNo() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)3));
    }

    @Override
    public void GetAllA2DPCustomButtonConfig() {
    }

    @Override
    public void GetAllCustomTonePromptConfig() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)0));
    }

    @Override
    public void GetAllEqCfg(short eqPageNumber) {
        // The payload from the composer names the EQ page; the command id 1 matches the
        // group-parameter queries.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)1, eqComposer.composePayloadForGETAllShureEqParams(eqPageNumber)));
    }

    @Override
    public void GetAllEqCfgForActiveBank() {
        short bankNumber = activeBankNumber;
        // Uses the same command and composer call as GetAllEqCfg, passing the stored
        // activeBankNumber instead of a caller value.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)1, eqComposer.composePayloadForGETAllShureEqParams(bankNumber)));
    }

    @Override
    public void GetAllHFPCustomButtonConfig() {
    }

    @Override
    public void GetAllSupportedLanguages() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)5));
    }

    @Override
    public void GetAmbienceLevel() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)3));
    }

    @Override
    public void GetAudioPromptControl() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)2));
    }

    @Override
    public void GetAutoPowerOffStatus() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 2, (short)0));
    }

    @Override
    public void GetAutoPowerOffTime() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 2, (short)1));
    }

    @Override
    public void GetAutoPowerStatus() {
    }

    @Override
    public void GetBatteryType() {
    }

    @Override
    public void GetBusyLightStatus() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)1));
    }

    @Override
    public void GetChargingStatus() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 1, (short)1));
    }

    @Override
    public void GetClassicDeviceState() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 5, (short)2));
    }

    @Override
    public void GetCustomTonePromptConfig(byte configId) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)1, new byte[]{configId}));
    }

    @Override
    public void GetCustomizeSliderMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 11, (short)0));
    }

    @Override
    public void GetCustomizeSliderPosition() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 11, (short)1));
    }

    @Override
    public void GetDcid() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)0));
    }

    @Override
    public void GetEqMasterGain() {
        // Group 0, parameter 1, so it is the same request as GetGrpEqParams(0, 1); SetEqMasterGain
        // writes that same pair.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)1, eqComposer.composePayloadForGETEqGroupParam(0, 1)));
    }

    @Override
    public void GetEqPresetName() {
        // Only the low byte of gaiaEqBankNo is sent, so bank 257 goes out as 1.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)0, new byte[]{(byte)(gaiaEqBankNo & 0xff)}));
    }

    @Override
    public void GetEqPresetName(int bankNumber) {
        // Stores the bank before querying, and the stored value stays in place for later
        // SetEqPresetName calls.
        SetGaiaEqBankNo(bankNumber);
        GetEqPresetName();
    }

    @Override
    public void GetEqState() {
        LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "GET EQ State Not Implemented for GAIAV3 Device");
    }

    @Override
    public void GetEqStatus() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)2));
    }

    @Override
    public void GetFirmwareVersion() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)1));
    }

    @Override
    public void GetFuelGauageBatteryLevel() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 1, (short)0));
    }

    @Override
    public int GetGaiaBankNumber() {
        // Returns the locally stored value set by SetGaiaEqBankNo or GetEqPresetName(int), not a
        // value read from the device.
        return gaiaEqBankNo;
    }

    @Override
    public void GetGrpEqParams(int group_EQ, int gain_query) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)1, eqComposer.composePayloadForGETEqGroupParam(group_EQ, gain_query)));
    }

    @Override
    public void GetHFPButtonConfig(byte a2DP) {
    }

    @Override
    public void GetInterfaceId() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)2));
    }

    @Override
    public void GetLangPackVer() {
    }

    @Override
    public void GetLanguage() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)3));
    }

    @Override
    public void GetLowBatteryLevelPromptMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)6));
    }

    @Override
    public void GetMacAddress() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)3));
    }

    @Override
    public void GetMaxSPLGainSensitivity() {
    }

    @Override
    public void GetModelName() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)4));
    }

    @Override
    public void GetMultiPointProfile() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)5));
    }

    @Override
    public void GetPausePlusMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)0));
    }

    @Override
    public void GetPeerBtControlStatus() {
    }

    @Override
    public void GetPeerConnectionState() {
    }

    @Override
    public void GetPlaybackMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)5));
    }

    @Override
    public void GetSerialNumber() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 4, (short)5));
    }

    @Override
    public void GetSideTone() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)4));
    }

    @Override
    public void GetSpatialAudioMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 10, (short)0));
    }

    @Override
    public void GetStorageRegisterData(int settingId) {
        // Only the low byte of settingId is sent, unlike SetStorageRegisterData, which takes the
        // id as a byte.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)0, new byte[]{(byte)(settingId & 0xff)}));
    }

    @Override
    public void GetTwsPeerBatteryLevel() {
    }

    @Override
    public void GetTwsPeerFwVersion() {
    }

    @Override
    public void GetTwsPeerMacAddress() {
    }

    @Override
    public void GetTwsRole() {
    }

    @Override
    public void GetUSBChargingStatus() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 9, (short)1));
    }

    @Override
    public void GetUSBHiResAudioActiveMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 9, (short)2));
    }

    @Override
    public void GetUsbAudioMode() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 9, (short)0));
    }

    @Override
    public void GetVoicePromptVolume() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)4));
    }

    @Override
    public boolean ProcessGaiaPkt(byte[] rsp) {
        // Passes the raw bytes to the inherited onReceiveGAIAPacket and returns its result
        // unchanged.
        return onReceiveGAIAPacket(rsp);
    }

    @Override
    public void ResetAllCustomBtnConfig() {
    }

    @Override
    public void ResetAllCustomTonePromptConfig() {
    }

    @Override
    public void ResetVendorIdSelector() {
    }

    @Override
    public void SetA2DPCustomButtonConfig(byte a2DP, byte button) {
    }

    @Override
    public void SetANCIntensitiyLevel(int ancLevel) {
        // Masking keeps only the low 8 bits, so values above 255 wrap: 300 is sent as 44. The
        // single-byte setters below work the same way.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)68, new byte[]{(byte)(ancLevel & 0xff)}));
    }

    @Override
    public void SetANCMode(int ancMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)69, new byte[]{(byte)(ancMode & 0xff)}));
    }

    @Override
    public void SetActiveBankNumber(short bankNumber) {
        // Updates both the field and the composer so that later EQ payloads and
        // GetAllEqCfgForActiveBank use the same bank.
        activeBankNumber = bankNumber;
        eqComposer.setGaiaBankNumber(bankNumber);
    }

    @Override
    public void SetAllA2DPCustomButtonConfig() {
    }

    @Override
    public void SetAllCustomTonePromptConfig() {
    }

    @Override
    public void SetAllHFPCustomButtonConfig() {
    }

    @Override
    public void SetAmbienceLevel(int ambienceVal) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)67, new byte[]{(byte)(ambienceVal & 0xff)}));
    }

    @Override
    public void SetAudioPromptControl(int audioPrompt) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)66, new byte[]{(byte)(audioPrompt & 0xff)}));
    }

    @Override
    public void SetAutoPowerOffStatus(int offStatus) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 2, (short)64, new byte[]{(byte)(offStatus & 0xff)}));
    }

    @Override
    public void SetAutoPowerOffTime(int offTime) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 2, (short)65, new byte[]{(byte)(offTime & 0xff)}));
    }

    @Override
    public void SetAutoPowerStatus(int autoPower) {
    }

    @Override
    public void SetBatteryType(byte batteryType) {
    }

    @Override
    public void SetBusyLightStatus(int busyLightStatus) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)65, new byte[]{(byte)(busyLightStatus & 0xff)}));
    }

    @Override
    public void SetCustomEq(int customValue) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)66, new byte[]{(byte)(customValue & 0xff)}));
    }

    @Override
    public void SetCustomTonePromptConfig(byte configId, byte promptId) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)65, new byte[]{configId, promptId}));
    }

    @Override
    public void SetCustomizeSliderMode(int sliderMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 11, (short)64, new byte[]{(byte)(sliderMode & 0xff)}));
    }

    @Override
    public void SetEqMasterGain(int masterGain) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)65, eqComposer.composePayloadForSETGroupEqParam(0, 1, masterGain)));
    }

    @Override
    public void SetEqPresetName(String eqPresetName) {
        // The payload is one bank byte followed by the name bytes, with no length field or
        // terminator. Bank 2 with "Rock" gives 5 bytes: 0x02 followed by the four characters.
        byte[] result = new byte[1];
        result[0] = (byte) (gaiaEqBankNo & 0xFF);

        // getBytes() uses the platform default charset, so the payload length is in encoded bytes,
        // not characters.
        ByteBuffer byteBuffer = ByteBuffer.allocate(result.length + eqPresetName.getBytes().length);
        byteBuffer.put(result).put(eqPresetName.getBytes());

        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)64, byteBuffer.array()));
    }

    @Override
    public void SetGaiaEqBankNo(int setBankNumber) {
        // Only stores the value; nothing is sent until a preset-name call reads it.
        gaiaEqBankNo = setBankNumber;
    }

    @Override
    public void SetGrpEqParams(List<KVP> data) {
        // The composer turns the whole key-value list into one payload, so several group
        // parameters go out in a single command 65.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)65, eqComposer.composePaylodForSetGrpEqParam(data)));
    }

    @Override
    public void SetGrpEqParams(int group, int param, int value) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 6, (short)65, eqComposer.composePayloadForSETGroupEqParam(group, param, value)));
    }

    @Override
    public void SetHFPCustomButtonConfig(byte hfpButton, byte buttonConfig) {
    }

    @Override
    public void SetLanguage(int language) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)67, new byte[]{(byte)(language & 0xff)}));
    }

    @Override
    public void SetListener(GaiaCmdListenerBase list) {
        listener = list;
        // Both copies must be set before packets arrive: onNotification reads the field, while
        // some notifications and all feature handlers report through responseHandler.
        responseHandler.SetListener(list);
    }

    @Override
    public void SetLowBatteryLevelPromptMode(int promptMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)70, new byte[]{(byte)(promptMode & 0xff)}));
    }

    @Override
    public void SetMaxSPLGainSensitivity(short SPLSensitivity) {
    }

    @Override
    public void SetMultiPointMode(int multiPointMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)69, new byte[]{(byte)(multiPointMode & 0xff)}));
    }

    @Override
    public void SetPausePlusMode(int pausePlusMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 8, (short)64, new byte[]{(byte)(pausePlusMode & 0xff)}));
    }

    @Override
    public void SetPeerBtControlStatus(int controlStatus) {
    }

    @Override
    public void SetSideTone(int sideTone) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)68, new byte[]{(byte)(sideTone & 0xff)}));
    }

    @Override
    public void SetSpatialAudioMode(int spatialMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 10, (short)64, new byte[]{(byte)(spatialMode & 0xff)}));
    }

    @Override
    public void SetStorageRegisterData(byte settingId, byte byteCount, int settingValue) {
        // Always 6 bytes: id at 0, byteCount at 1, and settingValue over four bytes from index 2
        // whatever byteCount says; the final argument of copyIntIntoByteArray selects the byte
        // order.
        byte[] data = new byte[6];
        data[0] = settingId;
        data[1] = byteCount;
        GaiaUtils.copyIntIntoByteArray(settingValue, data,2, 4, false);
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)64, data));
    }

    @Override
    public void SetUSBChargingStatus(int usbChargingStatus) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 9, (short)65, new byte[]{(byte)(usbChargingStatus & 0xff)}));
    }

    @Override
    public void SetUsbAudioMode(int audioMode) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 9, (short)64, new byte[]{(byte)(audioMode & 0xff)}));
    }

    @Override
    public void SetVendorIdSelector(VendorIdSelector vSelector) {
    }

    @Override
    public void SetVoicePromptVolume(int voicePromptVolume) {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 0, (short)68, new byte[]{(byte)(voicePromptVolume & 0xff)}));
    }

    @Override
    public void StopInfoNotification(byte[] notfId, boolean isVendorNotId) {
        // Only vendor stops do anything. Under the map lock the flag is removed, any pending
        // keep-alive post is cancelled, and the base manager is reset.
        if(isVendorNotId) {
            synchronized (keepAliveFlags) {
                keepAliveFlags.remove(ModelKey.eMODEL_NAME);
                mainHandler.removeCallbacks(keepAliveTask);
                super.reset();
            }
        }
    }

    @Override
    public void SubscribeToNotification(byte[] notfId, boolean isVendorId) {
        // notfId holds (feature, notification) pairs
        for(int notificationId = 0; notificationId < notfId.length; notificationId+=2) {
            // Each pair is sent as command 7 on the feature in the even slot, with the odd slot as
            // its one-byte payload; {1,0,8,5} sends two commands. An empty array sends nothing,
            // and an odd length throws an out-of-bounds exception on the last pair.
            sendCommand(V3PacketFactory.buildCommandPacket((short)1197, (int)notfId[notificationId], (short)7, new byte[]{notfId[notificationId+1]}));
        }
        // Arms the keep-alive and then requests the model name while holding the lock, so
        // DoModelNameKeepAlive on another thread sees TRUE before that request is sent.
        if(isVendorId) {
            synchronized (keepAliveFlags) {
                keepAliveFlags.put(ModelKey.eMODEL_NAME, Boolean.TRUE);
                GetModelName();
            }
        }
    }

    @Override
    public void clearPDL() {
        // Sent with no payload, like resetFactorDefaults below; both use setter-range command ids.
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)67));
    }

    @Override
    public void resetFactorDefaults() {
        sendCommand(V3PacketFactory.buildCommandPacket((short)1197, 7, (short)66));
    }

    @Override
    public void setRequestTimeOut(int timeOut) {
        // Writes the timeout field inherited from the base manager; this class does not read it.
        mTimeOutRequestDelay = timeOut;
    }

    @Override
    public void shutDown() {
        // Only the flag removal is locked here. removeCallbacks and reset run after the lock is
        // released, while StopInfoNotification does all three under the lock.
        synchronized(keepAliveFlags) {
            keepAliveFlags.remove(ModelKey.eMODEL_NAME);
        }
        mainHandler.removeCallbacks(keepAliveTask);
        super.reset();
    }

    @Override
    public void DoModelNameKeepAlive() {
        synchronized (keepAliveFlags) {
            // Posts at most once per arming. Setting the flag to FALSE makes repeat calls do
            // nothing until SubscribeToNotification sets it to TRUE again, and a removed key
            // blocks posting entirely.
            if(keepAliveFlags.containsKey(ModelKey.eMODEL_NAME) && (Boolean)keepAliveFlags.get(ModelKey.eMODEL_NAME)) {
                keepAliveFlags.put(ModelKey.eMODEL_NAME, Boolean.FALSE);
                // Runs keepAliveTask on the main looper after 3000 ms.
                mainHandler.postDelayed(keepAliveTask, 3000L);
            }
        }
    }

    @Override
    public final boolean onResponse(ResponsePacket packet) {
        // Only vendor 1197 responses are dispatched; every other path returns false.
        if(packet.getVendorId() == 1197) {
            V3FeatureHandler featureHandler = V3FeatureFactory.getFeatureInstance(packet.getFeature());
            if(featureHandler != null) {
                // The handler gets this manager before handling, so it can call back into it while
                // reporting through responseHandler.
                featureHandler.setShureBtGaiaMgr(this);
                featureHandler.handleFeatureCmd(packet, responseHandler);
                return true;
            } else {
                LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "Feature Handler Not Found for: " + packet.getFeature());
                return false;
            }
        } else if(packet.getData().length > 0) {
            packet.getFeature();
        } else {
            return false;
        }
        return false;
    }

    @Override
    public final boolean onNotification(NotificationPacket packet) {
        // An empty payload, or a listener that is not a HeadsetCmdListener, skips all decoding and
        // still returns true.
        if(packet.getPayload().length > 0) {
            int pduNumber;
            GaiaCmdListenerBase gaiaCmdListener = listener;
            if(gaiaCmdListener instanceof HeadsetCmdListener) {
                HeadsetCmdListener headsetCmdListener = (HeadsetCmdListener)gaiaCmdListener;
                switch(packet.getFeature()) {
                    case 0:
                        LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "Basic FeatureId Notification Not Handled For CmdId: " + packet.getCommand());
                        break;
                    case 1:
                        // Command 0 reports battery level from the first payload byte, and command
                        // 1 reports USB connection as data byte non-zero. Other commands on
                        // feature 1 are ignored but still return true.
                        int cmdId = packet.getCommand();
                        if(cmdId != 0) {
                            if(cmdId == 1) {
                                headsetCmdListener.onUsbConnectionUpdated(true, packet.getData()[0] != 0);
                            }
                        } else {
                            headsetCmdListener.onFuelGauageBatteryLevel(true, packet.getPayload()[0]);
                        }
                        return true;
                    case 5:
                        // Command 1 passes the first payload byte as the codec. Command 2 passes
                        // the whole payload and its length to responseHandler. Any other command
                        // returns false.
                        pduNumber = packet.getCommand();
                        if(pduNumber != 1) {
                            if(pduNumber != 2) {
                                LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "UnRecognized PDU: " + packet.getCommand());
                                return false;
                            } else {
                                byte[] a2dpStatus = packet.getPayload();
                                responseHandler.onGetClassicDeviceStatus(true, a2dpStatus, a2dpStatus.length);
                            }
                        } else {
                            headsetCmdListener.onActiveA2DPAudioCodec(true, packet.getPayload()[0]);
                        }
                        return true;
                    case 8:
                        // Command 1 casts the listener to AdvancedHeadsetCmdListener, command 5
                        // passes the first payload byte as the environment mode, and command 2
                        // only logs but still returns true.
                        pduNumber = packet.getCommand();
                        if(pduNumber != 1) {
                            if(pduNumber != 2) {
                                if (pduNumber != 5) {
                                    LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "UnRecognized PDU: " + packet.getCommand());
                                    return false;
                                } else {
                                    headsetCmdListener.onEnvironmentModeChange(true, packet.getPayload()[0]);
                                }
                            } else {
                                LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "PausePlus Not Implemented");
                            }
                        } else {
                            ((AdvancedHeadsetCmdListener) listener).onPausePlusStatusActive(packet.getData()[0] != 0);
                        }
                        return true;
                    case 9:
                        // Only command 2 is decoded. It breaks out of the switch instead of
                        // returning, so it reaches the final return true.
                        pduNumber = packet.getCommand();
                        if (pduNumber != 2) {
                            LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "UnRecognized PDU: " + packet.getCommand());
                            return false;
                        } else {
                            responseHandler.onGetUsbHiResAudioActiveMode(true, packet.getPayload());
                        }
                        break;
                    case 11:
                        // Only command 1 is decoded, handing the full payload to responseHandler;
                        // any other command returns false.
                        int cmdType = packet.getCommand();
                        if (cmdType != 1) {
                            LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "UnRecognized PDU: " + packet.getCommand());
                            return false;
                        } else {
                            responseHandler.onGetCustomizeSliderPosition(true, packet.getPayload());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Features 0, 9 and 11, any unlisted feature, and all skipped notifications end here
        // reporting true.
        return true;
    }

    @Override
    public final void onError(ErrorPacket errorPacket) {
        V3ErrorStatus errorStatus = errorPacket.getV3ErrorStatus();
        // Nine listed statuses are forwarded to the listener; any other status is only logged with
        // the raw command.
        if (errorStatus != V3ErrorStatus.COMMAND_NOT_SUPPORTED
                && errorStatus != V3ErrorStatus.AUTHENTICATING
                && errorStatus != V3ErrorStatus.IN_PROGRESS
                && errorStatus != V3ErrorStatus.FEATURE_NOT_SUPPORTED
                && errorStatus != V3ErrorStatus.FEATURE_SPECIFIC
                && errorStatus != V3ErrorStatus.INCORRECT_STATE
                && errorStatus != V3ErrorStatus.INSUFFICIENT_RESOURCES
                && errorStatus != V3ErrorStatus.INVALID_PARAMETER
                && errorStatus != V3ErrorStatus.NOT_AUTHENTICATED) {

            LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "Command ["+StringUtils.getIntToHexadecimal(errorPacket.getCommand())+"] Incorrect Packet Status");

        } else {
            int featureId = errorPacket.getFeature();
            // For example, 0x8041 becomes 0x0041, the id that was sent.
            int commandId = errorPacket.getCommand() & 32767; //  Command has MSB set so mask it out.
            LDCLog.w("LDControl:BTDeviceGaiaMgrV3", "Feature: "+ StringUtils.getIntToHexadecimal(featureId)+"Command"+StringUtils.getIntToHexadecimal(commandId)+ " returned Incorrect/Offline State[0x06]");
            byte[] payload = errorPacket.getPayload();

            // Reports the masked command, the feature and the first payload byte to the listener
            // stored by SetListener.
            this.listener.onGaiaCmdFailure(commandId, featureId, payload[0]);
        }
    }

    static {
        // Created once when the class loads, before any instance exists, which is why the flags
        // outlive individual managers.
        keepAliveFlags = new ArrayMap();
    }
}
