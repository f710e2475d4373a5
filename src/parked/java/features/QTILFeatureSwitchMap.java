/*
 * Builds, once when the class is initialized, a table indexed by QTILFeature ordinal that gives
 * each of the twelve listed features a case number from 1 to 12 for a switch. Features not listed
 * keep 0, which matches none of the numbered cases.
 */
package features;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.QTILFeature;

// Maps QTILFeature ordinals to switch case indices.
public abstract class QTILFeatureSwitchMap {
    /**
     * The length comes from QTILFeature.values(), so every ordinal is a valid index; a switch
     * compares the numbers written below, not the ordinals themselves.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature = new int[QTILFeature.values().length];

    static {
        // Each write sits in its own try block: if a listed constant is absent from QTILFeature at
        // run time, the NoSuchFieldError is caught, that slot stays 0, and the remaining features
        // are still mapped.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.BASIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.EARBUD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.ANC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.AUDIO_CURATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.VOICE_UI.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.UPGRADE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.DEBUG.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.MUSIC_PROCESSING.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.EARBUD_FIT.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.HANDSET_SERVICE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.VOICE_PROCESSING.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        // For example, the slot at GESTURE_CONFIGURATION's ordinal holds 12, so a switch on that
        // feature goes to case 12.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$QTILFeature[QTILFeature.GESTURE_CONFIGURATION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
