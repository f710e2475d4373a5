/*
 * Gives six ANCInfo constants the case numbers 1 to 6, stored at each constant's ordinal, so
 * lookups depend on names, not declaration order. Unlisted constants stay 0.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.ANCInfo;

public abstract class AncSwitchMap {
    /**
     * The array is sized from values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo = new int[ANCInfo.values().length];

    static {
        try {
            // The try per entry lets a constant missing at run time skip only its own entry.
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.ANC_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.ANC_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.ANC_MODE_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.LEAKTHROUGH_GAIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.ADAPTED_GAIN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ANCInfo[ANCInfo.ADAPTIVE_STATE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
