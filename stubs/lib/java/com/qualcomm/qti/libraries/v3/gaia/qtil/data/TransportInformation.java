// Stand-in for the GAIA library's v3 TransportInformation (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

/** One transport value: {@code info id(1) | value(4, big-endian)}. */
public class TransportInformation {
    private final ProtocolInfo info;
    private final long value;

    public TransportInformation(ProtocolInfo info, long value) {
        this.info = info;
        this.value = value;
    }

    /** Reads a device's answer; a missing value reads as -1. */
    public TransportInformation(byte[] data) {
        info = data.length > 0 ? ProtocolInfo.valueOf(data[0] & 0xFF) : null;
        long read = -1;
        if (data.length >= 5) {
            read = 0;
            for (int i = 1; i < 5; i++) {
                read = (read << 8) | (data[i] & 0xFF);
            }
        }
        value = read;
    }

    public ProtocolInfo getInfo() {
        return info;
    }

    public long getValue() {
        return value;
    }

    public byte[] getBytes() {
        return new byte[] {(byte) info.getValue(), (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
