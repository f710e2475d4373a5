/*
 * Screen operations the presenter drives: launching intents, titles, the policy page and error
 * messages.
 */
package com.galrera.listening.settings.feedback.view

interface FeedbackView {
    fun openApp(intent: Any)
    fun setTitle(title: String)
    fun openUnsolicitedIdeasPolicy(url: String)
    fun hidePolicy()
    fun showErrorMsg(msg: String)
}
