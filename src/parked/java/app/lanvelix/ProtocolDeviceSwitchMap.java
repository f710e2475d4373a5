/*
 * Holds two independent name-to-number tables: ProtocolInfo constants numbered 1 to 7 and
 * DeviceInfo constants numbered 1 to 5, each stored at the constant's ordinal. The same number
 * means different things in each table. For example, 1 is TX_FLOW_CONTROL in one and GAIA_VERSION
 * in the other, so a lookup must use the array that matches its enum. Constants not listed stay 0.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.DeviceInfo;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.ProtocolInfo;

public abstract class ProtocolDeviceSwitchMap {
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo = new int[ProtocolInfo.values().length];
    /**
     * This final array is created inside the static block, so it exists only once the class has
     * finished loading.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo;

    static {
        try {
            // Each entry has its own try, so a constant missing at run time raises
            // NoSuchFieldError for that entry alone and the rest are still filled.
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.TX_FLOW_CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.RX_FLOW_CONTROL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.MAX_TX_PACKET_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.OPTIMUM_TX_PACKET_SIZE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.MAX_RX_PACKET_SIZE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.OPTIMUM_RX_PACKET_SIZE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$ProtocolInfo[ProtocolInfo.PROTOCOL_VERSION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        // The array must be created here, before the DeviceInfo entries below write into it. It is
        // sized from values().length, so every DeviceInfo ordinal is in bounds.
        $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo = new int[DeviceInfo.values().length];

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo[DeviceInfo.GAIA_VERSION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo[DeviceInfo.APPLICATION_VERSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo[DeviceInfo.VARIANT_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo[DeviceInfo.USER_FEATURES.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // SERIAL_NUMBER gets 5 wherever it sits in DeviceInfo, because the numbers follow the
            // order of these blocks.
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$DeviceInfo[DeviceInfo.SERIAL_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
