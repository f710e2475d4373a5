/*
 * Runs an error check on the device over GAIA before a firmware upgrade goes on, driven by the
 * private state in mState. checkDeviceForError connects, and each later step is triggered by an
 * incoming acknowledgement or VM upgrade event. The connect ACK sends a sync request, an error
 * indication is echoed back as an error response, and that response's ACK sends an abort request.
 * The abort confirmation then moves to UPDATE_IN_PROGRESS, the one state in which acknowledgements
 * and packets go to UpgradeGaiaManager first. Results reach the FwUpdateExtnObserver given to
 * checkDeviceForError.
 */
package com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.vmupgrade.VMUUtils;
import com.qualcomm.qti.libraries.vmupgrade.codes.ReturnCodes;
import com.qualcomm.qti.libraries.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.vmupgrade.packet.VMUPacket;
import com.galrera.implementation.common.UpgradeGaiaManager;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;

/**
 * Adds handling of firmware upgrade error scenarios on top of UpgradeGaiaManager
 * by overriding specific methods and implementing additional error recovery logic.
 */

public class FwUpgradeGaiaMgrExt extends UpgradeGaiaManager {
    private static final String TAG = "LDControl:FwUpgradeGaiaMgrExt";

    public interface FwUpdateExtnObserver {
        void onErrorRecoveryFailed(int errorCode);
        void onErrorRecoveryComplete();
        void onEarbudDfuTransferProgress(byte progress);
        void onAbortConfirm();
        void onValidationStarted();
    }

    /**
     * Set only by checkDeviceForError and never cleared; the abort, validation, progress and
     * failure paths all call it, so checkDeviceForError must have run before any of them fires.
     */
    private FwUpdateExtnObserver mUpgradeGaiaMgrListener;

    private enum STATE {
        IDLE, ERROR_CHECKING_START, SYNC_REQ, ERROR_RES, ABORT_REQ, UPDATE_IN_PROGRESS
    }

    /**
     * UPDATE_IN_PROGRESS is entered only from ABORT_REQ when an abort confirmation arrives, and
     * IDLE is restored only by resetErrorRecovery.
     */
    private STATE mState = STATE.IDLE;

    public FwUpgradeGaiaMgrExt(GaiaCmdListenerBase gaiaCommandListener, int transport) {
        super(gaiaCommandListener, transport);
    }

    /**
     * Accepted only from IDLE, so a second call during a running check is logged and ignored, and
     * the observer is not replaced.
     */
    public void checkDeviceForError(FwUpdateExtnObserver upgradeGaiaMgrListener) {
        if (mState == STATE.IDLE) {
            LDCLog.w(TAG, "Checking Device For Error");
            mUpgradeGaiaMgrListener = upgradeGaiaMgrListener;
            mState = STATE.ERROR_CHECKING_START;
            // Registers event 18, which manageReceivedPacket treats as the VM upgrade packet event
            // carrying the error indication and the abort confirmation.
            registerNotification(18);
            sendUpgradeConnect();

        } else {
            LDCLog.e(TAG, "Ignorning Device error check call. State: " + mState.toString());
        }
    }

    /**
     * Back in IDLE, sendSyncRequest and handleErrorIndEvent ignore late traffic and
     * checkDeviceForError may start again; the observer is kept.
     */
    public void resetErrorRecovery() {
        LDCLog.i(TAG, "Resetting Erorr Recovery Steps");
        mState = STATE.IDLE;
    }

    @Override
    protected boolean receiveSuccessfulAcknowledgement(GaiaPacket packet) {

        boolean consumedAck = false;
        // Every state except UPDATE_IN_PROGRESS, IDLE included, consumes ACKs for commands 1600
        // and 1602 here instead of passing them to the base class.
        if (STATE.UPDATE_IN_PROGRESS == mState) {
            consumedAck = super.receiveSuccessfulAcknowledgement(packet);

        } else {
            int command = packet.getCommand();
            switch (command) {
                // UPGRADE_CONNECT
                case 1600: {
                    sendSyncRequest();
                    consumedAck = true;
                }
                break;
                // UPGRADE_CONTROL
                case 1602:
                    {
                    handleUpgradeControlACK();
                    consumedAck = true;
                }
                break;
                default: {
                    LDCLog.w(TAG, "ACK not for UPGRADE_CONNECT or UPGRADE_CONTROL. Fwding to base..");
                    consumedAck = super.receiveSuccessfulAcknowledgement(packet);
                }
            }
        }

        return consumedAck;
    }

