/*
 * Maps fit test control codes, 0 to STOP and 1 to START.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public enum FitTestState {
    STOP(0), START(1);

    public static final FitTestState[] constants = FitTestState.values();

    public final int value;



    /**
     * The unbraced for loop holds only the if, so return null runs once the scan finds no match,
     * for example for 2.
     */
    public static FitTestState valueOf(int value) {
        for (FitTestState state : constants)
            if (state.value == value)
                return state;

        return null;
    }

    FitTestState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
