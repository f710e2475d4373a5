/*
 * Maps the charger code 0 or 1 to UNPLUGGED or PLUGGED, and getValue gives each constant's code
 * for the reverse direction.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum ChargerStatus {
    UNPLUGGED   (0x00),
    PLUGGED     (0x01);

    public static final ChargerStatus[] constants = ChargerStatus.values();

    public final int value;

    /**
     * Any other code, such as 2, gives null.
     */
    public static ChargerStatus valueOf(int value){
        for (ChargerStatus constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }


    ChargerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
