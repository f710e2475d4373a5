/*
 * Carries a balance setting made of one earbud side and a gain, and converts it from and to a
 * two-byte payload with the side in byte 0 and the gain in byte 1.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class LeftRightBalance {
    public final EarbudPosition position;
    public final int gain;

    public LeftRightBalance(byte[] data) {
        position = EarbudPosition.valueOf(BytesUtils.getUINT8(data, 0));
        gain = BytesUtils.getUINT8(data, 1);
    }

    public LeftRightBalance(EarbudPosition position, int gain) {
        this.position = position;
        this.gain = gain;
    }

    /**
     * Writes the side code and then the gain; getValue is called on position, so an instance
     * parsed from an unrecognised side code, which holds a null position, throws
     * NullPointerException here.
     */
    public byte[] getBytes(){
        byte [] b = new byte[2];

        BytesUtils.setUINT8(position.getValue(), b, 0);
        BytesUtils.setUINT8(gain , b, 1);

        return b;
    }

    public int getGain() {
        return gain;
    }

    public EarbudPosition getPosition() {
        return position;
    }

    @NonNull
    @Override
    public String toString() {
        return "LeftRightBalance{" +
                "position=" + position +
                ", gain=" + gain +
                '}';
    }
}
