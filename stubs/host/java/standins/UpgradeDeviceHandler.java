package standins;

import com.qualcomm.qti.libraries.v2.vmupgrade.codes.ReturnCodes;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUException;
import com.qualcomm.qti.libraries.v2.vmupgrade.packet.VMUPacket;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.TransportInformation;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.galrera.implementation.common.UpgradeGaiaV2Manager.*;

/**
 * Stand-in for the headphones' side of a firmware upgrade, plugged into {@link HeadphonesStandIn}:
 * the VMU conversation over GAIA v2 (UPGRADE_CONNECT/DISCONNECT/CONTROL, the device's messages as
 * VMU_PACKET events) or GAIA v3 (transport information, upgrade feature 6, the device's messages
 * as upgrade notifications). It asks for the image a few bytes at a time, checks it (a stand-in
 * image names the DCIDs it is for and its version: "STANDIN-IMAGE DCID[,DCID] VERSION KIND") and
 * its MD5 against the sync id, "reboots" into the new version after the transfer and commits it
 * when the app confirms. What survives the reboot is kept here.
 */
public final class UpgradeDeviceHandler implements HeadphonesStandIn.UpgradeHandler {

    private static final int FEATURE_CORE = 0;
    private static final int FEATURE_UPGRADE = 6;
    /** Bytes asked for per DATA_BYTES_REQ, few so that even a tiny image takes several. */
    private static final int BYTES_PER_REQUEST = 24;
    private static final int PROTOCOL_VERSION = 3;
    private static final int PACKET_SIZE = 64;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile HeadphonesStandIn device;
    private volatile int gaiaVersion;
    private volatile int vendor;

    private byte[] syncId;
    private ResumePoint resumePoint = ResumePoint.START;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int bytesAwaited;
    private String newVersion;
    private boolean inError;

    @Override
    public boolean onCommand(HeadphonesStandIn device, int gaiaVersion, int vendor, int command, byte[] payload) {
        this.device = device;
        this.gaiaVersion = gaiaVersion;
        this.vendor = vendor;
        if (gaiaVersion == 2) {
            if (command != UPGRADE_CONNECT && command != UPGRADE_DISCONNECT && command != UPGRADE_CONTROL) {
                return false;
            }
            device.send(HeadphonesStandIn.frame(1, vendor, command | 0x8000, new byte[] {0}));
            if (command == UPGRADE_CONTROL) {
                worker.execute(() -> onMessage(payload));
            }
            return true;
        }
        int feature = command >> 8;
        int id = command & 0xFF;
        byte[] answer = feature == FEATURE_CORE ? transportAnswer(id, payload) : feature == FEATURE_UPGRADE ? new byte[0] : null;
        if (answer == null) {
            return false;
        }
        device.send(HeadphonesStandIn.v3Frame(vendor, feature, 2, id, answer));
        if (feature == FEATURE_UPGRADE && id == 2) {
            worker.execute(() -> onMessage(payload));
        }
        return true;
    }

    /** Transport information: the protocol version, and the packet sizes asked for or offered. */
    private static byte[] transportAnswer(int command, byte[] payload) {
        if (command == 7) {
            return new byte[0];
        }
        if (command != 12 && command != 13) {
            return null;
        }
        ProtocolInfo info = payload.length == 0 ? ProtocolInfo.PROTOCOL_VERSION : ProtocolInfo.valueOf(payload[0] & 0xFF);
        return new TransportInformation(info, info == ProtocolInfo.PROTOCOL_VERSION ? PROTOCOL_VERSION : PACKET_SIZE).getBytes();
    }

    private void send(int opCode, byte... data) {
        byte[] message = new VMUPacket(opCode, data).getBytes();
        if (gaiaVersion == 2) {
            byte[] event = new byte[1 + message.length];
            event[0] = EVENT_VMU_PACKET;
            System.arraycopy(message, 0, event, 1, message.length);
            device.send(HeadphonesStandIn.frame(1, vendor, 0x4003, event));
        } else {
            device.send(HeadphonesStandIn.v3Frame(vendor, FEATURE_UPGRADE, 1, 0, message));
        }
    }

