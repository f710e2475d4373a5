/*
 * Maps an equaliser presence code, 0 or 1, to NOT_PRESENT or PRESENT.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum EQState {
    NOT_PRESENT(0), PRESENT(1);

    public static final EQState[] constants = EQState.values();

    public final int value;

    /**
     * Overloads the built-in String valueOf; returns null for codes outside 0 and 1.
     */
    public static EQState valueOf(int value){
        for (EQState constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }


    EQState(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

}
