package com.galrera.implementation.modules.Eq.common;

/**
 * The parameters of one EQ band. The ordinal is the parameter number on the wire (the low nibble
 * of the band/parameter byte).
 */
public enum ParameterType {
    FILTER,
    FREQUENCY,
    GAIN,
    QUALITY;

    /** The type with that parameter number, or null. */
    public static ParameterType valueOf(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
