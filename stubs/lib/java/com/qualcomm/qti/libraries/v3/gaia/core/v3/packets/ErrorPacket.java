// Stand-in for the GAIA library's v3 ErrorPacket (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

/** A GAIA v3 error: its first data byte is the status. */
public class ErrorPacket extends V3Packet {
    public ErrorPacket(int vendorId, int feature, int command, byte[] data) {
        super(vendorId, feature, V3PacketType.ERROR, command, data);
    }

    /** The status byte, or -1 when the packet has none. */
    public int getStatusValue() {
        return getData().length > 0 ? getData()[0] & 0xFF : -1;
    }

    public V3ErrorStatus getV3ErrorStatus() {
        return V3ErrorStatus.valueOf(getStatusValue());
    }
}
