/*
 * Sends each message to Android's Log at the matching level under one settable tag, which starts
 * as "Logcat" until tag() replaces it.
 */
package com.galrera.listening.devices.helper.logger

import android.util.Log

class Logcat : Logger {
    private var tag: String = "Logcat"

    override fun tag(tag: String) {
        this.tag = tag
    }

    override fun e(msg: String) {
        Log.e(tag, msg)
    }

    override fun d(msg: String) {
        Log.d(tag, msg)
    }

    override fun i(msg: String) {
        Log.i(tag, msg)
    }

    override fun v(msg: String) {
        Log.v(tag, msg)
    }

    override fun w(msg: String) {
        Log.w(tag, msg)
    }

    /**
     * The copy starts with the default tag, not this one; LoggerFactory sets the tag after
     * cloning.
     */
    override fun clone(): Logger {
        return Logcat()
    }
}
