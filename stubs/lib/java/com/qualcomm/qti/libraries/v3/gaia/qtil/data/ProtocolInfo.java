// Stand-in for the GAIA library's v3 ProtocolInfo (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

/** The transport values a device is asked for (or told) before an upgrade; value is the wire id. */
public enum ProtocolInfo {
    PROTOCOL_VERSION(0),
    MAX_TX_PACKET_SIZE(1),
    OPTIMUM_TX_PACKET_SIZE(2),
    MAX_RX_PACKET_SIZE(3),
    OPTIMUM_RX_PACKET_SIZE(4);

    private final int value;

    ProtocolInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The entry of a wire id, or null. */
    public static ProtocolInfo valueOf(int value) {
        for (ProtocolInfo info : values()) {
            if (info.value == value) {
                return info;
            }
        }
        return null;
    }
}
