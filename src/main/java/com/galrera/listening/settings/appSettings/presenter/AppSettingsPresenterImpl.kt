/*
 * Maps each settings tap to a fixed screen identifier and asks the attached view to open it. The
 * view is held from attachView until detachView. Outside that window every click handler does
 * nothing, because of the safe call on the view.
 */
package com.galrera.listening.settings.appSettings.presenter

import com.galrera.listening.settings.appSettings.view.AppSettingsView

class AppSettingsPresenterImpl : AppSettingsPresenter {

    /**
     * Null before attachView and after detachView.
     */
    private var view: AppSettingsView? = null

    /**
     * A second attach replaces the earlier view without any check.
     */
    override fun attachView(view: AppSettingsView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun onRateOurAppClicked() {
        view?.openScreen("MainActivity.RATEAPP")
    }

    override fun onAppUserGuideClicked() {
        view?.openScreen("MainActivity.USERGUIDE")
    }

    override fun onAboutTheAppClicked() {
        view?.openScreen("MainActivity.ABOUT")
    }

    override fun onPrivacyPolicyClicked() {
        view?.openScreen("MainActivity.PRIVACY")
    }

    override fun onEulaClicked() {
        view?.openScreen("MainActivity.EULA")
    }

    override fun onSignupForEmailClicked() {
        view?.openScreen("MainActivity.NEWSLETTER")
    }

    override fun onAttributionClicked() {
        view?.openScreen("MainActivity.ATTRIBUTION")
    }

    override fun onSendFeedbackClicked() {
        view?.openScreen("MainActivity.SENDFEEDBACK")
    }

    override fun onAnonymousAnalyticsClicked() {
        view?.openScreen("MainActivity.ANALYTICS")
    }
}
