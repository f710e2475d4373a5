/*
 * Defines the actions of the feedback screen; results come back through the registered Listener as
 * intents to launch or as error messages.
 */
package com.galrera.listening.settings.feedback.model

interface FeedbackModel {
    fun setListener(listener: Listener)
    fun onGeneralFeedbackClicked()
    fun onRateAppClicked()
    fun onReportProblemClicked()
    fun getFeedbackTitle(): String
    fun getPolicyUrl(): String = "file:///android_asset/feedback_legal.html"

    interface Listener {
        fun openApp(intent: Any)
        fun showErrorMsg(msg: String)
    }
}
