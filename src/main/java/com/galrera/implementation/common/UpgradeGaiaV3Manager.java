/*
 * Runs the same VMU exchange as the GAIA v2 manager, but the UpgradeListener does all the
 * transport. startUpgrade copies the image and MD5 and asks for upgrade mode. onUpgradeModeEnabled
 * sends SYNC_REQ, and onUpgradeMessage drives the device's replies through a state machine on
 * shared fields. Image data goes one chunk at a time, each next chunk released by
 * onMessageTransferred while sendingData holds. Confirmations go to the listener with their
 * options and come back through onConfirmation, and end clears the session, leaves upgrade mode
 * and reports how it ended.
 */
package com.galrera.implementation.common;

import com.qualcomm.qti.libraries.v2.vmupgrade.VMUUtils;
import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ReturnCodes;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUPacket;
import com.qualcomm.qti.libraries.v3.vmupgrade.UpgradeListener;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.EndType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeError;
import com.qualcomm.qti.libraries.v3.vmupgrade.utils.Utils;
import com.galrera.implementation.utils.LDCLog;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import static com.galrera.implementation.common.UpgradeGaiaV2Manager.*;

/**
 * Runs a VM upgrade over GAIA v3: the same VMU messages as {@link UpgradeGaiaV2Manager}, handed
 * to the listener to send as upgrade-feature commands once upgrade mode is on, and received from
 * the device's upgrade notifications. The image goes out in DATA messages as the device asks for
 * bytes, one message each time the previous one is transferred.
 */
public class UpgradeGaiaV3Manager {
    private static final String TAG = "LDControl:UpgradeGaiaV3Manager";

    private final UpgradeListener listener;
    private volatile boolean upgrading = false;
    /**
     * Tracks whether the link or upgrade mode is up; start acts only when it is false.
     */
    private boolean transportConnected = false;
    /**
     * Set when ABORT_REQ goes out, so pause can finish the abort if the device leaves upgrade mode
     * first.
     */
    private boolean aborting = false;
    /**
     * Maximum image bytes per DATA message; until setChunkSize is called it is zero, and
     * sendNextData then sends nothing.
     */
    private int chunkSize;
    private byte[] image;
    private byte[] md5;
    /**
     * Replaced from SYNC_CFM or locally as stages pass; onStartConfirmed branches on it.
     */
    private ResumePoint resumePoint = ResumePoint.START;
    private int position;
    private int bytesRequested;
    private boolean sendingData;

    public UpgradeGaiaV3Manager(UpgradeListener listener) {
        this.listener = listener;
    }