    private void sendError(int returnCode) {
        inError = true;
        send(ERROR_WARN_IND, (byte) (returnCode >> 8), (byte) returnCode);
    }

    private void onMessage(byte[] bytes) {
        VMUPacket message;
        try {
            message = new VMUPacket(bytes);
        } catch (VMUException e) {
            return;
        }
        byte[] data = message.getData();
        switch (message.getOpCode()) {
            case SYNC_REQ:
                onSync(data);
                break;
            case START_REQ:
                send(START_CFM, (byte) 0, (byte) 0x0F, (byte) 0xA0);
                break;
            case START_DATA_REQ:
                requestBytes();
                break;
            case DATA:
                received.write(data, 1, data.length - 1);
                bytesAwaited -= data.length - 1;
                if (data[0] == 0 && bytesAwaited <= 0) {
                    requestBytes();
                }
                break;
            case IS_VALIDATION_DONE_REQ:
                validate();
                break;
            case TRANSFER_COMPLETE_RES:
                if (data[0] == 1) {
                    clear();
                } else {
                    reboot();
                }
                break;
            case IN_PROGRESS_RES:
                resumePoint = ResumePoint.COMMIT;
                send(COMMIT_REQ);
                break;
            case COMMIT_CFM:
                if (data[0] == 0) {
                    clear();
                    send(COMPLETE_IND);
                }
                break;
            case ERROR_WARN_RES:
                inError = false;
                break;
            case ABORT_REQ:
                clear();
                send(ABORT_CFM);
                break;
            default:
                break;
        }
    }

    /** A zero id, or an error not yet answered, is refused; another id starts a new upgrade. */
    private void onSync(byte[] id) {
        if (inError || Arrays.equals(id, new byte[4])) {
            sendError(ReturnCodes.INVALID_SYNC_ID);
            return;
        }
        if (syncId == null || !Arrays.equals(id, syncId)) {
            clear();
            syncId = id;
        }
        send(SYNC_CFM, (byte) resumePoint.ordinal(), id[0], id[1], id[2], id[3], (byte) PROTOCOL_VERSION);
    }

    private void requestBytes() {
        bytesAwaited = BYTES_PER_REQUEST;
        send(DATA_BYTES_REQ, (byte) 0, (byte) 0, (byte) 0, (byte) BYTES_PER_REQUEST, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
    }

    private void validate() {
        byte[] image = received.toByteArray();
        String[] header = new String(image, StandardCharsets.US_ASCII).trim().split(" ");
        if (header.length < 4 || !header[0].equals("STANDIN-IMAGE")
                || !Arrays.asList(header[1].split(",")).contains(device.model.dcid)
                || !Arrays.equals(Arrays.copyOfRange(md5(image), 12, 16), syncId)) {
            clear();
            sendError(ReturnCodes.FILE_NOT_FOR_DEVICE);
            return;
        }
        newVersion = header[2];
        resumePoint = ResumePoint.PRE_REBOOT;
        send(TRANSFER_COMPLETE_IND);
    }

    /** Runs the new version: the link drops (v3 first says the upgrade stops) and comes back. */
    private void reboot() {
        resumePoint = ResumePoint.POST_REBOOT;
        if (gaiaVersion == 3) {
            device.send(HeadphonesStandIn.v3Frame(vendor, FEATURE_UPGRADE, 1, 1, new byte[] {0}));
        }
        String[] parts = newVersion.split("\\.");
        byte[] firmware = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            firmware[i] = (byte) Integer.parseInt(parts[i]);
        }
        device.setFirmware(firmware);
        try {
            Thread.sleep(200); // what is queued goes out before the link drops
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        device.disconnect();
    }

    private void clear() {
        syncId = null;
        resumePoint = ResumePoint.START;
        received.reset();
        bytesAwaited = 0;
        newVersion = null;
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
