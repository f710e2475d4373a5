/*
 * Handlers for the three developer actions the screen forwards.
 */
package com.galrera.listening.settings.devop.presenter

interface DevOpsPresenter {
    fun onClearRecentPlayedClicked()
    fun onClearAppDataClicked()
    fun onFeatureFlagsClicked()
}
