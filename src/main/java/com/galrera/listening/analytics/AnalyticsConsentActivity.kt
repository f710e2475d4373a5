/*
 * Sets up a screen where the user picks an analytics consent option. It fills in the toolbar title
 * and hides the progress bar and the back button. It also makes links in the description
 * clickable. Radio group changes go to an AnalyticsConsentListener, which is given the default
 * shared preferences and this activity.
 */
package com.galrera.listening.analytics

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.analytics.AnalyticsConsentListener
import com.galrera.listening.BaseActivity
import com.galrera.listening.R

class AnalyticsConsentActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var descriptionView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_analytics_consent)
        setupEdgeToEdge(findViewById(R.id.analyticsConsent))
        descriptionView = findViewById(R.id.tvAnalyticsConsentDesc)

        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        findViewById<TextView>(R.id.toolbar_text).let {
            it?.text = getString(R.string.analytics)
        }

        findViewById<ImageView>(R.id.back_btn_about).let {
            // INVISIBLE, unlike GONE, keeps the button's space in the toolbar layout.
            it?.visibility = View.INVISIBLE
        }

        // Without this movement method, links in the description text would not respond to taps.
        descriptionView?.movementMethod = LinkMovementMethod.getInstance()
        descriptionView?.setLinkTextColor(getColor(R.color.colorAccent))

        val settings = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val rgOptions = findViewById<RadioGroup>(R.id.rgAnalyticsConsent)

        val toggleListener = AnalyticsConsentListener(settings, this)
        // The listener receives every checked-option change, so the consent choice is handled
        // there and not in this activity.
        rgOptions.setOnCheckedChangeListener(toggleListener)
    }
}
