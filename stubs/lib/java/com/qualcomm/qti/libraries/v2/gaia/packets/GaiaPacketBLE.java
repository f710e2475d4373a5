// Stand-in for the GAIA library's v2 GaiaPacketBLE (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.gaia.packets;

/** GAIA v2 over a GATT characteristic: {@code vendor(2) | command(2) | payload}, no header. */
public class GaiaPacketBLE extends GaiaPacket {
    public static final int HEADER_LENGTH = 4;

    public GaiaPacketBLE(int vendor, int command) {
        this(vendor, command, null);
    }

    public GaiaPacketBLE(int vendor, int command, byte[] payload) {
        super(vendor, command, payload);
    }

    /** Parses the bytes of one characteristic value. */
    public GaiaPacketBLE(byte[] data) {
        this(((data[0] & 0xFF) << 8) | (data[1] & 0xFF), ((data[2] & 0xFF) << 8) | (data[3] & 0xFF),
                java.util.Arrays.copyOfRange(data, HEADER_LENGTH, data.length));
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + payload.length];
        bytes[0] = (byte) (vendorId >> 8);
        bytes[1] = (byte) vendorId;
        bytes[2] = (byte) (commandId >> 8);
        bytes[3] = (byte) commandId;
        System.arraycopy(payload, 0, bytes, HEADER_LENGTH, payload.length);
        return bytes;
    }

    @Override
    public GaiaPacket buildAcknowledgement(int status, byte[] value) {
        return new GaiaPacketBLE(vendorId, commandId | 0x8000, ackPayload(status, value));
    }
}
