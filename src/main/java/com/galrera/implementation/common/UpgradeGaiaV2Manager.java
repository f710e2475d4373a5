/*
 * Drives a VM upgrade as a state machine on shared fields. start or onGaiaReady registers for
 * VMU_PACKET events and sends UPGRADE_CONNECT. Its acknowledgement sends SYNC_REQ, the device's
 * SYNC_CFM sets the resume point and START_REQ follows, and START_CFM picks the next step from
 * that point. Incoming traffic enters through the overridden handleAckPacket, handleAckStatus and
 * handleNotification, which lead to handleAck and handleEvent. During transfer, position and
 * bytesRequested track the image, and each UPGRADE_CONTROL acknowledgement releases one more chunk
 * while sendingData holds.
 */
package com.galrera.implementation.common;

import com.qualcomm.qti.libraries.v2.gaia.GAIA;
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.v2.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.v2.vmupgrade.VMUUtils;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ResumePoints;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ReturnCodes;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUPacket;
import com.qualcomm.qti.libraries.v3.vmupgrade.utils.Utils;
import com.galrera.implementation.utils.LDCLog;

import java.io.File;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a VM upgrade over GAIA v2. UPGRADE_CONNECT (0x640) opens it, UPGRADE_CONTROL (0x642)
 * carries the app's VMU messages, the device's VMU messages arrive in VMU_PACKET events (0x12) and
 * UPGRADE_DISCONNECT (0x641) closes it. The image goes out in DATA messages as the device asks
 * for bytes, one message per acknowledgement. Subclasses may override the event and
 * acknowledgement handling.
 */
public class UpgradeGaiaV2Manager extends BTDeviceGaiaMgrV2 {
    private static final String TAG = "LDControl:UpgradeGaiaV2Manager";

    /**
     * These command ids are sent through createPacket and recognised again by value in handleAck
     * and handleAckStatus.
     */
    public static final int UPGRADE_CONNECT = 0x640;
    public static final int UPGRADE_DISCONNECT = 0x641;
    public static final int UPGRADE_CONTROL = 0x642;
    /**
     * Registered in prepareUpgradeConnection and checked in handleEvent; byte 0 of such an event's
     * payload holds this id.
     */
    public static final int EVENT_VMU_PACKET = 0x12;

    /** VMU message opcodes. */
    public static final int START_REQ = 0x01;
    public static final int START_CFM = 0x02;
    public static final int DATA_BYTES_REQ = 0x03;
    public static final int DATA = 0x04;
    public static final int ABORT_REQ = 0x07;
    public static final int ABORT_CFM = 0x08;
    public static final int TRANSFER_COMPLETE_IND = 0x0B;
    public static final int TRANSFER_COMPLETE_RES = 0x0C;
    public static final int IN_PROGRESS_RES = 0x0E;
    public static final int COMMIT_REQ = 0x0F;
    public static final int COMMIT_CFM = 0x10;
    public static final int ERROR_WARN_IND = 0x11;
    public static final int COMPLETE_IND = 0x12;
    public static final int SYNC_REQ = 0x13;
    public static final int SYNC_CFM = 0x14;
    public static final int START_DATA_REQ = 0x15;
    public static final int IS_VALIDATION_DONE_REQ = 0x16;
    public static final int IS_VALIDATION_DONE_CFM = 0x17;
    public static final int ERROR_WARN_RES = 0x1F;

    /** Confirmations asked of the listener. */
    public static final int CONFIRMATION_TRANSFER_COMPLETE = 1;
    public static final int CONFIRMATION_COMMIT = 2;

    /** Image bytes in one DATA message: a GAIA payload less the VMU header and the last-packet flag. */
    private static final int DATA_CHUNK = GaiaPacket.MAX_PAYLOAD - VMUPacket.HEADER_LENGTH - 1;

    /**
     * Called back by the manager. The RWCP calls belong to BLE transfers, which this manager does
     * not make.
     */
    public interface GaiaCmdListenerBase {
        void askConfirmation(int confirmation);

        boolean sendGAIAUpgradePacket(byte[] packet, boolean forcePacketEnc);

        void onRWCPEnabled(boolean isCommandAccepted);

        void onRWCPNotSupported();

        void onResumePointChanged(int resumePoint);

        void onUpgradeError(UpgradeError upgradeError);

        void onUpgradeFinish();

        void onUploadProgress(double progress);

