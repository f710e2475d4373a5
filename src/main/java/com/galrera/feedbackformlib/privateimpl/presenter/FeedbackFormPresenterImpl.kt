package com.galrera.feedbackformlib.privateimpl.presenter

import android.util.Log
import com.galrera.feedbackformlib.privateimpl.view.FeedbackFormView
import com.galrera.feedbackformlib.publicapi.FeedbackFormError
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

private const val TAG = "FeedbackFormLib:FeedbackFormPresenterImpl"
private const val SCHEME = "https"
private const val AUTHORITY = "service.example"
private const val CONTACT_US_PATH = "/s/contact-us"
private const val QUERY_PARAM_LANGUAGE = "language"
private const val QUERY_PARAM_REGION = "region"

class FeedbackFormPresenterImpl(
    private val feedbackFormView: FeedbackFormView,
    private val currentLocale: Locale,
) : FeedbackFormPresenter {

    /**
     * Constructs the URL for the Contact Us feedback form.
     *
     * This method generates the URL for accessing the Contact Us feedback form,
     * with the appropriate language and region parameters.
     *
     * @return A string representing the URL of the Contact Us feedback form.
     **/
    private fun getGeneralFeedbackPath(language: String, region: String): String {
        // Each value is form-encoded before joining, so an '&' or '=' inside a value cannot split
        // the query. For example, en_US and en-US give language=en_US&region=en-US.
        val queryString = "$QUERY_PARAM_LANGUAGE=${URLEncoder.encode(language, StandardCharsets.UTF_8.toString())}&" +
                "$QUERY_PARAM_REGION=${URLEncoder.encode(region, StandardCharsets.UTF_8.toString())}"
        val uri = URI(SCHEME, AUTHORITY, CONTACT_US_PATH, queryString, null)
        return uri.toString()
    }

    /**
     * Loads the Contact Us feedback form based on the current locale.
     * The method constructs the appropriate URL using the `language` and `region`
     * parameters derived from the current locale configuration, and then calls
     * `loadWebView` to display the feedback form in a webview.
     **/
    override fun openFeedbackForm() {
        try {
            // Unmatched locales resolve to ENGLISH, so a language and region are always available.
            val languageCode = LanguageCode.fromLocale(currentLocale)
            val language = languageCode.language
            val region = languageCode.region
            feedbackFormView.loadWebView(getGeneralFeedbackPath(language, region))
        } catch (e: Exception) {
            // Failures are only logged, so nothing opens and the caller sees no error.
            Log.e(TAG, "Error loading web view: ${FeedbackFormError.DISPLAY_ERROR}", e)
        }
    }
}
