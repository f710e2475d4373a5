/*
 * Exposes static factory entry points that return either the default builder or a Mixpanel builder
 * bound to an Android context.
 */
package com.galrera.analytics

import android.content.Context

import com.galrera.analytics.mixpanel.MixpanelBuilder
import com.galrera.analytics.none.NullAnalyticsBuilder

object AnalyticsApiBuilder {

    @JvmStatic
    fun getDefault(): NullAnalyticsBuilder {
        return NullAnalyticsBuilder()
    }

    @JvmStatic
    fun getMixpanel(context: Context) = MixpanelBuilder(context)
}
