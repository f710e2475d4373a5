/*
 * Builds a lookup once, at class load, from ParameterType ordinal to case numbers 1 to 4 for
 * FILTER, FREQUENCY, GAIN and QUALITY; any other ordinal keeps the array default 0.
 */
package app.devicecontrol;

import com.galrera.implementation.modules.Eq.common.ParameterType;

// Maps each ParameterType ordinal to a switch case index
public abstract class ParameterTypeIndex {

    public static final int[] INDEX_BY_PARAMETER_TYPE = new int[ParameterType.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // entry and leaves it at 0.
        try {
            INDEX_BY_PARAMETER_TYPE[ParameterType.FILTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_BY_PARAMETER_TYPE[ParameterType.FREQUENCY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_BY_PARAMETER_TYPE[ParameterType.GAIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            INDEX_BY_PARAMETER_TYPE[ParameterType.QUALITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
