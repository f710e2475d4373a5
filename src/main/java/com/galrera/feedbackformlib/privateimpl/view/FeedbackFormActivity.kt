package com.galrera.feedbackformlib.privateimpl.view

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrera.feedbackformlib.R
import com.galrera.feedbackformlib.publicapi.FeedbackFormError

private const val TAG = "FeedbackFormLib:FeedbackFormActivity"

/**
 * FeedbackFormActivity is responsible for displaying the feedback form in a web view.
 *
 * This activity handles the following tasks:
 * - Sets up the user interface for the feedback form using the provided layout and UI components.
 * - Configures the toolbar with a title and navigation controls.
 * - Loads the feedback form URL into a web view for user interaction.
 * **/
internal class FeedbackFormActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    private lateinit var toolbar: Toolbar

    private fun loadWebView(url: String) {
        try {
            // The same URL is set as the homepage and loaded immediately.
            val feedbackFormWebView = FeedbackFormWebView(this)
            feedbackFormWebView.setHomepageUrl(url)
            feedbackFormWebView.loadUrl(url)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading web view: ${FeedbackFormError.DISPLAY_ERROR}", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar lookup. Otherwise findViewById finds nothing
        // and the assignment below throws.
        setContentView(R.layout.activity_feed_back_form)

        try {
            // Initialize the toolbar and set it as the action bar
            toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true) // Enable the back button
                title = getString(R.string.prompt_send_feedback) // Set the toolbar title
            }

            // Without the extra, nothing is loaded and the activity shows only its toolbar.
            val url: String? = intent.getStringExtra(FEEDBACK_FORM_URL)
            url?.let { loadWebView(it) }
        } catch (e: Exception) {
            // Setup failures are logged, not rethrown, so the activity stays open even if only
            // partly initialized.
            Log.e(TAG, "Error initializing feedback form activity: ${FeedbackFormError.CONFIG_ERROR}", e)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation simply finishes, returning to whatever started this activity.
        finish()
        return true
    }
}
