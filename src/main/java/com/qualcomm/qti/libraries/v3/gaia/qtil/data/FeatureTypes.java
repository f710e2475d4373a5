/*
 * Maps feature type codes to constants, with UNKNOWN holding 256 as the catch-all.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum FeatureTypes {
    APPLICATION_FEATURE(0x0001),
    UNKNOWN(256);

    public static final FeatureTypes[] constants = FeatureTypes.values();

    public final int value;

    /**
     * Unlike the sibling enums it never returns null: any unmatched code, for example 5, falls
     * back to UNKNOWN, as does 256 itself.
     */
    public static FeatureTypes valueOf(int value){
        for (FeatureTypes type : constants){
            if (type.value == value)
                return type;
        }

        return UNKNOWN;
    }

    FeatureTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
