/*
 * Static wrappers that pass a tag and message straight to android.util.Log at verbose, debug,
 * warning or error level; the private constructor prevents instances.
 */
package com.galrera.serverFirmwareUpdate.implementation.common;

import android.util.Log;

/**
 * Log calls of the firmware server client.
 */
public final class SLog {

    private SLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
