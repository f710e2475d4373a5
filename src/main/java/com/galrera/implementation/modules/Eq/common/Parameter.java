package com.galrera.implementation.modules.Eq.common;

/**
 * One EQ parameter: the value the device holds, scaled on the wire by getFactor.
 */
public abstract class Parameter {

    public final ParameterType type;
    public boolean hasValue;

    public Parameter(ParameterType type) {
        this.type = type;
    }

    public abstract String formatValue(double value);

    public abstract int getFactor();
}
