/*
 * Lists the actions the feedback view forwards to its presenter, plus accessors for a flag that
 * tracks whether the policy page is showing.
 */
package com.galrera.listening.settings.feedback.presenter

interface FeedbackPresenter {
    fun handleBackPress(): Boolean
    fun onGeneralFeedbackClicked()
    fun onRateAppClicked()
    fun onReportProblemClicked()
    fun onUnsolicitedIdeasPolicyClicked()
    fun isPolicyVisible(): Boolean
    fun showPolicy()
    fun hidePolicy()
}
