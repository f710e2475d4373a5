/*
 * Builds a table once, at class load, from ProtocolInfo ordinals to case numbers 1 to 7, so that a
 * switch can branch on a ProtocolInfo through a plain int lookup.
 */
package headset.events;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;

/**
 * Maps each ProtocolInfo value to its switch case index.
 */
public abstract class ProtocolInfoSwitchMap {
    /**
     * Sized by ProtocolInfo.values().length and indexed by ordinal. For example, the slot for
     * MAX_RX_PACKET_SIZE holds 3, and any constant without an assignment below keeps 0, which
     * matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo = new int[ProtocolInfo.values().length];

    static {
        // Each assignment has its own catch for NoSuchFieldError. If a constant is absent from the
        // ProtocolInfo loaded at run time, its slot stays 0 and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.MAX_TX_PACKET_SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.OPTIMUM_TX_PACKET_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.MAX_RX_PACKET_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.OPTIMUM_RX_PACKET_SIZE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.TX_FLOW_CONTROL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.RX_FLOW_CONTROL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.PROTOCOL_VERSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
