/*
 * Maps the integer codes for the two- and three-microphone operation modes to enum constants and
 * back, using a lookup over a cached array of all constants.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.Nullable;

public enum CVCOperationMode {
    MODE_2MIC  (0x0),
    MODE_3MIC  (0x1);

    /**
     * Cached once because values() returns a fresh copy on every call.
     */
    public static final CVCOperationMode[] constants = CVCOperationMode.values();

    public final int value;

    @Nullable
    public static CVCOperationMode valueOf(int value){
        for (CVCOperationMode constant : constants){
            if (constant.value == value)
                return constant;
        }

        return null;
    }


    CVCOperationMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
