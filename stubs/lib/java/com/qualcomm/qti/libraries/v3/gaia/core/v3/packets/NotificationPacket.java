// Stand-in for the GAIA library's v3 NotificationPacket (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

/** A GAIA v3 packet of type NOTIFICATION. */
public class NotificationPacket extends V3Packet {
    public NotificationPacket(int vendorId, int feature, int command, byte[] data) {
        super(vendorId, feature, V3PacketType.NOTIFICATION, command, data);
    }
}
