// Stand-in for the GAIA library's v3 SizeInfo (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.data;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;

/** The payload size that each packet-size transport value gives. */
public enum SizeInfo {
    MAX_TX_PAYLOAD,
    OPTIMUM_TX_PAYLOAD,
    MAX_RX_PAYLOAD,
    OPTIMUM_RX_PAYLOAD;

    /** The size a transport value gives, or null for one that gives none. */
    public static SizeInfo valueOf(ProtocolInfo info) {
        switch (info) {
            case MAX_TX_PACKET_SIZE:
                return MAX_TX_PAYLOAD;
            case OPTIMUM_TX_PACKET_SIZE:
                return OPTIMUM_TX_PAYLOAD;
            case MAX_RX_PACKET_SIZE:
                return MAX_RX_PAYLOAD;
            case OPTIMUM_RX_PACKET_SIZE:
                return OPTIMUM_RX_PAYLOAD;
            default:
                return null;
        }
    }
}
