package com.galrera.analytics

/**
 * Each propertyMap parameter defaults to an empty map, so callers may leave it out. The four
 * onApplication methods take no properties; AnalyticsApiImpl logs them under fixed event names,
 * with durations worked out from its stored lifecycle times. startTimedEvent takes only a name,
 * and endTimedEvent with that same name logs the finished event.
 */
interface AnalyticsApi {

    /**
     * Logs the completion of a timed event.
     *
     * @param eventName      Name of event.
     * @param propertyMap    Event properties.
     */
    fun endTimedEvent(eventName: String, propertyMap: Map<String, Any> = emptyMap())

    /**
     * Immediately send all events.
     */
    fun flushEvents()

    /**
     * Log an event.
     *
     * @param eventName      Name of event.
     * @param propertyMap    Event properties.
     */
    fun logEvent(eventName: String, propertyMap: Map<String, Any> = emptyMap())

    /**
     * Logs the event of a user opting into tracking and sets the user's properties.
     *
     * @param eventName      Name of event sent when user opts into tracking.
     * @param propertyMap    Event properties for the event sent when user opts into tracking.
     */
    fun logOptInTracking(eventName: String, propertyMap: Map<String, Any> = emptyMap())

    /**
     * Logs the event of a user opting out of tracking.
     *
     * @param eventName      Name of event sent when user opts out of tracking.
     * @param propertyMap    Event properties for the event sent when user opts out of tracking.
     */
    fun logOptOutTracking(eventName: String, propertyMap: Map<String, Any> = emptyMap())

    /**
     * When the application's state changes to backgrounded, this API needs to be invoked for an
     * application_backgrounded event to be logged. This will log a event.
     */
    fun onApplicationBackgrounded()

    /**
     * Before application closes this method should be triggered for an
     * application_exited event to be logged. This will log a event.
     */
    fun onApplicationExit()

    /**
     * When the application's state changes to foreground, this API needs to be invoked for an
     * application_foregrounded event to be logged. This will log a event.
     */
    fun onApplicationForegrounded()

    /**
     * When the application starts, this method should be triggered for an
     * application_launched event to be logged. This will log a event.
     */
    fun onApplicationLaunched()

    /**
     * Registers common properties that will be automatically sent for every logged event.
     *
     * @param propertyMap    Event properties.
     */
    fun setCommonProperties(propertyMap: Map<String, Any>)

    /**
     * Begins timing an event for a certain duration.
     *
     * @param eventName    Name of the event for which the duration is captured.
     */
    fun startTimedEvent(eventName: String)
}