    /**
     * NACKs go straight to the base class in every state; mState is private, so a rejected connect
     * or control command leaves the recovery state unchanged.
     */
    @Override
    protected boolean receiveUnsuccessfulAcknowledgement(GaiaPacket packet) {

        return super.receiveUnsuccessfulAcknowledgement(packet);
    }

    @Override
    protected boolean manageReceivedPacket(GaiaPacket packet) {

        boolean resultofManagePacket = false;

        if (STATE.UPDATE_IN_PROGRESS == mState) {
            resultofManagePacket = super.manageReceivedPacket(packet);

            if(!resultofManagePacket) //parent may not have processed it
            {
                byte[] payload = packet.getPayload();
                switch(packet.getEvent())
                {
                // earbud DFU transfer progress event
                case 28 :
                     // Takes the third payload byte as the progress value, so this event's payload
                     // must hold at least three bytes.
                     byte status = payload[2];
                     mUpgradeGaiaMgrListener.onEarbudDfuTransferProgress(status);
                    resultofManagePacket = true;
                    break;
                }
            }
        } else {
            byte[] payload = packet.getPayload();
            switch (packet.getEvent()) {

                // VM upgrade packet event
                case 18:
                    // Runs before parsing, so it happens even when the VMU packet is rejected and
                    // an abort follows.
                    createAcknowledgmentRequest(packet, 0, null);
                    //create new payload minus 1st byte opcode byte
                    byte[] subset = new byte[payload.length - 1];
                    // Drops the opcode byte: for a 5-byte payload, subset holds payload[1] to
                    // payload[4], which VMUPacket parses.
                    System.arraycopy(payload, 1, subset, 0, payload.length - 1);
                    try {
                        VMUPacket vmuPacket = new VMUPacket(subset);
                        switch(vmuPacket.getOpCode())
                        {
                            // UPGRADE_ERROR_WARN_IND
                            case 17:
                                LDCLog.v(TAG, "Received UPGRADE_ERROR_WARN_IND Event");
                                handleErrorIndEvent(vmuPacket);
                                resultofManagePacket = true;
                                break;
                            // UPGRADE_ABORT_CFM
                            case 8:
                                LDCLog.v(TAG, "Received UPGRADE_ABORT_CFM Event");
                                handleAbortCfmEvent(vmuPacket);
                                resultofManagePacket = true;
                                break;
                            // An unknown opcode sends an abort without changing mState, so the
                            // following confirmation is handled by whatever state was current.
                            default:
                                LDCLog.e(TAG, "Opcode: " + vmuPacket.getOpCode() + " Not recognized");
                                sendAbortReq();
                                resultofManagePacket = true;
                        }

                    } catch (VMUException e) {
                        LDCLog.e(TAG, "Unhandled Packet Exception During DFU Error Checking");
                        sendAbortReq();
                        resultofManagePacket = true;
                    }
                    break;
                default:
                    LDCLog.w(TAG, "Getting non DFU events in DFU state. Allowing base to handle it");
                    resultofManagePacket = super.manageReceivedPacket(packet);
            }
        }
        return resultofManagePacket;
    }

    private void sendSyncRequest() {
       // Skipped in IDLE, so a resetErrorRecovery before the connect ACK stops the sequence here.
       if (mState != STATE.IDLE) {
            LDCLog.v(TAG, "Sending Sync Request");
            mState = STATE.SYNC_REQ;
            byte[] payload = new byte[4];
            // UPGRADE_SYNC_REQ (0x13)
            VMUPacket vmUpgradePacket = new VMUPacket(19, payload);
            sendUpgradeControl(vmUpgradePacket.getBytes(), false);
        } else {
            LDCLog.w(TAG,"Ignoring SendSyncReq. FirmwareUpdate Error Recovery State in IDLE State");
        }
    }

