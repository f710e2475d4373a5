/*
 * Gives seven GestureConfigurationInfo constants the case numbers 1 to 7, stored in a static array
 * at each constant's ordinal. Lookups therefore depend on names rather than declaration order.
 * Constants not listed keep 0. The array is filled once, when the class loads.
 */
package app.lanvelix;

import com.qualcomm.qti.libraries.v3.data.GestureConfigurationInfo;

public abstract class GestureConfigSwitchMap {
    /**
     * The length equals values().length, so any ordinal of the loaded enum indexes safely.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo = new int[GestureConfigurationInfo.values().length];

    static {
        try {
            // Each entry has its own try, so a constant absent at run time raises NoSuchFieldError
            // for that entry alone. For example, GET_GESTURE_CONFIGURATION still gets 7 even if
            // RESET is missing.
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.SUPPORTED_GESTURES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.SUPPORTED_CONTEXTS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.SUPPORTED_ACTIONS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.TOUCHPAD_CONFIGURATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.RESET.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.SET_GESTURE_CONFIGURATION.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$data$GestureConfigurationInfo[GestureConfigurationInfo.GET_GESTURE_CONFIGURATION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