        void onVMUpgradeDisconnected();
    }

    private final GaiaCmdListenerBase listener;
    /**
     * Volatile so isUpgrading sees a current value from any thread; set only by start, cleared by
     * reset and disconnectUpgrade.
     */
    private volatile boolean upgrading = false;
    /**
     * Read whole in start; sendNextData copies slices of it starting at position.
     */
    private byte[] image;
    /**
     * Only its last four bytes are used, as the SYNC_REQ payload.
     */
    private byte[] md5;
    /**
     * Set from SYNC_CFM or locally as the transfer passes its stages; onStartConfirmed branches on
     * it after each START_CFM.
     */
    private int resumePoint;
    /**
     * Offset of the next image byte to send: zeroed on each connect, moved by the device's offset
     * in DATA_BYTES_REQ and advanced by each chunk sent.
     */
    private int position;
    /**
     * Bytes still owed for the latest DATA_BYTES_REQ; each chunk subtracts its length.
     */
    private int bytesRequested;
    /**
     * True while more chunks are owed, so the next UPGRADE_CONTROL acknowledgement sends one;
     * cleared by abort, reset, disconnectUpgrade and the final chunk.
     */
    private boolean sendingData;

    public UpgradeGaiaV2Manager(GaiaCmdListenerBase listener, int transport) {
        super(transport);
        this.listener = listener;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /** Starts upgrading the device with the image in the file. */
    public void start(File file) {
        // A second start while one runs is reported as an error and leaves the running upgrade and
        // its image untouched.
        if (upgrading) {
            listener.onUpgradeError(new UpgradeError(UpgradeError.UPGRADE_IN_PROGRESS));
            return;
        }
        try {
            // Both reads must succeed before any state changes; on failure upgrading stays false
            // and nothing is sent to the device.
            image = VMUUtils.getBytesFromFile(file);
            md5 = VMUUtils.getMD5FromFile(file);
        } catch (VMUException e) {
            LDCLog.e(TAG, "Cannot read image: " + e.getMessage());
            listener.onUpgradeError(new UpgradeError(UpgradeError.BAD_FIRMWARE_FILE));
            return;
        }
        upgrading = true;
        position = 0;
        connectUpgrade();
    }

    /** Resumes the upgrade once GAIA is back after the device rebooted. */
    public void onGaiaReady() {
        if (upgrading) {
            // The device's DATA_BYTES_REQ offset is added to position, so position restarts at
            // zero before the session is opened again.
            position = 0;
            connectUpgrade();
        }
    }

    public void abort() {
        if (upgrading) {
            // Clears sendingData first so acknowledgements that arrive before ABORT_CFM push no
            // further data.
            sendingData = false;
            sendUpgradeControl(new VMUPacket(ABORT_REQ).getBytes(), false);
        }
    }

    /** Answers a confirmation asked through askConfirmation. */
    public void sendConfirmation(int confirmation, boolean accept) {
        // Action byte 0 accepts and 1 refuses; a confirmation value other than the two constants
        // sends nothing.
        byte[] action = {(byte) (accept ? 0 : 1)};
        if (confirmation == CONFIRMATION_TRANSFER_COMPLETE) {
            sendUpgradeControl(new VMUPacket(TRANSFER_COMPLETE_RES, action).getBytes(), false);
        } else if (confirmation == CONFIRMATION_COMMIT) {
            sendUpgradeControl(new VMUPacket(COMMIT_CFM, action).getBytes(), false);
        }
    }

    @Override
    public void reset() {
        // The base state is cleared first, then the upgrade flags; image, position and resume
        // point keep their values.
        super.reset();
        upgrading = false;
        sendingData = false;
    }

    /** Registers for the VMU_PACKET events that carry the device's messages. */
    public void prepareUpgradeConnection() {
        // connectUpgrade sends this registration just before UPGRADE_CONNECT, so the device's VMU
        // replies arrive as events.
        sendGaiaPacket(createPacket(GAIA.COMMAND_REGISTER_NOTIFICATION, new byte[] {EVENT_VMU_PACKET}));
    }

    public void disconnectUpgrade() {
        upgrading = false;
        sendingData = false;
        sendGaiaPacket(createPacket(UPGRADE_DISCONNECT));
    }

    /** Sends one VMU message; isData tells that it carries image data. */
    public void sendUpgradeControl(byte[] vmuMessage, boolean isData) {
        sendGaiaPacket(createPacket(UPGRADE_CONTROL, vmuMessage));
    }

    /** The device confirmed an abort. */
    public void onAbortConfirm() {
        disconnectUpgrade();
    }

    /** The whole image is sent and the device validates it. */
    public void onValidationStarted() {
    }

    /** Handles an acknowledgement of an upgrade command; false for any other command. */
    public boolean handleAck(GaiaPacket packet) {
        // Returning true marks the acknowledgement as consumed here; any other command is left to
        // the caller.
        switch (packet.getCommand()) {
            case UPGRADE_CONNECT:
                if (upgrading) {
                    // The acknowledged connect opens the session: SYNC_REQ carries the MD5's last
                    // four bytes, which for a 16-byte digest are bytes 12 to 15.
                    sendUpgradeControl(new VMUPacket(SYNC_REQ, Arrays.copyOfRange(md5, md5.length - 4, md5.length)).getBytes(), false);
                }
                return true;
            case UPGRADE_DISCONNECT:
                listener.onVMUpgradeDisconnected();
                return true;
            case UPGRADE_CONTROL:
                // Each acknowledged control message releases one more chunk, so at most one DATA
                // message is awaiting its acknowledgement.
                if (sendingData) {
                    sendNextData();
                }
                return true;
            default:
                return false;
        }
    }

    /** Handles a VMU_PACKET event; false for any other event. */
    public boolean handleEvent(GaiaPacket packet) {
        if (packet.getEvent() != EVENT_VMU_PACKET) {
            return false;
        }
        // The event is acknowledged with status 0 before its content is parsed, even when parsing
        // then fails.
        sendAcknowledgement(packet, 0);
        byte[] payload = packet.getPayload();
        try {
            // Byte 0 of the payload is the event id, so the VMU message starts at byte 1.
            receiveVMUMessage(new VMUPacket(Arrays.copyOfRange(payload, 1, payload.length)));
        } catch (VMUException e) {
            LDCLog.e(TAG, "Bad VMU message: " + e.getMessage());
            listener.onUpgradeError(new UpgradeError(UpgradeError.EXCEPTION));
        }
        return true;
    }

    @Override
    public boolean handleAckPacket(GaiaPacket packet) {
        return handleAck(packet);
    }

    /** A refused upgrade command ends the upgrade: the device is not ready for it. */
    @Override
    public boolean handleAckStatus(GaiaPacket packet) {
        int command = packet.getCommand();
        if (command != UPGRADE_CONNECT && command != UPGRADE_DISCONNECT && command != UPGRADE_CONTROL) {
            return false;
        }
        LDCLog.e(TAG, "Upgrade command " + Integer.toHexString(command) + " refused, status " + packet.getStatus());
        // A refused upgrade command outside an upgrade is still consumed but reported to no one.
        if (upgrading) {
            reset();
            listener.onUpgradeError(new UpgradeError(UpgradeError.DEVICE_NOT_READY, packet.getStatus()));
        }
        return true;
    }

    @Override
    public boolean handleNotification(GaiaPacket packet) {
        // Only event notifications reach handleEvent; any other notification returns false to the
        // caller.
        return packet.getCommand() == GAIA.COMMAND_EVENT_NOTIFICATION && handleEvent(packet);
    }

    @Override
    public boolean sendData(byte[] data) {
        return listener.sendGAIAUpgradePacket(data, false);
    }

    private void connectUpgrade() {
        prepareUpgradeConnection();
        sendGaiaPacket(createPacket(UPGRADE_CONNECT));
    }

    private void setResumePoint(int point) {
        resumePoint = point;
        listener.onResumePointChanged(point);
    }

    private void receiveVMUMessage(VMUPacket message) {
        byte[] data = message.getData();
        switch (message.getOpCode()) {
            case SYNC_CFM:
                // The first data byte is the device's resume point; START_REQ follows so that
                // START_CFM can act on it.
                setResumePoint(data[0]);
                sendUpgradeControl(new VMUPacket(START_REQ).getBytes(), false);
                break;
            case START_CFM:
                onStartConfirmed();
                break;
            case DATA_BYTES_REQ:
                // Payload: a 4-byte count of bytes wanted, then a 4-byte offset added to position.
                // With position 0 and an offset of 1024, sending resumes at image byte 1024.
                bytesRequested = Utils.extractIntFromByteArray(data, 0, 4, false);
                position += Utils.extractIntFromByteArray(data, 4, 4, false);
                sendingData = true;
                sendNextData();
                break;
            case IS_VALIDATION_DONE_CFM:
                // The device is still validating: ask again after the delay it gives.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        sendUpgradeControl(new VMUPacket(IS_VALIDATION_DONE_REQ).getBytes(), false);
                    }
                }, VMUUtils.extractShortFromByteArray(data, 0, 2, false));
                break;
            case TRANSFER_COMPLETE_IND:
                setResumePoint(ResumePoints.TRANSFER_COMPLETE);
                listener.askConfirmation(CONFIRMATION_TRANSFER_COMPLETE);
                break;
            case COMMIT_REQ:
                setResumePoint(ResumePoints.COMMIT);
                listener.askConfirmation(CONFIRMATION_COMMIT);
                break;
            case COMPLETE_IND:
                disconnectUpgrade();
                listener.onUpgradeFinish();
                break;
            case ABORT_CFM:
                onAbortConfirm();
                break;
            case ERROR_WARN_IND:
                // The 2-byte code is mapped through ReturnCodes, the data is echoed back in
                // ERROR_WARN_RES, the error is reported and then the upgrade is aborted.
                int returnCode = ReturnCodes.getReturnCode(VMUUtils.extractShortFromByteArray(data, 0, 2, false));
                LDCLog.e(TAG, "Device error: " + ReturnCodes.getReturnCodesMessage(returnCode));
                sendUpgradeControl(new VMUPacket(ERROR_WARN_RES, data).getBytes(), false);
                listener.onUpgradeError(new UpgradeError(UpgradeError.ERROR_FROM_DEVICE, returnCode));
                abort();
                break;
            default:
                LDCLog.w(TAG, "VMU message not handled: " + message.getOpCode());
                break;
        }
    }

    /** The device accepted the upgrade: carry on from where it stands. */
    private void onStartConfirmed() {
        // Any resume point without a case here sends nothing and leaves the session waiting.
        switch (resumePoint) {
            case ResumePoints.DATA_TRANSFER:
                sendUpgradeControl(new VMUPacket(START_DATA_REQ).getBytes(), false);
                break;
            case ResumePoints.VALIDATION:
                sendUpgradeControl(new VMUPacket(IS_VALIDATION_DONE_REQ).getBytes(), false);
                break;
            case ResumePoints.TRANSFER_COMPLETE:
                listener.askConfirmation(CONFIRMATION_TRANSFER_COMPLETE);
                break;
            case ResumePoints.IN_PROGRESS:
                // The in-progress state is answered with action 0 directly, without asking the
                // listener.
                sendUpgradeControl(new VMUPacket(IN_PROGRESS_RES, new byte[] {0}).getBytes(), false);
                break;
            case ResumePoints.COMMIT:
                listener.askConfirmation(CONFIRMATION_COMMIT);
                break;
            default:
                break;
        }
    }

    private void sendNextData() {
        // The chunk is the smallest of the packet limit, the bytes still requested and the bytes
        // left. For example, with a 1000-byte image, position 900, 300 requested and a limit above
        // 100, 100 bytes go, flagged last.
        int length = Math.min(DATA_CHUNK, Math.min(bytesRequested, image.length - position));
        if (length <= 0) {
            sendingData = false;
            return;
        }
        // Flag byte 1 marks the final chunk; the image bytes follow the flag.
        boolean last = position + length == image.length;
        byte[] data = new byte[1 + length];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(image, position, data, 1, length);
        position += length;
        bytesRequested -= length;
        // More chunks follow only if this one is not the last and the request is not used up;
        // otherwise the next DATA_BYTES_REQ restarts sending.
        sendingData = !last && bytesRequested > 0;
        sendUpgradeControl(new VMUPacket(DATA, data).getBytes(), true);
        // Progress is the percentage of the image sent so far: 900 of 1000 bytes gives 90.0.
        listener.onUploadProgress(position * 100.0 / image.length);
        if (last) {
            // After the last chunk the device validates the image. The first
            // IS_VALIDATION_DONE_REQ goes out at once, and each IS_VALIDATION_DONE_CFM schedules
            // the next one.
            setResumePoint(ResumePoints.VALIDATION);
            onValidationStarted();
            sendUpgradeControl(new VMUPacket(IS_VALIDATION_DONE_REQ).getBytes(), false);
        }
    }
}
