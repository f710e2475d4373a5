// Stand-in for the GAIA library's v2 GaiaPacket (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia.packets;

import com.qualcomm.qti.libraries.v2.gaia.GAIA;
import com.qualcomm.qti.libraries.v2.gaia.GaiaException;

/**
 * A GAIA v2 packet: vendor id, 16-bit command id (bit 15 set on acknowledgements) and payload.
 * Subclasses give the transport framing.
 */
public abstract class GaiaPacket {
    public static final int MAX_PAYLOAD = 254;

    protected final int vendorId;
    protected final int commandId;
    protected final byte[] payload;

    protected GaiaPacket(int vendorId, int commandId, byte[] payload) {
        this.vendorId = vendorId & 0xFFFF;
        this.commandId = commandId & 0xFFFF;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public int getVendorId() {
        return vendorId;
    }

    /** The command id as sent, acknowledgement bit included. */
    public int getCommandId() {
        return commandId;
    }

    /** The command id without the acknowledgement bit. */
    public int getCommand() {
        return commandId & ~GAIA.ACKNOWLEDGMENT_MASK;
    }

    public byte[] getPayload() {
        return payload;
    }

    public boolean isAcknowledgement() {
        return (commandId & GAIA.ACKNOWLEDGMENT_MASK) != 0;
    }

    /** Status byte of an acknowledgement (payload[0], signed), or -1 when there is none. */
    public int getStatus() {
        return isAcknowledgement() && payload.length > 0 ? payload[0] : -1;
    }

    /** Event id of an event notification (payload[0]), or -1 for any other packet. */
    public int getEvent() {
        return getCommand() == GAIA.COMMAND_EVENT_NOTIFICATION && payload.length > 0 ? payload[0] & 0xFF : -1;
    }

    /** The packet as it goes on the transport. */
    public abstract byte[] getBytes() throws GaiaException;

    /** An acknowledgement of this packet: same vendor, command with bit 15, payload [status, value...]. */
    public abstract GaiaPacket buildAcknowledgement(int status, byte[] value);

    /**
     * Builds a (un)register notification packet: payload [event, data...], framed for the given
     * transport type (0 BLE, otherwise BR/EDR).
     */
    public static GaiaPacket buildGaiaNotificationPacket(int vendor, int command, int event, byte[] data,
                                                         int transportType) throws GaiaException {
        if (command != GAIA.COMMAND_REGISTER_NOTIFICATION && command != GAIA.COMMAND_CANCEL_NOTIFICATION
                && command != GAIA.COMMAND_EVENT_NOTIFICATION) {
            throw new GaiaException("Not a notification command: " + command);
        }
        int dataLength = data == null ? 0 : data.length;
        byte[] payload = new byte[1 + dataLength];
        payload[0] = (byte) event;
        if (dataLength > 0) {
            System.arraycopy(data, 0, payload, 1, dataLength);
        }
        return transportType == 0 ? new GaiaPacketBLE(vendor, command, payload)
                : new GaiaPacketBREDR(vendor, command, payload, false);
    }

    protected static byte[] ackPayload(int status, byte[] value) {
        int valueLength = value == null ? 0 : value.length;
        byte[] ack = new byte[1 + valueLength];
        ack[0] = (byte) status;
        if (valueLength > 0) {
            System.arraycopy(value, 0, ack, 1, valueLength);
        }
        return ack;
    }
}
