/*
 * Shows the analytics consent screen. It sets up the toolbar, makes links in the description
 * respond to taps, and shows the saved consent flag in a two-option radio group. onViewCreated
 * builds its own model and presenter and passes this fragment in as the view, so the presenter can
 * show the privacy error dialog. A listener on the radio group passes only choices that differ
 * from the stored flag on to AnalyticsConsentListener, which gets the presenter and the
 * preferences.
 */
package com.galrera.listening.settings.analytics.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.analytics.AnalyticsConsentListener

import com.galrera.listening.ListeningApplication
import com.galrera.listening.ResourceIds
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.analytics.model.AnalyticsModelImpl
import com.galrera.listening.settings.analytics.presenter.AnalyticsPresenterImpl

/**
 * Silences deprecation warnings for the options-menu calls setHasOptionsMenu and
 * onOptionsItemSelected used below.
 */
@Suppress("DEPRECATION")
class AnalyticsFragment : Fragment(), AnalyticsView {

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    private lateinit var rgAnalyticsConsent : RadioGroup
    private var consentDescription: TextView? = null

    /**
     * Both buttons of the error dialog do nothing, so the dialog only informs the user.
     */
    private val alertDialogListener = object : DialogHelper.AlertDialogListener {
        override fun onPositiveButtonClick() { }
        override fun onNegativeButtonClick() { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflateLayout(ResourceIds.layout.analytics, container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // ToolbarHelper sees the item before the default handling; the up arrow it reacts to is
        // set by showToolbarAsUp below.
        ToolbarHelper.onOptionsItemSelected(item, activity as AppCompatActivity?)
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the fragment receives no onOptionsItemSelected calls.
        setHasOptionsMenu(true)
        // A new model and presenter are made each time the view is created. Neither is kept in a
        // field, so they stay alive only through the consent listener.
        val model = AnalyticsModelImpl(ListeningApplication.getAppContext())
        val presenter = AnalyticsPresenterImpl(this, model)
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        val toolbarHelper = ToolbarHelper
        toolbarHelper.setupToolbar(view, activity, activity.getString(ResourceIds.string.analytics))
        toolbarHelper.showToolbarAsUp(activity)

        consentDescription = view.findViewById(ResourceIds.id.tvAnalyticsConsentDesc)
        val progressBar = view.findViewById<View>(ResourceIds.id.progress_bar) as ProgressBar
        progressBar.visibility = View.GONE
        consentDescription?.movementMethod = LinkMovementMethod.getInstance()
        getActivity()?.let {
            consentDescription?.setLinkTextColor(it.getColor(ResourceIds.color.colorAccent))
        }

        // This is the same default preferences file that AnalyticsModelImpl reads and writes.
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        rgAnalyticsConsent = view.findViewById(ResourceIds.id.rgAnalyticsConsent)
        // An unset key leaves both options unchecked. This initial check runs before the listener is
        // attached, so it writes nothing.
        if (preferences.getBoolean("is_analytics_enabled", false)){
            rgAnalyticsConsent.check(ResourceIds.id.rbAnalyticsConsentPositive)
        } else if (preferences.contains("is_analytics_enabled")) {
            rgAnalyticsConsent.check(ResourceIds.id.rbAnalyticsConsentNagative)
        }
        // Store the new consent choice when it differs from the saved one
        val consentListener = AnalyticsConsentListener(presenter, preferences)
        rgAnalyticsConsent.setOnCheckedChangeListener { group, checkedId ->
            val enabled = checkedId == ResourceIds.id.rbAnalyticsConsentPositive
            // Example: with true saved, tapping positive gives enabled true, which matches, so
            // nothing is forwarded; tapping negative is forwarded. With no key saved, any tap is
            // forwarded.
            if (!preferences.contains("is_analytics_enabled") ||
                preferences.getBoolean("is_analytics_enabled", false) != enabled) {
                consentListener.onCheckedChanged(group, checkedId)
            }
        }
        MiniPlayerMarginHelper.addBottomMargin(getActivity() as AppCompatActivity, rgAnalyticsConsent)
    }

    override fun showErrorDialog() {

        val builtDialog = arrayOf(getString(ResourceIds.string.privacy_dashboard_error_title),
            getString(ResourceIds.string.privacy_dashboard_error_msg),
            getString(ResourceIds.string.txt_ok_button))
        // this.context is null once the fragment is detached from its activity.
        DialogHelper.showAlertDialog(
            this.context, builtDialog, alertDialogListener, true)
    }
}
