package standins;

import com.galrera.implementation.common.UpgradeGaiaV2Manager;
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
 * Stand-in for the headphones' side of a firmware upgrade, for the headphones stand-in: the VMU
 * conversation over GAIA v2 (UPGRADE_CONNECT/DISCONNECT/CONTROL, replies as VMU_PACKET events) or
 * GAIA v3 (upgrade feature, replies as upgrade notifications). It asks for the image a few bytes
 * at a time, checks it (a stand-in image names the DCIDs it is for and its version:
 * "STANDIN-IMAGE DCID[,DCID] VERSION KIND") and its MD5 against the sync id, "reboots" into the new
 * version after the transfer and commits it when the app confirms. What survives the reboot is
 * kept here.
 */
public final class UpgradeDeviceHandler {

    /** What the handler needs of the headphones stand-in. */
    public interface Link {
        /** Sends a VMU message to the app (v2: VMU_PACKET event; v3: upgrade notification 0). */
        void sendUpgradeMessage(byte[] vmuMessage);

        /** v3 only: an upgrade-feature notification (1 stop, 2 start) with its data. */
        void sendUpgradeNotification(int command, byte[] data);

        /** Drops the link as a reboot does; the device runs the given version when it is back. */
        void reboot(String version);
    }

    public static final int V3_FEATURE_CORE = 0;
    public static final int V3_FEATURE_UPGRADE = 6;
    /** Bytes asked for per DATA_BYTES_REQ, small so that even a tiny image takes several. */
    static final int BYTES_PER_REQUEST = 24;
    static final int PROTOCOL_VERSION = 3;
    static final int MAX_PACKET_SIZE = 64;

    private final String dcid;
    private final Link link;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private byte[] syncId;
    private ResumePoint resumePoint;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int bytesAwaited;
    private String newVersion;
    private boolean inError;

    /** @param dcid the device's DCID as ShureLdcConsts writes it */
    public UpgradeDeviceHandler(String dcid, Link link) {
        this.dcid = dcid;
        this.link = link;
    }

    /** True for the GAIA v2 commands this handler takes; the stand-in acknowledges them (status 0). */
    public static boolean isV2UpgradeCommand(int command) {
        return command == UPGRADE_CONNECT || command == UPGRADE_DISCONNECT || command == UPGRADE_CONTROL;
    }

    /** A GAIA v2 upgrade command, after the stand-in acknowledged it. */
    public void onV2Command(int command, byte[] payload) {
        if (command == UPGRADE_CONTROL) {
            worker.execute(() -> onMessage(payload));
        }
    }

    /**
     * A GAIA v3 command of the core feature (transport information, asked before an upgrade) or
     * the upgrade feature; returns the response data, or null for a command not handled here.
     */
    public byte[] onV3Command(int feature, int command, byte[] payload) {
        if (feature == V3_FEATURE_CORE) {
            return onTransportCommand(command, payload);
        }
        if (feature != V3_FEATURE_UPGRADE) {
            return null;
        }
        if (command == 2) {
            worker.execute(() -> onMessage(payload));
        }
        return new byte[0];
    }

    private byte[] onTransportCommand(int command, byte[] payload) {
        switch (command) {
            case 7:
                return new byte[0];
            case 12:
            case 13:
                if (payload.length == 0) {
                    return new TransportInformation(ProtocolInfo.PROTOCOL_VERSION, PROTOCOL_VERSION).getBytes();
                }
                ProtocolInfo info = ProtocolInfo.valueOf(payload[0] & 0xFF);
                long value = info == ProtocolInfo.PROTOCOL_VERSION ? PROTOCOL_VERSION : MAX_PACKET_SIZE;
                return new TransportInformation(info, value).getBytes();
            default:
                return null;
        }
    }

    private void send(int opCode, byte... data) {
        link.sendUpgradeMessage(new VMUPacket(opCode, data).getBytes());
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
                    resumePoint = ResumePoint.POST_REBOOT;
                    link.sendUpgradeNotification(1, new byte[] {0});
                    link.reboot(newVersion);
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
            resumePoint = ResumePoint.START;
        }
        send(SYNC_CFM, (byte) resumePoint.ordinal(), id[0], id[1], id[2], id[3], (byte) PROTOCOL_VERSION);
    }

    private void requestBytes() {
        bytesAwaited = BYTES_PER_REQUEST;
        send(DATA_BYTES_REQ, 0, 0, 0, (byte) BYTES_PER_REQUEST, 0, 0, 0, 0);
    }

    private void validate() {
        byte[] image = received.toByteArray();
        String[] header = new String(image, StandardCharsets.US_ASCII).trim().split(" ");
        if (header.length < 4 || !header[0].equals("STANDIN-IMAGE")
                || !Arrays.asList(header[1].split(",")).contains(dcid)
                || !Arrays.equals(Arrays.copyOfRange(md5(image), 12, 16), syncId)) {
            clear();
            sendError(ReturnCodes.FILE_NOT_FOR_DEVICE);
            return;
        }
        newVersion = header[2];
        resumePoint = ResumePoint.PRE_REBOOT;
        send(TRANSFER_COMPLETE_IND);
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
