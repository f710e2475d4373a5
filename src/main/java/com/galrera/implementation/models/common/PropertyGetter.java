/*
 * Declares a step runner keyed by the current step index, plus an EQ-support query.
 */
package com.galrera.implementation.models.common;

public interface PropertyGetter {
    boolean runNextStep(int currentStep);
    boolean isHwEqSupported();
}
