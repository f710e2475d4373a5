/*
 * Translates between integer capability codes and constants, with NONE carrying 0 and CVC_3MIC
 * carrying 1.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum  Capability {
    NONE(0),
    CVC_3MIC(0x1);

    public static final Capability[] constants = Capability.values();

    public final int value;

    Capability(int value) {
        this.value = value;
    }

    /**
     * Returns null rather than NONE when no code matches, so an unknown code such as 2 is told
     * apart from 0.
     */
    public static Capability valueOf(int value){
        for (Capability type : constants){
            if (type.value == value)
                return type;
        }

        return null;
    }

    public int getValue(){
        return this.value;
    }

}
