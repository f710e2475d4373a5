/*
 * Converts between the single-point and multi-point modes and their codes 0 and 1, and also
 * accepts a boolean.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum MultipointType {
    SINGLE_POINT(0x0), MULTI_POINT(0x1);

    public static final MultipointType [] constants = MultipointType.values();

    public final int value;


    public static MultipointType valueOf(int value){
        for (MultipointType constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }

    /**
     * True maps to MULTI_POINT and false to SINGLE_POINT, so this overload never returns null,
     * unlike the int version, which does for codes other than 0 and 1.
     */
    public static MultipointType valueOf(boolean bool){
        if (bool)
            return MULTI_POINT;
        return SINGLE_POINT;
    }

    MultipointType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
