/*
 * Wraps a gain value and raises negatives to 0 on construction, so -3 becomes 0.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

public class Gain {

    public static final int GAIN_MAX = 0xff;
    public static final int GAIN_MIN = 0x00;


    public final int value;

    public Gain(int value){
        this.value = Math.max(value, 0);
    }



    public int getValue() {
        return value;
    }



}
