/*
 * Holds two static lookup tables, filled once when the class is initialized, that turn an
 * UpgradeStartAction or UpgradeStopAction constant's ordinal into a small case number used by a
 * switch. Each array is sized to its enum's full value count, so any constant not listed keeps the
 * default 0, which matches no numbered case.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.UpgradeStartAction;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.UpgradeStopAction;

// Maps UpgradeStartAction and UpgradeStopAction ordinals to switch case indices.
public abstract class UpgradeSwitchMap {
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStartAction = new int[UpgradeStartAction.values().length];
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStopAction;

    static {
        // Each write sits in its own try so that a NoSuchFieldError for one missing constant
        // leaves only that slot at 0 and the other slots are still filled.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStartAction[UpgradeStartAction.CONNECT_UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStartAction[UpgradeStartAction.RESTART_SENDING_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // Unlike the start table, this array is created inside the static block, before its two
        // entries are written.
        $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStopAction = new int[UpgradeStopAction.values().length];
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStopAction[UpgradeStopAction.DISCONNECT_UPGRADE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$UpgradeStopAction[UpgradeStopAction.STOP_SENDING_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
