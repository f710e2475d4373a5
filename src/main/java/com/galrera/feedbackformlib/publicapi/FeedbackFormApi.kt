package com.galrera.feedbackformlib.publicapi

/**
 * The only operation; it takes no arguments and returns nothing.
 */
interface FeedbackFormApi {

    /**
     * Displays the feedback form.
     */
    fun openFeedbackForm()
}
