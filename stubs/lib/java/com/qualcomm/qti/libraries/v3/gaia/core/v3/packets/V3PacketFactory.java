// Stand-in for the GAIA library's v3 V3PacketFactory (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

import java.util.Arrays;

/** Builds GAIA v3 command packets and decodes received packets. */
public final class V3PacketFactory {
    private V3PacketFactory() {
    }

    public static CommandPacket buildCommandPacket(int vendorId, int feature, int command) {
        return new CommandPacket(vendorId, feature, command, null);
    }

    public static CommandPacket buildCommandPacket(int vendorId, int feature, int command, byte[] data) {
        return new CommandPacket(vendorId, feature, command, data);
    }

    /** Decodes {@code vendor(2) | command field(2) | data}; throws IllegalArgumentException if shorter. */
    public static V3Packet buildPacket(byte[] bytes) {
        if (bytes == null || bytes.length < V3Packet.HEADER_LENGTH) {
            throw new IllegalArgumentException("A GAIA v3 packet needs at least 4 bytes");
        }
        int vendorId = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        int field = ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        int feature = field >> 9;
        int command = field & 0x7F;
        byte[] data = Arrays.copyOfRange(bytes, V3Packet.HEADER_LENGTH, bytes.length);
        switch (V3PacketType.valueOf((field >> 7) & 0x3)) {
            case NOTIFICATION:
                return new NotificationPacket(vendorId, feature, command, data);
            case RESPONSE:
                return new ResponsePacket(vendorId, feature, command, data);
            case ERROR:
                return new ErrorPacket(vendorId, feature, command, data);
            default:
                return new CommandPacket(vendorId, feature, command, data);
        }
    }
}
