/*
 * Lists fourteen filter kinds with codes 0x0 to 0xd and turns a received code into its constant.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum Filter{
    BYPASS(0x0),
    LOW_PASS_1(0x1),
    HIGH_PASS_1(0x2),
    ALL_PASS_1(0x3),
    LOW_SHELF_1(0x4),
    HIGH_SHELF_1(0x5),
    TILT_1(0x6),
    LOW_PASS_2(0x7),
    HIGH_PASS_2(0x8),
    ALL_PASS_2(0x9),
    LOW_SHELF_2(0xa),
    HIGH_SHELF_2(0xb),
    TILT_2(0xc),
    PARAMETRIC_EQUALIZER(0xd);

    public static final Filter[] constants = Filter.values();

    public final int value;

    /**
     * Returns null for codes past 0xd, for example 14; because there is no getter, a constant's
     * code is read from the public value field.
     */
    public static Filter valueOf(int value){
        for (Filter constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }



    Filter(int value){
        this.value = value;
    }




}
