/*
 * Pairs a raw preset number with the category that PreSetType derives from it, so the original
 * number is kept even when it falls under PRE_SET.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public class PreSet {
    public final PreSetType type;
    public final int value;

    /**
     * For example, 5 gives type PRE_SET with value 5.
     */
    public PreSet(int value) {
        this.type = PreSetType.valueOf(value);
        this.value = value;
    }

    public PreSetType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
