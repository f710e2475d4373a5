// Stand-in for the GAIA library's v2 VMUPacket (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v2.vmupgrade.packet;

/** A VM upgrade message: {@code opcode(1) | data length(2, big-endian) | data}. */
public class VMUPacket {
    public static final int HEADER_LENGTH = 3;

    private final int opCode;
    private final byte[] data;

    public VMUPacket(int opCode) {
        this(opCode, new byte[0]);
    }

    public VMUPacket(int opCode, byte[] data) {
        this.opCode = opCode & 0xFF;
        this.data = data == null ? new byte[0] : data;
    }

    /** Parses a message; throws when the bytes are shorter than the length they give. */
    public VMUPacket(byte[] bytes) throws VMUException {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            throw new VMUException("A VMU packet needs at least 3 bytes");
        }
        int length = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
        if (bytes.length < HEADER_LENGTH + length) {
            throw new VMUException("VMU packet shorter than its length " + length);
        }
        opCode = bytes[0] & 0xFF;
        data = new byte[length];
        System.arraycopy(bytes, HEADER_LENGTH, data, 0, length);
    }

    public int getOpCode() {
        return opCode;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        bytes[0] = (byte) opCode;
        bytes[1] = (byte) (data.length >> 8);
        bytes[2] = (byte) data.length;
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }
}
