package com.galrera.listening.devices2.helper.logger

import android.util.Log

/**
 * A Logger that can be the protoLogger, thus creating a logger for each instance.
 * Logger clones should be tagged and used domain-logic code.
 */
class Logcat : Logger {
    private var tag = "Logcat"
    /**
     * Returns a fresh logger with the default "Logcat" tag rather than this one's tag.
     * LoggerFactory tags each clone after cloning.
     */
    override fun clone(): Logger {
        return Logcat()
    }

    override fun tag(tag: String) {
        this.tag = tag
    }

    override fun v(msg: String) {
        Log.v(tag, msg)
    }

    override fun d(msg: String) {
        Log.d(tag, msg)
    }

    override fun i(msg: String) {
        Log.i(tag, msg)
    }

    override fun w(msg: String) {
        Log.w(tag, msg)
    }

    override fun e(msg: String) {
        Log.e(tag, msg)
    }

}
