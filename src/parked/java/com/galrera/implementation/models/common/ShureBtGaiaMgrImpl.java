/*
 * Translates app-level device requests into GAIA command packets and turns the device's replies
 * back into listener callbacks. Each public Get or Set method builds a packet from a numeric
 * command id and an optional payload and passes it to the inherited createRequest; sendGAIAPacket,
 * a base-class hook overridden here, forwards outgoing bytes to the listener set by SetListener.
 * Incoming bytes enter through ProcessGaiaPkt, and the base-class hooks route them: successful
 * acknowledgements go to handlePacketData, error acknowledgements to
 * receiveUnsuccessfulAcknowledgement and onIncorrectState, and event notifications to
 * receiveEventNotification. Many Set acknowledgements immediately send the matching Get, so the
 * listener learns the value the device actually holds. A static map, locked on itself, works with
 * a Handler to repeat the model-name, battery-level and RSSI requests on a fixed delay.
 */
package com.galrera.implementation.models.common;

import android.os.Handler;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.qualcomm.qti.libraries.gaia.GAIA;
import com.qualcomm.qti.libraries.gaia.GaiaException;
import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.galrera.implementation.common.BTDeviceGaiaMgr;
import com.galrera.implementation.common.VendorIdSelector;
import com.galrera.implementation.modules.Eq.common.Filter;
import com.galrera.implementation.modules.Eq.common.ParameterType;
import com.galrera.implementation.utils.KVP;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Relies on members it does not declare: createPacket, createRequest, createAcknowledgmentRequest,
 * reset, getTransportType, onReceiveGAIAPacket and the two vendor-id selector fields all come from
 * BTDeviceGaiaMgr, so their behaviour is set there and not in this class.
 */
public class ShureBtGaiaMgrImpl extends BTDeviceGaiaMgr implements ShureBtGaiaMgr {
    private static final String TAG = "LDControl:ShureBtGaiaMgr";
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have a Looper. The repeat-request runnables posted here run on that thread,
     * not on the thread that delivered the acknowledgement.
     */
    private final Handler mHandler = new Handler();

    /**
     * Both reset constants go out as the single payload byte of the same command id, 8194. The
     * byte alone tells the device whether buttons (1) or tones and prompts (0) are reset.
     */
    private static final byte RESET_CUSTOM_BUTTON_CFG_VAL = 1;
    private static final byte RESET_CUSTOM_TONES_VAL = 0;
    /**
     * Leading byte of every EQ parameter address. In the group payloads it also lands in the
     * count's low byte, which is how the one-entry group payloads encode a count of 1.
     */
    private static final int EQ_PARAMETER_FIRST_BYTE = 1;
    /**
     * Used in two ways: as the minimum reply length that receiveGetEQParameterACK accepts, and as
     * the number of entries that getGrpEQParameter asks for when paramType is -1.
     */
    private static final int GET_EQ_PARAMETER_PAYLOAD_LENGTH = 5;
    /**
     * Together with GENERAL_BAND this selects the master gain. buildParameterIDLowByte(0, 1) = (0
     * << 4) | 1 = 0x01, which is the id byte that the group requests hard-code for their first
     * entry.
     */
    private static final int PARAMETER_MASTER_GAIN = 1;
    private static final int GENERAL_BAND = 0;
    /**
     * Handler.postDelayed takes milliseconds, so each repeat request is sent 3000 ms, or three
     * seconds, after the previous reply arrived.
     */
    private static final int DELAY_CUSTOM_NOTIFICATION_SECS = 3000;
    /**
     * Reply handlers compare payload[1] with this value. Any byte other than 1, including 2 or
     * 0xFF, is reported as false.
     */
    private static final byte PAYLOAD_BOOLEAN_TRUE = 1;
    private static final byte PAYLOAD_BOOLEAN_FALSE = 0;
    /**
     * Compared against payload[0] of acknowledgement payloads and used as the status of outgoing
     * acknowledgements of events.
     */
    private static final byte SUCCESS_STATUS_CODE = 0;
    private static final String EMPTY_STRING  = "";
    /**
     * Static, so one map is shared by every instance, and it also serves as the lock for all reads
     * and writes. A key's presence means that request is being repeated. A value of true means a
     * request is in flight and its reply may schedule the next one. False means the next run is
     * already posted, which stops a second reply from posting a duplicate.
     */
    private static final ArrayMap<RUNNABLE_GAIA_CMDS, Boolean> mPendingCustomNotifications = new ArrayMap<>();

    /**
     * Keys of mPendingCustomNotifications, one for each request that can repeat itself through a
     * posted runnable.
     */
    private enum RUNNABLE_GAIA_CMDS {
        eBATTERY_LEVEL, eRSSI, eMODEL_NAME
    }

    /**
     * Declared as the base listener type. Most reply handlers test it against a narrower
     * sub-interface before they use it and log and return when it does not match.
     */
    private ShureBtGaiaMgr.GaiaCmdListenerBase mListener;

    /**
     * Passes 0 to the base constructor when isDiscoveryConnect is true and 1 otherwise. What that
     * value controls is decided in BTDeviceGaiaMgr.
     */
    public ShureBtGaiaMgrImpl(boolean isDiscoveryConnect) {
        super(isDiscoveryConnect ? 0 : 1);
    }

    @Override
    public void SetListener(ShureBtGaiaMgr.GaiaCmdListenerBase listener) {
        // Replaces any earlier listener. A null listener makes SubscribeToNotification log and
        // send nothing, but sendGAIAPacket, hasNotReceivedAcknowledgementPacket and the default
        // branch of onIncorrectState call it without a null check, so a listener should be set
        // before any command is sent.
        mListener = listener;
    }

    @Override
    public void SetVendorIdSelector(VendorIdSelector vendorIdSelector) {
        // The selector is logged before it is stored, so a null argument throws
        // NullPointerException at toString and the old selector stays in place.
        // registerGAIANotification and cancelGAIANotification read the stored selector to pick the
        // vendor id for each event.
        LDCLog.i( TAG, "Vendor Id Selector: " + vendorIdSelector.toString());
        mVendorIdSelector = vendorIdSelector;
    }

    @Override
    public void ResetVendorIdSelector() {
        // Restores the inherited default selector. StopInfoNotification calls this after its
        // cancellations, so a custom selector lasts exactly from SetVendorIdSelector until
        // notifications are stopped.
        mVendorIdSelector = mDefaultVendorIdSelector;
        LDCLog.i( TAG, "Vendor Id Reset To Defaults: " + mVendorIdSelector.toString());

    }

    @Override
    public boolean ProcessGaiaPkt(byte [] data) {
        // Entry point for raw bytes from the transport. The inherited parser decides whether they
        // are an acknowledgement or a notification and calls the matching hook below; its result
        // is returned unchanged.
        return onReceiveGAIAPacket(data);
    }

    @Override
    public void shutDown(){
        // Removing the key under the lock comes first. A model-name reply that arrives afterwards
        // then finds no key and schedules nothing, and a runnable already running finds no key and
        // sends nothing; removeCallbacks then drops any run still queued. Only the model-name loop
        // is stopped here.
        synchronized (mPendingCustomNotifications) {
            mPendingCustomNotifications.remove(RUNNABLE_GAIA_CMDS.eMODEL_NAME);
        }
        mHandler.removeCallbacks(mRunnableModelName);
        super.reset();
    }

    @Override
    public void GetModelName() {
        // A one-off request. The reply goes through receivePacketGetModelNameACK, which reports
        // the name and starts another delayed request only when the eMODEL_NAME entry is present
        // and true, so calling this outside SubscribeToNotification does not start the repeat
        // loop.
        final GaiaPacket packet = this.createPacket(732);
        createRequest(packet);
    }

    @Override
    public void GetSerialNumber() {
        final GaiaPacket packet = this.createPacket(731);
        createRequest(packet);
    }

    @Override
    public void GetFirmwareVersion() {
        final GaiaPacket packet = this.createPacket(729);
        createRequest(packet);
    }

    public void SetDefaultVolume(int levelMusic){
        // The music level is cast straight to a byte, so only its low eight bits are sent; 300
        // becomes 44. The two 0x0A bytes go out unchanged on every call. The acknowledgement,
        // command 259, only logs its status.
        final GaiaPacket packet = this.createPacket(259, new byte[]{(byte)(levelMusic), 0x0A, 0x0A});
        createRequest(packet);
    }

    @Override
    public void GetFuelGauageBatteryLevel(){
        final GaiaPacket packet = this.createPacket(730);
        createRequest(packet);
    }

    @Override
    public void GetPlaybackMode(){
        final GaiaPacket packet = this.createPacket(721);
        createRequest(packet);
    }

