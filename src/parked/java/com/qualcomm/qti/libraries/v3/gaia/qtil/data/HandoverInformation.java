/*
 * Pairs a handover type with a delay, either decoded from a payload or given directly, and prints
 * both in toString.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class HandoverInformation {
    public final HandoverType type;
    public final long delayInSeconds; //In seconds

    /**
     * Byte 0 gives the type, which is null when it is neither 0 nor 1; the delay comes from a
     * BytesUtils read starting at offset 1 and called with a further argument of 5.
     */
    public HandoverInformation(byte[] data) {
        type = HandoverType.valueOf(BytesUtils.getUINT8(data, 0));
        delayInSeconds = BytesUtils.getUINT8(data, 1, 5);
    }

    public HandoverInformation(HandoverType type, long delayInSeconds) {
        this.type = type;
        this.delayInSeconds = delayInSeconds;
    }

    public long getDelayInSeconds() {
        return delayInSeconds;
    }

    public HandoverType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "HandoverInformation{" +
                "type=" + type +
                ", delayInSeconds=" + delayInSeconds +
                '}';
    }
}
