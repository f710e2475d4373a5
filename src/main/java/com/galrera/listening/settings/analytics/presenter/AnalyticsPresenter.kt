/*
 * Actions the analytics settings screen forwards to be handled, plus a read of the current consent
 * flag.
 */
package com.galrera.listening.settings.analytics.presenter

interface AnalyticsPresenter {

    fun onPrivacyClicked()
    fun onSendAnalyticsClicked(checked: Boolean)
    fun isAnalyticsEnabled(): Boolean
}