    @Override
    public void SetANCMode(int mode){
        // Masking with 0xFF keeps the low byte, so a mode of 257 sends 1. The acknowledgement does
        // not report the mode; receivePacketSetANCModeACK sends GetPlaybackMode, and its reply
        // reaches the listener as onEnvironmentModeChange.
        final GaiaPacket packet = this.createPacket(689, new byte[]{(byte)(mode & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetActiveA2DPAudioCodec(){
        final GaiaPacket packet = this.createPacket(724);
        createRequest(packet);
    }

    @Override
    public void GetLowBatteryLevelPromptMode(){
        final GaiaPacket packet = this.createPacket(725);
        createRequest(packet);
    }

    @Override
    public void SetLowBatteryLevelPromptMode(int mode){
        final GaiaPacket packet = this.createPacket(694, new byte[]{(byte)(mode & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetVoicePromptVolume(){
        final GaiaPacket packet = this.createPacket(726);
        createRequest(packet);
    }

    @Override
    public void SetVoicePromptVolume(int volume){
        final GaiaPacket packet = this.createPacket(695, new byte[]{(byte)(volume & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetANCIntensitiyLevel(){
        final GaiaPacket packet = this.createPacket(727);
        createRequest(packet);
    }

    @Override
    public void SetANCIntensitiyLevel(int level){
        final GaiaPacket packet = this.createPacket(696, new byte[]{(byte)(level & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetAmbienceLevel(){
        final GaiaPacket packet = this.createPacket(728);
        createRequest(packet);
    }

    @Override
    public void SetAmbienceLevel(int level){
        final GaiaPacket packet = this.createPacket(697, new byte[]{(byte)(level & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetAudioPromptControl(){
        final GaiaPacket packet = this.createPacket(650);
        createRequest(packet);
    }

    @Override
    public void SetAudioPromptControl(int control){
        final GaiaPacket packet = this.createPacket(522, new byte[]{(byte)(control & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetLanguage(){
        final GaiaPacket packet = this.createPacket(658);
        createRequest(packet);
    }

    @Override
    public void SetLanguage(int language){
        final GaiaPacket packet = this.createPacket(530, new byte[]{(byte)(language & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetCustomEq(){
        final GaiaPacket packet = this.createPacket(672);
        createRequest(packet);
    }

    @Override
    public void SetCustomEq(int control){
        // The set acknowledgement (544) sends GetCustomEq (672), whose reply is decoded in
        // receivePacketGetUserEqControlACK and reported through onUserEqControl. The same callback
        // also fires for event 34.
        final GaiaPacket packet = this.createPacket(544, new byte[]{(byte)(control & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetEqBankNo(){
        final GaiaPacket packet = this.createPacket(660);
        createRequest(packet);
    }

    @Override
    public void SetEqBankNo(int bandNo){
        final GaiaPacket packet = this.createPacket(532, new byte[]{(byte)(bandNo & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void clearPDL(){
        final GaiaPacket packet = this.createPacket(701);
        createRequest(packet);
    }

    @Override
    public void resetFactorDefaults(){
        final GaiaPacket packet = this.createPacket(698);
        createRequest(packet);
    }

    @Override
    public void GetPeerConnectionState(){
        final GaiaPacket packet = this.createPacket(739);
        createRequest(packet);
    }

    @Override
    public void GetClassicDeviceState(){
        final GaiaPacket packet = this.createPacket(740);
        createRequest(packet);
    }

    @Override
    public void GetDcid(){
        final GaiaPacket packet = this.createPacket(741);
        createRequest(packet);
    }

    @Override
    public void GetInterfaceId(){
        final GaiaPacket packet = this.createPacket(742);
        createRequest(packet);
    }

    @Override
    public void GetChargingStatus(){
        final GaiaPacket packet = this.createPacket(734);
        createRequest(packet);
    }

    @Override
    public void GetMacAddress(){
        final GaiaPacket packet = this.createPacket(735);
        createRequest(packet);
    }

    @Override
    public void GetTwsRole(){
        final GaiaPacket packet = this.createPacket(738);
        createRequest(packet);
    }

    @Override
    public void SetPeerBtControlStatus(int status){
        // The acknowledgement handler reports onPeerBtControl(1) when the reply status is 0 and
        // onPeerBtControl(0) for any other status. The same handler also runs when the device
        // answers with an incorrect-state status.
        final GaiaPacket packet = this.createPacket(700, new byte[]{(byte)(status & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetPeerBtControlStatus(){
    }

    @Override
    public void GetTwsPeerBatteryLevel(){
        final GaiaPacket packet = this.createPacket(733);
        createRequest(packet);
    }

    @Override
    public void GetTwsPeerMacAddress(){
        final GaiaPacket packet = this.createPacket(736);
        createRequest(packet);
    }

    @Override
    public void GetTwsPeerFwVersion(){
        final GaiaPacket packet = this.createPacket(737);
        createRequest(packet);
    }

    @Override
    public void GetAutoPowerStatus(){
        final GaiaPacket packet = this.createPacket(750);
        createRequest(packet);
    }

    @Override
    public void SetAutoPowerStatus(int state){
        final GaiaPacket packet = this.createPacket(713, new byte[]{(byte)(state & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetMaxSPLGainSensitivity(){
        final GaiaPacket packet = this.createPacket(744);
        createRequest(packet);
    }

    @Override
    public void SetMaxSPLGainSensitivity(short gain){
        // Copies the 16-bit gain into two bytes in the library's non-reversed order. The
        // acknowledgement (707) sends GetMaxSPLGainSensitivity, whose handler needs a listener
        // that implements both TruewirelessCmdListener and TelstarCmdListener.
        byte[] levelArray = new byte[2];
        GaiaUtils.copyIntIntoByteArray(gain,levelArray,0,2,false);
        final GaiaPacket packet = this.createPacket(707, levelArray);
        createRequest(packet);
    }

    @Override
    public void GetStorageRegisterData(int registerId){
        // Only the low byte of registerId is sent. receivePacketSetStorageRegisterACK calls this
        // with the register id echoed in the set acknowledgement, so each successful write is
        // followed by a read-back.
        final GaiaPacket packet = this.createPacket(745, new byte[]{(byte)(registerId & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void SetStorageRegisterData(byte registerId, byte size, int dataValue){
        // Six-byte payload: register id, size byte, then dataValue in four bytes from offset 2.
        // receivePacketGetStorageRegister reads the reply with the same layout shifted by one
        // status byte: id at 1, size at 2, value from 3.
        byte[] setStorageArray = new byte[6];
        setStorageArray[0] = registerId;
        setStorageArray[1] = size;
        GaiaUtils.copyIntIntoByteArray(dataValue, setStorageArray, 2, 4, false);
        final GaiaPacket packet = this.createPacket(708, setStorageArray);
        createRequest(packet);
    }

    @Override
    public void GetBatteryType(){
        final GaiaPacket packet = this.createPacket(748);
        createRequest(packet);
    }

    @Override
    public void SetBatteryType(byte type){
        // The acknowledgement for command 711 is in handlePacketData's list of commands that are
        // accepted without any action, so no read-back follows a battery-type change.
        final GaiaPacket packet = this.createPacket(711, new byte[]{(byte)(type)});
        createRequest(packet);
    }

    @Override
    public void GetAllA2DPCustomButtonConfig(){
        final GaiaPacket packet = this.createPacket(754);
        createRequest(packet);
    }

    @Override
    public void GetA2DPButtonConfig(byte id){
        // The reply (755) goes to receivePacketGetIndividualButtonConfig with isA2DPPacket true.
        // The HFP variant (758) goes to the same handler with false.
        final GaiaPacket packet = this.createPacket(755, new byte[]{id});
        createRequest(packet);
    }

    @Override
    public void SetAllA2DPCustomButtonConfig(){
        LDCLog.e(TAG, "Called UnImplemened SetAllA2DPCustomButtonConfig method");
    }

    @Override
    public void SetA2DPCustomButtonConfig(byte id, byte value){
        // Payload is id then value. A successful acknowledgement (716) echoes the id in
        // payload[1], and receivePacketSetIndividualBtnConfigACK uses it to call
        // GetA2DPButtonConfig, so the listener receives the stored value.
        final GaiaPacket packet = this.createPacket(716, new byte[]{id, value});
        createRequest(packet);
    }

    @Override
    public void GetAllHFPCustomButtonConfig(){
        final GaiaPacket packet = this.createPacket(757);
        createRequest(packet);
    }

    @Override
    public void GetHFPButtonConfig(byte id){
        final GaiaPacket packet = this.createPacket(758, new byte[]{id});
        createRequest(packet);
    }

    @Override
    public void SetAllHFPCustomButtonConfig(){
        LDCLog.e(TAG, "Called UnImplemened SetAllHFPCustomButtonConfig method");
    }

    @Override
    public void SetHFPCustomButtonConfig(byte id, byte value){
        // This set command id, 8193, is the one handlePacketData maps to
        // receivePacketSetIndividualBtnConfigACK with isA2DPPacket false, so the read-back uses
        // GetHFPButtonConfig.
        final GaiaPacket packet = this.createPacket(8193, new byte[]{id, value});
        createRequest(packet);
    }

    @Override
    public void ResetAllCustomBtnConfig(){
        // Shares command id 8194 with ResetAllCustomTonePromptConfig.
        // receivePacketResetAllCustomConfigACK handles both acknowledgements and does not look at
        // which selector byte was sent; on success it calls onCustomBtnCfgResetComplete for either
        // reset.
        final GaiaPacket packet = this.createPacket(8194, new byte[]{RESET_CUSTOM_BUTTON_CFG_VAL});
        createRequest(packet);
    }

    @Override
    public void GetAllCustomTonePromptConfig(){
        final GaiaPacket packet = this.createPacket(752);
        createRequest(packet);
    }

    @Override
    public void GetCustomTonePromptConfig(byte id){
        final GaiaPacket packet = this.createPacket(753,new byte[]{id});
        createRequest(packet);
    }

    @Override
    public void SetAllCustomTonePromptConfig(){
        LDCLog.e(TAG, "Called UnImplemened SetAllCustomTonePromptConfig method");
    }

    @Override
    public void SetCustomTonePromptConfig(byte id, byte value){
        final GaiaPacket packet = this.createPacket(718,new byte[]{id, value});
        createRequest(packet);
    }

    @Override
    public void ResetAllCustomTonePromptConfig(){
        // Same command as ResetAllCustomBtnConfig, told apart only by the 0 payload byte, so a
        // successful acknowledgement here also ends in onCustomBtnCfgResetComplete.
        final GaiaPacket packet = this.createPacket(8194, new byte[]{RESET_CUSTOM_TONES_VAL});
        createRequest(packet);
    }

    @Override
    public void GetPausePlusMode(){
        final GaiaPacket packet = this.createPacket(756);
        createRequest(packet);
    }

    @Override
    public void SetPausePlusMode(int mode){
        final GaiaPacket packet = this.createPacket(719,new byte[]{(byte)(mode & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetAllSupportedLanguages(){
        final GaiaPacket packet = this.createPacket(761);
        createRequest(packet);
    }

    @Override
    public void GetUSBChargingStatus(){
        final GaiaPacket packet = this.createPacket(763);
        createRequest(packet);
    }

    @Override
    public void SetUSBChargingStatus(int level){
        // The acknowledgement (8198) sends GetUSBChargingStatus. Its reply must be exactly two
        // bytes with status 0 before payload[1] == 1 is reported as charging; otherwise false is
        // reported.
        final GaiaPacket packet = this.createPacket(8198,new byte[]{(byte)(level & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetEqPresetName(){
        final GaiaPacket packet = this.createPacket(765);
        createRequest(packet);
    }

    @Override
    public void SetEqPresetName(String presetName) {
        // getBytes uses the platform default charset, which is UTF-8 on Android, so a name with
        // non-ASCII characters takes more bytes than it has characters. A null name throws
        // NullPointerException. The acknowledgement sends GetEqPresetName as a read-back.
        byte[] presetNameBytes = presetName.getBytes();
        final GaiaPacket packet = this.createPacket(8200, presetNameBytes);
        createRequest(packet);
    }

    @Override
    public void GetEqMasterGain() {
        // Sent as a single-parameter read with command 666 and id byte 0x01, because (GENERAL_BAND
        // << 4) | PARAMETER_MASTER_GAIN = 0x01. receiveGetEQParameterACK recognises that id and
        // calls onGetMasterGain.
        getEQParameter(GENERAL_BAND, PARAMETER_MASTER_GAIN);
    }

    @Override
    public void SetEqMasterGain(int value) {
        // Writes through the group command (539), not the single-parameter set used by
        // SetEqParams. Its acknowledgement handler does nothing, so the new value is not read
        // back.
        setGrpEQParameter(GENERAL_BAND, PARAMETER_MASTER_GAIN, value);
    }

    @Override
    public void GetEqPreset() {
        // Preset and bank number share one request, so the reply arrives as onEqBankNo and not
        // through a preset-specific callback.
        GetEqBankNo();
    }

    @Override
    public void GetAllShureEqBands() {
        // Requests 17 parameters in one group packet; the whole reply reaches the listener as raw
        // bytes through onGetEqParamData.
        getAllShureEqParams();
    }

    @Override
    public void GetEqParams(int bandNo, int paramType) {
        // Single-parameter read (666) whose reply is decoded field by field in
        // receiveGetEQParameterACK. GetGrpEqParams instead uses 667 and hands back undecoded
        // bytes.
        getEQParameter(bandNo, paramType);
    }

    @Override
    public void SetEqParams(int bandNo, int paramType, int value) {
        // Uses command 538, whose acknowledgement handlePacketData accepts without any action, so
        // nothing confirms the new value to the listener.
        setEQParameter(bandNo, paramType, value);
    }

    @Override
    public void GetGrpEqParams(int bandNo, int paramType) {
        // Passing -1 as paramType asks for the master gain plus parameters 0 to 3 of bandNo in one
        // request; any other value asks for that single parameter.
        getGrpEQParameter(bandNo, paramType);
    }

    @Override
    public void SetGrpEqParams(int bandNo, int paramType, int value) {
        setGrpEQParameter(bandNo, paramType, value);
    }

    @Override
    public void SetGrpEqParams(List<KVP> parameters) {
        // The count is stored as a 16-bit big-endian pair, so a list of more than 32767 entries
        // wraps to a negative short. An empty list still sends the two count bytes and the two
        // trailing zeros.
        short parameterCount = (short)parameters.size();
        // Two count bytes, four bytes for each entry, then two trailing zero bytes. Three
        // parameters give 2 + 12 + 2 = 16 bytes, laid out like the eight-byte payload of
        // setGrpEQParameter when there is one entry.
        int packetSize = 2 + (parameters.size() * 4) + 2;
        byte[] dataArray = new byte[packetSize];
        // Number of parameters
        dataArray[0] = (byte) (parameterCount >> 8);
        dataArray[1] = (byte) (parameterCount & 0b11111111);

        // add Parameters to array
        int index = 2;
        for (int listPosition = 0; listPosition < parameters.size(); listPosition++)
        {
            // Key of KVP is Address, Value is Value
            KVP kvp = parameters.get(listPosition);
            // Only bits 8 to 11 of the key reach the high address byte, so keys up to 0x0FFF are
            // carried whole. Key 0x0123, EQ_PARAMETER_FIRST_BYTE followed by id 0x23, becomes
            // 0x01, 0x23.
            short address = (short)kvp.getKey();
            dataArray[index++] = (byte) ((address & 0b111100000000) >> 8); // MSD of Address
            dataArray[index++] = (byte) (address & 0b11111111); // LSD of Address
            // The value is split big-endian by casting to byte. A value of -1 becomes 0xFF, 0xFF
            // and 300 becomes 0x01, 0x2C.
            short parameterValue = (short)kvp.getValue();
            dataArray[index++] = (byte) (parameterValue >> 8); // MSD of Value
            dataArray[index++] = (byte) (parameterValue & 0b11111111); // LSD of value
        }
        // two trailing zero bytes
        dataArray[index++] = (byte) (0b00000000);
        dataArray[index] = (byte) (0b00000000);

        // Command 539 is acknowledged through receivePacketSetEqGrpParamACK, which does nothing,
        // so callers get no confirmation or read-back.
        final GaiaPacket packet = this.createPacket(539, dataArray);
        createRequest(packet);
    }

    @Override
    public void GetEqState() {
        // The reply (12290) is reported as onEqStateChange(true) only when its status is 0 and
        // payload[1] is 1. Event 33, which also concerns the EQ state, is only logged.
        final GaiaPacket packet = this.createPacket(12290);
        createRequest(packet);
    }

    @Override
    public void GetBusyLightStatus(){
        final GaiaPacket packet = this.createPacket(12288);
        createRequest(packet);
    }

    @Override
    public void SetBusyLightStatus(int status){
        final GaiaPacket packet = this.createPacket(8203,new byte[]{(byte)(status & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetAutoPowerOffStatus(){
        final GaiaPacket packet = this.createPacket(766);
        createRequest(packet);
    }

    @Override
    public void SetAutoPowerOffStatus(int status){
        final GaiaPacket packet = this.createPacket(8201,new byte[]{(byte)(status & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetAutoPowerOffTime(){
        final GaiaPacket packet = this.createPacket(767);
        createRequest(packet);
    }

    @Override
    public void SetAutoPowerOffTime(int time){
        // Only the low byte is sent, so 300 becomes 44. The acknowledgement sends
        // GetAutoPowerOffTime, whose reply reaches the listener through onAutoPowerOffTime.
        final GaiaPacket packet = this.createPacket(8202,new byte[]{(byte)(time & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetUsbAudioMode(){
        final GaiaPacket packet = this.createPacket(764);
        createRequest(packet);
    }

    @Override
    public void SetUsbAudioMode(int mode){
        final GaiaPacket packet = this.createPacket(8199,new byte[]{(byte)(mode & 0xFF)});
        createRequest(packet);
    }

    @Override
    public void GetLangPackVer(){
        // If the device answers with one of the statuses routed to onIncorrectState, the listener
        // still gets onLangPackVer with an empty string instead of a version.
        final GaiaPacket packet = this.createPacket(12291);
        createRequest(packet);
    }

    @Override
    public void SubscribeToNotification(byte[] eventIds, boolean sendModelNameRequest){
        // Without a listener nothing is registered and the model-name loop is not started, because
        // replies would have nowhere to go.
        if(mListener != null){
            for(int i = 0; i < eventIds.length; i++){
                // Each byte is turned into the library's event value before registration.
                // Registration packets take their vendor id from the current selector, so
                // SetVendorIdSelector has to run before this method to affect them.
                this.registerGAIANotification(GAIA.getNotificationEvent(eventIds[i]));
            }
            if (sendModelNameRequest) {
                synchronized (mPendingCustomNotifications) {
                    // The flag is set to true before the request goes out, so the reply finds it
                    // true, switches it to false and posts mRunnableModelName. That starts the
                    // loop that asks for the model name every 3000 ms until shutDown or
                    // StopInfoNotification removes the key.
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eMODEL_NAME, true);
                    final GaiaPacket packet = this.createPacket(732);
                    createRequest(packet);
                }
            }
        } else {
            LDCLog.e(TAG, "Listener not Set");
        }
    }

    @Override
    public void StopInfoNotification(byte[] eventIds, boolean fromOnDestroy) {
        // Cancellation packets take their vendor id from the selector that is still in place,
        // which is the one used for registration unless it was changed in between; the reset to
        // the default selector therefore comes last.
        for(int i = 0; i < eventIds.length; i++){
            this.cancelGAIANotification(GAIA.getNotificationEvent(eventIds[i]));
        }
        // Only a teardown stops the model-name loop and resets the base state. A plain stop
        // cancels the events and leaves any repeating request running.
        if (fromOnDestroy) {
            synchronized (mPendingCustomNotifications) {
                mPendingCustomNotifications.remove(RUNNABLE_GAIA_CMDS.eMODEL_NAME);
                mHandler.removeCallbacks(mRunnableModelName);
                super.reset();
            }
        }
        ResetVendorIdSelector();
    }


    /**
     * When an acknowledgment packet on success status is received, it calls this method automatically.
     * It specifies how to handle that packet. Returns true if the ack packet has been handled, false
     * otherwise.
     * @param ackPacket The Acknowledgment packet received.
     */
    @Override
    protected boolean receiveSuccessfulAcknowledgement(final GaiaPacket ackPacket) {
        // A false result from handlePacketData, for an unknown command id, is passed back to the
        // base class.
        return handlePacketData(ackPacket);
    }

    /**
     * When acknowledgment packet containing with error status is received, it calls this method automatically.
     * Returns whether the acknowledgment packet has been handled.
     * @param ackPacket The acknowledgment packet received.
     */
    @Override
    protected boolean receiveUnsuccessfulAcknowledgement(final GaiaPacket ackPacket) {

        // Decides per status code. Status 1 still reaches the normal reply handler, a fixed set of
        // statuses goes to per-command recovery in onIncorrectState, and any other status is only
        // logged.
        switch(ackPacket.getStatus()){
            case 1:
                LDCLog.e(TAG, "Command [" + StringUtils.getIntToHexadecimal(ackPacket.getCommand()) +"] not supported for this firmware version.");
                // Running the normal handler means the listener still gets a callback, usually
                // with an empty or default value; a firmware reply with fewer than four bytes, for
                // example, is reported as an empty string.
                handlePacketData(ackPacket);
                break;
            case 6:
            case -3:
            case 3:
            case -5:
            case -4:
                // These statuses share one recovery path, which gives selected commands a fallback
                // callback and reports the rest through onGaiaCmdFailure.
                onIncorrectState(ackPacket);
                break;
            default:
                LDCLog.w(TAG, "Command [" + StringUtils.getIntToHexadecimal(ackPacket.getCommand()) +"] Incorrect Packet Status");
                break;
        }
        // Returns true for every status, including unknown ones, so the base class treats every
        // error acknowledgement as handled.
        return true;
    }

    /**
     * When a command packet has been sent but the acknowledgment packet hasn't been received before
     * the timeout is reached, this method is called automatically. It can be used to notify a listener
     * of a timeout error.
     * @param commandPacket The command packet sent.
     */
    @Override
    protected void hasNotReceivedAcknowledgementPacket(final GaiaPacket commandPacket) {

        LDCLog.e(TAG, "Failed to Get ACK for command Id: "+ StringUtils.getIntToHexadecimal(commandPacket.getCommand()));
        // getBytes can throw GaiaException; it is caught and ignored, and in that case the
        // listener is not told about the timeout.
        try {
            mListener.onGaiaCmdTimeout(commandPacket.getBytes());
        } catch ( GaiaException ex ) {}
    }

    /**
     * Processes a GAIA packet which is not an acknowledgement packet.  It could be a notification
     * or a GAIA indication.  Returns whether the GAIA packet has been handled.
     * For now, it can receive events only.
     * @param gaiaPacket The GAIA packet received.
     */
    @Override
    protected boolean manageReceivedPacket(final GaiaPacket gaiaPacket){

        // Only packets with command id 16387 are passed on as events. Any other
        // non-acknowledgement packet returns false, so the base class sees it as not handled.
        if (gaiaPacket.getCommand() == 16387){
            return receiveEventNotification(gaiaPacket);
        }else{
            return false;
        }
    }

    /**
     * Sends a packet to register the device to a specific notification.
     * @param eventId The event identifier to use for the registration.
     */
    private void registerGAIANotification(int eventId){
        // Creates the notification packet to send.
        try{
            // Builds a notification packet with command 16385, the given event id and no extra
            // data, using the vendor id that the current selector returns for this event. A
            // GaiaException while building is logged, and in that case nothing is sent.
            final GaiaPacket gaiaPacket = GaiaPacket.buildGaiaNotificationPacket(mVendorIdSelector.getVendorIdForEvt(eventId), 16385, eventId,null, this.getTransportType());

            // Sends the packet.
            createRequest(gaiaPacket);
        }
        catch(GaiaException ex){
            LDCLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * Sends a packet to cancel the notifications registration to a specific notification.
     * @param eventId The event identifier to use for the cancellation.
     */
    private void cancelGAIANotification(int eventId){
        // Creates the notification packet to send.
        try{
            // Mirror of registerGAIANotification with command 16386. It uses the selector in place
            // at the time of the call, so StopInfoNotification resets the selector only after all
            // cancellations are built.
            final GaiaPacket gaiaPacket = GaiaPacket.buildGaiaNotificationPacket(mVendorIdSelector.getVendorIdForEvt(eventId), 16386, eventId,null, this.getTransportType());

            // Sends the packet.
            createRequest(gaiaPacket);
        }
        catch(GaiaException ex){
            LDCLog.e(TAG, ex.getMessage());
        }
    }

    /** Hands a GAIA packet to the listener for sending to the device.
     *
     * @param gaiaPacketBR the GAIA packet
     * @return the listener's result for the send.
     */
    @Override
    protected boolean sendGAIAPacket(final byte[] gaiaPacketBR) {
        // Requires a listener; the listener's return value becomes the send result reported to the
        // base class.
        return mListener.onSendGaiaCmd(gaiaPacketBR);
    }

    @Override
    protected void onSendingFailed(GaiaPacket packet) {
    }

    /**************************************************** Equalizer *****************************************/

    private void getEQParameter(int bandNo, int paramType){
        // Two-byte request: the address's leading byte and the packed band and parameter id.
        // receiveGetEQParameterACK unpacks the same id from byte 2 of the reply.
        final GaiaPacket packet = this.createPacket(666, new byte[]{
                EQ_PARAMETER_FIRST_BYTE, (byte)buildParameterIDLowByte(bandNo, paramType)
        });
        createRequest(packet);
    }

    private void getGrpEQParameter(int bandNo, int paramType){
        // The -1 branch builds a five-entry group read: master gain first, then parameters 0 to 3
        // of the requested band.
        if( paramType == -1){
            // Two count bytes plus four bytes for each of five entries: 2 + 5 * 4 = 22 bytes.
            byte[] data = new byte [2 + GET_EQ_PARAMETER_PAYLOAD_LENGTH * 4];
            // Big-endian count: 5 >> 8 = 0 and 5 & 0xFF = 5, so the payload starts 0x00, 0x05.
            data[0] = (byte)( GET_EQ_PARAMETER_PAYLOAD_LENGTH >> 8);
            data[1] = (byte)(GET_EQ_PARAMETER_PAYLOAD_LENGTH & 0b11111111);
            // First entry: leading byte 1, id 0x01 (band 0, parameter 1, the master gain) and a
            // zero value, because a read carries no value.
            data[2] = EQ_PARAMETER_FIRST_BYTE;
            data[3] = (byte)(0b00000001);
            data[4] = (byte)(0b00000000); //value 0
            data[5] = (byte)(0b00000000); //value 0

            int index = 6;
            // Ids for band 2 come out as 0x20, 0x21, 0x22 and 0x23, each followed by two zero
            // value bytes.
            for (int i = 0; i < 4; i++) {
                data[index++] = EQ_PARAMETER_FIRST_BYTE;
                data[index++] = (byte) buildParameterIDLowByte(bandNo, i);
                data[index++] = (byte)(0b00000000); //value 0
                data[index++] = (byte)(0b00000000); //value 0
            }
            final GaiaPacket packet = this.createPacket(667, data);
            createRequest(packet);
        }else{
            // One-entry group read. Bytes 0x00, 0x01 form the count 1, and then come the address
            // (0x01, id) and two zero value bytes, six bytes in total.
            final GaiaPacket packet = this.createPacket(667, new byte[]{
                    (byte)0 ,
                    EQ_PARAMETER_FIRST_BYTE, 0x01, (byte)buildParameterIDLowByte(bandNo, paramType),0,0
            });
            createRequest(packet);
        }
    }

    private void getAllShureEqParams() {
        // master gain entry plus four parameters for each of four bands
        short parameterCount = 17;
        // 2 + 17 * 4 = 70 bytes. The count bytes come out as 0x00, 0x11.
        byte[] data = new byte [2 + parameterCount * 4];

        data[0] = (byte) ((parameterCount) >> 8);
        data[1] = (byte) ((parameterCount) & 0b11111111);

        data[2] = EQ_PARAMETER_FIRST_BYTE;
        data[3] = 0x01;
        data[4] = 0x00; //value 0
        data[5] = 0x00; //value 0

        // add Parameters to array
        int index = 6;
        // The band loop starts at 1 because band 0 is the general band, already covered by the
        // master-gain entry; the ids run from 0x10 to 0x43.
        for (int i = 1; i <= 4; i++) {
            for (int j = 0; j < 4; j++) {
                data[index++] = EQ_PARAMETER_FIRST_BYTE;
                data[index++] = (byte) buildParameterIDLowByte(i, j);
                data[index++] = 0b00000000; //value 0
                data[index++] = 0b00000000; //value 0
            }
        }
        final GaiaPacket packet = this.createPacket(667, data);
        createRequest(packet);
    }

    private int buildParameterIDLowByte(int parameterType, int filterType){
        // Packs the first argument into the high nibble and the second into the low nibble;
        // callers pass the band first. Band 3, parameter 2 gives (3 << 4) | 2 = 0x32. A second
        // argument above 15 spills into the band bits, and a first above 15 is cut off when the
        // result is cast to a byte.
        return ((parameterType << 4) | filterType);
    }

    private void setEQParameter(int bandNo, int paramType, int trueValue){
        // Five bytes: leading byte 1, packed id, the value in two bytes from offset 2, then a
        // final 0x01. Command 538 goes out, and its acknowledgement is accepted without any
        // action.
        byte[] data = new byte [5];
        data[0] = EQ_PARAMETER_FIRST_BYTE;
        data[1] = (byte)buildParameterIDLowByte(bandNo, paramType);
        GaiaUtils.copyIntIntoByteArray(trueValue, data, 2, 2, false);
        data[4] = 0x01;
        final GaiaPacket packet = this.createPacket(538, data);
        createRequest(packet);
    }

    private void setGrpEQParameter(int bandNo, int paramType, int trueValue){
        // One-entry group write: count 0x00, 0x01, then address 0x01 and the id, the value split
        // into high and low bytes, then two zero bytes. A value of 600 gives 0x02, 0x58.
        byte[] data = new byte [8];
        data[0] = 0x00;
        data[1] = EQ_PARAMETER_FIRST_BYTE;
        data[2] = 0x01;
        data[3] = (byte)buildParameterIDLowByte(bandNo, paramType);
        data[4] = (byte)(trueValue >> 8);
        data[5] = (byte) (trueValue & 0b11111111);
        data[6] = (byte)(0b00000000); //value 0
        data[7] = (byte)(0b00000000); //value 0
        final GaiaPacket packet = this.createPacket(539, data);
        createRequest(packet);
    }

    /**
     *
     * @param ackPacket The acknowledgment packet to handle
     * @return true if the packet has been handled, false otherwise.
     */
    private boolean handlePacketData(final GaiaPacket ackPacket){
        // Dispatches on the command id of the acknowledgement. Commands that are handled,
        // including the ones deliberately ignored, return true; unknown ids return false to the
        // base class.
        switch(ackPacket.getCommand()){
            case 729:
                receivePacketGetFirmwareVersionACK(ackPacket);
                break;
            case 732:
                receivePacketGetModelNameACK(ackPacket);
                break;
            case 730:
                receivePacketGetFuelGauageBatteryLevelACK(ackPacket);
                break;
            case 770:
                receivePacketGetCurrentBatteryLevelACK(ackPacket);
                break;
            case 769:
                receivePacketGetCurrentRSSIACK(ackPacket);
                break;
            // The default-volume reply reports the three levels and then falls into the set
            // handler, so its status byte is also logged.
            case 387:
                receivePacketGetDefaultVolumeACK(ackPacket);
                // falls through
            case 259:
                receivePacketSetDefaultVolumeACK(ackPacket);
                break;
            case 731:
                receivePacketGetSerialNumberACK(ackPacket);
                break;
            case 721:
                receivePacketGetPlaybackModeACN(ackPacket);
                break;
            case 689:
                receivePacketSetANCModeACK(ackPacket);
                break;
            case 724:
                receivePacketGetActiveA2DPAudioCodecACK(ackPacket);
                break;
            case 725:
                receivePacketGetLowBatteryLevelPromptModeACK(ackPacket);
                break;
            case 694:
                receivePacketSetLowBatteryLevelPromptModeACK(ackPacket);
                break;
            case 726:
                receivePacketGetVoicePromptVolumeACK(ackPacket);
                break;
            case 695:
                receivePacketSetVoicePromptVolumeACK(ackPacket);
                break;
            case 727:
                receivePacketGetANCIntensityLevelACK(ackPacket);
                break;
            case 696:
                receivePacketSetANCIntensityLevelACK(ackPacket);
                break;
            case 728:
                receivePacketGetAmbienceLevelACK(ackPacket);
                break;
            case 697:
                receivePacketSetAmbienceLevelACK(ackPacket);
                break;
            case 650:
                receivePacketGetAudioPromptControlACK(ackPacket);
                break;
            case 522:
                receivePacketSetAudioPromptControlACK(ackPacket);
                break;
            case 658:
                receivePacketGetAudioPromptLanguageACK(ackPacket);
                break;
            case 530:
                receivePacketSetAudioPromptLanguageACK(ackPacket);
                break;
            case 672:
                receivePacketGetUserEqControlACK(ackPacket);
                break;
            case 544:
                receivePacketSetCustomEqControlACK(ackPacket);
                break;
            case 660:
                receivePacketGetEqBankNoACK(ackPacket);
                break;
            case 532:
                receivePacketSetEqBankNoACK(ackPacket);
                break;
            case 734:
                receivePacketGetChargingStatus(ackPacket);
                break;
            case 735:
                receivePacketGetMacAddress(ackPacket);
                break;
            case 738:
                receivePacketGetTwsRole(ackPacket);
                break;
            case 739:
                receivePacketGetPeerConnectionState(ackPacket);
                break;
            case 733:
                receivePacketGetTwsPeerBatteryLevelACK(ackPacket);
                break;
            case 736:
                receivePacketGetPeerMacAddress(ackPacket);
                break;
            case 737:
                receivePacketGetPeerFwVer(ackPacket);
                break;
            case 700:
                receivePacketSetPeerBtControlACK(ackPacket);
                break;
            case 699:
                receivePacketSetAdvertisingControlACK(ackPacket);
                break;
            case 750:
                receivePacketGetAutoPowerControl(ackPacket);
                break;
            case 713:
                receivePacketSetAutoPowerControlACK(ackPacket);
                break;
            case 690:
                receivePacketSetANCMicGainACK(ackPacket);
                break;
            case 722:
                receivePacketGetANCMicGainACK(ackPacket);
                break;
            case 744:
                receivePacketGetGainSensitivityLevel(ackPacket);
                break;
            case 707:
                receivePacketSetGainSensitivityLevelACK(ackPacket);
                break;
            case 745:
                receivePacketGetStorageRegister(ackPacket);
                break;
            case 708:
                receivePacketSetStorageRegisterACK(ackPacket);
                break;
            case 691:
                receivePacketSetMonitorMicGainACK(ackPacket);
                break;
            case 723:
                receivePacketGetMonitorMicGainACK(ackPacket);
                break;
            case 692:
                receivePacketWriteANCMicGainACK(ackPacket);
                break;
            case 693:
                receivePacketWriteMonitorMicGainACK(ackPacket);
                break;
            case 748:
                receivePacketGetBatteryType(ackPacket);
                break;
            // These acknowledgements need no action but are listed so that they count as handled
            // and do not reach the false-returning default.
            case 538:
            case 709:
            case 710:
            case 711:
            case 712:
            case 714:
            case 715:
            case 717:
            case 746:
            case 747:
            case 749:
            case 751:
            case 759:
            case 760:
            case 762:
            case 8192:
                // do nothing
                break;
            case 752:
                receivePacketGetAllPromptConfig(ackPacket);
                break;
            case 754:
                receivePacketGetAllButtonConfig(ackPacket, true);
                break;
            case 757:
                receivePacketGetAllButtonConfig(ackPacket, false);
                break;
            case 753:
                receivePacketGetIndividualPromptConfig(ackPacket);
                break;
            case 755:
                receivePacketGetIndividualButtonConfig(ackPacket, true);
                break;
            case 758:
                receivePacketGetIndividualButtonConfig(ackPacket, false);
                break;
            case 8194:
                receivePacketResetAllCustomConfigACK(ackPacket);
                break;
            case 718:
                receivePacketSetIndividualPromptToneConfigACK(ackPacket);
                break;
            case 716:
                receivePacketSetIndividualBtnConfigACK(ackPacket, true);
                break;
            case 8193:
                receivePacketSetIndividualBtnConfigACK(ackPacket, false);
                break;
            case 756:
                receivePacketGetPausePlusMode(ackPacket);
                break;
            case 719:
                receivePacketSetPausePlusACK(ackPacket);
                break;
            case 761:
                receivePacketGetAllSupportedLanguages(ackPacket);
                break;
            case 763:
                receivePacketGetUsbChargingStatus(ackPacket);
                break;
            case 8198:
                receivePacketSetUsbChargingStatusACK(ackPacket);
                break;
            case 765:
                receivePacketGetEqPresetName(ackPacket);
                break;
            case 8200:
                receivePacketSetEqPresetNameACK(ackPacket);
                break;
            case 12288:
                receivePacketGetBusyLightStatus(ackPacket);
                break;
            case 8203:
                receivePacketSetBusyLightACK(ackPacket);
                break;
            case 766:
                receivePacketGetAutoPowerOffStatus(ackPacket);
                break;
            case 8201:
                receivePacketSetAutoPowerOffStatusACK(ackPacket);
                break;
            case 767:
                receivePacketGetAutoPowerOffTime(ackPacket);
                break;
            case 8202:
                receivePacketSetAutoPowerOffTimeACK(ackPacket);
                break;
            case 764:
                receivePacketSetUsbAudioMode(ackPacket);
                break;
            case 8199:
                receivePacketSetUsbAudioModeACK(ackPacket);
                break;
            case 701:
                receivePacketSetClearPDL(ackPacket);
                break;
            case 698:
                receivePacketSetFactoryDefaults(ackPacket);
                break;
            case 12291:
                receivePacketGetLangPackVer(ackPacket);
                break;
            case 742:
                receivePacketGetInterfaceId(ackPacket);
                break;
            case 741:
                receivePacketGetDcid(ackPacket);
                break;
            case 740:
                receivePacketGetClassicDevState(ackPacket);
                break;
            case 12290:
                receivePacketGetEqState(ackPacket);
                break;
            case 666:
                receiveGetEQParameterACK(ackPacket);
                break;
            case 539:
                receivePacketSetEqGrpParamACK(ackPacket);
                break;
            case 667:
                receiveGetGrpEQParameterACK(ackPacket);
                break;

            case 16385: {
                // Acknowledgement of a notification registration: byte 0 is the status and byte 1
                // the event id, and the event id is logged only when the status is success.
                byte[] payload = ackPacket.getPayload();
                int eventNotificationStatus = payload[0];
                if (eventNotificationStatus == SUCCESS_STATUS_CODE){
                    LDCLog.v(TAG,"Rxvd ACK Resp: " + eventNotificationStatus +
                             " For EventId: " + StringUtils.getIntToHexadecimal(payload[1]));
                }
                break;
            }

            // Returning false tells the base class this acknowledgement was not consumed.
            default:
                // Unknown Acknowledgement Packet Handling Not Implemented
                return false;
        }
        return true;
    }

    /**
    * Processes a GAIA notification packet.
    * @return true if the packet has been handled, false otherwise.
    */
    private boolean receiveEventNotification(final GaiaPacket gaiaPacket){
        byte[] payload = gaiaPacket.getPayload();

        // An empty payload gets an acknowledgement with status 5 and counts as handled, so the
        // device gets an answer even though no event is dispatched.
        if(payload.length < 1){
            createAcknowledgmentRequest(gaiaPacket, 5,null);
        }
        else{
            // Only the listed event ids are forwarded; any other event returns false
            // unacknowledged, so the base class sees it as not handled.
            switch (gaiaPacket.getEvent()) {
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
                case 35:
                    return receieveEventNotification(gaiaPacket.getEvent(), gaiaPacket);

                // Event 11 goes to receiveEventUserAction, which acknowledges payloads of at least
                // three bytes and reports nothing to the listener.
                case 11:
                    return receiveEventUserAction(gaiaPacket);

                default:
                    return false;
            }
        }

        return true;
    }

    /**
     * Processes a GAIA notification packet.
     * @return true if the packet has been handled, false otherwise.
     */
    private boolean receieveEventNotification(int eventId, final GaiaPacket gaiaPacket) {
        byte[] payload = gaiaPacket.getPayload();
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener;

        // Without a device listener the event is dropped but reported as handled, and no
        // acknowledgement is sent.
        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to recieve event: " + eventId );
            return true;
        }

        // Events need at least two bytes because every branch reads payload[1]. Shorter payloads
        // are acknowledged with status 5 and nothing is dispatched.
        if(payload.length < 2){
            createAcknowledgmentRequest(gaiaPacket, 5,null);
        }
        else{
            // The success acknowledgement goes out before dispatch, so the device is answered even
            // if a listener callback throws afterwards.
            createAcknowledgmentRequest(gaiaPacket, SUCCESS_STATUS_CODE,null);
            switch(eventId) {
                case 26:
                    // Events 26, 27, 9, 25 and 30 cast the listener to a sub-interface without an
                    // instanceof check. The listener must implement that interface, or the cast
                    // throws ClassCastException after the acknowledgement has already been sent.
                    final byte mPeerStatus = gaiaPacket.getPayload()[1];
                    ((ShureBtGaiaMgr.TruewirelessCmdListener) mListener).onPeerConnectionStateChanged(true, mPeerStatus);
                    break;

                case 27:
                    final byte mClassicDeviceSta = gaiaPacket.getPayload()[1];
                    ((ShureBtGaiaMgr.EarbudAdkCmdListener) mListener).onClassicDeviceStateChanged(true, mClassicDeviceSta);
                    break;

                case 29:
                    LDCLog.w(TAG, "Unhandled Earbud ADK Keep Alive Event");
                    break;

                case 9:
                    // Only the exact byte 0x01 counts as true; 0x02 reports false.
                    final boolean mMicStatus = (gaiaPacket.getPayload()[1] == (byte)0x01);
                    ((ShureBtGaiaMgr.HeadsetCmdListener) mListener).onUsbConnectionUpdated(true, mMicStatus);
                    break;

                case 22: {
                    // Payload may come without the level byte
                    byte mFuelGauage = -1;
                    // Only an exact two-byte payload carries the level. A longer payload is also
                    // reported as -1; {x, 0x50} reports 80.
                    if (payload.length == 2) {
                        mFuelGauage = gaiaPacket.getPayload()[1];
                    } else {
                        LDCLog.w(TAG, "EMPTY Primary Fuel Gauge Notifcation");
                    }
                    mDeviceListener.onFuelGauageBatteryLevel(true, mFuelGauage);
                    break;
                }

                case 24:
                    // Unlike event 22, this reads payload[1] even when the payload is longer than
                    // two bytes.
                    mDeviceListener.onFuelGauageBatteryLevel(true, gaiaPacket.getPayload()[1]);
                    break;

                case 23:
                    final byte mEnvModeStatus = gaiaPacket.getPayload()[1];
                    mDeviceListener.onEnvironmentModeChange(true, mEnvModeStatus);
                    break;

                case 34:
                    final byte mUserEqStatus = gaiaPacket.getPayload()[1];
                    mDeviceListener.onUserEqControl(mUserEqStatus);
                    break;

                case 35:
                    final byte mAncLevel = gaiaPacket.getPayload()[1];
                    mDeviceListener.onANCIntensityLevel(mAncLevel);
                    break;

                case 25: {
                    // Payload may come without the level byte
                    byte mTwsFuelGauage = -1;
                    if (payload.length == 2) {
                        mTwsFuelGauage = gaiaPacket.getPayload()[1];
                    } else {
                        LDCLog.w(TAG, "EMPTY Secondary Fuel Gauge Notifcation");
                    }
                    ((ShureBtGaiaMgr.TruewirelessCmdListener) mListener).onTwsPeerFuelGaugeBatteryLevel(true, mTwsFuelGauage);
                    break;
                }

                case 21:
                    mDeviceListener.onRSSIUpdate(true, gaiaPacket.getPayload()[1]);
                    break;

                case 20:
                    mDeviceListener.onActiveA2DPAudioCodec(true, gaiaPacket.getPayload()[1]);
                    break;

                case 33:
                    LDCLog.d(TAG, "EQ State Change: " + gaiaPacket.getPayload()[1]);
                    break;

                case 30:
                    final byte pauseModeStatus = gaiaPacket.getPayload()[1];
                    final boolean pauseModeOn = (pauseModeStatus == (byte)0x01);
                    ((ShureBtGaiaMgr.TruewirelessCmdListener) mListener).onPausePlusModeChange(true, pauseModeOn ) ;
                    break;

                default:
                    LDCLog.w(TAG, "Unhandled Event: " + StringUtils.getIntToHexadecimal(eventId));
                    return false;
            }
        }
        return true;
    }

    private boolean receiveEventUserAction(final GaiaPacket gaiaPacket) {
        byte[] payload = gaiaPacket.getPayload();

        // Payloads of fewer than three bytes are not acknowledged, but the method still returns
        // true.
        if(payload.length >= 3) {
            createAcknowledgmentRequest(gaiaPacket, SUCCESS_STATUS_CODE,null);

            final int action = ((payload[1] & 0xFF) << 8) |
                    (payload[2] & 0xFF);
        }
        return true;
    }

    // Handles the current RSSI ACK and reschedules a pending RSSI request
    private void receivePacketGetCurrentRSSIACK(final GaiaPacket packet){

        byte[] payload = packet.getPayload();
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " + StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // A reply with fewer than two bytes does not reschedule, which ends the RSSI loop until
        // something sets the flag again.
        if(payload.length >= 2){
            final byte mRssiLevel = payload[1];
            synchronized (mPendingCustomNotifications) {
                // Continues the loop only while the key is present and marked in flight, and then
                // marks it false so that a second reply cannot post a duplicate run.
                if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eRSSI) &&
                        mPendingCustomNotifications.get(RUNNABLE_GAIA_CMDS.eRSSI)) {
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eRSSI, false);
                    mHandler.postDelayed(mRunnableRSSI, DELAY_CUSTOM_NOTIFICATION_SECS);
                }
            }
        }
    }

    /**
     * Each run re-checks the key under the lock, so a run that was already queued when shutDown
     * removed the key sends nothing. It sets the flag true before sending so that the reply
     * schedules the next run.
     */
    private final Runnable mRunnableModelName = new Runnable() {
        @Override
        public void run() {
            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eMODEL_NAME)) {
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eMODEL_NAME, true);
                    final GaiaPacket packet = createPacket(732);
                    createRequest(packet);
                }
            }
        }
    };

    /**
     * Same pattern with command 770; its reply goes to receivePacketGetCurrentBatteryLevelACK,
     * which posts the next run after 3000 ms.
     */
    private final Runnable mRunnableBattery = new Runnable() {
        @Override
        public void run() {
            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eBATTERY_LEVEL)) {
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eBATTERY_LEVEL, true);
                    final GaiaPacket packet = createPacket(770);
                    createRequest(packet);
                }
            }
        }
    };

    /**
     * Same pattern with command 769; the reply goes to receivePacketGetCurrentRSSIACK, which
     * reschedules this runnable.
     */
    private final Runnable mRunnableRSSI = new Runnable() {
        @Override
        public void run() {
            synchronized (mPendingCustomNotifications) {
                final GaiaPacket packet;
                if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eRSSI)) {
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eRSSI, true);
                    packet = createPacket(769);
                    createRequest(packet);
                }
            }
        }
    };

    private void receivePacketGetFirmwareVersionACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        String mFirmwareVersion = "";
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase ) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Byte 0 is the status and is skipped. Fewer than four bytes leaves the version empty, and
        // the empty string is still passed to the listener.
        if( payloadLength >= 4){
            // Each part is read as unsigned, so 0xC8 becomes "200".
            final String mDecimalFirmwareVersionMajor = String.valueOf(payload[1] & 0xFF);
            final String mDecimalFirmwareVersionMinor = String.valueOf(payload[2] & 0xFF);
            final String mDecimalFirmwareVersionRevis = String.valueOf(payload[3] & 0xFF);
            if( payloadLength == 5){
                // Deal with Build Number if present
                final String mDecimalFirmwareVersionBuild = String.valueOf(payload[4] & 0xFF);
                mFirmwareVersion = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis+ "."+ mDecimalFirmwareVersionBuild;
            }else{
                mFirmwareVersion = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis;
            }
        }
        mDeviceListener.onFirmwareVersion(mFirmwareVersion);
    }

    private void receivePacketGetSerialNumberACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final int packetStatus = packet.getStatus();
        String mSerialNumber = "";
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Status -5 is one of the statuses that onIncorrectState handles, and that path calls this
        // method; the listener then gets an empty serial instead of a failure callback.
        if( packetStatus == -5 ) {
            LDCLog.w(TAG,"SerialNum Not Present");
        } else {
            mSerialNumber = GaiaUtils.extractStringFromByteArray(payload, 1, payloadLength - 1);
        }
        mDeviceListener.onSerialNumber(mSerialNumber);
    }


    private void receivePacketGetModelNameACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        String mModelName = "";
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }


        // The name starts after the status byte and runs to the end of the payload. The callback
        // fires before the rescheduling check, so every model-name reply, whether it came from
        // polling or from a direct request, reaches the listener.
        mModelName = GaiaUtils.extractStringFromByteArray(payload, 1, payloadLength - 1);
        mDeviceListener.onModelName(mModelName);
        // Schedules the next model-name request only for a reply the loop itself asked for (flag
        // true). Setting the flag false first means a second reply arriving before the run cannot
        // post it twice.
        synchronized (mPendingCustomNotifications) {
            if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eMODEL_NAME) &&
                    mPendingCustomNotifications.get(RUNNABLE_GAIA_CMDS.eMODEL_NAME)) {
                mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eMODEL_NAME, false);
                mHandler.postDelayed(mRunnableModelName, DELAY_CUSTOM_NOTIFICATION_SECS);
            }
        }
    }

    private void receivePacketGetCurrentBatteryLevelACK(final GaiaPacket packet){
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        if(packet.getPayload().length >= 3){
            // Reads two bytes from index 1 in non-reversed order: 0x0F, 0xA0 gives 4000. This is
            // the raw value, reported with false for the notification flag, unlike the one-byte
            // level of event 22.
            final int batteryVoltageLevelRaw = GaiaUtils.extractIntFromByteArray(packet.getPayload(), 1, 2, false);
            mDeviceListener.onFuelGauageBatteryLevel(false, batteryVoltageLevelRaw);
            synchronized (mPendingCustomNotifications) {
                if (mPendingCustomNotifications.containsKey(RUNNABLE_GAIA_CMDS.eBATTERY_LEVEL) &&
                        mPendingCustomNotifications.get(RUNNABLE_GAIA_CMDS.eBATTERY_LEVEL)) {
                    mPendingCustomNotifications.put(RUNNABLE_GAIA_CMDS.eBATTERY_LEVEL, false);
                    mHandler.postDelayed(mRunnableBattery, DELAY_CUSTOM_NOTIFICATION_SECS);
                }
            }
        }
    }

    private void receivePacketGetFuelGauageBatteryLevelACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        // Reads every byte after the status as one number before the listener is checked; a
        // one-byte level such as 0x50 gives 80.
        final int batteryLevel  = GaiaUtils.extractIntFromByteArray(payload, 1, payload.length - 1, false);
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onFuelGauageBatteryLevel(false, batteryLevel);
    }

    private void receivePacketGetTwsPeerBatteryLevelACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        byte batteryLevel;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        // An exact two-byte payload carries the level; anything else reports -1. onIncorrectState
        // also calls this method, so a failed peer read still reaches the listener as -1.
        if (payload.length == 2) {
            batteryLevel = payload[1];
        } else {
            batteryLevel = -1;
            LDCLog.w(TAG, "GOT Empty TWS FuelGauge");
        }

        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onTwsPeerFuelGaugeBatteryLevel(false,
                batteryLevel);
    }

    private void receivePacketGetDefaultVolumeACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();

        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // Bytes 1 to 3 are passed as tone, voice and music levels in that order. Shorter payloads
        // report nothing, but the fall-through in handlePacketData still logs the status.
        if (payload.length >= 4) {
            mDeviceListener.onDefaultVolume(payload[1], payload[2], payload[3]);

            final String mToneVolume = String.valueOf(payload[1]);
            final String mVoiceVolume = String.valueOf(payload[2]);
            final String mMusicVolume = String.valueOf(payload[3]);
            LDCLog.d(TAG, "Tone Volume : "+mToneVolume + " Voice Volume : " + mVoiceVolume + " Music Volume : " + mMusicVolume);
        }
    }

    private void receivePacketSetDefaultVolumeACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();

        // Interprets byte 0 as the set status. It is reached both for the set acknowledgement and,
        // through the fall-through, after a default-volume read.
        if (payload.length >= 1) {
            if (payload[0] == SUCCESS_STATUS_CODE)
            {
                LDCLog.d(TAG,"SetDefaultVolumeACK OK");
            } else {
                LDCLog.d(TAG,"SetDefaultVolumeACK Error");
            }
        }
    }

    private void receivePacketGetPlaybackModeACN(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        // Every byte after the status forms one number, so a single byte 1 reports mode 1. The
        // value goes out with false, which separates a read reply from the event-23 notification
        // that passes true.
        final int environmentModeOn = GaiaUtils.extractIntFromByteArray(payload, 1, payload.length - 1, false);
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onEnvironmentModeChange(false, environmentModeOn);
    }

    private void receivePacketSetANCModeACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the mode has been set already,
         * send a GetPlaybackMode to get the new state.
         */
        GetPlaybackMode();
    }

    private void receivePacketGetActiveA2DPAudioCodecACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int audioCodec = GaiaUtils.extractIntFromByteArray(payload, 1, payload.length - 1, false);
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onActiveA2DPAudioCodec(false, audioCodec);
    }

    private void receivePacketGetLowBatteryLevelPromptModeACK(final GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onLowBatteryLevelPromptMode(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetLowBatteryLevelPromptModeACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the mode has been set already,
         * send a GetLowBatteryLevelPromptMode to get the new state.
         */
        GetLowBatteryLevelPromptMode();
    }

    private void receivePacketSetVoicePromptVolumeACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the voicePromptVolume has been set already,
         * send a GetVoicePromptVolume to get the new state.
         */
        GetVoicePromptVolume();
    }

    private void receivePacketGetVoicePromptVolumeACK(final GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onVoicePromptVolume(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetANCIntensityLevelACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the ANC level has been set already,
         * send a GetANCIntensitiyLevel to get the new state.
         */
        GetANCIntensitiyLevel();
    }

    private void receivePacketGetANCIntensityLevelACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onANCIntensityLevel(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetAmbienceLevelACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the ambience level has been set already,
         * send a GetAmbienceLevel to get the new state.
         */
        GetAmbienceLevel();
    }

    private void receivePacketGetAmbienceLevelACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onAmbienceLevel(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketGetAudioPromptControlACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onAudioVoicePromptControl(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetAudioPromptControlACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the audio voice prompt control has been set already,
         * send a GetAudioPromptControl to get the new state.
         */
        GetAudioPromptControl();
    }

    private void receivePacketGetAudioPromptLanguageACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onAudioVoicePromptLanguage(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetAudioPromptLanguageACK(final GaiaPacket packet){
        /*
         * Since this is just an ACK after the audio voice prompt language has been set already,
         * send a GetLanguage to get the new state.
         */
        GetLanguage();
    }

    private void receivePacketGetUserEqControlACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onUserEqControl(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    /**
     * Sends the read-back described at SetCustomEq without checking the acknowledgement status.
     */
    private void receivePacketSetCustomEqControlACK(final GaiaPacket packet){
        GetCustomEq();
    }

    private void receivePacketGetEqBankNoACK(final GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        mDeviceListener.onEqBankNo(GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false));
    }

    private void receivePacketSetEqBankNoACK(final GaiaPacket packet){
        GetEqBankNo();
    }

    private void receivePacketGetChargingStatus(final GaiaPacket packet) {
        final byte[] payload = packet.getPayload();
        // A reply without a value byte reads as not charging.
        final boolean mChargingOn = (payload.length > 1 && payload[1] == 1);
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        ((ShureBtGaiaMgr.HeadsetCmdListener)mDeviceListener).onUsbConnectionUpdated(false, mChargingOn);
    }

    private void receivePacketGetMacAddress(GaiaPacket packet) {
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        final String mMacAddress = getFormattedMacAddr(packet.getPayload());
        mDeviceListener.onMacAddres(mMacAddress);
    }

    private void receivePacketGetPeerMacAddress(GaiaPacket packet) {
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        final String mPeerMacAddress = getFormattedMacAddr(packet.getPayload());
        ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onTwsPeerMacAddress(mPeerMacAddress);
    }

    private String getFormattedMacAddr(byte[] macArray) {
        // Seven bytes are required: one status byte and six address bytes. Any other length yields
        // an empty string, which callers still pass to the listener.
        if (macArray.length == 7) {
            StringBuilder macBuilder = new StringBuilder(17);
            for(int macByteIndex = macArray.length - 1; macByteIndex >= 1; macByteIndex--){
                // Walks the bytes from last to first, so they come out in reverse order: {0, 11,
                // 22, 33, 44, 55, 66} in hex gives "66:55:44:33:22:11". For a Byte argument %02x
                // prints two lowercase hex digits even for negative values, so 0xAA prints as
                // "aa".
                macBuilder.append(String.format("%02x:",macArray[macByteIndex]));
            }
            // Cuts the colon left after the final byte, which leaves 17 characters.
            return macBuilder.toString().substring(0, macBuilder.toString().length()-1);
        } else {
            LDCLog.e(TAG, "Incorrect Mac Address Length");
            return EMPTY_STRING;
        }
    }

    private void receivePacketGetTwsRole(GaiaPacket packet) {
        // A reply with no role byte reports -1.
        final byte role = packet.getPayload().length > 1 ? packet.getPayload()[1] : (byte) -1;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onTwsRole( role );
    }

    private void receivePacketGetPeerConnectionState(GaiaPacket packet) {
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // No state byte means the peer state is reported as -1, with false marking it as a read
        // reply instead of an event.
        if ( packet.getPayload().length > 1 ) {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onPeerConnectionStateChanged(false,
                    packet.getPayload()[1]);
        } else {
            ((ShureBtGaiaMgr.TruewirelessCmdListener) mDeviceListener).onPeerConnectionStateChanged(false, -1);
        }
    }

    private void receivePacketGetClassicDevState(GaiaPacket packet){
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener;
        if (mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        if(packet.getPayload().length > 1){
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onClassicDeviceStateChanged(false, packet.getPayload()[1]);
        }else{
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onClassicDeviceStateChanged(false, -1);
        }
    }

    private void receivePacketGetDcid(GaiaPacket packet){
        byte[] payload = packet.getPayload();
        final int payloadLen = payload.length;
        // Requires a DiscoveryListener. There is no instanceof check here, so any other listener
        // type throws ClassCastException at the cast.
        ShureBtGaiaMgr.DiscoveryListener mDiscoveryListener = (ShureBtGaiaMgr.DiscoveryListener)mListener;
        UUID deviceUuid;
        // Seventeen bytes are needed: a status byte and 16 UUID bytes. Any other length reports
        // the all-zero UUID.
        if(payloadLen == 17) {
            // UUID bytes arrive in reverse order after the status byte
            final byte[] deviceUUID = new byte[16];
            int indx = 0;
            // Reverses the order: payload[16] becomes deviceUUID[0] and payload[1] becomes
            // deviceUUID[15].
            for (int i = payloadLen - 1; i >= 1; i--) {
                deviceUUID[indx++] = payload[i];
            }
            deviceUuid = StringUtils.getUUIDFromBytes(deviceUUID);
        } else {
            deviceUuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
        }
        mDiscoveryListener.onDcid(deviceUuid);
    }

    private void receivePacketGetInterfaceId(GaiaPacket packet){
        byte[] payload = packet.getPayload();
        // Reads in reversed order, unlike most handlers here: bytes 0x01, 0x02 after the status
        // give 0x0201, which is 513. The listener must be a DiscoveryListener, because the cast is
        // unchecked.
        final int interfaceId = GaiaUtils.extractIntFromByteArray(payload, 1, payload.length - 1, true);
        ((ShureBtGaiaMgr.DiscoveryListener)mListener).onInterfaceId(interfaceId);
    }

    private void receivePacketGetPeerFwVer( GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        String peerFwVersion = "";
        // Same three- or four-part formatting as receivePacketGetFirmwareVersionACK. The string is
        // built before the listener check, and an incorrect-state reply that is too short ends up
        // as an empty string.
        if( payloadLength >= 4){
            final String mDecimalFirmwareVersionMajor = String.valueOf(payload[1] & 0xFF);
            final String mDecimalFirmwareVersionMinor = String.valueOf(payload[2] & 0xFF);
            final String mDecimalFirmwareVersionRevis = String.valueOf(payload[3] & 0xFF);
            if( payloadLength == 5) {
                final String mDecimalFirmwareVersionBuild = String.valueOf(payload[4] & 0xFF);
                peerFwVersion = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis+ "."+ mDecimalFirmwareVersionBuild;
            }
            else{
                peerFwVersion = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis;
            }
        }
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onTwsPeerFwVersion(peerFwVersion);
    }

    private void receivePacketSetPeerBtControlACK( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Inverts the reported value: status 0 reports control 1, and any failure, including one
        // routed through onIncorrectState, reports 0.
        if( payload[0] == 0 ) {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onPeerBtControl( 1 );
        } else {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onPeerBtControl( 0 );
        }
    }

    private void receivePacketSetAdvertisingControlACK( GaiaPacket packet){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Only logs. The listener check before it still returns early when the listener is not a
        // TruewirelessCmdListener.
        if( payload[0] == SUCCESS_STATUS_CODE) {
            LDCLog.v(TAG, "Secondary Advertising Enabled");
        } else {
            LDCLog.v(TAG, "Secondary Advertising Failed");
        }
    }

    private void receivePacketSetFactoryDefaults( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // The status byte decides the callback argument, so the listener hears about both success
        // and failure of the factory reset.
        if( payload[0] == SUCCESS_STATUS_CODE) {
            LDCLog.i(TAG, "Set Defaults Success");
            mDeviceListener.onRestoreDefault(true);
        } else {
            LDCLog.i(TAG, "Set Defaults Failed");
            mDeviceListener.onRestoreDefault(false);
        }
    }

    private void receivePacketSetClearPDL( GaiaPacket packet ) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        // The listener is told only when the reset succeeds; a failure is only logged.
        if( payload[0] == SUCCESS_STATUS_CODE) {
            LDCLog.i(TAG, "PDL Cleared");
            if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
                ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase)mListener).onPDLCleared();
            }else{
                LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                        StringUtils.getIntToHexadecimal(packet.getCommand()));
                return;
            }
        } else {
            LDCLog.i(TAG, "PDL Cleared Failed");
        }
    }

    private void receivePacketGetAutoPowerControl( GaiaPacket packet ) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // True needs both status 0 and payload[1] equal to 1: {0x00, 0x01} reports true, while
        // {0x00, 0x00} and {0x03, 0x01} report false.
        if( payload[0] == SUCCESS_STATUS_CODE && payload[1] == PAYLOAD_BOOLEAN_TRUE ) {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onAutoPowerStateChanged(true);
        } else {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onAutoPowerStateChanged(false);
        }
    }

    private void receivePacketSetAutoPowerControlACK( GaiaPacket packet ) {
        GetAutoPowerStatus();
    }

    private void receivePacketSetPausePlusACK( GaiaPacket packet ) {
        GetPausePlusMode();
    }

    private void receivePacketGetAllPromptConfig( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // The bytes after the status are passed on even when the status is not success, so the
        // listener gets a possibly empty array in both branches and has to judge it itself.
        byte[] values = Arrays.copyOfRange(payload, 1, payloadLength);
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE) {
            ((EarbudAdkCmdListener)mDeviceListener).onCustomTonePromptsConfig( values );
        }
        else {
            LDCLog.e(TAG, "Payload failure for Tones/Prompts.");
            ((EarbudAdkCmdListener)mDeviceListener).onCustomTonePromptsConfig( values );
        }
    }

    private void receivePacketGetIndividualPromptConfig( GaiaPacket packet ){

        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // Forwards the prompt id and value from bytes 1 and 2 only on status 0. A failed read is
        // only logged.
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE ) {
            ((EarbudAdkCmdListener)mDeviceListener).onCustomTonePromptConfig( payload[1], payload[2] );
        } else {
            LDCLog.w(TAG,"Prompt Config GET Error");
        }
    }

    private void receivePacketSetIndividualPromptToneConfigACK( GaiaPacket packet){
        final byte[] payload = packet.getPayload();
        if ( payload.length > 1 && payload[0] == SUCCESS_STATUS_CODE) {
            // Reads back the prompt whose id is echoed in payload[1]; its reply reaches
            // onCustomTonePromptConfig through receivePacketGetIndividualPromptConfig.
            GetCustomTonePromptConfig( payload[1] );
        } else {
            LDCLog.w(TAG, "Set Prompt Tone Failure");
        }
    }

    private void receivePacketGetAllButtonConfig(GaiaPacket packet, boolean isA2DPPacket) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener ) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // The whole config after the status byte is passed on in both branches; isA2DPPacket tells
        // the listener whether it came from the A2DP or the HFP read.
        byte[] values = Arrays.copyOfRange(payload, 1, payloadLength);
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE) {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onCustomButtonConfig( values, isA2DPPacket );
        }
        else {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onCustomButtonConfig( values, isA2DPPacket );
        }
    }

    private void receivePacketGetIndividualButtonConfig(GaiaPacket packet, boolean isA2DPPacket){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // Passes button id and value with the A2DP or HFP flag chosen in handlePacketData from the
        // command id.
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE ) {
            ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase)mDeviceListener).onCustomButtonConfig(
                    payload[1], payload[2], isA2DPPacket);
        } else {
            LDCLog.w(TAG,"Btn Config GET Error");
        }
    }

    private void receivePacketSetIndividualBtnConfigACK( GaiaPacket packet, boolean isA2DPPacket) {
        final byte[] payload = packet.getPayload();
        // The echoed button id is used for the read-back, and the flag picks the A2DP or HFP
        // getter, so the listener receives the value that was stored.
        if ( payload.length > 1 && payload[0] == SUCCESS_STATUS_CODE) {
           byte buttonId = payload[1];
           if ( isA2DPPacket ){
               GetA2DPButtonConfig( buttonId );
           } else {
               GetHFPButtonConfig( buttonId );
           }
        }
    }


    private void receivePacketGetPausePlusMode( GaiaPacket packet) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Reports true only for status 0 with payload[1] equal to 1, with false marking a read
        // reply, unlike event 30, which passes true.
        if( payload[0] == SUCCESS_STATUS_CODE && payload[1] == PAYLOAD_BOOLEAN_TRUE ) {
            ((ShureBtGaiaMgr.EarbudAdkCmdListener)mDeviceListener).onPausePlusModeChange(false, true) ;
        }else{
            ((ShureBtGaiaMgr.EarbudAdkCmdListener)mDeviceListener).onPausePlusModeChange(false, false) ;
        }
    }

    private void receivePacketResetAllCustomConfigACK(GaiaPacket packet){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        // The listener is required only on success, and then it is told the reset finished;
        // failures are logged.
        if ( payload[0] == SUCCESS_STATUS_CODE) {
            final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
            if ( mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
                mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener) mListener;
            }else{
                LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                        StringUtils.getIntToHexadecimal(packet.getCommand()));
                return;
            }
            LDCLog.i(TAG, "Custom Btn Config Reset Success");
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onCustomBtnCfgResetComplete();
        } else {
            LDCLog.w(TAG, "Reset Custom Config Failed");
        }
    }

    private void receivePacketSetStorageRegisterACK(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        // On success the register id echoed in payload[1] is read back with
        // GetStorageRegisterData.
        if (payload[0] == SUCCESS_STATUS_CODE) {
            GetStorageRegisterData(payload[1]);
        } else {
            LDCLog.w(TAG, "Register Storage SET Cmd Failure");
        }
    }

    private void receivePacketGetGainSensitivityLevel(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // The gain is read from every byte after the status and narrowed to a short. The callback
        // casts the listener to TelstarCmdListener, so a listener must implement that interface as
        // well as TruewirelessCmdListener.
        short gainSensitivity = (short)GaiaUtils.extractIntFromByteArray(payload, 1, payloadLength - 1, false);
        ((ShureBtGaiaMgr.TelstarCmdListener)mListener).onMaxSPLGAinSensitivityChange(gainSensitivity);
    }

    private void receivePacketSetGainSensitivityLevelACK(GaiaPacket packet) {
        GetMaxSPLGainSensitivity();
    }

    private void receivePacketGetStorageRegister(GaiaPacket packet) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // On success the register id, size and the four value bytes from index 3 are reported. On
        // failure the fixed triple (-1, -1, 65535) is reported instead.
        if( payload[0] == SUCCESS_STATUS_CODE){
            mDeviceListener.onStorageRegisterDataChange(payload[1],payload[2], GaiaUtils.extractIntFromByteArray(payload, 3, 4, false));
        }else{
            LDCLog.w(TAG, "Register Storage GET Cmd Failure");
            mDeviceListener.onStorageRegisterDataChange((byte)-1,(byte)-1, 65535);
        }
    }
    /**
     * These acknowledgements are accepted without any action, so handlePacketData still counts
     * them as handled.
     */
    private void receivePacketGetANCMicGainACK(final GaiaPacket packet) { }
    private void receivePacketGetMonitorMicGainACK(final GaiaPacket packet) { }
    private void receivePacketSetANCMicGainACK(final GaiaPacket packet) { }
    private void receivePacketSetMonitorMicGainACK(final GaiaPacket packet) { }
    private void receivePacketWriteANCMicGainACK(final GaiaPacket packet) { }
    private void receivePacketWriteMonitorMicGainACK(final GaiaPacket packet) { }
    private void receivePacketGetBatteryType( final GaiaPacket packet) {
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.TruewirelessCmdListener ) {
            mDeviceListener = (ShureBtGaiaMgr.TruewirelessCmdListener)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // A reply with no type byte is reported as -1.
        if ( packet.getPayload().length > 1 ) {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onBatteryType( packet.getPayload()[1]);
        } else {
            ((ShureBtGaiaMgr.TruewirelessCmdListener)mDeviceListener).onBatteryType( -1 );
        }
    }

    private void receivePacketGetAllSupportedLanguages( GaiaPacket packet) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // Sends only the bytes after the status, so their number is the count of supported
        // languages.
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE ) {
            LDCLog.v(TAG, "Got Supported Languages For: "+ (payload.length - 1));
            byte[] values = Arrays.copyOfRange(payload, 1, payloadLength);
            ((EarbudAdkCmdListener) mDeviceListener).onAllSupportedLanguages(values);
        } else {
            LDCLog.w(TAG, "Bad Paylod for GetAllSupported Languages" );
        }
    }

    private void receivePacketGetUsbChargingStatus( GaiaPacket packet ){
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        boolean chargingStatus = false;
        // Requires exactly two bytes and status 0; any other reply is reported as not charging
        // instead of being dropped.
        if ( packet.getPayload().length == 2 &&
                packet.getPayload()[0] == SUCCESS_STATUS_CODE ) {
            chargingStatus = (packet.getPayload()[1] == 1);
        } else {
            LDCLog.w(TAG, "Insufficient Packet Length For UsbCharging Status" );
        }
        ((ShureBtGaiaMgr.HeadsetCmdListener)mDeviceListener).onUsbChargingStatus( chargingStatus );
    }

    private void receivePacketSetUsbChargingStatusACK( GaiaPacket packet ){
        GetUSBChargingStatus();
    }

    private void receivePacketGetEqPresetName( GaiaPacket packet) {
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            return;
        }

        // On failure, the raw command id and the status byte reach onGaiaCmdFailure, so the
        // listener can tell a rejected read from an empty name. A wrong listener type returns
        // without logging.
        if ( payload[0] == SUCCESS_STATUS_CODE ) {
            mDeviceListener.onPresetName(GaiaUtils.extractStringFromByteArray(payload, 1, payloadLength - 1));
        } else {
            mDeviceListener.onGaiaCmdFailure( packet.getCommandId(), payload[0] );
        }
    }
    private void receivePacketSetEqPresetNameACK( GaiaPacket packet) {
        GetEqPresetName();
    }

    private void receivePacketGetBusyLightStatus( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // True only for status 0 followed by the byte 1; anything else reports the busy light as
        // off.
        if ( payload[0] == SUCCESS_STATUS_CODE && payload[1] == PAYLOAD_BOOLEAN_TRUE ) {
            ((EarbudAdkCmdListener)mDeviceListener).onBusyLightStatus(true);
        }
        else {
            ((EarbudAdkCmdListener)mDeviceListener).onBusyLightStatus( false );
        }
    }

    private void receivePacketSetBusyLightACK(GaiaPacket packet) {
        GetBusyLightStatus();
    }

    private void receivePacketGetAutoPowerOffStatus( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        if ( payload[0] == SUCCESS_STATUS_CODE && payload[1] == PAYLOAD_BOOLEAN_TRUE ) {
            ((EarbudAdkCmdListener)mDeviceListener).onAutoPowerOffStatus(true);
        } else {
            ((EarbudAdkCmdListener)mDeviceListener).onAutoPowerOffStatus( false );
        }
    }

    private void receivePacketSetAutoPowerOffStatusACK(GaiaPacket packet) {
        GetAutoPowerOffStatus();
    }

    private void receivePacketGetAutoPowerOffTime( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.EarbudAdkCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.EarbudAdkCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }

        // Reads from offset 0, so the status byte is part of the number; on this branch it is 0
        // and adds nothing: {0x00, 0x1E} gives 30. Failure reports 255.
        if ( payload[0] == SUCCESS_STATUS_CODE ) {
            ((EarbudAdkCmdListener)mDeviceListener).onAutoPowerOffTime(
                    GaiaUtils.extractIntFromByteArray(payload,0,payloadLength-0,false));
        } else {
            ((EarbudAdkCmdListener)mDeviceListener).onAutoPowerOffTime( 255 );
        }
    }

    private void receivePacketSetAutoPowerOffTimeACK(GaiaPacket packet) {
        GetAutoPowerOffTime();
    }

    private void receivePacketSetUsbAudioMode( GaiaPacket packet ) {
        byte[] payload = packet.getPayload();
        // Handles the reply to GetUsbAudioMode (764); every byte after the status forms the
        // reported quality value.
        int usbAudioQuality = GaiaUtils.extractIntFromByteArray( payload, 1, payload.length - 1, false);
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.HeadsetCmdListener) {
            mDeviceListener = (ShureBtGaiaMgr.HeadsetCmdListener) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        ((ShureBtGaiaMgr.HeadsetCmdListener)mDeviceListener).onUsbAudioQuality(usbAudioQuality);
    }

    private void receivePacketSetUsbAudioModeACK( GaiaPacket packet ) {
        GetUsbAudioMode();
    }

    private void receivePacketGetLangPackVer( GaiaPacket packet ) {
        String mLang = "";
        final byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener != null && mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase)mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Uses the same version formatting as the firmware reply; a reply shorter than four bytes
        // is reported as an empty string.
        if( payloadLength >= 4){
            final String mDecimalFirmwareVersionMajor = String.valueOf(payload[1] & 0xFF);
            final String mDecimalFirmwareVersionMinor = String.valueOf(payload[2] & 0xFF);
            final String mDecimalFirmwareVersionRevis = String.valueOf(payload[3] & 0xFF);
            if( payloadLength == 5) {
                final String mDecimalFirmwareVersionBuild = String.valueOf(payload[4] & 0xFF);
                mLang = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis+ "."+ mDecimalFirmwareVersionBuild;
            }
            else{
                mLang = mDecimalFirmwareVersionMajor + "." + mDecimalFirmwareVersionMinor + "." + mDecimalFirmwareVersionRevis;
            }
        }
        mDeviceListener.onLangPackVer( mLang );
    }

    /**
     * Accepts the group-write acknowledgement without any action, so group writes are never read
     * back.
     */
    private void receivePacketSetEqGrpParamACK( GaiaPacket packet){
    }

    private void receivePacketGetEqState( GaiaPacket packet ){
        final byte[] payload = packet.getPayload();
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            LDCLog.w(TAG, "Listener not hooked-up to for this ACK: " +
                    StringUtils.getIntToHexadecimal(packet.getCommand()));
            return;
        }
        // Same rule as the other boolean reads: status 0 and a value byte of 1 give true.
        if ( payload[0] == SUCCESS_STATUS_CODE && payload[1] == PAYLOAD_BOOLEAN_TRUE ) {
            mDeviceListener.onEqStateChange(true);
        } else {
            mDeviceListener.onEqStateChange( false );
        }
    }

    private void receiveGetEQParameterACK(GaiaPacket packet) {
        final byte[] payload =  packet.getPayload();

        // Five bytes are needed: status, leading address byte, packed id and two value bytes.
        // Shorter replies are only logged.
        if(payload.length < GET_EQ_PARAMETER_PAYLOAD_LENGTH){
            LDCLog.w(TAG,"Received \"COMMAND_GET_EQ_PARAMETER\" packet with missing arguments.");
        }
        else {
            // Splits the id byte: 0x23 gives band 2 and parameter 3, the reverse of
            // buildParameterIDLowByte.
            final int currentEqParameterType = (payload[2] & 0xF0) >>> 4;
            final int actualEqParameterType = payload[2] & 0x0F;
            final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;
            if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
                mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
            }else{
                LDCLog.w(TAG, "Listener not hooked-up for Hardware EQ Failure: " );
                return;
            }

            // Band 0 with parameter 1 is the master gain and is checked before the ParameterType
            // lookup, so that id never reaches the switch below.
            if ((currentEqParameterType == GENERAL_BAND) && (actualEqParameterType == PARAMETER_MASTER_GAIN)) {
                short masterGain = GaiaUtils.extractShortFromByteArray(payload, 3, 2, false);
                mDeviceListener.onGetMasterGain(masterGain);
                LDCLog.d(TAG,"MASTER GAIN - value: " + masterGain);
            }else{
                // ParameterType.valueOf returns null for codes it does not know, and such a reply
                // is only logged.
                final ParameterType parameterType = ParameterType.valueOf(actualEqParameterType);
                if (parameterType == null) {
                    Log.w(TAG, "Received \"COMMAND_GET_EQ_PARAMETER\" packet with an unknown parameter type: " + actualEqParameterType);
                } else {
                    switch (parameterType) {
                        case FILTER:
                            // Each parameter reads bytes 3 and 4 in non-reversed order: 0x00, 0x64
                            // gives 100 for the band taken from the id.
                            int filterValue = GaiaUtils.extractIntFromByteArray(payload, 3, 2, false);
                            final Filter filterType = Filter.valueOf(filterValue);
                            if (filterType == null) {
                                Log.w(TAG, "Received \"COMMAND_GET_EQ_PARAMETER\" packet with an unknown filter type: " + filterValue);
                            } else {
                                LDCLog.d(TAG,"BAND: " + currentEqParameterType + " - PARAM: " + parameterType.toString() + " - FILTER: " + filterType.toString());
                                mDeviceListener.onGetFilter(currentEqParameterType, filterType);
                            }
                            break;
                        case FREQUENCY:
                            int frequencyValue = GaiaUtils.extractIntFromByteArray(payload, 3, 2, false);
                            LDCLog.d(TAG,"BAND: " + currentEqParameterType + " - PARAM: " + parameterType.toString() + " - FREQUENCY: " + frequencyValue);
                            mDeviceListener.onGetFrequency(currentEqParameterType, frequencyValue);
                            break;
                        case GAIN:
                            int gainValue = GaiaUtils.extractIntFromByteArray(payload, 3, 2, false);
                            LDCLog.d(TAG,"BAND: " + currentEqParameterType + " - PARAM: " + parameterType.toString() + " - GAIN: " + gainValue);
                            mDeviceListener.onGetGain(currentEqParameterType, gainValue);
                            break;
                        case QUALITY:
                            int qualityValue = GaiaUtils.extractIntFromByteArray(payload, 3, 2, false);
                            LDCLog.d(TAG,"BAND: " + currentEqParameterType + " - PARAM: " + parameterType.toString() + " - QUALITY: " + qualityValue);
                            mDeviceListener.onGetQuality(currentEqParameterType, qualityValue);
                            break;
                    }
                }
            }
        }
    }

    private void receiveGetEQControlACK( final GaiaPacket packet ){
        final byte[] payload = packet.getPayload();

        if ( payload.length >= 2 ){
            final byte eqControl = payload[1];
        }
    }

    // group parameter
    private void receiveGetGrpEQParameterACK( GaiaPacket packet ) {
        byte[] payload = packet.getPayload();
        final int payloadLength = payload.length;
        final ShureBtGaiaMgr.DeviceGaiaCmdListenerBase mDeviceListener ;

        if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
            mDeviceListener = (ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener;
        }else{
            return;
        }
        // On success the bytes after the status are passed on undecoded for the caller to parse.
        // On error only the status byte goes to onGaiaCmdFailure. A wrong listener type returns
        // without logging.
        if ( payloadLength > 1 && payload[0] == SUCCESS_STATUS_CODE ) {
            byte [] eqData = Arrays.copyOfRange(payload, 1, payloadLength);
            mDeviceListener.onGetEqParamData( eqData );
        } else {   //for error status
            mDeviceListener.onGaiaCmdFailure(packet.getCommandId(), payload[0]);
        }
    }

    // Handles ACKs that report an incorrect, offline or unsupported state
    private void onIncorrectState( final GaiaPacket packet ) {
        // Each command listed here gets a fallback callback instead of a generic failure, so the
        // listener still receives a value.
        switch (packet.getCommand()) {
            // An EQ read rejected with an incorrect-state status means the device is not ready,
            // which the listener hears as onDeviceNotReadyForEq instead of a missing reply.
            case 666:
                if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
                    ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener).onDeviceNotReadyForEq();
                } else {
                    LDCLog.w(TAG, "Listener not hooked-up for Hardware EQ Failure: " );
                }
                break;
            // The peer and serial handlers below handle short or failed payloads themselves,
            // reporting an empty string, -1 or 0.
            case 731:
                receivePacketGetSerialNumberACK(packet);
                break;
            case 733:
                receivePacketGetTwsPeerBatteryLevelACK(packet);
                break;
            // A rejected language-pack read is reported as an empty version string.
            case 12291:
                if ( mListener instanceof ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) {
                    ((ShureBtGaiaMgr.DeviceGaiaCmdListenerBase) mListener).onLangPackVer(EMPTY_STRING);
                } else {
                    LDCLog.w(TAG, "Listener not hooked-up for LangVer Failure: " );
                }
                break;
            case 699:
                receivePacketSetAdvertisingControlACK(packet);
                break;
            case 700:
                receivePacketSetPeerBtControlACK(packet);
                break;
            case 736:
                receivePacketGetPeerMacAddress(packet);
                break;
            case 737:
                receivePacketGetPeerFwVer(packet);
                break;
            default:
                // Masking with 0x7FFF clears bit 15 of the command id: 0x82DC becomes 0x02DC. The
                // masked id and the status byte go to onGaiaCmdFailure on the base listener.
                final int commandId = packet.getCommandId() & 0x7FFF;
                LDCLog.w(TAG, "Command: " + StringUtils.getIntToHexadecimal(commandId) +
                        " returned Incorrect/Offline State[0x06]");
                final byte[] payload = packet.getPayload();
                mListener.onGaiaCmdFailure(commandId, payload[0]);
                break;
        }
    }
}
