// Stand-in for the GAIA library's v3 V3PacketType (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.core.v3.packets;

/** The 2-bit packet type carried in the command field of a GAIA v3 packet. */
public enum V3PacketType {
    COMMAND(0),
    NOTIFICATION(1),
    RESPONSE(2),
    ERROR(3);

    public final int value;

    V3PacketType(int value) {
        this.value = value;
    }

    public static V3PacketType valueOf(int value) {
        for (V3PacketType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
