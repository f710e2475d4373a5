/*
 * Sends the library's log messages to android.util.Log, dropping each one unless the configured
 * level compares at or above that message's level. The level is held once in this object, starts
 * at INFO and changes only through setLogLevel. Every method defaults its tag to DEFAULT_TAG.
 */
package com.galrera.inappmessaginglib.privateimpl.utils

import android.util.Log
import com.galrera.inappmessaginglib.publicapi.LogLevel

object LogUtils {
    private var logLevel = LogLevel.INFO
    private const val DEFAULT_TAG: String = "InAppMessagingLib"

    fun v(
        tag: String = DEFAULT_TAG,
        message: String,
    ) {
        // Enum comparison follows LogLevel's declaration order, so which messages pass depends on
        // where each constant sits relative to the level that was set.
        if (logLevel >= LogLevel.VERBOSE) {
            Log.v(tag, message)
        }
    }

    fun e(
        tag: String = DEFAULT_TAG,
        message: String,
    ) {
        if (logLevel >= LogLevel.ERROR) {
            Log.e(tag, message)
        }
    }

    fun e(
        tag: String = DEFAULT_TAG,
        message: String,
        tr: Throwable,
    ) {
        if (logLevel >= LogLevel.ERROR) {
            Log.e(tag, message, tr)
        }
    }

    fun d(
        tag: String = DEFAULT_TAG,
        message: String,
    ) {
        if (logLevel >= LogLevel.DEBUG) {
            Log.d(tag, message)
        }
    }

    fun i(
        tag: String = DEFAULT_TAG,
        message: String,
    ) {
        if (logLevel >= LogLevel.INFO) {
            Log.i(tag, message)
        }
    }

    fun w(
        tag: String = DEFAULT_TAG,
        message: String,
    ) {
        if (logLevel >= LogLevel.WARN) {
            Log.w(tag, message)
        }
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }
}
