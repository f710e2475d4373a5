/*
 * Converts a 0 or 1 support flag into NOT_SUPPORTED or SUPPORTED, with getValue giving the code
 * back.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum ControlSupport {
    NOT_SUPPORTED   (0x00),
    SUPPORTED       (0x01);

    public static final ControlSupport[] constants = ControlSupport.values();

    public final int value;

    /**
     * Scans the cached constants; no match returns null, so a nonzero code other than 1 is not
     * treated as supported.
     */
    public static ControlSupport valueOf(int value){
        for (ControlSupport constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }

    ControlSupport(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
