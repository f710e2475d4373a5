/*
 * Turns each event call, whether plain, timed, opt-in or opt-out, into one debug logcat line under
 * a single tag. Common properties are kept in memory and added to every later event's line,
 * followed by that event's own parameters, and timed calls add a Start or End suffix.
 */
package com.galrera.analytics.none

import android.util.Log
import com.galrera.analytics.AnalyticsApiImpl
import java.util.Arrays

/**
 * A simple logger implementation of the AnalyticsApi interface that can be used when no analytics tool
 * other than logging is desired.
 *
 * This class outputs all analytics related logs to logcat.
 */
class NullAnalyticsApi : AnalyticsApiImpl() {

    enum class TimedEventType {
        START, END;

        override fun toString(): String = when (this) {
            END -> "End"
            START -> "Start"
        }
    }

    /**
     * Only grows: putAll overwrites a repeated key with the newer value, and nothing clears it.
     */
    private val commonProperties by lazy {
        mutableMapOf<String, Any>()
    }

    /**
     * No-op, since every event is written to logcat at once.
     */
    override fun flushEvents() {

    }

    override fun setCommonProperties(propertyMap: Map<String, Any>) {
        commonProperties.putAll(propertyMap)
    }

    override fun logEvent(eventName: String, propertyMap: Map<String, Any>) {
        log(eventName, propertyMap)
    }

    override fun startTimedEvent(eventName: String) {
        log(eventName, emptyMap(), TimedEventType.START)
    }

    override fun endTimedEvent(eventName: String, propertyMap: Map<String, Any>) {
        log(eventName, propertyMap, TimedEventType.END)
    }

    /**
     * Opt-in and opt-out both log as plain events, so the output cannot tell them apart.
     */
    override fun logOptInTracking(eventName: String, propertyMap: Map<String, Any>) {
        logEvent(eventName, propertyMap)
    }

    override fun logOptOutTracking(eventName: String, propertyMap: Map<String, Any>) {
        logEvent(eventName, propertyMap)
    }

    /**
     * Pieces are joined without spaces, so startTimedEvent("Login") yields "Event Name :
     * 'Login'.Start".
     */
    private fun log(eventName: String, propertyMap: Map<String, Any>, timedEventType: TimedEventType ?= null) {
        val logMessage = StringBuilder().apply {
            append("Event Name : '$eventName'.")

            if(timedEventType != null) {
                append(timedEventType.toString())
            }

            if (commonProperties.isNotEmpty()) {
                append("$eventName \nCommon Parameters \n${Arrays.toString(commonProperties.entries.toTypedArray())}")
            }
            if (propertyMap.isNotEmpty()) {
                append("$eventName \nThis Event has Parameters \n${Arrays.toString(propertyMap.entries.toTypedArray())}")
            }
        }
        Log.d(TAG, logMessage.toString())
    }
}

private const val TAG = "No Analytics"