    private void handleUpgradeControlACK() {

        // Only an ACK in ERROR_RES advances the sequence; in SYNC_REQ and ABORT_REQ it waits for
        // the next event, and in other states the ACK has no effect.
        if (mState == STATE.SYNC_REQ) {
            LDCLog.i(TAG, "Got ACK For SYNC_REQ (0x13). Waiting on Update Error Event ...");

        } else if (mState == STATE.ERROR_RES) {
            LDCLog.i(TAG, "Got ACK For ERROR_RES (0x1F). Sending Abort Req");
            mState = STATE.ABORT_REQ;
            sendAbortReq();

        } else if(mState == STATE.ABORT_REQ){
            LDCLog.i(TAG, "Got ACK For ABORT_REQ (0x07). Waiting on Abort Cfm Event....");

        }
    }

    private void handleErrorIndEvent(VMUPacket packet) {
        if (mState !=  STATE.IDLE)
        {
            // Set for every return code, so the error response sent below always leads to an abort
            // request once it is acknowledged.
            mState = STATE.ERROR_RES;
            byte[] data = packet.getData();
            int returnCode = VMUUtils.extractShortFromByteArray(data, 0, 2, false);
            int translatedReturnCode = ReturnCodes.getReturnCode(returnCode);
            // invalid sync id
            if(translatedReturnCode == 34)
            {
                LDCLog.v(TAG, "Got Invalid Sync Id. Device not in Error state.");
            }
            // low battery
            else if(translatedReturnCode == 33)
            {
                // The observer hears onErrorRecoveryFailed here, yet the error response, abort and
                // confirmation still follow, and the confirmation in ABORT_REQ then also calls
                // onErrorRecoveryComplete.
                LDCLog.v(TAG, "Got Low Battery Error.");
                mUpgradeGaiaMgrListener.onErrorRecoveryFailed(translatedReturnCode);
            }
            // application not ready
            else if(translatedReturnCode == 29)
            {
                LDCLog.v(TAG, "Got App Not Ready. Will abort Dfu");
                mUpgradeGaiaMgrListener.onErrorRecoveryFailed(translatedReturnCode);
            }
            else
            {
                LDCLog.w(TAG, "Got Unexpected Return Code: " + StringUtils.getIntToHexadecimal(translatedReturnCode));
            }
            sendUpgradeErrorResponse(packet);
        }else
        {
            LDCLog.w(TAG,"Ignoring handleErrorIndEvent. FirmwareUpdate Error Recovery State in IDLE State");
        }
    }

    private void handleAbortCfmEvent(VMUPacket packet) {
        onAbortConfirm();
    }

    private void sendUpgradeErrorResponse(VMUPacket errorPacket) {
        byte[] payload = errorPacket.getData();
        // Response has the same value of the indication
        // UPGRADE_ERROR_RES (0x1F)
        VMUPacket vmUpgradePacket = new VMUPacket(31, payload);
        sendUpgradeControl(vmUpgradePacket.getBytes(), false);
    }

    private void sendAbortReq()
    {
        // UPGRADE_ABORT_REQ (0x07)
        VMUPacket vmUpgradePacket = new VMUPacket(7);
        sendUpgradeControl(vmUpgradePacket.getBytes(), false);
    }

    @Override
    public void onAbortConfirm() {
        LDCLog.i(TAG, "Proceeding to disconnect.");
        super.disconnectUpgrade();
        LDCLog.i(TAG, "AbortConfirmed on State: " + mState.toString());
        // After a reset or during an update the confirmation is reported as a plain abort; only
        // ABORT_REQ completes recovery and hands later traffic to the base class.
        if (mState == STATE.UPDATE_IN_PROGRESS || mState == STATE.IDLE) {
            mUpgradeGaiaMgrListener.onAbortConfirm();

        } else if (mState == STATE.ABORT_REQ) {
            mState = STATE.UPDATE_IN_PROGRESS;

            mUpgradeGaiaMgrListener.onErrorRecoveryComplete();
        } else {
            LDCLog.w(TAG, "Bad State Abort Confirmed Error " + mState.toString());
            mUpgradeGaiaMgrListener.onAbortConfirm();
        }
    }

    @Override
    public void onValidationStarted() {
        mUpgradeGaiaMgrListener.onValidationStarted();
    }
}
