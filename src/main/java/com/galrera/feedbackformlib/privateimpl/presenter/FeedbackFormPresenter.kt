package com.galrera.feedbackformlib.privateimpl.presenter

/**
 * openFeedbackForm takes no arguments, so the locale must be supplied when an implementation is
 * built.
 */
interface FeedbackFormPresenter {

    /**
     * Loads the Contact Us feedback form based on the current locale.
     * The method constructs the appropriate URL using the `language` and `region`
     * parameters derived from the current locale configuration, and then calls
     * `loadWebView` to display the feedback form in a webview.
     **/
    fun openFeedbackForm()
}
