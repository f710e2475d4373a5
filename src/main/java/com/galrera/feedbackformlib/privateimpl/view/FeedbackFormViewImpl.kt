package com.galrera.feedbackformlib.privateimpl.view

import android.content.Context
import android.content.Intent
import android.util.Log
import com.galrera.feedbackformlib.publicapi.FeedbackFormError

/**
 * Extra key shared with FeedbackFormActivity, which reads the URL under this name.
 */
internal const val FEEDBACK_FORM_URL = "FEEDBACK_FORM_URL"
private const val TAG = "FeedbackFormLib:FeedbackFormViewImpl"

/**
 * Implementation of the [FeedbackFormView] interface.
 *
 * This class opens the feedback form by starting [FeedbackFormActivity] with the URL to display.
 *
 * @param context The context used to start the activity.
 */
internal class FeedbackFormViewImpl(private val context: Context) : FeedbackFormView {

    override fun loadWebView(url: String) {
        try {
            val intent = Intent(context, FeedbackFormActivity::class.java).apply {
                putExtra(FEEDBACK_FORM_URL, url)
                // The context may not be an activity, such as the application context. Starting an
                // activity from one without this flag throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading web view: ${FeedbackFormError.DISPLAY_ERROR}", e)
        }
    }
}
