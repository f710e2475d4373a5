package com.galrera.implementation.models.common;

import app.devicecontrol.FeatureId;
import app.devicecontrol.FeatureRequestTask;
import app.util.CommonUtils;

import gaia.LoaderTaskHandler;

import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.qualcomm.qti.libraries.v2.gaia.GAIA;
import com.qualcomm.qti.libraries.v2.gaia.GaiaException;
import com.qualcomm.qti.libraries.v2.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.galrera.implementation.common.BTDeviceGaiaMgrV2;
import com.galrera.implementation.common.GaiaPacketResHandler;
import com.galrera.implementation.common.VendorIdSelector;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.Filter;
import com.galrera.implementation.modules.Eq.common.ParameterType;
import com.galrera.implementation.utils.KVP;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Implements ShureBtGaiaMgr on top of BTDeviceGaiaMgrV2. Operations this version 2 path does not
 * carry either only log an error or throw UnsupportedOperationException, so callers cannot count
 * on one behaviour for unsupported calls.
 */
public class ShureBtGaiaMgrV2Impl extends BTDeviceGaiaMgrV2 implements ShureBtGaiaMgr {

    /**
     * Keep-alive state per feature. TRUE arms the next delayed keep-alive request.
     */
    public static final ArrayMap<FeatureId, Boolean> keepAliveFlags = new ArrayMap<>();

    /**
     * Receives every callback and also carries outbound bytes through sendGaiaCmd. It stays null
     * until SetListener runs; SubscribeToNotification checks for that, but the acknowledgement
     * handlers and sendGaiaCmd call it directly.
     */
    public GaiaCmdListenerBase listener;

    /**
     * Decodes status-stripped reply data for many getters and passes the result to the listener.
     * It gets its listener only through SetListener, so the two must be set together.
     */
    public final GaiaPacketResHandler responseHandler = new GaiaPacketResHandler();
    /**
     * Builds the EQ payloads for the set and get EQ commands; processAck unpacks the replies to
     * those same commands by hand.
     */
    public final EqPayloadComposer   eqPayloadComposer = new EqPayloadComposer();

    // Posts the delayed keep-alive requests
    public final LoaderTaskHandler handler = new LoaderTaskHandler(Looper.getMainLooper(), 1);

    /**
     * Scheduled by DoModelNameKeepAlive and removed by StopInfoNotification and shutDown. What it
     * sends depends on FeatureRequestTask, which gets this manager and the number 0.
     */
    public final FeatureRequestTask modelNameKeepAliveTask = new FeatureRequestTask(this, 0);
    /**
     * Posted three seconds after an accepted battery reply, command 770 in processAck, while the
     * eBATTERY_LEVEL flag is armed.
     */
    public final FeatureRequestTask batteryLevelKeepAliveTask = new FeatureRequestTask(this, 1);
    /**
     * Posted three seconds after an accepted RSSI reply, command 769 in processAck, while the
     * eRSSI flag is armed.
     */
    public final FeatureRequestTask rssiKeepAliveTask = new FeatureRequestTask(this, 2);


    /**
     * The flag is inverted before it reaches the base constructor: true passes 0 and false passes
     * 1.
     */
    public ShureBtGaiaMgrV2Impl(boolean multiPointAutoPairEnabled) {
        super(!multiPointAutoPairEnabled ? 1 : 0);
    }

    /**
     * Both the manager and its response handler must share one listener, because some replies go
     * straight to this.listener and others go through responseHandler.
     */
    @Override
    public void SetListener(GaiaCmdListenerBase listener) {
        this.listener = listener;
        responseHandler.SetListener(listener);
    }

    /**
     * Sends three bytes: tone volume from the argument, then voice and music volume fixed at 10.
     * The int is cut to its low byte, so 300 is sent as 44. The acknowledgement comes back as
     * command 259, and processAck only logs it.
     */
    public void SetDefaultVolume(int volume) {
        final byte toneVolume = (byte) volume;
        byte voiceVolume= 10;
        byte musicVolume=10;
        final int packetLength = 3;
        final byte[] payload = new byte[packetLength];
        payload[0] = toneVolume;
        payload[1] = voiceVolume;
        payload[2]=musicVolume;
        sendPacket(createPacket(259, payload));
    }

    /**
     * Uses the same command id as the single-parameter overload and SetEqMasterGain; only the
     * payload layout built by the composer differs.
     */
    @Override
    public void SetGrpEqParams(List<KVP> eqDataList) {
        sendPacket(createPacket(539,eqPayloadComposer.composePaylodForSetGrpEqParam(eqDataList)));
    }

    /**
     * Sends one band, parameter and value. Replies to this command id are consumed in processAck
     * without any callback.
     */
    @Override
    public void SetGrpEqParams(int band, int paramType, int paramVal) {
        sendPacket(createPacket(539,eqPayloadComposer.composePayloadForSETGroupEqParam(band, paramType, paramVal)));
    }

    /**
     * Cancels each listed event one packet at a time. A GaiaException for one event is logged and
     * the loop moves on, so the others are still sent.
     */
    @Override
    public void StopInfoNotification(byte[] evtIds,boolean resetState) {
        for(int i=0; i< evtIds.length;i++){
            // Converts the byte id into the library's event value, which also selects the vendor
            // id through the current vendorIdSelector. For that reason the selector is only reset
            // after the loop.
            int inGaia = GAIA.getNotificationEvent(evtIds[i]);
            try {
                sendPacket(GaiaPacket.buildGaiaNotificationPacket(vendorIdSelector.getVendorIdForEvt(inGaia), 16386, inGaia, null, getTransportType()));
            } catch (GaiaException e) {
                LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", e.getMessage());
            }
        }
        // Under the flag lock, the model name flag is dropped before its pending task is removed.
        // A reply that arrives afterwards then finds no flag and cannot post the task again.
        if(resetState) {
            synchronized (keepAliveFlags) {
                // Clear the model name keep-alive
                keepAliveFlags.remove(FeatureId.eMODEL_NAME);
                handler.removeCallbacks(modelNameKeepAliveTask);
                super.reset();
            }
        }

        // Runs whether or not resetState is set, so later packets use DEFAULT_VENDOR_ID_SELECTOR
        // until SetVendorIdSelector is called again.
        ResetVendorIdSelector();
    }

    @Override
    public void SubscribeToNotification(byte[] evtIds,boolean isShure) {
        // Without a listener nothing is sent, not even the model name request, because the replies
        // would have nowhere to go.
        if(null != listener){
            for(int i=0; i< evtIds.length;i++){
                int inGaia = GAIA.getNotificationEvent(evtIds[i]);
                try {
                    sendPacket(GaiaPacket.buildGaiaNotificationPacket(vendorIdSelector.getVendorIdForEvt(inGaia),16385,inGaia,null, getTransportType()));
                } catch (GaiaException e)
                {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", e.getMessage());
                }
            }

            // Arms the model name keep-alive and sends the same request as GetModelName. Its
            // reply, command 732, calls DoModelNameKeepAlive, which starts the three-second cycle.
            if(isShure) {
                synchronized (keepAliveFlags) {
                    keepAliveFlags.put(FeatureId.eMODEL_NAME, true);
                    final GaiaPacket initialPkt = createPacket(732);
                    sendPacket(initialPkt);
                }
            }
        }
        else{
            LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Listener not Set");
        }

    }

    /**
     * Runs after each model name reply. Only an armed (TRUE) flag posts the task, and the flag is
     * set to false first, so each arming yields at most one delayed request. Something must set it
     * to TRUE again for a further cycle. The containsKey test keeps get from unboxing a missing
     * entry as null.
     */
    @Override
    public void DoModelNameKeepAlive() {
        synchronized (keepAliveFlags) {
            // Keep Alive
            if (keepAliveFlags.containsKey(FeatureId.eMODEL_NAME)
             && keepAliveFlags.get(FeatureId.eMODEL_NAME)) {
                keepAliveFlags.put(FeatureId.eMODEL_NAME, false);
                handler.postDelayed(modelNameKeepAliveTask,3000L);
            }
        }
    }

