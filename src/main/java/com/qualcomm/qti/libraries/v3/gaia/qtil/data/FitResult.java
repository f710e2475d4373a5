/*
 * Decodes fit test results whose codes start at 1, so 0 has no constant.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum  FitResult {
    GOOD_FIT    (0x01),
    BAD_FIT     (0x02),
    FAIL        (0x03);

    public static final FitResult[] constants = FitResult.values();

    public final int value;

    /**
     * Returns null for 0 or anything above 3, and EarbudsFitResults passes that null on as the
     * result for that side.
     */
    public static FitResult valueOf(int value){


        for (FitResult constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }


    FitResult(int value) {
        this.value = value;
    }


    public int getValue() {
        return this.value;
    }
}
