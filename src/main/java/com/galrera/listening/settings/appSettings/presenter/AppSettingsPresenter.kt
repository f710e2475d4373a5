/*
 * Contract for the app settings screen: a view is attached and detached over its lifetime, and
 * each tappable settings entry has its own handler.
 */
package com.galrera.listening.settings.appSettings.presenter

import com.galrera.listening.settings.appSettings.view.AppSettingsView

interface AppSettingsPresenter {

    fun attachView(view: AppSettingsView)
    fun detachView()
    fun onRateOurAppClicked()
    fun onAppUserGuideClicked()
    fun onAboutTheAppClicked()
    fun onPrivacyPolicyClicked()
    fun onEulaClicked()
    fun onSignupForEmailClicked()
    fun onAttributionClicked()
    fun onSendFeedbackClicked()
    fun onAnonymousAnalyticsClicked()
}
