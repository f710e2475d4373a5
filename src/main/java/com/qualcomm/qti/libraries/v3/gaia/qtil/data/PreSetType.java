/*
 * Classifies preset numbers: 0 is OFF, 0x3F is USER and every other number is PRE_SET.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum PreSetType {
    OFF     (0x00),
    USER    (0x3F),
    PRE_SET (0x100);

    public final int value;

    PreSetType(int value){
        this.value = value;
    }

    /**
     * Never returns null; PRE_SET's own value 0x100 has no case of its own and lands in the
     * default like any other number.
     */
    public static PreSetType valueOf(int preSet){
        switch (preSet){
            case 0x00:
                return OFF;
            case 0x3F:
                return USER;
            default:
                return PRE_SET;
        }
    }

    public int getValue() {
        return value;
    }


}
