/*
 * Turns device events seen during a paired firmware update into transitions of the shared
 * sequencer's state. A connect failure in state 3 or 6 reports an error to the sequencer's
 * listeners and returns the state to 1. A secondary-control report in state 2 either builds the
 * secondary from the primary's data, stops the primary and schedules the secondary to start, or
 * asks the sequencer to retry. The setting callbacks do nothing, and subclasses add the
 * device-ready step.
 */
package app.firmwareupdate;

import app.util.CommonUtils;

import com.galrera.implementation.common.BTListeningDevFactory;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.TwFwUpdateSequencer;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureTruewirelessDevice;
import com.galrera.interfaces.TruewirelessDeviceListener;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Helper implementation of the DeviceListener, forwards related events to the sequencer, of which
 * the event is of interest.
 */
public abstract class SequencerDeviceListener implements TruewirelessDeviceListener {

    /**
     * This is the sequencer whose state field the handlers read before acting and write after a
     * transition.
     */
    public final TwFwUpdateSequencer sequencer;

    public SequencerDeviceListener(TwFwUpdateSequencer sequencer) {
        this.sequencer = sequencer;
    }

    /** Reports a failed connect to the listeners while connecting to the secondary or the primary. */
    @Override
    public void onDeviceConnectFailure() {
        LDCLog.e("LDControl:TwFwUpdateSequencer", "Device connect Failure.");

        TwFwUpdateSequencer twFwUpdateSequencer = this.sequencer;
        ArrayList<FirmwareUpdater.Listener> listeners = twFwUpdateSequencer.listeners;
        int state = twFwUpdateSequencer.state;
        // State 3 is the only case that aborts the secondary device. That is possible because
        // onSecondaryBtControlStatus assigns a non-null secondaryDevice before it moves the state
        // to 3. The error carries 0 for both path and slot.
        if (state == 3) {
            twFwUpdateSequencer.secondaryDevice.onFwAborted();
            FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.FAILED_TO_CONNECT_SECONDARY;
            for (FirmwareUpdater.Listener item : listeners) item.onError(errorType, 0, 0);
            twFwUpdateSequencer.state = 1;
            return;
        }
        // In state 6 only the listeners are told, and no device is aborted. Both failure branches
        // drop the state back to 1.
        if (state == 6) {
            FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE errorType = FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.FAILED_TO_CONNECT_PRIMARY;
            for (FirmwareUpdater.Listener item : listeners) item.onError(errorType, 0, 0);
            twFwUpdateSequencer.state = 1;
            return;
        }

        // Any other state, for example 4, only logs a warning with that state's step name.
        LDCLog.w("LDControl:TwFwUpdateSequencer", "Ignoring Connect Failure in State:".concat(CommonUtils.getUpdateStepName(state)));
    }

    @Override
    public void onDeviceDiscoveryCommandFailure(int deviceId, int missCount, int packetReceived) {
        // This only logs, with packetReceived printed as the reason, and leaves the state
        // untouched.
        LDCLog.e("LDControl:TwFwUpdateSequencer", "Device Cmd Failed: " + deviceId + " Reason: " + packetReceived);
    }

    /**
     * This and the setting callbacks below have empty bodies, so changes to noise reduction,
     * language, buttons, sounds, power, EQ, prompts, codec, RSSI or battery never affect the
     * update sequence.
     */
    @Override
    public void onAmbienceLevelChange(int noiseReduction) {

    }

    @Override
    public void onLanguageChange(ShureListeningDevice.AUDIO_PROMPT_LANGUAGE language) {

    }

    @Override
    public void onLowBatteryPromptChange(ShureTruewirelessDevice.LOW_BATTERY_PROMPT lowBatteryPrompt) {

    }

    @Override
    public void onHFPMuteUnMuteStatusChanged(Boolean isMuteActive) {

    }

    @Override
    public void onClassicDeviceStateChanged(ShureListeningDevice.CLASSIC_DEVICE_STATE classicBtDeviceState) {

    }

