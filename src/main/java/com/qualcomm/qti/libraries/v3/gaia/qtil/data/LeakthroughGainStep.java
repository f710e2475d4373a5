/*
 * Holds a mode and step pair, built either from raw numbers or from a payload whose byte 0 is the
 * mode and byte 1 the step.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class LeakthroughGainStep {
    public final int currentMode;
    public final int currentStep;

    /**
     * Only the first two bytes are read, and any later bytes are ignored.
     */
    public LeakthroughGainStep(byte[] data) {
        currentMode = BytesUtils.getUINT8(data, 0);
        currentStep = BytesUtils.getUINT8(data, 1);
    }

    public LeakthroughGainStep(int currentMode, int currentStep) {
        this.currentMode = currentMode;
        this.currentStep = currentStep;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public int getCurrentStep() {
        return currentStep;
    }
}
