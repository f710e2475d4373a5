/*
 * Writes log messages to android Log only when the configured LOG_LEVELS value is high enough.
 * Each method compares the current level's ordinal with its own threshold: the two e methods write
 * for any level whose ordinal is above NO_LOGGING's, and d, i, v and w need an ordinal at or above
 * their own level's. A new instance starts at NO_LOGGING, so nothing is written until
 * enableLogging is called. Every logging method returns 1 whether or not it wrote.
 */
package com.galrera.implementation.utils;

import android.util.Log;

import com.galrera.interfaces.ILDCLog;

public class DefaultLogger implements ILDCLog {

    public LOG_LEVELS logLevel;

    public DefaultLogger() {
        logLevel = LOG_LEVELS.NO_LOGGING;
    }

    @Override
    public int e(String tag, String message) {
        if (logLevel.ordinal() > LOG_LEVELS.NO_LOGGING.ordinal())
            Log.e(tag, message);
        return 1;
    }

    @Override
    public int e(String tag, String message, Exception e) {
        if (logLevel.ordinal() > LOG_LEVELS.NO_LOGGING.ordinal())
            Log.e(tag, message, e);
        return 1;
    }

    @Override
    public int d(String tag, String message) {
        if (logLevel.ordinal() >= LOG_LEVELS.DEBUG_LEVEL.ordinal())
            Log.d(tag, message);
        return 1;
    }

    @Override
    public void disableAllLogging() {
        logLevel = LOG_LEVELS.NO_LOGGING;
    }

    @Override
    public void enableLogging(LOG_LEVELS logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public LOG_LEVELS getCurrentLogLevel() {
        return this.logLevel;
    }

    @Override
    public int i(String tag, String message) {
        if (logLevel.ordinal() >= LOG_LEVELS.INFO_LEVEL.ordinal())
            Log.i(tag, message);
        return 1;
    }

    @Override
    public int v(String tag, String message) {
        if (logLevel.ordinal() >= LOG_LEVELS.VERBOSE_LEVEL.ordinal())
            Log.v(tag, message);
        return 1;
    }

    @Override
    public int w(String tag, String message) {
        if (logLevel.ordinal() >= LOG_LEVELS.WARNING_LEVEL.ordinal())
            Log.w(tag, message);
        return 1;
    }

}
