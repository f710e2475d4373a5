// Stand-in for the GAIA library's v2 GaiaPacketBREDR (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia.packets;

import com.qualcomm.qti.libraries.v2.gaia.GaiaException;

/**
 * GAIA v2 over RFCOMM: {@code 0xFF | version 1 | flags | length | vendor(2) | command(2) | payload
 * [| checksum]}. Flag bit 0 means a trailing XOR checksum of all the bytes before it.
 */
public class GaiaPacketBREDR extends GaiaPacket {
    public static final byte SOF = (byte) 0xFF;
    public static final byte VERSION = 0x01;
    public static final int FLAG_CHECKSUM = 0x01;
    public static final int HEADER_LENGTH = 8;

    private final boolean hasChecksum;

    public GaiaPacketBREDR(int vendor, int command, boolean hasChecksum) {
        this(vendor, command, null, hasChecksum);
    }

    public GaiaPacketBREDR(int vendor, int command, byte[] payload, boolean hasChecksum) {
        super(vendor, command, payload);
        this.hasChecksum = hasChecksum;
    }

    /** Parses one frame; throws IllegalArgumentException when the bytes are not a whole frame. */
    public GaiaPacketBREDR(byte[] frame) {
        this(vendorOf(frame), commandOf(frame), payloadOf(frame), (frame[2] & FLAG_CHECKSUM) != 0);
    }

    @Override
    public byte[] getBytes() throws GaiaException {
        if (payload.length > MAX_PAYLOAD) {
            throw new GaiaException("Payload too long: " + payload.length);
        }
        byte[] frame = new byte[HEADER_LENGTH + payload.length + (hasChecksum ? 1 : 0)];
        frame[0] = SOF;
        frame[1] = VERSION;
        frame[2] = (byte) (hasChecksum ? FLAG_CHECKSUM : 0);
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendorId >> 8);
        frame[5] = (byte) vendorId;
        frame[6] = (byte) (commandId >> 8);
        frame[7] = (byte) commandId;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        if (hasChecksum) {
            byte checksum = 0;
            for (int i = 0; i < frame.length - 1; i++) {
                checksum ^= frame[i];
            }
            frame[frame.length - 1] = checksum;
        }
        return frame;
    }

    @Override
    public GaiaPacket buildAcknowledgement(int status, byte[] value) {
        return new GaiaPacketBREDR(vendorId, commandId | 0x8000, ackPayload(status, value), hasChecksum);
    }

    private static void check(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH || frame[0] != SOF
                || frame.length < HEADER_LENGTH + (frame[3] & 0xFF)) {
            throw new IllegalArgumentException("Not a GAIA BR/EDR frame");
        }
    }

    private static int vendorOf(byte[] frame) {
        check(frame);
        return ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
    }

    private static int commandOf(byte[] frame) {
        return ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
    }

    private static byte[] payloadOf(byte[] frame) {
        byte[] payload = new byte[frame[3] & 0xFF];
        System.arraycopy(frame, HEADER_LENGTH, payload, 0, payload.length);
        return payload;
    }
}
