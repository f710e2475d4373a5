/*
 * Builds, once at class initialization, a table indexed by MusicProcessingInfo ordinal that gives
 * each of the six listed constants a case number from 1 to 6 for a switch. Any other constant
 * keeps 0, which matches no numbered case.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.MusicProcessingInfo;

// Maps MusicProcessingInfo ordinals to switch case indices.
public abstract class MusicProcessingSwitchMap {
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo = new int[MusicProcessingInfo.values().length];

    static {
        // Each write has its own try, so a constant missing at run time raises NoSuchFieldError
        // only for that one slot, which then stays 0 while the remaining slots are still set.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.AVAILABLE_PRE_SETS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.SELECTED_SET.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.USER_SET_BANDS_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.EQ_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.USER_SET_CONFIGURATION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$MusicProcessingInfo[MusicProcessingInfo.BAND_CHANGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
