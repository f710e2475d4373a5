/*
 * Configures and creates a MixpanelApi. Fluent setters record the key, flags, distinct id and
 * geolocation choice, and buildApi applies them in sequence. It initializes the client first,
 * because every later MixpanelApi call needs it. It then identifies the user if an id was set and
 * applies the geolocation and logging flags. Finally it registers a common property map made of
 * masked placeholders plus the application name, session id, manufacturer and device model.
 */
package com.galrera.analytics.mixpanel

import android.content.Context

import com.galrera.analytics.AnalyticsBuilder
import com.galrera.analytics.utils.AnalyticsApiException
import com.galrera.analytics.utils.AnalyticsUtils
import com.galrera.analytics.utils.MixpanelConstants

class MixpanelBuilder(private val context: Context) : AnalyticsBuilder() {
    private var distinctId: String? = null
    private var autoTrackEvents: Boolean = false
    private var useIpAddressForGeoLocation: Boolean = true

    override fun buildApi(): MixpanelApi {
        val apiInstance = MixpanelApi()
        // A missing key throws AnalyticsApiException before any client exists. enableAnalytics is
        // passed as the isOpted argument.
        apiKey?.let { apiInstance.init(context, it, enableAnalytics,  autoTrackEvents)
        } ?: throw AnalyticsApiException("Api key is missing")

        distinctId?.let { apiInstance.setDistinctId(it) }
        apiInstance.setUseIpAddressForGeoLocation(useIpAddressForGeoLocation)
        apiInstance.setLoggingEnabled(enableLogging)
        apiInstance.setCommonProperties(getCommonProperties(context))

        return apiInstance
    }

    /**
     * These overrides only narrow the return type, so a chain such as
     * withApiKey(key).setDistinctId(id) still reaches the Mixpanel-only setters.
     */
    override fun setAnalyticsEnabled(enabled: Boolean): MixpanelBuilder {
        super.setAnalyticsEnabled(enabled)
        return this
    }

    override fun withApiKey(apiKey: String): MixpanelBuilder {
        super.withApiKey(apiKey)
        return this
    }

    override fun setLoggingEnabled(loggingEnabled: Boolean): MixpanelBuilder {
        super.setLoggingEnabled(loggingEnabled)
        return this
    }

    fun setAutoTrackEvents(autoTrackEvents: Boolean): MixpanelBuilder {
        this.autoTrackEvents = autoTrackEvents
        return this
    }

    fun setDistinctId(distinctId: String): MixpanelBuilder {
        this.distinctId = distinctId
        return this
    }

    fun setUseIpAddressForGeoLocation(useIpAddressForGeoLocation: Boolean): MixpanelBuilder {
        this.useIpAddressForGeoLocation = useIpAddressForGeoLocation
        return this
    }

    private fun getCommonProperties(context: Context): MutableMap<String, Any> {
        val properties = mutableMapOf<String, Any>()
        // Masked entries are written first, so if a masked name matches one of the four keys
        // below, the real value replaces the placeholder.
        maskMixpanelProperties(properties)
        properties[PROPERTY_APPLICATION_NAME] = AnalyticsUtils.getApplicationName(context)
        properties[PROPERTY_SESSION_ID] = AnalyticsUtils.getSessionId()
        properties[PROPERTY_OS_MANUFACTURER] = "Google"
        properties[PROPERTY_DEVICE_MODEL] = AnalyticsUtils.getDeviceModel(context)
        return properties
    }

    private fun maskMixpanelProperties(propertyMap: MutableMap<String, Any>) {
        for (property in MixpanelConstants.MASKED_PROPERTY_LIST) {
            propertyMap[property] = MixpanelConstants.NOT_APPLICABLE
        }
    }

    private companion object {
        private const val PROPERTY_APPLICATION_NAME = "application"
        private const val PROPERTY_DEVICE_MODEL = "mobile_device_model"
        private const val PROPERTY_OS_MANUFACTURER = "os_manufacturer"
        private const val PROPERTY_SESSION_ID = "session_id"
    }
}
