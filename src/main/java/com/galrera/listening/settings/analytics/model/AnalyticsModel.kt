/*
 * Data operations the analytics presenter needs: a network check, consent flag storage and opening
 * the privacy dashboard.
 */
package com.galrera.listening.settings.analytics.model

interface AnalyticsModel {

    fun hasNetwork() : Boolean
    fun isAnalyticsEnabled() : Boolean
    fun openPrivacyDashboard()
    fun persistAnalyticsSetting(value: Boolean)
}
