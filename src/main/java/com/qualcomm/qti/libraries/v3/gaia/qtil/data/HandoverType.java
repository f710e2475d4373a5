/*
 * Maps handover codes 0 and 1 to STATIC and DYNAMIC; there is no getValue, so the value field is
 * read directly.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum HandoverType {
    STATIC  (0x00),
    DYNAMIC (0x01);

    public static final HandoverType[] constants = HandoverType.values();

    public final int value;

    public static HandoverType valueOf(int value){
        // Returns null for any other code.
        for (HandoverType constant : constants) if (constant.value == value) return constant;
        return null;
    }

    HandoverType(int value) {
        this.value = value;
    }
}
