/*
 * Implements the application lifecycle events on top of the abstract logEvent. Each lifecycle
 * callback stamps the current wall-clock time into one of three private fields and logs a fixed
 * event name with an elapsed-time property. Backgrounding reports the time since the last
 * foreground, or since launch if there was none. Foregrounding reports the time since the last
 * background, and exit reports the time since launch. Every timestamp starts at -1, which the
 * helpers turn into 0.0, so callbacks arriving out of order yield zeros rather than errors.
 * Subclasses supply logEvent and the remaining AnalyticsApi methods.
 */
package com.galrera.analytics

import java.util.Calendar

abstract class AnalyticsApiImpl: AnalyticsApi {

    // -1 marks a time that hasn't been recorded yet
    private var appLaunchTime = -1L
    private var appBackgroundedTime = -1L
    private var appForegroundedTime = -1L

    override fun onApplicationBackgrounded() {
        appBackgroundedTime = getCurrentTime()
        val additionalProperties = mutableMapOf<String, Any>()
        additionalProperties[PROPERTY_FOREGROUNDED_TIME] = getAppForegroundedTime()
        logEvent(EVENT_APP_BACKGROUNDED, additionalProperties)
    }

    override fun onApplicationExit() {
        val additionalProperties = mutableMapOf<String, Any>()
        additionalProperties[PROPERTY_APP_RUNTIME] = getAppRuntime()
        logEvent(EVENT_APP_EXITED, additionalProperties)
    }

    override fun onApplicationForegrounded() {
        appForegroundedTime = getCurrentTime()
        val additionalProperties = mutableMapOf<String, Any>()
        additionalProperties[PROPERTY_BACKGROUNDED_TIME] = getAppBackgroundedTime()
        logEvent(EVENT_APP_FOREGROUNDED, additionalProperties)
    }

    override fun onApplicationLaunched() {
        appLaunchTime = getCurrentTime()
        logEvent(EVENT_APP_LAUNCHED)
    }

    private fun getCurrentTime(): Long {
        return Calendar.getInstance().timeInMillis
    }

    private fun getAppBackgroundedTime() = getTimeInMilliSeconds(appBackgroundedTime)

    /**
     * Falls back to the launch time when the app has never been foregrounded, so the first
     * background event still measures time since launch.
     */
    private fun getAppForegroundedTime(): Double =
            when {
                appForegroundedTime != -1L ->
                    getTimeInMilliSeconds(appForegroundedTime)
                appLaunchTime != -1L ->
                    getTimeInMilliSeconds(appLaunchTime)
                else -> 0.0
            }

    private fun getAppRuntime() = getTimeInMilliSeconds(appLaunchTime)

    /**
     * Divides elapsed milliseconds by 1000, so a time recorded at 10000 ms and read at 12500 ms
     * gives 2.5; an unrecorded -1 gives 0.0.
     */
    private fun getTimeInMilliSeconds(runTime: Long): Double =
            when (runTime) {
                -1L -> 0.0
                else -> (getCurrentTime() - runTime) / MILLI_SECONDS
            }

    private companion object {
        private const val EVENT_APP_BACKGROUNDED = "application_backgrounded"
        private const val EVENT_APP_EXITED = "application_exited"
        private const val EVENT_APP_FOREGROUNDED = "application_foregrounded"
        private const val EVENT_APP_LAUNCHED = "application_launched"
        private const val MILLI_SECONDS = 1000.0
        private const val PROPERTY_APP_RUNTIME = "application_runtime"
        private const val PROPERTY_BACKGROUNDED_TIME = "application_background_time"
        private const val PROPERTY_FOREGROUNDED_TIME = "application_foreground_time"
    }
}
