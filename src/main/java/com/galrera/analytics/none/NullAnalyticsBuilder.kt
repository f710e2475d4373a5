/*
 * Builder for the logging-only NullAnalyticsApi; each setter defers to the base class and returns
 * this builder as NullAnalyticsBuilder so calls chain without casts.
 */
package com.galrera.analytics.none

import com.galrera.analytics.AnalyticsApi
import com.galrera.analytics.AnalyticsBuilder

class NullAnalyticsBuilder : AnalyticsBuilder() {

    override fun setAnalyticsEnabled(enabled: Boolean): NullAnalyticsBuilder {
        super.setAnalyticsEnabled(enabled)
        return this
    }

    override fun setLoggingEnabled(loggingEnabled: Boolean): NullAnalyticsBuilder {
        super.setLoggingEnabled(loggingEnabled)
        return this
    }

    override fun withApiKey(apiKey: String): NullAnalyticsBuilder {
        super.withApiKey(apiKey)
        return this
    }

    /**
     * Returns a fresh instance on every call.
     */
    override fun buildApi() : AnalyticsApi = NullAnalyticsApi()

}
