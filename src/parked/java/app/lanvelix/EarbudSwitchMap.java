/*
 * Gives EarbudInfo.EARBUD_POSITION case 1 and SECONDARY_SERIAL_NUMBER case 2, stored at their
 * ordinals. Other constants stay 0, and a constant missing at run time is skipped through its
 * NoSuchFieldError catch.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.EarbudInfo;

public abstract class EarbudSwitchMap {
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$EarbudInfo = new int[EarbudInfo.values().length];

    static {
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$EarbudInfo[EarbudInfo.EARBUD_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$EarbudInfo[EarbudInfo.SECONDARY_SERIAL_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
