package com.galrera.listening.helper;

import android.os.Build;

/**
 * Checks of the running Android version by release name.
 */
public class VersionUtils {
    /** Android 11 (API 30) or later. */
    public static boolean hasR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Android 12 (API 31) or later. */
    public static boolean hasS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Android 13 (API 33) or later. */
    public static boolean hasT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Android 14 (API 34) or later. */
    public static boolean hasU() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
