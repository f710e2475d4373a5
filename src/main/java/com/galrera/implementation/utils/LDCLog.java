/*
 * Sends log calls to the ILDCLog installed with setLogger. With no logger installed, every call
 * does nothing and returns 0. Otherwise the call is forwarded and returns 1 whatever the logger
 * returns. The three-argument e adds the exception's message to the text instead of passing the
 * exception itself.
 */
package com.galrera.implementation.utils;

import com.galrera.interfaces.ILDCLog;

public class LDCLog {

    public static ILDCLog logger;

    public static int e(String tag, String message) {
        int ret = 0;
        if (null != logger) {
            logger.e(tag, message);
            ret = 1;
        }
        return ret;
    }

    public static int e(String tag, String message, Exception e) {
        int ret = 0;
        if (null != logger) {
            logger.e(tag, message + ", Exception Msg: " + e.getMessage());
            ret = 1;
        }
        return ret;
    }

    public static int d(String tag, String message) {
        int ret = 0;
        if (null != logger) {
            logger.d(tag, message);
            ret = 1;
        }
        return ret;
    }

    public static int i(String tag, String message) {
        int ret = 0;
        if (null != logger) {
            logger.i(tag, message);
            ret = 1;
        }
        return ret;
    }

    public static void setLogger(ILDCLog externalLogger) {
        logger = externalLogger;
    }

    public static int v(String tag, String message) {
        int ret = 0;
        if (null != logger) {
            logger.v(tag, message);
            ret = 1;
        }
        return ret;
    }

    public static int w(String tag, String message) {
        int ret = 0;
        if (null != logger) {
            logger.w(tag, message);
            ret = 1;
        }
        return ret;
    }

}
