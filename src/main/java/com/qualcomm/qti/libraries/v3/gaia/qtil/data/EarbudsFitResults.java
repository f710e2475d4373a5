/*
 * Holds the fit result for each earbud, either given directly or decoded from a two-byte payload,
 * and hands back one side on request.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class EarbudsFitResults {
    public final FitResult leftFit;
    public final FitResult rightFit;

    public EarbudsFitResults(FitResult leftFit, FitResult rightFit) {
        this.leftFit = leftFit;
        this.rightFit = rightFit;
    }

    /**
     * Byte 0 is the left result and byte 1 the right; a code outside 1 to 3, such as 0, leaves
     * that side null.
     */
    public EarbudsFitResults(byte [] data){
        leftFit = FitResult.valueOf(BytesUtils.getUINT8(data, 0));
        rightFit = FitResult.valueOf(BytesUtils.getUINT8(data, 1));
    }

    @Nullable
    public FitResult getFitStatus(@NonNull EarbudPosition position){
        switch (position){
            case LEFT:
                return leftFit;

            case RIGHT:
                return rightFit;

            default:
                return null;
        }
    }
}
