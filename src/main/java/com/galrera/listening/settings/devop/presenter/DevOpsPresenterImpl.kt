/*
 * Connects the developer options view to its model. Clicks become model calls, and the feature
 * flags click asks the view to open a screen by action string. Because the presenter registers as
 * the model's listener during construction, model messages reach view.showMessage.
 */
package com.galrera.listening.settings.devop.presenter

import com.galrera.listening.settings.devop.model.DevOpsModel
import com.galrera.listening.settings.devop.view.DevOpsView

class DevOpsPresenterImpl(
        val view: DevOpsView,
        val model: DevOpsModel
) : DevOpsPresenter, DevOpsModel.Listener {

    init {
        // Registered during construction, so messages can arrive as soon as the presenter exists.
        model.setListener(this)
    }

    override fun onClearRecentPlayedClicked() {
        model.clearRecentlyPlayed()
    }

    override fun onClearAppDataClicked() {
        model.clearAppData()
    }

    override fun showMessage(msg: String) {
        view.showMessage(msg)
    }

    override fun onFeatureFlagsClicked() {
        view.openScreen("MainActivity.FEATUREFLAGS")
    }
}
