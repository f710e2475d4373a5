package com.galrera.interfaces;

/**
 *
 * Logging Control class for LDC logs
 */
public interface ILDCLog {

    /**
     *
     * LOG_LEVELS to which logs should be written
     */
    enum LOG_LEVELS {
        /**
         * Constants run from NO_LOGGING to VERBOSE_LEVEL in rising detail. enableLogging records
         * from a chosen level onward, so keep this order when adding levels.
         */
        NO_LOGGING,
        ERROR_LEVEL,
        WARNING_LEVEL,
        INFO_LEVEL,
        DEBUG_LEVEL,
        VERBOSE_LEVEL,
    }

    /**
     * When this function is called LDC will stop writing logs
     */
    void disableAllLogging();

    /**
     * When this function is called LDC will record logs from requested LOG_LEVEL
     *
     * @param logLevel : the log level from which logs are recorded
     */
    void enableLogging(LOG_LEVELS logLevel);

    /**
     * Returns the current log which LDC is using
     *
     * @return LOG_LEVEL : returns the current log level
     */
    LOG_LEVELS getCurrentLogLevel();

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int d(String tag, String msg);

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int e(String tag, String msg);

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int e(String tag, String msg, Exception e);

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int i(String tag, String msg);

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int v(String tag, String msg);

    /**
     * Wrapper to do Level specific logs
     *
     * @param tag tag
     * @param msg message
     * @return int returns number of bytes
     */
    int w(String tag, String msg);
}
