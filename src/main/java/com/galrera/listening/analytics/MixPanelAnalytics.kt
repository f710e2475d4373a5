/*
 * Forwards the app's analytics events to an AnalyticsApi, building each event's parameters as a
 * sorted String map under a fixed snake_case event name. Until the register callback has built the
 * API, analyticsApi stays null. During that time most events go through sendOrQueueEvent, which
 * parks them in pendingEvents, and the callback later replays that queue in call order and then
 * clears it. The opt-in event and the parameterless events call the API directly instead. register
 * must therefore run before anything is sent.
 */
package com.galrera.listening.analytics

import android.content.Context
import com.galrera.analytics.AnalyticsApi
import com.galrera.analytics.AnalyticsApiBuilder
import com.galrera.analytics.utils.AnalyticsUtils
import com.galrera.analytics.utils.DistinctIdListener
import java.util.TreeMap

class MixPanelAnalytics: Analytics.Logger {

    /**
     * Null until the register callback assigns it, and every logging path reaches it through a
     * safe call.
     */
    var analyticsApi: AnalyticsApi? = null
    /**
     * Holds events logged while analyticsApi is null, in call order, and is emptied once the
     * register callback has replayed them.
     */
    private val pendingEvents = arrayListOf<Event>()

    /**
     * Holds one deferred call: exactly the name and parameters that sendOrQueueEvent would have
     * passed to logEvent.
     */
    data class Event(val name: String, val params: Map<String, String>)

    /**
     * When analyticsApi is null, the safe call yields null, so the Elvis branch queues the event
     * instead of sending it.
     */
    private fun sendOrQueueEvent(eventName: String, params: Map<String, String>) {
        analyticsApi?.logEvent( eventName, params )
            ?: pendingEvents.add(Event(eventName, params))
    }

    override fun addDeviceClicked(model: String) {
        // A TreeMap keeps its keys sorted, so the API receives the parameters in alphabetical
        // order whatever order they are inserted in.
        val params = TreeMap<String, String>()
        params["model"] = model
        sendOrQueueEvent("add_device_clicked", params)
    }

    override fun applicationLaunched(locale: String, language: String) {
        val params = TreeMap<String, String>()
        params["locale"] = locale
        params["language"] = language
        sendOrQueueEvent("application_launched", params)
    }

    override fun browseShureProducts() {
        // Calls the API directly with no parameters, so nothing is queued while analyticsApi is
        // still null.
        analyticsApi?.logEvent("browse_shure_products")
    }

    override fun buttonReset(model: String, packageVer: String, batteryLevel: String, hardwareId: String) {
        // Sorted, these keys come out as battery_level, hardware_id, model, package_ver.
        val params = TreeMap<String, String>()
        params["model"] = model
        params["package_ver"] = packageVer
        params["battery_level"] = batteryLevel
        params["hardware_id"] = hardwareId
        sendOrQueueEvent("button_reset", params)
    }

    override fun deviceConnected(deviceName: String, deviceCategory: String) {
        val params = TreeMap<String, String>()
        params["device_name"] = deviceName
        params["device_category"] = deviceCategory
        sendOrQueueEvent("device_connected", params)
    }

    override fun deviceOnline(params: Map<String, String>) {
        sendOrQueueEvent("device_online", params)
    }

    override fun exitDeviceSettings(params: Map<String, String>) {
        sendOrQueueEvent("exit_device_settings", params)
    }

    override fun factoryReset(model: String, packageVer: String, batteryLevel: String, hardwareId: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        params["package_ver"] = packageVer
        params["battery_level"] = batteryLevel
        params["hardware_id"] = hardwareId
        sendOrQueueEvent("factory_reset", params)
    }

    override fun firmwareUpdateCompleted(model: String, hardwareId: String, oldVersion: String, newVersion: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        params["hardware_id"] = hardwareId
        params["old_version"] = oldVersion
        params["new_version"] = newVersion
        sendOrQueueEvent("firmware_update_completed", params)
    }

    override fun firmwareUpdateFailed(model: String, hardwareId: String, oldVersion: String, newVersion: String, failedReason: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        params["hardware_id"] = hardwareId
        params["old_version"] = oldVersion
        params["new_version"] = newVersion
        params["failed_reason"] = failedReason
        sendOrQueueEvent("firmware_update_failed", params)
    }