    public void setChunkSize(int size) {
        chunkSize = size;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /** Starts upgrading with the image and its MD5: upgrade mode is asked for first. */
    public void startUpgrade(byte[] image, byte[] md5) {
        // A null or empty image is refused before the in-progress check.
        if (image == null || image.length == 0) {
            listener.onUpgradeError(new UpgradeError(UpgradeError.NO_FILE));
            return;
        }
        if (upgrading) {
            listener.onUpgradeError(new UpgradeError(UpgradeError.UPGRADE_IN_PROGRESS));
            return;
        }
        // Copies are kept, so later changes to the caller's arrays do not affect the transfer.
        this.image = image.clone();
        this.md5 = md5.clone();
        upgrading = true;
        aborting = false;
        position = 0;
        listener.enableUpgradeMode();
    }

    /**
     * The link to the device is back (or the device asks to connect): an upgrade under way asks
     * for upgrade mode again. Returns false when the link was already up.
     */
    public boolean start() {
        // Repeated calls while connected return false and restart nothing.
        if (transportConnected) {
            return false;
        }
        transportConnected = true;
        if (upgrading) {
            position = 0;
            listener.enableUpgradeMode();
        }
        // True only when an upgrade under way was restarted.
        return upgrading;
    }

    public void onUpgradeModeEnabled() {
        transportConnected = true;
        if (upgrading) {
            // SYNC_REQ carries the MD5's last four bytes, as in the v2 manager.
            sendMessage(new VMUPacket(SYNC_REQ, Arrays.copyOfRange(md5, md5.length - 4, md5.length)));
        }
    }

    public void onUpgradeModeDisabled() {
        transportConnected = false;
    }

    /** The device left upgrade mode; a pending abort is then done. */
    public void pause() {
        transportConnected = false;
        // A pending abort ends as ABORTED here without waiting for ABORT_CFM.
        if (aborting) {
            end(EndType.ABORTED);
        }
    }

    public void abort() {
        if (upgrading) {
            aborting = true;
            sendingData = false;
            listener.isAborting();
            sendMessage(new VMUPacket(ABORT_REQ));
        }
    }

    /** Drops the upgrade without telling the device. */
    public void forceStop() {
        // Nothing is sent and the listener is not told; the image and position stay until a later
        // startUpgrade replaces them.
        upgrading = false;
        aborting = false;
        sendingData = false;
        transportConnected = false;
    }

    /** The last message sent reached the device: the next image bytes can go. */
    public void onMessageTransferred() {
        if (sendingData) {
            sendNextData();
        }
    }

    public void onConfirmation(ConfirmationType type, ConfirmationOptions option) {
        // The option's own value becomes the action byte sent back to the device.
        byte[] action = {(byte) option.getValue()};
        switch (type) {
            case TRANSFER_COMPLETE:
                sendMessage(new VMUPacket(TRANSFER_COMPLETE_RES, action));
                break;
            case IN_PROGRESS:
                sendMessage(new VMUPacket(IN_PROGRESS_RES, action));
                break;
            case COMMIT:
                sendMessage(new VMUPacket(COMMIT_CFM, action));
                // The resume point moves to POST_COMMIT locally once the commit answer is sent.
                setResumePoint(ResumePoint.POST_COMMIT);
                break;
            default:
                return;
        }
        // Choosing ABORT still sends the chosen answer first, and then starts the abort.
        if (option == ConfirmationOptions.ABORT) {
            abort();
        }
    }

    /** A VMU message from the device. */
    public void onUpgradeMessage(byte[] bytes) {
        VMUPacket message;
        try {
            message = new VMUPacket(bytes);
        } catch (VMUException e) {
            LDCLog.e(TAG, "Bad VMU message: " + e.getMessage());
            return;
        }
        // Outside an upgrade, every message other than ABORT_CFM is logged and dropped.
        if (!upgrading && message.getOpCode() != ABORT_CFM) {
            LDCLog.w(TAG, "VMU message while not upgrading: " + message.getOpCode());
            return;
        }
        byte[] data = message.getData();
        switch (message.getOpCode()) {
            case SYNC_CFM:
                // The first data byte is mapped to a ResumePoint; START_REQ follows so that
                // START_CFM can act on it.
                setResumePoint(ResumePoint.valueOf(data[0]));
                sendMessage(new VMUPacket(START_REQ));
                break;
            case START_CFM:
                onStartConfirmed();
                break;
            case DATA_BYTES_REQ:
                bytesRequested = Utils.extractIntFromByteArray(data, 0, 4, false);
                // Same layout as in v2: a 4-byte count wanted, then a 4-byte offset added to
                // position.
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
                        sendMessage(new VMUPacket(IS_VALIDATION_DONE_REQ));
                    }
                }, VMUUtils.extractShortFromByteArray(data, 0, 2, false));
                break;
            case TRANSFER_COMPLETE_IND:
                setResumePoint(ResumePoint.PRE_REBOOT);
                askConfirmation(ConfirmationType.TRANSFER_COMPLETE);
                break;
            case COMMIT_REQ:
                setResumePoint(ResumePoint.COMMIT);
                askConfirmation(ConfirmationType.COMMIT);
                break;
            case COMPLETE_IND:
                end(EndType.COMPLETE);
                break;
            case ABORT_CFM:
                end(EndType.ABORTED);
                break;
            case ERROR_WARN_IND:
                // The code is echoed back in ERROR_WARN_RES and reported, and the abort then waits
                // for ABORT_CFM or pause to end the session.
                int returnCode = ReturnCodes.getReturnCode(VMUUtils.extractShortFromByteArray(data, 0, 2, false));
                sendMessage(new VMUPacket(ERROR_WARN_RES, data));
                listener.onUpgradeError(new UpgradeError(UpgradeError.ERROR_FROM_DEVICE, returnCode));
                abort();
                break;
            default:
                LDCLog.w(TAG, "VMU message not handled: " + message.getOpCode());
                break;
        }
    }

    private void onStartConfirmed() {
        // Any resume point without a case sends nothing.
        switch (resumePoint) {
            case START:
                sendMessage(new VMUPacket(START_DATA_REQ));
                break;
            case PRE_VALIDATE:
                sendMessage(new VMUPacket(IS_VALIDATION_DONE_REQ));
                break;
            case PRE_REBOOT:
                askConfirmation(ConfirmationType.TRANSFER_COMPLETE);
                break;
            case POST_REBOOT:
                askConfirmation(ConfirmationType.IN_PROGRESS);
                break;
            case COMMIT:
                askConfirmation(ConfirmationType.COMMIT);
                break;
            default:
                break;
        }
    }

    private void askConfirmation(ConfirmationType type) {
        // TRANSFER_COMPLETE offers interactive commit or abort; the other types offer confirm or
        // abort.
        ConfirmationOptions[] options = type == ConfirmationType.TRANSFER_COMPLETE
                ? new ConfirmationOptions[] {ConfirmationOptions.INTERACTIVE_COMMIT, ConfirmationOptions.ABORT}
                : new ConfirmationOptions[] {ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT};
        listener.onConfirmationRequired(type, options);
    }

    private void setResumePoint(ResumePoint point) {
        resumePoint = point;
        listener.onResumePointChanged(point);
    }

    private void end(EndType endType) {
        // Every flag is cleared before the listener is called, so a call back into this object
        // sees no upgrade running.
        upgrading = false;
        aborting = false;
        sendingData = false;
        listener.disableUpgradeMode();
        listener.onUpgradeEnd(endType);
    }

    private void sendMessage(VMUPacket message) {
        listener.sendUpgradeMessage(message.getBytes(), null);
    }

    private void sendNextData() {
        // Example with chunkSize 200, a 1000-byte image, position 800 and 500 requested: 200 bytes
        // go, flagged last, position reaches 1000 and bytesRequested 300, and sendingData turns
        // false.
        int length = Math.min(chunkSize, Math.min(bytesRequested, image.length - position));
        if (length <= 0) {
            sendingData = false;
            return;
        }
        boolean last = position + length == image.length;
        byte[] data = new byte[1 + length];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(image, position, data, 1, length);
        position += length;
        bytesRequested -= length;
        sendingData = !last && bytesRequested > 0;
        sendMessage(new VMUPacket(DATA, data));
        listener.onUploadProgress(position * 100.0 / image.length);
        if (last) {
            // The last chunk moves the resume point to PRE_VALIDATE and asks at once whether
            // validation is done.
            setResumePoint(ResumePoint.PRE_VALIDATE);
            sendMessage(new VMUPacket(IS_VALIDATION_DONE_REQ));
        }
    }
}
