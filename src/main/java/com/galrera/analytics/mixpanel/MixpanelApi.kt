/*
 * Adapts the lifecycle-aware analytics base to the Mixpanel Android SDK, forwarding events, timers
 * and flushes to a MixpanelAPI client created in init. Common properties accumulate in a local
 * map. They are re-registered as super properties whenever they change or the user opts in, so
 * later events carry them. The setters and every event method use the lateinit client, so init
 * must run first.
 */
package com.galrera.analytics.mixpanel

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.galrera.analytics.AnalyticsApiImpl

import org.json.JSONObject

open class MixpanelApi : AnalyticsApiImpl() {

    private var distinctId: String? = null
    /**
     * Assigned only in init; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var mixpanelApi: MixpanelAPI
    private val commonProperties: MutableMap<String, Any> = mutableMapOf()

    override fun endTimedEvent(eventName: String, propertyMap: Map<String, Any>) {
        mixpanelApi.trackMap(eventName, propertyMap)
    }

    override fun flushEvents() {
        mixpanelApi.flush()
    }

    override fun logEvent(eventName: String, propertyMap: Map<String, Any>) {
        logEventToMixpanel(eventName, propertyMap)
    }

    override fun logOptInTracking(eventName: String, propertyMap: Map<String, Any>) {
        mixpanelApi.optInTracking(distinctId, JSONObject(commonProperties))
        // Super properties are cleared and then re-registered from commonProperties so that they
        // match the local map after opt-in.
        mixpanelApi.clearSuperProperties()
        addSuperProperties()
        logEventToMixpanel(eventName, propertyMap)
    }

    override fun logOptOutTracking(eventName: String, propertyMap: Map<String, Any>) {
        // The event is tracked and flushed before opting out, so the opt-out event itself is still
        // sent.
        logEventToMixpanel(eventName, propertyMap)
        mixpanelApi.flush()
        mixpanelApi.optOutTracking()
    }

    override fun setCommonProperties(propertyMap: Map<String, Any>) {
        commonProperties.putAll(propertyMap)
        addSuperProperties()
    }

    override fun startTimedEvent(eventName: String) {
        mixpanelApi.timeEvent(eventName)
    }

    fun setDistinctId(distinctId: String) {
        this.distinctId = distinctId
        mixpanelApi.identify(distinctId)
    }

    fun init(context: Context, apiKey: String, isOpted: Boolean, autoTrackEvents: Boolean) {
        // isOpted is negated and passed as the library's opt-out default, so true here starts the
        // client opted in.
        mixpanelApi = MixpanelAPI.getInstance(context, apiKey, !isOpted, autoTrackEvents)
    }

    fun setLoggingEnabled(enable: Boolean) {
        mixpanelApi.setEnableLogging(enable)
    }

    fun setUseIpAddressForGeoLocation(enable: Boolean) {
        mixpanelApi.setUseIpAddressForGeolocation(enable)
    }

    private fun addSuperProperties() {
        mixpanelApi.registerSuperPropertiesMap(commonProperties)
    }

    private fun logEventToMixpanel(eventName: String, propertyMap: Map<String, Any>) {
        mixpanelApi.trackMap(eventName, propertyMap)
    }
}