    @Override
    public void onHFPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE buttonPressType, ShureListeningDevice.BUTTON_PRESS_ACTIONS buttonPressActions) {

    }

    /**
     * Once secondary control is enabled on the primary, creates the secondary device,
     * stops the primary and schedules the secondary's start; otherwise retries.
     */
    @Override
    public void onSecondaryBtControlStatus(Boolean isSecondaryControlEnabled) {

        if (isSecondaryControlEnabled) {

            TruewirelessBtDevice device = this.sequencer.primaryDevice;
            // Only state 2 acts on an enabled report, so a repeated report after the move to state
            // 3 is ignored.
            if (this.sequencer.state != 2) return;
            Communicator mCommunicator = device.getCommunicator();
            // The peer address is upper-cased before it is used to look up the Bluetooth device.
            // An empty address means no secondary can be built.
            String peerMacAddress = device.GetPeerMacAddress().toUpperCase();
            TruewirelessBtDevice peerDevice;

            if (peerMacAddress.equals("")) {
                LDCLog.e("LDControl:TwFwUpdateSequencer", "Secondary Device Creation Failed. Enpty Peer MAC address");
                peerDevice = null;
            } else {
                String deviceName = device.GetModelName();
                String version = device.GetPeerFirmwareVersion();
                String serialNo = device.GetSerialNumber();

                // Model name, peer firmware version and serial number act only as a gate here: if
                // any of them is null, no secondary is created.
                if(deviceName == null || version == null || serialNo == null ) {
                    LDCLog.e("LDControl:TwFwUpdateSequencer", "Secondary Device creation failed. DFU Sequencer will not work");
                    peerDevice = null;
                } else {

                    // The peer gets a UUID built from the bytes of GetDcid, the primary's
                    // interface id and GAIA manager, and the same communicator the primary uses.
                    UUID deviceUUID = StringUtils.getUUIDFromBytes(device.GetDcid());

                    peerDevice = BTListeningDevFactory.CreatePeer(deviceUUID
                            , device.GetInterfaceId()
                            , mCommunicator.GetBtDevice(peerMacAddress)
                            , device.getShureBtGaiaMgr(),
                            mCommunicator);
                }
            }

            // This is stored even when null, so a failed creation also clears any earlier
            // secondary before the retry.
            sequencer.secondaryDevice = peerDevice;
            if (null != peerDevice) {
                LDCLog.i("LDControl:TwFwUpdateSequencer", "Secondary Enabled. Stopping Primary");
                // The primary is stopped before the secondary start is scheduled with a 3000
                // delay. The state moves to 3 only after both, and onDeviceConnectFailure treats
                // state 3 as a failure to connect the secondary.
                device.Stop();
                LDCLog.i("LDControl:TwFwUpdateSequencer", "Scheduling Secondary Start");
                this.sequencer.asyncExecutor.startDevice(this.sequencer.secondaryDevice, this.sequencer.deviceEventListener, 3000);
                this.sequencer.state = 3;
                return;
            }

            // A null peerDevice from either creation path, like a disabled report below, falls
            // back to retryEnablePeerDiscovery without changing the state.
            sequencer.retryEnablePeerDiscovery();
            return;
        }

        LDCLog.e("LDControl:TwFwUpdateSequencer", "Secondary ClassicConnect Enabled Failed.");
        sequencer.retryEnablePeerDiscovery();
    }

    @Override
    public void onConfigurableSoundSettingChange(ShureListeningDevice.CONFIGURABLE_SOUNDS configurableSounds, ShureListeningDevice.CONFIGURABLE_SOUND_SETTING configurableSoundsSetting) {

    }

    @Override
    public void onCustomBtnConfigRestored() {

    }

    @Override
    public void onConfigurableSoundRestored() {

    }

    @Override
    public void onA2DPBtnConfigChange(ShureListeningDevice.BUTTON_PRESS_TYPE buttonPressType, ShureListeningDevice.BUTTON_PRESS_ACTIONS currentA2DPConfig) {

    }

    @Override
    public void onAutoPowerStatus(Boolean state) {

    }

    @Override
    public void onAutoPowerOffEnabled() {

    }

    @Override
    public void onAutoPowerOffDisabled() {

    }

    @Override
    public void onDeviceNotReadyForHardwareEq() {

    }

    @Override
    public void onHardwareEqEnabled() {

    }

    @Override
    public void onHardwareEqDisabled() {

    }

    /**
     * Peer connection changes are not acted on. The sequence advances through
     * onSecondaryBtControlStatus here and through onDeviceReady in the subclasses.
     */
    @Override
    public void onPeerStateChanged(ShureTruewirelessDevice.PEER_CONNECTION_STATE state) {

    }

    @Override
    public void onPlaybackModeChange(ShureTruewirelessDevice.PLAYBACK_MODES playbackMode) {

    }

    @Override
    public void onTonePromptEnabled() {

    }

    @Override
    public void onVoicePromptEnabled() {

    }

    @Override
    public void onVoicePromptVolumelevelChange(ShureTruewirelessDevice.AUDIO_PROMPT_LEVEL promptLevel) {

    }

    @Override
    public void onAudioCodecChanged(ShureListeningDevice.AudioCodec currentAudioCodec) {

    }

    @Override
    public void onRSSILevelChange(int rssi) {

    }

    @Override
    public void onPausePlusModeChanged(Boolean state) {

    }

    @Override
    public void onVolumeRampStatusChanged(Boolean state) {

    }

    @Override
    public void onLeftFuelGaugeChange(int leftDeviceBatteryPercentage) {

    }

    @Override
    public void onRightFuelGaugeChange(int rightDeviceBatteryPercentage) {

    }
}