    override fun firmwareUpdateShown(model: String, hardwareId: String, oldVersion: String, newVersion: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        params["hardware_id"] = hardwareId
        params["old_version"] = oldVersion
        params["new_version"] = newVersion
        sendOrQueueEvent("firmware_update_shown", params)
    }

    override fun firmwareUpdateStarted(model: String, hardwareId: String, oldVersion: String, newVersion: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        params["hardware_id"] = hardwareId
        params["old_version"] = oldVersion
        params["new_version"] = newVersion
        sendOrQueueEvent("firmware_update_started", params)
    }

    override fun initialTutorialViewed(skip: String, language: String) {
        val params = TreeMap<String, String>()
        params["skip"] = skip
        params["language"] = language
        sendOrQueueEvent("initial_tutorial_viewed", params)
    }

    override fun optInState(status: Boolean, source: String) {
        val params = TreeMap<String, String>()
        // The map only holds strings, so true is sent as True and false as False.
        params["opted_in"] = if (status) "True" else "False"
        params["source"] = source
        // The same opt_in_state event goes to logOptInTracking or logOptOutTracking depending on
        // status, and it is not queued while analyticsApi is null.
        if (status) {
            analyticsApi?.logOptInTracking("opt_in_state", params)
        } else {
            analyticsApi?.logOptOutTracking("opt_in_state", params)
        }
    }

    override fun pdlCleared(model: String) {
        val params = TreeMap<String, String>()
        params["model"] = model
        sendOrQueueEvent("pdl_cleared", params)
    }

    /**
     * Fetches a distinct id and builds the API inside the callback, so events logged before the
     * callback runs wait in pendingEvents.
     */
    override fun register(context: Context, debugBuild: Boolean) {
        AnalyticsUtils.fetchDistinctId(context, object : DistinctIdListener {
            override fun onIdAvailable(distinctId: String) {
                // The builder takes the fetched id, makes analytics enablement follow the
                // debugBuild flag, and always turns logging on.
                analyticsApi = AnalyticsApiBuilder.getMixpanel(context)
                    .withApiKey("YOUR_MIXPANEL_API_KEY")
                    .setAnalyticsEnabled(debugBuild)
                    .setDistinctId(distinctId)
                    .setLoggingEnabled(true)
                    .buildApi()
                // Sets a fixed application_version as a common property on the newly built API.
                analyticsApi?.setCommonProperties(mapOf(
                    "application_version" to "4.0.1.5")
                )
                // Flush events that were queued before the API was available
                if (pendingEvents.isNotEmpty()) {
                    // The API is assigned before this replay, so the queued events reach it in the
                    // order they were logged.
                    pendingEvents.forEach { event ->
                        analyticsApi?.logEvent(event.name, event.params)
                    }
                    // Clearing after the replay stops the same events from being sent a second
                    // time.
                    pendingEvents.clear()
                }
            }

            override fun onFailToFetchId(exception: Exception) {
                // Without a distinct id, this falls back to the builder's default API, so the
                // queued events are still replayed.
                analyticsApi = AnalyticsApiBuilder.getDefault().buildApi()
                // Replays and clears events that were queued before the API was available.
                pendingEvents.forEach { event ->
                    analyticsApi?.logEvent(event.name, event.params)
                }
                pendingEvents.clear()
            }
        })
    }

    override fun search() {
        analyticsApi?.logEvent("search")
    }

    override fun sendFeedback() {
        analyticsApi?.logEvent("send_feedback")
    }

    override fun supportViewed(topicName: SupportGuide, source: SupportSource) {
        val params = TreeMap<String, String>()
        // Each argument contributes its value property as the parameter string.
        params["topic_name"] = topicName.value
        params["source"] = source.value
        sendOrQueueEvent("support_viewed", params)
    }

    override fun swDev() {
        analyticsApi?.logEvent("swdev")
    }

    override fun trackPlayed(format: String, bitRate: Int, sampleRate: Int, bitDepth: Int, eqApplied: String, model: String) {
        val params = TreeMap<String, String>()
        params["format"] = format
        // The numbers are turned into strings to fit the map, so a sampleRate of 44100 is sent as
        // "44100".
        params["bit_rate"] = bitRate.toString()
        params["sample_rate"] = sampleRate.toString()
        params["bit_depth"] = bitDepth.toString()
        params["eq_applied"] = eqApplied
        params["model"] = model
        sendOrQueueEvent("track_played", params)
    }
}
