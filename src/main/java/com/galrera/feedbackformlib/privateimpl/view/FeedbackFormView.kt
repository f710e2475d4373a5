package com.galrera.feedbackformlib.privateimpl.view

/**
 * Interface representing the view components of the feedback form.
 *
 * This interface defines methods for interacting with the user interface
 * related to the feedback form, including loading the feedback form in a webview.
 **/
interface FeedbackFormView {
    /**
     * Loads the specified URL in a webview within the feedback form UI.
     *
     * @param url The URL of the web page to be loaded.
     **/
    fun loadWebView(url: String)
}
