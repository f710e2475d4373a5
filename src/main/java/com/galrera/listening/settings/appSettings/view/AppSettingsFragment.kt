/*
 * Builds the app settings screen and wires its rows to navigation. onCreateView creates a fresh
 * presenter, inflates the layout and attaches itself as the presenter's view. It then looks up
 * each row, gives each one a click listener carrying a fixed index, and fills in the version text.
 * The presenter stays attached until onDestroyView detaches it. Navigation requests come back
 * through openScreen, which passes the action string on to the base fragment's navigateToScreen.
 */
package com.galrera.listening.settings.appSettings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.listener.AppSettingsClickListener
import com.galrera.listening.R
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.appSettings.presenter.AppSettingsPresenterImpl

class AppSettingsFragment(): MainBaseFragment(), AppSettingsView {
    @JvmField
    var presenter: AppSettingsPresenterImpl? = null
    lateinit var appVersionView: TextView
    lateinit var aboutTheAppView: TextView
    lateinit var anonymousAnalyticsView: TextView
    lateinit var appUserGuideView: TextView
    lateinit var sendFeedbackView: TextView
    lateinit var rateOurAppView: TextView
    lateinit var privacyPolicyView: TextView
    lateinit var eulaView: TextView
    lateinit var attributionView: TextView
    lateinit var signUpForEmailsView: TextView
    lateinit var appSettingsLayout: ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // A new presenter is made on every view creation, so nothing held by the previous one
        // carries over to the new view.
        presenter = AppSettingsPresenterImpl()
        val view = inflater.inflate(R.layout.fragment_app_settings, container, false)
        // Attached before any row listener exists, so the presenter already has its view when the
        // first click can arrive.
        presenter?.attachView(this)

        // Each cast fails at runtime if the id is missing from the layout or names a view that is
        // not a TextView (or, for the last lookup, a ConstraintLayout).
        aboutTheAppView = view.findViewById(R.id.aboutTheApp) as TextView
        appVersionView = view.findViewById(R.id.appVersionValue) as TextView
        anonymousAnalyticsView = view.findViewById(R.id.anonymousAnalytics) as TextView
        appUserGuideView = view.findViewById(R.id.appUserGuide) as TextView
        sendFeedbackView = view.findViewById(R.id.sendFeedback) as TextView
        rateOurAppView = view.findViewById(R.id.rateOurApp) as TextView
        privacyPolicyView = view.findViewById(R.id.privacyPolicy) as TextView
        eulaView = view.findViewById(R.id.endUserLicenseAgreement) as TextView
        attributionView = view.findViewById(R.id.attribution) as TextView
        signUpForEmailsView = view.findViewById(R.id.singUpForEmails) as TextView
        appSettingsLayout = view.findViewById(R.id.appSettings) as ConstraintLayout

        // The index selects which entry the shared listener handles
        aboutTheAppView.setOnClickListener(AppSettingsClickListener(this, 0))
        // The indices run 0 to 8 in row order and must stay matched to what the listener does with
        // each index when rows are added or reordered.
        anonymousAnalyticsView.setOnClickListener(AppSettingsClickListener(this, 1))
        appUserGuideView.setOnClickListener(AppSettingsClickListener(this, 2))
        sendFeedbackView.setOnClickListener(AppSettingsClickListener(this, 3))
        rateOurAppView.setOnClickListener(AppSettingsClickListener(this, 4))
        privacyPolicyView.setOnClickListener(AppSettingsClickListener(this, 5))
        eulaView.setOnClickListener(AppSettingsClickListener(this, 6))
        attributionView.setOnClickListener(AppSettingsClickListener(this, 7))
        signUpForEmailsView.setOnClickListener(AppSettingsClickListener(this, 8))
        // activity is set here because the fragment is attached during onCreateView; the cast
        // fails if the host is not an AppCompatActivity.
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity, appSettingsLayout)
        // The version text comes from a string resource, so it changes only when that resource
        // changes.
        appVersionView.text = getString(R.string.txt_app_version)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the attachment made in onCreateView, so the presenter does not keep pointing at a
        // destroyed view.
        presenter?.detachView()
    }

    override fun openScreen(action: String) {
        navigateToScreen(action)
    }
}