    /**
     * These three slider operations, like spatial audio, side tone and the bank selection calls
     * below, only log an error and send nothing, so no callback ever follows.
     */
    @Override
    public void GetCustomizeSliderPosition() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Customize Slider Not Supported for GAIA V2");
    }

    @Override
    public void GetCustomizeSliderMode() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Customize Slider Not Supported for GAIA V2");
    }

    @Override
    public void SetCustomizeSliderMode(int val) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Customize Slider Not Supported for GAIA V2");
    }

    /**
     * Sends six bytes: register type, index, then data written as four bytes at offsets 2 to 5 by
     * GaiaUtils. The reply, command 708 in processAck, re-reads the register when its status byte
     * is 0.
     */
    @Override
    public void SetStorageRegisterData(byte registerType, byte index, int data) {
        final byte[] tmp = new byte[6];
        tmp[0] = registerType;
        tmp[1] = index;
        GaiaUtils.copyIntIntoByteArray(data, tmp, 2, 4,false);

        sendPacket(createPacket(708, tmp));
    }

    /**
     * Only the low byte of the index is sent, so 257 requests index 1. processAck also calls this
     * with a signed byte; the mask turns -1 into 255.
     */
    @Override
    public void GetStorageRegisterData(int index) {
        sendPacket(createPacket(745, new byte[]{(byte) (index &0xFF)}));
    }

    @Override
    public void SetSpatialAudioMode(int val) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Spatial Audio NOT Supported for GAIA V2");
    }

    @Override
    public void GetSpatialAudioMode() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Spatial Audio NOT Supported for GAIA V2");
    }

    /**
     * The timeout cannot be configured on this path; the call only logs.
     */
    @Override
    public void setRequestTimeOut(int timeOut) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Request Timeout NOT Configurable for GAIA V2");
    }

    /**
     * Also called at the end of every StopInfoNotification.
     */
    @Override
    public void ResetVendorIdSelector() {
        vendorIdSelector = DEFAULT_VENDOR_ID_SELECTOR;
        LDCLog.i("LDControl:ShureBtGaiaMgrV2Impl","Vendor Id Reset To Defaults: " + vendorIdSelector.toString());
    }

    /**
     * The selector is logged before it is assigned, so a null selector throws from toString and
     * the previous selector stays in place.
     */
    @Override
    public void SetVendorIdSelector(VendorIdSelector selector) {
        LDCLog.i("LDControl:ShureBtGaiaMgrV2Impl","Vendor Id Selector: " + selector.toString());
        vendorIdSelector = selector;
    }

    /**
     * Its reply, command 12290, reports EQ on only when the first two payload bytes are 0 and 1.
     */
    @Override
    public void GetEqState()
    {
        sendPacket(createPacket(12290));
    }

    /**
     * Its reply, command 672, has its status byte stripped and the rest goes to
     * responseHandler.onGetEqControl.
     */
    @Override
    public void GetEqStatus() {
        sendPacket(createPacket(672));
    }

    /**
     * The low byte of eqVal is sent. The reply, command 544, calls GetEqStatus, so the listener
     * learns the new state from the device.
     */
    @Override
    public void SetCustomEq(int eqVal) {
        sendPacket(createPacket(544, new byte[]{(byte) (eqVal & 0xFF)}));
    }

    /**
     * Asks for band 0, parameter 1. processAck treats that same band and parameter pair in a reply
     * as the master gain and reads it as a two-byte short.
     */
    @Override
    public void GetEqMasterGain() {
        sendPacket(createPacket(666, eqPayloadComposer.composePayloadForGETEqParam(0, 1)));
    }

    /**
     * Sends band 0, parameter 1 through the group EQ set command, the pair GetEqMasterGain reads
     * back.
     */
    @Override
    public void SetEqMasterGain(int value)
    {
        sendPacket(createPacket(539, eqPayloadComposer.composePayloadForSETGroupEqParam(
                0, 1, value)));
    }

    /**
     * Shares command 667 with GetAllEqCfgForActiveBank. Both replies go to
     * responseHandler.onGetEqParam with the status byte stripped.
     */
    @Override
    public void GetGrpEqParams(int band,int param)
    {
        sendPacket(createPacket(667, eqPayloadComposer.composePayloadForGETEqGroupParam(band,param)));
    }

    @Override
    public void GetLowBatteryLevelPromptMode() {
        sendPacket(createPacket(725));
    }

    /**
     * The reply, command 694, calls GetLowBatteryLevelPromptMode. Its own reply, 725, passes the
     * whole payload, status byte included, to the response handler.
     */
    @Override
    public void SetLowBatteryLevelPromptMode(int promptMode) {
        sendPacket(createPacket(694,new byte[]{(byte)(promptMode &0xFF)}));
    }

    @Override
    public void GetVoicePromptVolume() {
        sendPacket(createPacket(726));
    }

    /**
     * Follows the same set-then-reread pattern: reply 695 calls GetVoicePromptVolume, and reply
     * 726 passes the full payload on.
     */
    @Override
    public void SetVoicePromptVolume(int voicePromptVolume) {
        sendPacket(createPacket(695,new byte[]{(byte)(voicePromptVolume&0xFF)}));
    }

    @Override
    public void GetANCIntensitiyLevel() {
        sendPacket(createPacket(727));
    }

    /**
     * Reply 696 calls GetANCIntensitiyLevel. Its reply, 727, reaches the response handler only
     * with a status byte of 0 and at least one data byte.
     */
    @Override
    public void SetANCIntensitiyLevel(int ancLevel) {
        sendPacket(createPacket(696, new byte[]{(byte) (ancLevel & 0xFF)}));
    }

    @Override
    public void GetAmbienceLevel() {
        sendPacket(createPacket(728));
    }

    /**
     * Reply 697 calls GetAmbienceLevel, whose reply 728 needs the same status check before
     * reaching the response handler.
     */
    @Override
    public void SetAmbienceLevel(int ambienceVal) {
        sendPacket(createPacket(697, new byte[]{(byte) (ambienceVal & 0xFF)}));
    }

    /**
     * Its reply, command 729, drops the first byte and passes the rest on without checking it.
     */
    @Override
    public void GetFirmwareVersion() {
        sendPacket(createPacket(729));
    }

    /**
     * Returns whatever the base class parser returns for the raw bytes. Parsed packets come back
     * into this class through the handle methods below.
     */
    @Override
    public boolean ProcessGaiaPkt(byte[] data) {
        return onReceiveGAIAPacket(data);
    }


    @Override
    public void GetFuelGauageBatteryLevel() {
        sendPacket(createPacket(730));
    }

    @Override
    public void GetSerialNumber() {
        sendPacket(createPacket(731));
    }

    /**
     * Uses the same command as the keep-alive request, so any model name reply, requested here or
     * not, calls DoModelNameKeepAlive and may schedule the next request.
     */
    @Override
    public void GetModelName() {
        sendPacket(createPacket(732));
    }

    /**
     * Its reply is decoded by handleTwsPeerFuelGauge, which handleAckStatus also uses when this
     * command comes back with an error status.
     */
    @Override
    public void GetTwsPeerBatteryLevel() {
        sendPacket(createPacket(733));
    }

    /**
     * Its reply, command 736, is decoded by handleTwsPeerMacAddress, whether it arrives as a
     * normal acknowledgement or with an error status.
     */
    @Override
    public void GetTwsPeerMacAddress() {
        sendPacket(createPacket(736));
    }

    @Override
    public void GetMacAddress() {
        sendPacket(createPacket(735));
    }

    @Override
    public void GetTwsPeerFwVersion() {
        sendPacket(createPacket(737));
    }

    /**
     * processAck reads the role from payload byte 1 before it checks the listener type.
     */
    @Override
    public void GetTwsRole() {
        sendPacket(createPacket(738));
    }

    @Override
    public void GetPeerConnectionState() {
        sendPacket(createPacket(739));
    }

    @Override
    public void GetClassicDeviceState() {
        sendPacket(createPacket(740));
    }

    @Override
    public void GetDcid() {
        sendPacket(createPacket(741));
    }

    @Override
    public void GetInterfaceId() {
        sendPacket(createPacket(742));
    }

    @Override
    public void GetChargingStatus() {
        sendPacket(createPacket(734));
    }

    @Override
    public void GetMaxSPLGainSensitivity() {
        sendPacket(createPacket(744));
    }

    /**
     * The short is written into two bytes by GaiaUtils. The reply, command 707, calls
     * GetMaxSPLGainSensitivity, whose reply 744 reads the value back as a short.
     */
    @Override
    public void SetMaxSPLGainSensitivity(short value) {
        final byte[] tmp = new byte[2];
        GaiaUtils.copyIntIntoByteArray(value, tmp, 0, 2, false);
        sendPacket(createPacket(707, tmp));
    }

    /**
     * The reply, command 12291, is formatted as a dotted version. If the device rejects it with an
     * error status, handleAckStatus reports an empty string to the listener instead.
     */
    @Override
    public void GetLangPackVer() {
        sendPacket(createPacket(12291));
    }

    /**
     * No request is sent here; peer control status reaches the listener only through the reply to
     * SetPeerBtControlStatus.
     */
    @Override
    public void GetPeerBtControlStatus() {
    }

    @Override
    public void GetLanguage() {
        sendPacket(createPacket(658));
    }

    /**
     * Only the low byte is sent. The reply, command 530, calls GetLanguage, and reply 658 passes
     * the status-stripped data to the response handler.
     */
    @Override
    public void SetLanguage(int lang) {
        sendPacket(createPacket(530, new byte[]{(byte) (lang & 0xFF)}));
    }

    @Override
    public void SetActiveBankNumber(short bankNo) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Default Bank is the Active for GAIA V2");
    }

    @Override
    public void SetGaiaEqBankNo(int bankNo){
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "SetGaiaEqBankNo - Not supported for GAIA V2");
    }


    @Override
    public void GetAudioPromptControl() {
        sendPacket(createPacket(650));
    }

    /**
     * The reply, command 522, calls GetAudioPromptControl. Its reply 650 goes to
     * responseHandler.onGetAudioPromptControlACK once the status byte is stripped.
     */
    @Override
    public void SetAudioPromptControl(int val) {
        sendPacket(createPacket(522, new byte[]{(byte) (val & 0xFF)}));
    }

    @Override
    public void GetActiveA2DPAudioCodec() {
        sendPacket(createPacket(724));
    }

    /**
     * Unlike the logging stubs, this one and the other version-3-only calls throw, so callers must
     * catch UnsupportedOperationException.
     */
    @Override
    public void GetMultiPointProfile() {
        throw new UnsupportedOperationException("This method only valid for GAIA V3");
    }

    @Override
    public void SetMultiPointMode(int multiPointMode) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Multi Point is NOT Supported for GAIA V2");
    }



    /**
     * The function id is echoed back in the reply, command 755, which handleCustomButtonConfig
     * decodes as an A2DP config.
     */
    @Override
    public void GetA2DPButtonConfig(byte functionalityId) {
        final byte [] payload = new byte[1];
        payload[0] = functionalityId;
        sendPacket(createPacket(755,payload));
    }


    @Override
    public void GetAllA2DPCustomButtonConfig() {
        sendPacket(createPacket(754));
    }

    @Override
    public void GetAllHFPCustomButtonConfig() {
        sendPacket(createPacket(757));
    }

    @Override
    public void GetHFPButtonConfig(byte functionalityId) {
        final byte [] payload = new byte[1];
        payload[0] = functionalityId;
        sendPacket(createPacket(758,payload));
    }

    /**
     * Sends the function id and button id. The reply, command 716, re-reads that function through
     * GetA2DPButtonConfig with the byte the device echoes at index 1.
     */
    @Override
    public void SetA2DPCustomButtonConfig(byte functionalityId, byte buttonId) {
        final int packetLength = 2;
        final byte[] tmp = new byte[packetLength];
        tmp[0] = functionalityId;
        tmp[1] = buttonId;
        sendPacket(createPacket(716, tmp));
    }

    @Override
    public void SetAllA2DPCustomButtonConfig() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Called UnImplemened SetAllA2DPCustomButtonConfig method");
    }

    @Override
    public void SetAllHFPCustomButtonConfig() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Called UnImplemened SetAllHFPCustomButtonConfig method");
    }

    /**
     * Its reply, command 8193, re-reads the HFP config with GetHFPButtonConfig, which is why the
     * two HFP calls use different command ids.
     */
    @Override
    public void SetHFPCustomButtonConfig(byte functionalityId, byte buttonId) {
        final int packetLength = 2;
        final byte[] tmp = new byte[packetLength];
        tmp[0] = functionalityId;
        tmp[1] = buttonId;
        sendPacket(createPacket(8193, tmp));
    }


    @Override
    public void GetUSBChargingStatus() {
        sendPacket(createPacket(763));
    }

    @Override
    public void GetUsbAudioMode() {
        sendPacket(createPacket(764));
    }

    /**
     * The reply, command 8199, calls GetUsbAudioMode. Reply 764 passes the full payload, status
     * byte included, to responseHandler.onSetUsbAudioMode.
     */
    @Override
    public void SetUsbAudioMode(int audioMode) {
        sendPacket(createPacket(8199, new byte[]{(byte) (audioMode & 0xFF)}));
    }

    @Override
    public void GetActiveEqBankNo() {
        sendPacket(createPacket(660));
    }

    /**
     * Sends nothing. Only the active bank can be read, through GetAllEqCfgForActiveBank.
     */
    @Override
    public void GetAllEqCfg(short bankNo) {
    }

    /**
     * Bank 1 matches the constant that GetGaiaBankNumber returns.
     */
    @Override
    public void GetAllEqCfgForActiveBank() {
        sendPacket(createPacket(667, eqPayloadComposer.composePayloadForGETAllShureEqParams((short) 1)));
    }

    @Override
    public void SetUSBChargingStatus(int usbChargingStatus) {
        sendPacket(createPacket(8198, new byte[]{(byte) (usbChargingStatus & 0xFF)}));
    }

    /**
     * The reply, command 8203, calls GetBusyLightStatus. Reply 12288 reports on only when the
     * bytes are 0 then 1.
     */
    @Override
    public void SetBusyLightStatus(int busyLightStatus) {
        sendPacket(createPacket(8203, new byte[]{(byte) (busyLightStatus & 0xFF)}));
    }

    @Override
    public void GetBusyLightStatus() {
        sendPacket(createPacket(12288));
    }

    /**
     * Its reply, command 700, goes through handlePeerBtControl, which turns a status byte of 0
     * into 1 for the listener.
     */
    @Override
    public void SetPeerBtControlStatus(int controlStatus) {
        sendPacket(createPacket(700, new byte[]{(byte) (controlStatus & 0xFF)}));
    }

    /**
     * Shares command 8194 with ResetAllCustomTonePromptConfig; only the payload byte differs, 1
     * here and 0 there. processAck handles both replies alike, so either success calls
     * onCustomBtnCfgResetComplete.
     */
    @Override
    public void ResetAllCustomBtnConfig() {
        sendPacket(createPacket(8194, new byte[]{1}));
    }

    /**
     * The reply, command 719, calls GetPausePlusMode. Reply 756 passes everything after the first
     * byte to the response handler without a status check.
     */
    @Override
    public void SetPausePlusMode(int pausePlusMode) {
        sendPacket(createPacket(719, new byte[]{(byte) (pausePlusMode & 0xFF)}));
    }

    @Override
    public void GetPausePlusMode() {
        sendPacket(createPacket(756));
    }

    @Override
    public void ResetAllCustomTonePromptConfig() {
        sendPacket(createPacket(8194, new byte[]{0}));
    }

    /**
     * The reply, command 718, re-reads the prompt through GetCustomTonePromptConfig when the
     * status byte is 0 and an id byte follows; otherwise it only logs.
     */
    @Override
    public void SetCustomTonePromptConfig(byte functionalityId, byte toneId) {
        final int packetLength = 2;
        final byte[] tmp = new byte[packetLength];
        tmp[0] = functionalityId;
        tmp[1] = toneId;
        sendPacket(createPacket(718, tmp));
    }

    @Override
    public void SetAllCustomTonePromptConfig() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Called UnImplemened SetAllCustomTonePromptConfig method");
    }

    @Override
    public void GetCustomTonePromptConfig(byte functionalityId) {
        final byte [] payload = new byte[1];
        payload[0] = functionalityId;
        sendPacket(createPacket(753, payload));
    }

    @Override
    public void GetAllCustomTonePromptConfig() {
        sendPacket(createPacket(752));
    }

    /**
     * Reply 8201 calls GetAutoPowerOffStatus. Its reply 766 reaches the response handler only with
     * a status byte of 0 and data after it.
     */
    @Override
    public void SetAutoPowerOffStatus(int offStatus) {
        sendPacket(createPacket(8201, new byte[]{(byte) (offStatus & 0xFF)}));
    }

    /**
     * Reply 713 calls GetAutoPowerStatus. Reply 750 reads two payload bytes and reports enabled
     * only for 0 followed by 1.
     */
    @Override
    public void SetAutoPowerStatus(int autoPower) {
        sendPacket(createPacket(713, new byte[]{(byte) (autoPower & 0xFF)}));
    }

    @Override
    public void GetAutoPowerStatus() {
        sendPacket(createPacket(750));
    }

    /**
     * Only the low byte of the time is sent, so 300 becomes 44. Reply 8202 calls
     * GetAutoPowerOffTime.
     */
    @Override
    public void SetAutoPowerOffTime(int offTime) {
        sendPacket(createPacket(8202, new byte[]{(byte) (offTime & 0xFF)}));
    }

    @Override
    public void GetPlaybackMode() {
        sendPacket(createPacket(721));
    }

    /**
     * The reply, command 689, calls GetPlaybackMode (721), whose reply goes to
     * responseHandler.onGetNoiseControlMode.
     */
    @Override
    public void SetANCMode(int ancMode) {
        sendPacket(createPacket(689, new byte[]{(byte) (ancMode & 0xFF)}));
    }

    @Override
    public void GetAutoPowerOffStatus() {
        sendPacket(createPacket(766));
    }

    @Override
    public void GetAutoPowerOffTime() {
        sendPacket(createPacket(767));
    }

    @Override
    public void GetAllSupportedLanguages() {
        sendPacket(createPacket(761));
    }

    @Override
    public void GetBatteryType() {
        sendPacket(createPacket(748));
    }

    /**
     * The reply to this command, 711, is consumed without action. The type is read back only
     * through GetBatteryType, whose reply reports 0xFF when no type byte follows the status.
     */
    @Override
    public void SetBatteryType(byte batteryType) {
        sendPacket(createPacket(711, new byte[]{batteryType}));
    }

    /**
     * A fixed value; this path works only with one bank, which is also why SetActiveBankNumber and
     * SetGaiaEqBankNo only log.
     */
    @Override
    public int GetGaiaBankNumber() {
        return 1;
    }

    @Override
    public void SetSideTone(int sideTone) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Side Tone NOT Supported for GAIA V2");
    }

    @Override
    public void GetSideTone() {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Side Tone NOT Supported for GAIA V2");
    }

    @Override
    public void GetUSBHiResAudioActiveMode() {
        throw new UnsupportedOperationException("This method only valid for GAIA V3");
    }

    /**
     * String.getBytes uses the platform default charset, and a null name throws before anything is
     * sent. The reply, command 8200, calls GetEqPresetName.
     */
    @Override
    public void SetEqPresetName(String name) {
        sendPacket(createPacket(8200, name.getBytes()));
    }

    @Override
    public void GetEqPresetName() {
        sendPacket(createPacket(765));
    }

    @Override
    public void GetEqPresetName(int bankNo) {
        throw new UnsupportedOperationException("This method only valid for GAIA V3");
    }

    /**
     * Its reply, command 701, passes the whole payload to responseHandler.onSetClearPDL with no
     * status check here.
     */
    @Override
    public void clearPDL() {
        sendPacket(createPacket(701));
    }

    /**
     * Its reply, command 698, passes the whole payload to responseHandler.onSetFactoryDefaults.
     */
    @Override
    public void resetFactorDefaults() {
        sendPacket(createPacket(698));
    }

    /**
     * Unlike StopInfoNotification, this sends no unsubscribe packets and leaves the vendor id
     * selector as it is. The flag is cleared under the lock, but the pending task is removed and
     * the base reset runs outside it.
     */
    @Override
    public void shutDown() {

        synchronized (keepAliveFlags) {
            keepAliveFlags.remove(FeatureId.eMODEL_NAME);
        }
        handler.removeCallbacks(modelNameKeepAliveTask);
        super.reset();

    }


    /**
     * The listener must be set; this is the only outbound route for bytes, so with a null listener
     * every send fails with NullPointerException.
     */
    @Override
    public final boolean sendGaiaCmd(byte[] payload) {
        return listener.onSendGaiaCmd(payload);
    }

    /**
     * The timed-out command id is logged in hex. If building the packet bytes throws
     * GaiaException, the listener is not told of the timeout.
     */
    @Override
    public final void handleAckTimeout(GaiaPacket pkt) {
        LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl","Failed to Get ACK for command Id: " + StringUtils.getIntToHexadecimal(pkt.getCommand()) );
        try {
            listener.onGaiaCmdTimeout(pkt.getBytes());
        } catch (GaiaException e) {
        }
    }

    /**
     * Handles an ACK according to its status. The packet is always consumed.
     */
    @Override
    public final boolean handleAckStatus(GaiaPacket pkt) {

        // Status 1 is logged and reported to the listener through onGaiaCmdFailure.
        if (pkt.getStatus() == 1) {
            // Status 1 is reported with the packet's command id and a middle argument of 0, the
            // same form the 765 and 742 failure paths use.
            LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",
                    "Command [" + StringUtils.getIntToHexadecimal(pkt.getCommand())+ "] not supported for this firmware version.");
            listener.onGaiaCmdFailure(pkt.getCommand(), 0, pkt.getStatus());
        } else if (pkt.getStatus() == 6
                || pkt.getStatus() == -3
                || pkt.getStatus() == 3
                || pkt.getStatus() == -5
                || pkt.getStatus() == -4) {
            // For these statuses the listener gets a command-specific fallback instead of a plain
            // failure: EQ not ready for 666, an empty language pack version for 12291, and the
            // same decoders processAck uses for 731, 733, 699, 700, 736 and 737.
            int commandId = pkt.getCommand();
            if (commandId == 666) {
                // Only DeviceGaiaCmdListenerBase exposes onDeviceNotReadyForEq, so any other
                // listener only gets a warning.
                if(listener instanceof DeviceGaiaCmdListenerBase) {
                    ((DeviceGaiaCmdListenerBase) listener).onDeviceNotReadyForEq();
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Listener not hooked-up for Hardware EQ Failure: ");
                }
            }
            else if (commandId == 731) {
                handleSerialNumber(pkt);
            }
            else if(commandId == 733){
                handleTwsPeerFuelGauge(pkt);
            }
            else if(commandId == 12291){
                if(listener instanceof DeviceGaiaCmdListenerBase) {
                    ((DeviceGaiaCmdListenerBase)listener).onLangPackVer("");
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Listener not hooked-up for LangVer Failure: ");
                }
            }
            else if(commandId == 699){
               handleSecondaryAdvertising(pkt);
            }
            else if(commandId == 700){
               handlePeerBtControl(pkt);
            }
            else if(commandId == 736){
                handleTwsPeerMacAddress(pkt);
            }
            else if(commandId == 737){
                handleTwsPeerFwVersion(pkt);
            }
            else {
                // The id is taken again from getCommandId with the top bit cleared; for example
                // 0x82DB becomes 0x02DB.
                commandId = pkt.getCommandId() & 0x7fff;
                LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl",
                        "Command: " + StringUtils.getIntToHexadecimal(commandId )
                        + " returned Incorrect/Offline State[0x06]");
                final byte[] payload = pkt.getPayload();
                // The first payload byte is passed as the failure code, so this branch assumes a
                // payload of at least one byte.
                listener.onGaiaCmdFailure(commandId, 0, payload[0]);
            }
            return true;
        } else {
            LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl",
                    "Command [" + StringUtils.getIntToHexadecimal(pkt.getCommand()) + "] Incorrect Packet Status");
        }


        // Statuses other than those handled above are only logged, and the packet is still
        // reported as handled.
        return true;
    }

    /**
     * processAck returns false only for command ids it has no case for, which reports the packet
     * as unhandled.
     */
    @Override
    public final boolean handleAckPacket(GaiaPacket pkt) {
        return processAck(pkt);
    }

    /**
     * Handles only event packets (command 16387). Every accepted event that the listener can take
     * is acknowledged with status 0, and malformed ones with status 5. The same byte-id events are
     * switched on or off with 16385 and 16386 by SubscribeToNotification and StopInfoNotification.
     */
    @Override
    public final boolean handleNotification(GaiaPacket pkt) {
        if (pkt.getCommand() != 16387) {
            return false;
        }

        // An event with an empty payload is rejected with status 5 but counted as handled, so it
        // goes no further.
        if(pkt.getPayload().length >= 1) {
            final int event = pkt.getEvent();

            switch (event) {
                case 9:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 29:
                case 30:
                case 33:
                case 34:
                case 35: {
                    // These events need a listener of type DeviceGaiaCmdListenerBase and a value
                    // in payload byte 1. The casts below also assume the listener implements the
                    // narrower interface each event calls, such as TruewirelessCmdListener for
                    // events 30, 26 and 25.
                    final byte[] payload = pkt.getPayload();
                    if(this.listener instanceof DeviceGaiaCmdListenerBase) {
                        if(payload.length >= 2) {
                            // The acknowledgement goes out before the listener runs, so an
                            // exception thrown by a callback cannot hold back the device's
                            // acknowledgement.
                            sendAcknowledgement(pkt, 0);
                            switch (event) {
                                case 30:
                                    // A trigger byte of 1 gives true and any other value gives
                                    // false; the first argument of true marks the value as coming
                                    // from an event, not from a requested reply.
                                    final byte triggerVal = pkt.getPayload()[1];
                                    final boolean keepAliveTrigger = triggerVal == 1;
                                    ((TruewirelessCmdListener) this.listener).onPausePlusModeChange(true, keepAliveTrigger);
                                    return true;
                                case 9:
                                    final byte elementId = pkt.getPayload()[1];
                                    final boolean elementTrigger = elementId == 1;
                                    ((HeadsetCmdListener) this.listener).onUsbConnectionUpdated(true, elementTrigger);
                                    return true;
                                case 29:
                                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl","Unhandled Earbud ADK Keep Alive Event");
                                    return true;
                                case 26:
                                    final byte peerConnState = pkt.getPayload()[1];
                                    ((TruewirelessCmdListener) this.listener).onPeerConnectionStateChanged(true, peerConnState);
                                    return true;
                                case 27:
                                    final byte connState = pkt.getPayload()[1];
                                    ((EarbudAdkCmdListener) this.listener).onClassicDeviceStateChanged(true, connState);
                                    return true;
                                case 22:
                                    // Since at least two bytes are present, a longer payload is
                                    // the case that reports 0xFF (-1) instead of byte 1. For
                                    // example a three-byte payload is logged as empty and sends
                                    // -1.
                                    byte primaryFuelGaugeBatteryLevelValue = (byte) 0xFF;
                                    if(payload.length == 2) {
                                        primaryFuelGaugeBatteryLevelValue = pkt.getPayload()[1];
                                    } else {
                                        LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "EMPTY Primary Fuel Gauge Notifcation");
                                    }
                                    ((DeviceGaiaCmdListenerBase) this.listener).onFuelGauageBatteryLevel(
                                            true, primaryFuelGaugeBatteryLevelValue);
                                    return true;
                                case 24:
                                    // Unlike events 22 and 25, payload byte 1 is used however long
                                    // the payload is.
                                    final byte fuelGaugeValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onFuelGauageBatteryLevel(true, fuelGaugeValue);
                                    return true;
                                case 25:
                                    // Same rule as event 22: only a payload of exactly two bytes
                                    // yields byte 1; otherwise the peer level is reported as -1.
                                    byte secondaryFuelGaugeBatteryLevelValue = (byte) 0xFF;
                                    if(payload.length == 2) {
                                        secondaryFuelGaugeBatteryLevelValue = pkt.getPayload()[1];
                                    } else {
                                        LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "EMPTY Secondary Fuel Gauge Notifcation");
                                    }
                                    ((TruewirelessCmdListener) this.listener).onTwsPeerFuelGaugeBatteryLevel(true, secondaryFuelGaugeBatteryLevelValue);
                                    return true;
                                case 35:
                                    final byte ancValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onANCIntensityLevel(ancValue);
                                    return true;
                                case 21:
                                    final byte rssiValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onRSSIUpdate(true, rssiValue);
                                    return true;
                                case 23:
                                    final byte ncValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onEnvironmentModeChange(true, ncValue);
                                    return true;
                                case 34:
                                    final byte userEqValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onUserEqControl(userEqValue);
                                    return true;

                                case 20:
                                    final byte activeAudioCodecValue = pkt.getPayload()[1];
                                    ((DeviceGaiaCmdListenerBase) this.listener).onActiveA2DPAudioCodec(true, activeAudioCodecValue);
                                    return true;

                                case 33:
                                    // The EQ state event is only logged; the listener hears EQ
                                    // state only through the reply to GetEqState.
                                    final byte eqState = pkt.getPayload()[1];
                                    LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", "EQ State Change: " + eqState);
                                    return true;
                                default:
                                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl","Unhandled Event: " +  StringUtils.getIntToHexadecimal(event));
                                    return false;

                            }

                        } else {
                            // An event in the group above with only its id byte is rejected with
                            // status 5 and counted as handled.
                            sendAcknowledgement(pkt, 5);
                            return true;
                        }
                    } else {
                        // Without a suitable listener these events are not acknowledged at all,
                        // yet they count as handled.
                        LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl","Listener not hooked-up to recieve event: " + event);
                        return true;
                    }
                }
                // Event 11 is acknowledged only when an id and a value follow the event byte.
                // Shorter payloads are still counted as handled, but without an acknowledgement.
                case 11: {
                    byte[] payload1 = pkt.getPayload();
                    if (payload1.length >= 3) {
                        int Offset = 1;
                        sendAcknowledgement(pkt, 0);

                        final byte toneConfigId = payload1[Offset++];
                        final byte toneConfigValue = payload1[Offset++];
                    }
                    return true;
                }

                // Events not listed fall through to return false and are not acknowledged here.
                default:
                    break;
            }
        } else {
            sendAcknowledgement(pkt, 5);
            return true;
        }

        return false;

    }


    /**
     * Needs a status byte of 0 and at least one data byte. For example 00 41 42 yields two bytes
     * of data with length 2. Also used when this command comes back with an error status.
     */
    public final void handleSerialNumber(GaiaPacket pkt) {
        if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
            final byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                    pkt.getPayload().length);
            this.responseHandler.onGetSerialNo(data, data.length, 0);
        } else {
            LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad SerialNum Data Packet");
        }
    }

    /**
     * Only a payload of exactly two bytes yields byte 1; any other length reports -1. The false
     * flag marks a requested reply, unlike event 25, which reports the same value with true.
     */
    public final void handleTwsPeerFuelGauge(GaiaPacket pkt) {
        byte secondaryFuelGaugeBatteryLevelValue = (byte) 0xFF;
        byte[] payload = pkt.getPayload();
        if(payload.length == 2) {
            secondaryFuelGaugeBatteryLevelValue = payload[1];
        } else {
            LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "GOT Empty TWS FuelGauge");
        }
        if (listener instanceof TruewirelessCmdListener) {
            ((TruewirelessCmdListener) listener).onTwsPeerFuelGaugeBatteryLevel(false, secondaryFuelGaugeBatteryLevelValue);
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * Bytes 1 to 3 become dotted unsigned decimals: 00 01 02 03 gives "1.2.3", and a byte of 0xC8
     * prints as 200. A fifth byte adds a fourth part. Payloads longer than five bytes keep only
     * three parts, and payloads shorter than four report an empty string.
     */
    public final void handleTwsPeerFwVersion(GaiaPacket pkt) {
        String fwVersion = "";
        byte[] payload = pkt.getPayload();
        int payLoadLen = payload.length;

        // Same formatting as the language pack version in processAck, case 12291. For example 00
        // 01 0A 03 gives "1.10.3".
        if(payLoadLen >= 4) {
            final String first = String.valueOf(payload[1] & 0xFF);
            final String second = String.valueOf(payload[2] & 0xFF);
            final String third = String.valueOf(payload[3] & 0xFF);
            if(payLoadLen == 5) {
                final String fourth = String.valueOf(payload[4] & 0xFF);
                fwVersion = new StringBuilder().append(first).append(".").append(second)
                        .append(".").append(third).append(".").append(fourth).toString();
            } else {
                fwVersion = first + "." + second + "." + third;
            }
        }
        // The listener receives the version even when it is empty, so an empty string means a
        // short payload.
        if (listener instanceof TruewirelessCmdListener) {
            ((TruewirelessCmdListener) listener).onTwsPeerFwVersion(fwVersion);
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * The address is built only when the listener can receive it. A payload that is not seven
     * bytes long sends an empty string instead.
     */
    public final void handleTwsPeerMacAddress(GaiaPacket pkt) {
        String address = "";
        if (listener instanceof TruewirelessCmdListener) {
            byte[] payload = pkt.getPayload();
            if(payload.length == 7) {
                // Status byte followed by six address bytes, written out in reverse order
                StringBuilder macBuilder = new StringBuilder(17);
                for(int i = payload.length-1; i >= 1; i--) {
                    // Formatting a byte with %02x prints it as unsigned, so 0xAB gives "ab", not a
                    // negative number. For example 00 11 22 33 44 55 66 becomes
                    // "66:55:44:33:22:11".
                    macBuilder.append(String.format("%02x:", payload[i]));
                }
                // Drops the trailing colon that the loop left after the last pair.
                address = macBuilder.toString().substring(0, macBuilder.toString().length()-1);
            } else {
                LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Incorrect Mac Address Length");
            }
            ((TruewirelessCmdListener) listener).onTwsPeerMacAddress(address);
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * Only logs the outcome and calls no listener method, whether it comes from processAck or from
     * handleAckStatus. It reads payload byte 0 without checking the length.
     */
    public final void handleSecondaryAdvertising(GaiaPacket pkt) {
        byte[] payload = pkt.getPayload();
        int payLoadLen = payload.length;

        if (listener instanceof TruewirelessCmdListener) {
            if(payload[0] == 0) {
                LDCLog.v("LDControl:ShureBtGaiaMgrV2Impl", "Secondary Advertising Enabled");
            } else {
                LDCLog.v("LDControl:ShureBtGaiaMgrV2Impl", "Secondary Advertising Failed");
            }
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    public final void handlePeerBtControl(GaiaPacket pkt) {
        byte[] payload = pkt.getPayload();
        int payLoadLen = payload.length;

        int btState;

        if (listener instanceof TruewirelessCmdListener) {
            // The status is inverted for the listener: status 0 gives state 1, and any other
            // status gives 0.
            if(payload[0] == 0) {
                btState = 1;
            } else {
                btState = 0;
            }
            ((TruewirelessCmdListener) listener).onPeerBtControl(btState);
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * Shared by the A2DP (755) and HFP (758) single-function replies; isA2DP tells the listener
     * which set the pair belongs to. Reads the function id from byte 1 and the button config from
     * byte 2 after a status byte of 0.
     */
    public final void handleCustomButtonConfig(GaiaPacket pkt, boolean isA2DP) {
        byte[] payload = pkt.getPayload();
        int payLoadLen = payload.length;

        if(listener instanceof DeviceGaiaCmdListenerBase) {
            if(payLoadLen > 1 && payload[0] == 0) {
                byte functionId = payload[1];
                byte buttonConfig = payload[2];
                ((DeviceGaiaCmdListenerBase) listener).onCustomButtonConfig(functionId, buttonConfig, isA2DP);
            } else {
                LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Btn Config GET Error");
            }
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * Forwards everything after the first byte whatever the status byte is, so the listener must
     * check the data itself. isA2DP is true for command 754 and false for 757.
     */
    public final void handleAllCustomButtonConfig(GaiaPacket pkt, boolean isA2DP) {
        byte[] payload = pkt.getPayload();
        int payLoadLen = payload.length;

        if(listener instanceof TruewirelessCmdListener) {
            final byte[] data = Arrays.copyOfRange(payload, 1,
                    payLoadLen);
            if(payLoadLen > 1 && payload[0] == 0) {
                ((TruewirelessCmdListener) listener).onCustomButtonConfig(data, isA2DP);
            } else {
                ((TruewirelessCmdListener) listener).onCustomButtonConfig(data, isA2DP);
            }
        } else {
            CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
        }
    }

    /**
     * Routes each acknowledgement by its command id. A case returns true when the packet is
     * consumed, default returns false for unknown ids, and a case that breaks out falls to the
     * final return true. Most replies strip a leading status byte of 0 before passing data on.
     * Replies to set commands often call the matching getter, so the device's value arrives
     * through that getter's own case.
     */
    public final boolean processAck(GaiaPacket pkt) {
        final int commandId = pkt.getCommand();
        switch (commandId) {
            case 538:
            case 539:
                return true;
            case 666: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                // Needs at least five bytes: the band and parameter byte at index 2 and a two-byte
                // value at indexes 3 and 4.
                if(payloadLength < 5){
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl",
                            "Received \"COMMAND_GET_EQ_PARAMETER\" packet with missing arguments.");
                    return true;
                }

                final int PAYLOAD_INDEX = 3;
                int bandAndParam = payload[PAYLOAD_INDEX - 1];
                // The byte is sign-extended to an int, but masking keeps only the nibbles. For
                // example 0xF2 gives band 15 and parameter 2, and 0x01 gives band 0 and parameter
                // 1, the master gain.
                int band  = (bandAndParam & 0xF0) >>> 4;
                int param =  bandAndParam & 0xF ;

                final boolean isMasterGain = (band == 0
                                              && param == 1);

                if(this.listener instanceof DeviceGaiaCmdListenerBase) {
                    // A master gain reply returns here. Other parameters go on to ParameterType
                    // below, still with the listener known to be DeviceGaiaCmdListenerBase.
                    if(isMasterGain) {
                        final short masterGain = GaiaUtils.extractShortFromByteArray(payload, PAYLOAD_INDEX, 2, false);
                        ((DeviceGaiaCmdListenerBase)this.listener).onGetMasterGain(masterGain);
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", "MASTER GAIN - value: " + masterGain);
                        return true;
                    }
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Listener not hooked-up for Hardware EQ Failure: ");
                    return true;
                }

                // Parameter numbers with no ParameterType are logged and dropped without a
                // callback.
                ParameterType paramType = ParameterType.valueOf(param);

                if(paramType == null) {
                    Log.w("LDControl:ShureBtGaiaMgrV2Impl", "Received \"COMMAND_GET_EQ_PARAMETER\" packet with an unknown parameter type: " + param);
                    return true;
                }

                switch(paramType) {
                    case FILTER: {
                        // Filter values that Filter.valueOf does not know are logged and dropped,
                        // so onGetFilter is called only with a known filter.
                        int val = GaiaUtils.extractIntFromByteArray(payload, PAYLOAD_INDEX, 2, false);
                        final Filter filter = Filter.valueOf(val);
                        if (filter == null) {
                            Log.w("LDControl:ShureBtGaiaMgrV2Impl", "Received \"COMMAND_GET_EQ_PARAMETER\" packet with an unknown filter type: "+ val);
                            return true;
                        }

                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", CommonUtils.newBuilder(band, "BAND: ", " - PARAM: ")
                                .append(paramType.toString()).append(" - FILTER: ").append(filter.toString()).toString());
                        ((DeviceGaiaCmdListenerBase)this.listener).onGetFilter(band, filter);
                        return true;
                    }
                    case GAIN: {
                        int val = GaiaUtils.extractIntFromByteArray(payload, PAYLOAD_INDEX, 2, false);
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", CommonUtils.newBuilder(band, "BAND: ", " - PARAM: ")
                                .append(paramType.toString()).append(" - GAIN: ").append(val).toString());
                        ((DeviceGaiaCmdListenerBase)this.listener).onGetGain(band, val);
                        return true;
                    }
                    case QUALITY: {
                        int val = GaiaUtils.extractIntFromByteArray(payload, PAYLOAD_INDEX, 2, false);
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", CommonUtils.newBuilder(band, "BAND: ", " - PARAM: ")
                                .append(paramType.toString()).append(" - QUALITY: ").append(val).toString());
                        ((DeviceGaiaCmdListenerBase)this.listener).onGetQuality(band, val);
                        return true;
                    }
                    case FREQUENCY: {
                        int val = GaiaUtils.extractIntFromByteArray(payload, PAYLOAD_INDEX, 2, false);
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", CommonUtils.newBuilder(band, "BAND: ", " - PARAM: ")
                                .append(paramType.toString()).append(" - FREQUENCY: ").append(val).toString());
                        ((DeviceGaiaCmdListenerBase)this.listener).onGetFrequency(band, val);
                        return true;
                    }

                    default:
                        break;
                }
                // Parameter types with no case here end up at the final return true, consumed with
                // no callback.
                break;
            }
            case 667: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                // Shared reply for GetGrpEqParams and GetAllEqCfgForActiveBank. It needs a status
                // byte of 0 plus data; the response handler gets only the data and its length.
                if(payloadLength > 1 && payload[0] == 0) {
                    final byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetEqParam(data, data.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "receiveGetGrpEQParameterACK - Payload failure for Graph EQ params.");
                }
                return true;
            }
            case 769: {
                final byte[] payload = pkt.getPayload();
                if(!(this.listener instanceof DeviceGaiaCmdListenerBase)) {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                    return true;
                }
                // A reply without an RSSI byte breaks out of the switch and is still consumed, but
                // it never reaches the keep-alive step, so the next RSSI request is not scheduled.
                if (payload.length >= 2) {
                    final byte rssiValue = payload[1];
                    ((DeviceGaiaCmdListenerBase) this.listener).onRSSIUpdate(false, rssiValue);

                    // The keep-alive is checked only after the listener has the value. The armed
                    // flag is consumed, so the task is posted again only when the flag is set to
                    // TRUE once more.
                    synchronized (keepAliveFlags) {
                        // Keep Alive
                        if (keepAliveFlags.containsKey(FeatureId.eRSSI)
                                && keepAliveFlags.get(FeatureId.eRSSI)) {
                            keepAliveFlags.put(FeatureId.eRSSI, false);
                            handler.postDelayed(rssiKeepAliveTask,3000L);
                        }
                    }
                    return true;
                }
                break;
            }
            case 770: {
                byte[] payload = pkt.getPayload();
                if(!(this.listener instanceof DeviceGaiaCmdListenerBase)) {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                    return true;
                }
                // The level is a two-byte value at indexes 1 and 2. A shorter reply is consumed
                // with no callback and does not schedule the next battery request.
                if (payload.length >= 3)
                {
                    ((DeviceGaiaCmdListenerBase) this.listener).onFuelGauageBatteryLevel(false, GaiaUtils.extractIntFromByteArray(pkt.getPayload(), 1, 2, false));
                    synchronized (keepAliveFlags) {
                        // Keep Alive
                        if (keepAliveFlags.containsKey(FeatureId.eBATTERY_LEVEL)
                         && keepAliveFlags.get(FeatureId.eBATTERY_LEVEL)) {
                            keepAliveFlags.put(FeatureId.eBATTERY_LEVEL, false);
                            handler.postDelayed(batteryLevelKeepAliveTask, 3000L);
                        }
                    }
                    return true;
                }
                break;
            }
            case 12290: {
                byte[] payload = pkt.getPayload();
                if (listener instanceof DeviceGaiaCmdListenerBase) {
                    // Needs two bytes: EQ counts as on only for 0 followed by 1, so a status byte
                    // of 0 with value 2 reports off.
                    final byte hiword = payload[0];
                    final byte loword = payload[1];
                    if (hiword == 0 && loword == 0x01) {
                        ((DeviceGaiaCmdListenerBase)listener).onEqStateChange(true);
                    } else {
                        ((DeviceGaiaCmdListenerBase)listener).onEqStateChange(false);
                    }
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 12291: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                String fwVersion = "";

                if(listener instanceof DeviceGaiaCmdListenerBase) {
                    // Formats the version like handleTwsPeerFwVersion. A short payload gives an
                    // empty string, and the listener is still called.
                    if(payloadLength >= 4) {
                        final String first = String.valueOf(payload[1] & 0xFF);
                        final String second = String.valueOf(payload[2] & 0xFF);
                        final String third = String.valueOf(payload[3] & 0xFF);
                        if(payloadLength == 5) {
                            final String fourth = String.valueOf(payload[4] & 0xFF);
                            fwVersion = new StringBuilder().append(first).append(".")
                                    .append(second).append(".").append(third).append(".").append(fourth).toString();
                        } else {
                            fwVersion = first + "." + second + "." + third;
                        }
                    }
                    ((DeviceGaiaCmdListenerBase)listener).onLangPackVer(fwVersion);
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 387: {
                byte[] payload = pkt.getPayload();
                if (listener instanceof DeviceGaiaCmdListenerBase) {
                    // The three volume bytes follow a leading byte. After reporting them, control
                    // falls into the 259 case, so the leading byte is then logged as an OK or
                    // Error status.
                    if (payload.length >= 4) {
                        ((DeviceGaiaCmdListenerBase) listener).onDefaultVolume(payload[1], payload[2], payload[3]);
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl",
                                "Tone Volume : " + String.valueOf(payload[1]) + " Voice Volume : "
                                + String.valueOf(payload[2]) + " Music Volume : "
                                + String.valueOf(payload[3]));
                    }
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
            }
            // falls through to the default volume ACK check
            case 259: {
                byte[] dataBytes = pkt.getPayload();
                // Answers SetDefaultVolume and the 387 case above; an empty payload is consumed
                // silently.
                if (dataBytes.length >= 1) {
                    if (dataBytes[0] == 0) {
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", "SetDefaultVolumeACK OK");
                    } else {
                        LDCLog.d("LDControl:ShureBtGaiaMgrV2Impl", "SetDefaultVolumeACK Error");
                    }
                }
                return true;
            }
            case 522: {
                // These four replies to set commands each start a fresh get request instead of
                // reading the reply's payload.
                GetAudioPromptControl();
                return true;
            }
            case 530: {
                GetLanguage();
                return true;
            }
            case 532: {
                GetActiveEqBankNo();
                return true;
            }
            case 544: {
                GetEqStatus();
                return true;
            }
            case 650:
            {
                // The data after a status byte of 0 goes to the response handler; any other reply
                // is only logged.
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAudioPromptControlACK(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Bad AudioPromptCtrl Data Packet");
                }
                return true;
            }
            case 658:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAudioPromptLanguageACK(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", "Bad Audio Prompt Lang Data Packet");
                }
                return true;
            }
            case 660:
            {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                // The bank number is every byte after the first, read as one integer. The first
                // byte is not checked for status here.
                if(this.listener instanceof DeviceGaiaCmdListenerBase) {
                    ((DeviceGaiaCmdListenerBase) this.listener).onActiveEqBankNo(GaiaUtils.extractIntFromByteArray(payload, 1,
                            payloadLength - 1, false));
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 672:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetEqControl(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "Bad Audio Prompt Lang Data Packet");
                }
                return true;
            }
            case 12288: {
                byte[] payload = pkt.getPayload();

                if(this.listener instanceof EarbudAdkCmdListener) {
                    // Needs two bytes: the light counts as on only for 0 followed by 1. The
                    // listener must implement EarbudAdkCmdListener.
                    boolean isBusylightOn = (payload[0] == 0 && payload[1] == 0x01);
                    ((EarbudAdkCmdListener) this.listener).onBusyLightStatus(isBusylightOn);
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 16385: {
                byte[] payload = pkt.getPayload();
                // Answers a subscription request; only success is logged, with the event id from
                // byte 1. Failures are consumed without a log.
                if(payload[0] == 0){
                    LDCLog.v("LDControl:ShureBtGaiaMgrV2Impl",
                            "Rxvd ACK Resp: " + payload[0] + " For EventId: " + StringUtils.getIntToHexadecimal(payload[1]));
                }

                return true;
            }
            case 744: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                if(this.listener instanceof TruewirelessCmdListener) {
                    // Reads every byte after the first as one integer and keeps the low 16 bits as
                    // a short.
                    final short maxSplGAinSensitivityValue = (short) GaiaUtils.extractIntFromByteArray(payload,
                            1, payloadLength - 1, false);


                    ((TelstarCmdListener)this.listener).onMaxSPLGAinSensitivityChange(maxSplGAinSensitivityValue);
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 745: {
                if(this.listener instanceof DeviceGaiaCmdListenerBase) {
                    // A failed read reports the fixed values -1, -1 and 65535 through
                    // onStorageRegisterDataChange, so the listener can tell a failure from
                    // register data.
                    if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                        final byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                                pkt.getPayload().length);
                        this.responseHandler.onGetStorageRegister(data);
                    } else {
                        LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Register Storage GET Cmd Failure");
                        ((DeviceGaiaCmdListenerBase) this.listener).onStorageRegisterDataChange((byte) -1, (byte) -1, 65535);
                    }
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            // These replies are consumed without decoding or any callback.
            case 746:
            case 747:
            case 749:
            case 751:
            case 759:
            case 760:
            case 762:
                return true;
            case 748:
                if (listener instanceof TruewirelessCmdListener) {
                    // A reply with only its status byte reports battery type 0xFF (-1).
                    if(pkt.getPayload().length > 1) {

                        final byte batteryType = pkt.getPayload()[1];
                        ((TruewirelessCmdListener)listener).onBatteryType(batteryType);
                    } else {
                        ((TruewirelessCmdListener)listener).onBatteryType((byte) 0xFF);
                    }
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            case 750:
            {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                if(this.listener instanceof TruewirelessCmdListener) {

                    // Reads two bytes: auto power counts as enabled only for a status of 0
                    // followed by 1.
                    final boolean isAutoPowerEnabled = (payload[0] == 0
                                                     && payload[1] == 1);
                    ((TruewirelessCmdListener)this.listener).onAutoPowerStateChanged(isAutoPowerEnabled);
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                }

                return true;
            }
            case 752: {
                // Both prompt replies, all prompts (752) and a single prompt (753), need a status
                // byte of 0 with data and forward only the data.
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] data2 = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAllPromptConfig(data2, data2.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "receivePacketGetAllPromptConfig - Payload failure for Tones/Prompts.");
                }
                return true;
            }
            case 753: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] data1 = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetIndividualPromptConfig(data1, data1.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "receivePacketGetIndividualPromptConfig - Payload failure for Individual Tones/Prompts.");
                }
                return true;
            }
            // The boolean tells the shared button handlers which set the reply belongs to: true
            // for A2DP (754, 755), false for HFP (757, 758).
            case 754:
                handleAllCustomButtonConfig(pkt, true);
                return true;

            case 755:
                handleCustomButtonConfig(pkt, true);
                return true;

            case 756:{
                // Passes everything after the first byte without checking the status, so an error
                // reply reaches the response handler as data.
                final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                        pkt.getPayload().length);
                this.responseHandler.onGetPausePlusMode(dataBytes);
                return true;
            }
            case 757:
                handleAllCustomButtonConfig(pkt, false);
                return true;

            case 758:
                handleCustomButtonConfig(pkt, false);
                return true;

            case 761: {
                // Like 729 and 732, copies every byte after the first without a status check; the
                // response handler gets the length with the data.
                byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                pkt.getPayload().length);
                int length = data.length;
                this.responseHandler.onGetAllSupportedLanguages(data, length);
                return true;
            }
            case 763: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetUsbChargingStatus(data, data.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "receivePacketGetUsbChargingStatus - Payload failure for USB charging status");
                }

                return true;
            }
            case 764: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    Arrays.copyOfRange(pkt.getPayload(), 1, pkt.getPayload().length);
                    // The response handler gets the full payload, status byte included, not the
                    // bytes after it.
                    this.responseHandler.onSetUsbAudioMode(pkt.getPayload());
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad UsbAudioMode Gaia Data Packet");
                }

                return true;
            }
            case 765: {
                // A non-zero status calls onGaiaCmdFailure with the packet status, so the listener
                // gets a failure rather than an empty name.
                if(pkt.getPayload()[0] == 0){
                    final byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetEqPresetName(data, data.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl",  "receivePacketGetEqPresetName - Payload failure for GET EQ Preset name.");
                    this.listener.onGaiaCmdFailure(pkt.getCommand(), 0, pkt.getStatus());
                }
                return true;
            }
            case 766: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    byte[] data1 = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAutoPowerOffMode(data1);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad AutoPowerOff Gaia Data Packet");
                }
                return true;
            }
            case 767:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    byte[] data1 = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAutoPowerOffTurnOffTime(data1);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad Auto Power Off Time Gaia Data Packet");
                }
                return true;
            }
            case 689: {
                // The reply to SetANCMode re-reads the mode through GetPlaybackMode, which leads
                // to onGetNoiseControlMode.
                GetPlaybackMode();
                return true;
            }
            // These set replies are consumed without a follow-up read.
            case 690:
            case 691:
            case 692:
            case 693:
                return true;
            case 694: {
                GetLowBatteryLevelPromptMode();
                return true;
            }
            case 695: {
                GetVoicePromptVolume();
                return true;
            }
            case 696: {
                GetANCIntensitiyLevel();
                return true;
            }
            case 697: {
                GetAmbienceLevel();
                return true;
            }
            case 698: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                // Factory reset and PDL clear replies pass the whole payload on; the response
                // handler must read the status byte itself.
                this.responseHandler.onSetFactoryDefaults(payload);
                return true;
            }
            case 699: {
                handleSecondaryAdvertising(pkt);
                return true;
            }
            case 700: {
                handlePeerBtControl(pkt);
                return true;
            }
            case 701: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                this.responseHandler.onSetClearPDL(payload);
                return true;
            }
            case 707: {
                GetMaxSPLGainSensitivity();
                return true;
            }
            case 708: {
                byte[] payload = pkt.getPayload();
                // On success payload byte 1 is taken as the register index and read again through
                // GetStorageRegisterData; the byte is masked there, so negative bytes map to 128
                // to 255.
                if (payload[0] == 0) {
                    GetStorageRegisterData(payload[1]);
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Register Storage SET Cmd Failure");
                }
                return true;
            }
            case 709:
            case 710:
            case 711:
            case 712:
            case 714:
            case 715:
            case 717:
                return true;
            case 713: {
                GetAutoPowerStatus();
                return true;
            }
            case 716: {
                byte[] payload = pkt.getPayload();
                if (payload.length > 1 && payload[0] == 0) {
                    // On success the function id echoed at index 1 is read again through
                    // GetA2DPButtonConfig. A failure is consumed without a log.
                    GetA2DPButtonConfig(payload[1]);
                }
                return true;
            }
            case 718: {
                byte[] payload = pkt.getPayload();
                if (payload.length > 1 && payload[0] == 0) {
                    GetCustomTonePromptConfig(payload[1]);
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Set Prompt Tone Failure");
                }
                return true;
            }
            case 719: {
                // Re-reads the mode, so the listener sees the value the device reports rather than
                // the requested one.
                GetPausePlusMode();
                return true;
            }
            case 721: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetNoiseControlMode(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad Noise Control Mode Gaia Data Packet");
                }
                return true;
            }
            case 722:
            case 723:
                return true;
            case 724: {
                if (pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    responseHandler.onGetActiveA2DPAudioCodec(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad A2DPAudioCodec Gaia Data Packet");
                }

                return true;
            }
            case 725: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                // Both prompt replies (725, 726) pass the status byte with the data, unlike most
                // getters in this switch.
                this.responseHandler.onGetLowBatteryLevelPromptModeACK(payload, payloadLength);
                return true;
            }
            case 726: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;
                this.responseHandler.onGetVoicePromptVolumeACK(payload, payloadLength);
                return true;
            }
            case 727: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAncIntensityLevel(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad ANC Intensity Level Gaia Data Packet");
                }
                return true;
            }
            case 728: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetAmbienceNoiseLevel(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad Ambience Level Gaia Data Packet");
                }
                return true;
            }
            case 729: {
                final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                        pkt.getPayload().length);
                this.responseHandler.onGetFirmwareVer(dataBytes, dataBytes.length);
                return true;
            }
            case 730:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(),
                            1, pkt.getPayload().length);
                    this.responseHandler.onGetFuelGauageBatteryLevel(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad FuelGauageBatteryLevel Gaia Data Packet");
                }
                return true;
            }
            case 731: {
                handleSerialNumber(pkt);
                return true;
            }
            case 732: {
                byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                        pkt.getPayload().length);
                // The model name goes to the response handler first, then DoModelNameKeepAlive may
                // post the next request. That order is what keeps the model name reply cycle going
                // while the flag is re-armed.
                this.responseHandler.onGetModelName(data, data.length);
                DoModelNameKeepAlive();
                return true;
            }
            case 733: {
                handleTwsPeerFuelGauge(pkt);
                return true;
            }
            case 734:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    this.responseHandler.onGetChargingStatus(Arrays.copyOfRange(pkt.getPayload(),
                            1, pkt.getPayload().length));
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad ChargingStatus Data Packet");
                }
                return true;
            }
            case 735:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetMacAddress(data);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad MAC Addr Data Packet");
                }
                return true;
            }
            case 736: {
                handleTwsPeerMacAddress(pkt);
                return true;
            }
            case 737: {
                handleTwsPeerFwVersion(pkt);
                return true;
            }
            case 738: {
                // The role is read from byte 1 before the listener is checked, so a reply of one
                // byte or less throws here whatever the listener is.
                byte twsTran = pkt.getPayload()[1];
                if (listener instanceof TruewirelessCmdListener) {
                    ((TruewirelessCmdListener) listener).onTwsRole(twsTran);
                } else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "),
                            "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 739:
            {
                if (listener instanceof TruewirelessCmdListener) {
                    // A missing state byte reports 0xFF (-1). The false flag marks a requested
                    // reply, unlike event 26.
                    if(pkt.getPayload().length > 1) {
                        byte peerConnState = pkt.getPayload()[1];
                        ((TruewirelessCmdListener) listener).onPeerConnectionStateChanged(false, peerConnState);
                    } else {
                        ((TruewirelessCmdListener) listener).onPeerConnectionStateChanged(false, (byte) 0xFF);
                    }
                }
                else {
                    CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "),
                            "LDControl:ShureBtGaiaMgrV2Impl");
                }
                return true;
            }
            case 740: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    // The false flag marks a requested reply, unlike event 27, which reports the
                    // state with true through the listener.
                    responseHandler.onGetClassicDeviceStatus(false, data, data.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad CLASSIC DEVICE STATE Gaia Data Packet");
                }
                return true;
            }
            case 741: {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    final byte[] dataBytes = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetDcidData(dataBytes, dataBytes.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad DCID Gaia Data Packet");
                    // A failed DCID read reports -1 as the middle argument, where the 742 and 765
                    // failures pass 0.
                    this.listener.onGaiaCmdFailure(pkt.getCommand(), -1, pkt.getStatus());
                }
                return true;
            }
            case 742:
            {
                if(pkt.getPayload().length > 1 && pkt.getPayload()[0] == 0) {
                    byte[] data = Arrays.copyOfRange(pkt.getPayload(), 1,
                            pkt.getPayload().length);
                    this.responseHandler.onGetInterfaceId(data, data.length);
                } else {
                    LDCLog.e("LDControl:ShureBtGaiaMgrV2Impl", " Bad Interface Id Data Packet");
                    this.listener.onGaiaCmdFailure(pkt.getCommand(), 0, pkt.getStatus());
                }
                return true;
            }
            case 8192:
                return true;
            case 8193: {
                byte[] payload = pkt.getPayload();
                if (payload.length > 1 && payload[0] == 0) {
                    // On success the echoed function id is read again through GetHFPButtonConfig,
                    // as 716 does for A2DP.
                    GetHFPButtonConfig(payload[1]);
                }
                return true;
            }
            case 8194: {
                byte[] payload = pkt.getPayload();
                int payloadLength = payload.length;

                // Both reset commands share this id, so success calls onCustomBtnCfgResetComplete
                // whether buttons or tone prompts were reset.
                if(payload[0] == 0) {
                    if (listener instanceof TruewirelessCmdListener) {
                        LDCLog.i("LDControl:ShureBtGaiaMgrV2Impl", "Custom Btn Config Reset Success");
                        ((TruewirelessCmdListener)listener).onCustomBtnCfgResetComplete();
                    } else {
                        CommonUtils.logCommandHex(pkt, new StringBuilder("Listener not hooked-up to for this ACK: "), "LDControl:ShureBtGaiaMgrV2Impl");
                    }
                } else {
                    LDCLog.w("LDControl:ShureBtGaiaMgrV2Impl", "Reset Custom Config Failed");
                }
                return true;
            }
            case 8198: {
                // Each of these set replies only starts the matching get request.
                GetUSBChargingStatus();
                return true;
            }
            case 8199:
                GetUsbAudioMode();
                return true;
            case 8200:
                GetEqPresetName();
                return true;
            case 8201:
                GetAutoPowerOffStatus();
                return true;
            case 8202:
                GetAutoPowerOffTime();
                return true;
            case 8203:
                GetBusyLightStatus();
                return true;
            // Unknown command ids are reported as not handled so the caller can treat them as
            // unrecognised.
            default:
                return false;
        }
        // Reached only by cases that break out: an unknown EQ parameter type, a short RSSI reply
        // or a short battery reply.
        return true;
    }


}
