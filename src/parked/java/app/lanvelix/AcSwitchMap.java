/*
 * Gives the sixteen ACInfo constants listed here the case numbers 1 to 16. Each number is stored
 * in a static array at that constant's ordinal, so a lookup depends on the constant's name rather
 * than its declaration order. Any ACInfo constant not listed keeps 0 and so matches no numbered
 * case. The static block runs once, when the class is first loaded.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.ACInfo;

public abstract class AcSwitchMap {
    /**
     * The length comes from ACInfo.values().length, so indexing by any loaded constant's ordinal
     * stays in bounds.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo = new int[ACInfo.values().length];

    static {
        // Each entry has its own try, so a constant absent from ACInfo at run time raises
        // NoSuchFieldError for that entry alone and the other entries are still filled.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.MODES_COUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.MODE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.GAIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.TOGGLES_COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // The numbers follow the order of these blocks, not ordinals. If DEMO_SUPPORT has
            // ordinal k, then slot k holds 5.
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.DEMO_SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.DEMO_STATE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.ADAPTATION_STATE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.LEAKTHROUGH_GAIN_CONFIGURATION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.LEAKTHROUGH_GAIN_STEP.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.LEFT_RIGHT_BALANCE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.WIND_NOISE_DETECTION_SUPPORT.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.WIND_NOISE_DETECTION_STATE.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.TOGGLE_CONFIGURATION.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.SCENARIO_CONFIGURATION.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.AC_FEATURE_STATE.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // WIND_NOISE_REDUCTION gets 16 wherever it sits in ACInfo. Renumbering any entry
            // changes which case a lookup lands in.
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$ACInfo[ACInfo.WIND_NOISE_REDUCTION.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
