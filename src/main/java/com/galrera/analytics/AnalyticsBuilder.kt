package com.galrera.analytics

/**
 * Holds the shared builder settings, namely the API key and the analytics and logging flags, set
 * through chained setters that return this. Here buildApi returns null, so a subclass must
 * override it to produce an instance.
 */
open class AnalyticsBuilder {
    var apiKey: String? = null
    var enableAnalytics: Boolean = false
    var enableLogging: Boolean = false

    open fun withApiKey(apiKey: String): AnalyticsBuilder {
        this.apiKey = apiKey
        return this
    }

    open fun buildApi(): AnalyticsApi? = null

    open fun setAnalyticsEnabled(enabled: Boolean): AnalyticsBuilder {
        enableAnalytics = enabled
        return this
    }

    open fun setLoggingEnabled(loggingEnabled: Boolean): AnalyticsBuilder {
        enableLogging = loggingEnabled
        return this
    }
}
