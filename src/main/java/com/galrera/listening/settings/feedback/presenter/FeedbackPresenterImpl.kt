/*
 * Sits between FeedbackView and FeedbackModel: click actions go to the model, and init registers
 * this object as the model's listener so that intents and errors flow back to the view. One flag
 * records whether the policy page is open, and that flag decides how a back press is handled.
 */
package com.galrera.listening.settings.feedback.presenter

import com.galrera.listening.settings.feedback.model.FeedbackModel
import com.galrera.listening.settings.feedback.view.FeedbackView

class FeedbackPresenterImpl(
        val view: FeedbackView,
        val model: FeedbackModel
) : FeedbackPresenter, FeedbackModel.Listener {

    private var policyVisible: Boolean = false

    init {
        model.setListener(this)
    }

    /**
     * Returns true when no policy page is open, so the caller performs normal back navigation.
     * Otherwise it closes the page, restores the feedback title and returns false to consume the
     * press.
     */
    override fun handleBackPress(): Boolean {
        return if (!isPolicyVisible()) {
            true
        } else {
            hidePolicy()
            view.hidePolicy()
            view.setTitle(model.getFeedbackTitle())
            false
        }
    }

    override fun onReportProblemClicked() {
        model.onReportProblemClicked()
    }

    override fun onGeneralFeedbackClicked() {
        model.onGeneralFeedbackClicked()
    }

    override fun onRateAppClicked() {
        model.onRateAppClicked()
    }

    override fun onUnsolicitedIdeasPolicyClicked() {
        showPolicy()
        val policyUrl = model.getPolicyUrl()
        view.openUnsolicitedIdeasPolicy(policyUrl)
    }

    override fun isPolicyVisible(): Boolean {
        return policyVisible
    }

    override fun showPolicy() {
        policyVisible = true
    }

    override fun hidePolicy() {
        policyVisible = false
    }

    override fun openApp(intent: Any) {
        view.openApp(intent)
    }

    override fun showErrorMsg(msg: String) {
        view.showErrorMsg(msg)
    }
}
