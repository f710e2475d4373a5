/*
 * Fragment for the feedback screen that acts as the FeedbackView. It inflates the layout, builds a
 * model and presenter in onViewCreated, and wires the three option texts and the policy link to
 * presenter calls. The policy is shown in an embedded WebView. Back handling asks the presenter
 * first, so an open policy page closes before the activity navigates back. Email intents are
 * launched here, and a missing email app is only logged.
 */
package com.galrera.listening.settings.feedback.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.extensions.showToast
import com.galrera.listening.helper.ui.TextFormatter
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.feedback.model.FeedbackModelImpl
import com.galrera.listening.settings.feedback.presenter.FeedbackPresenterImpl

class FeedbackFragment: Fragment(), FeedbackView, View.OnClickListener {

    private lateinit var webView: WebView
    /**
     * Assigned in onViewCreated; calling onBackPressed before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FeedbackPresenterImpl

    /**
     * True means the presenter did not consume the press and the host should go back.
     */
    fun onBackPressed() = presenter.handleBackPress()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts like back: it forwards to the activity only when no policy page
            // was open, and the super call runs either way.
            if (onBackPressed()) {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflateLayout(R.layout.feedback, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // A new model and presenter are built each time the view is created, so the policy-visible
        // flag starts at false again.
        val model = FeedbackModelImpl(ListeningApplication.getAppContext())
        presenter = FeedbackPresenterImpl(this, model)

        val appCompatActivity = activity as AppCompatActivity?
        ToolbarHelper.setupToolbar(view, appCompatActivity, appCompatActivity?.getString(R.string.feedback))
        ToolbarHelper.showToolbarAsUp(appCompatActivity)

        val textRateUs: TextView = view.findViewById(R.id.textRateUs)
        // "Rate us" goes through onClick, which matches on the view id, while the other two
        // options use lambdas.
        textRateUs.setOnClickListener(this)
        val textReportProblem: TextView = view.findViewById(R.id.textReportProblem)
        textReportProblem.setOnClickListener { presenter.onReportProblemClicked() }
        val textFeedback: TextView = view.findViewById(R.id.textFeedback)
        textFeedback.setOnClickListener { presenter.onGeneralFeedbackClicked() }

        val textPolicy: TextView = view.findViewById(R.id.textPolicy)
        TextFormatter.displayFormattedPolicyText(
            textPolicy,
            resources.getString(R.string.txt_feedback_disclaimer_bold)
        ) { presenter.onUnsolicitedIdeasPolicyClicked() }
        webView = view.findViewById(R.id.webView)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.textRateUs) {
            presenter.onRateAppClicked()
        }
    }

    override fun hidePolicy() {
        webView.visibility = View.GONE
    }

    override fun openApp(intent: Any) {
        try {
            // The cast expects an Intent, which is what FeedbackModelImpl sends; any other type
            // would throw ClassCastException here.
            context.navigateToIntent(intent as Intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("FeedbackFragment", "No app to send the feedback with", e)
        }
    }

    override fun openUnsolicitedIdeasPolicy(url: String) {
        webView.visibility = View.VISIBLE
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, webView)
        val titleText = getString(R.string.txt_feedback_disclaimer_title)
        // handleBackPress in the presenter undoes this title change by setting the feedback title
        // again.
        setTitle(titleText)
        webView.loadUrl(url)
    }

    override fun setTitle(title: String) {
        ToolbarHelper.setToolbarTitle((activity as AppCompatActivity?)?.supportActionBar, title)
    }

    override fun showErrorMsg(msg: String) {
        context.showToast(msg)
    }

}
