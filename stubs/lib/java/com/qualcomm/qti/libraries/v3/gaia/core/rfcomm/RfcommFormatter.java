// Stand-in for the GAIA library's v3 RfcommFormatter (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.rfcomm;

/**
 * Frames a GAIA packet ({@code vendor(2) | command(2) | payload}) for RFCOMM:
 * {@code 0xFF | version | flags | payload length | packet [| checksum]}. Flag bit 0 means a
 * trailing XOR checksum of all the bytes before it.
 */
public class RfcommFormatter {
    public static final byte SOF = (byte) 0xFF;
    public static final int FLAG_CHECKSUM = 0x01;
    private static final int PACKET_HEADER_LENGTH = 4;

    public byte[] format(long version, boolean hasChecksum, byte[] data) {
        int payloadLength = data.length - PACKET_HEADER_LENGTH;
        if (payloadLength < 0 || payloadLength > 0xFF) {
            throw new IllegalArgumentException("Packet length out of range: " + data.length);
        }
        byte[] frame = new byte[4 + data.length + (hasChecksum ? 1 : 0)];
        frame[0] = SOF;
        frame[1] = (byte) version;
        frame[2] = (byte) (hasChecksum ? FLAG_CHECKSUM : 0);
        frame[3] = (byte) payloadLength;
        System.arraycopy(data, 0, frame, 4, data.length);
        if (hasChecksum) {
            byte checksum = 0;
            for (int i = 0; i < frame.length - 1; i++) {
                checksum ^= frame[i];
            }
            frame[frame.length - 1] = checksum;
        }
        return frame;
    }
}
