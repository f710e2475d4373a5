/*
 * Connects the analytics view and model. A privacy click opens the dashboard only when a network
 * is available; otherwise it asks the view for an error dialog. Consent changes and reads go
 * straight to the model.
 */
package com.galrera.listening.settings.analytics.presenter

import com.galrera.listening.settings.analytics.model.AnalyticsModel
import com.galrera.listening.settings.analytics.view.AnalyticsView

class AnalyticsPresenterImpl(val view: AnalyticsView, val model: AnalyticsModel) : AnalyticsPresenter {

    override fun onPrivacyClicked() {

        if(model.hasNetwork()) {
            model.openPrivacyDashboard()
        } else {
            view.showErrorDialog()
        }
    }

    override fun onSendAnalyticsClicked(checked: Boolean) {
        model.persistAnalyticsSetting(checked)
    }

    override fun isAnalyticsEnabled(): Boolean {
        return model.isAnalyticsEnabled()
    }
}
