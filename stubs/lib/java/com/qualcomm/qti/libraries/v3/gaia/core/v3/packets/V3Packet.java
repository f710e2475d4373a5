// Stand-in for the GAIA library's v3 V3Packet (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

import com.qualcomm.qti.libraries.v3.gaia.core.GaiaPacket;

/**
 * A GAIA v3 packet: {@code vendor(2) | command field(2) | data}. The command field packs the
 * feature (bits 15-9), the packet type (bits 8-7) and the command id (bits 6-0).
 */
public abstract class V3Packet extends GaiaPacket {
    public static final int HEADER_LENGTH = 4;

    private final int vendorId;
    private final int feature;
    private final V3PacketType type;
    private final int command;
    private final byte[] data;

    protected V3Packet(int vendorId, int feature, V3PacketType type, int command, byte[] data) {
        this.vendorId = vendorId & 0xFFFF;
        this.feature = feature & 0x7F;
        this.type = type;
        this.command = command & 0x7F;
        this.data = data == null ? new byte[0] : data;
    }

    public static int commandField(int feature, V3PacketType type, int command) {
        return ((feature & 0x7F) << 9) | (type.value << 7) | (command & 0x7F);
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getFeature() {
        return feature;
    }

    public V3PacketType getType() {
        return type;
    }

    public int getCommand() {
        return command;
    }

    /** Feature and command id: the same for a command and its response, notification or error. */
    public int getKey() {
        return (vendorId << 14) | (feature << 7) | command;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getPayload() {
        return data;
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        int field = commandField(feature, type, command);
        bytes[0] = (byte) (vendorId >> 8);
        bytes[1] = (byte) vendorId;
        bytes[2] = (byte) (field >> 8);
        bytes[3] = (byte) field;
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }
}
