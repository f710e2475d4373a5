/*
 * Converts a side code, 0 for LEFT and 1 for RIGHT, used when parsing per-earbud data such as fit
 * results and balance payloads.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum EarbudPosition {
    LEFT    (0x00),
    RIGHT   (0x01);

    public static final EarbudPosition [] constants = EarbudPosition.values();

    public final int value;

    /**
     * Returns null for any other code, and callers such as the balance parser store that null as
     * is.
     */
    public static EarbudPosition valueOf(int value){
        for (EarbudPosition constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }


    EarbudPosition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
