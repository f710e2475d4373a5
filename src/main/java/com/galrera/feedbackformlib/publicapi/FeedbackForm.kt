package com.galrera.feedbackformlib.publicapi

import android.content.Context
import com.galrera.feedbackformlib.privateimpl.builder.FeedbackFormBuilder

/**
 * Entry point of the feedback form library.
 */
object FeedbackForm {

    /**
     * Creates a FeedbackFormBuilder for the given context.
     */
    fun getFeedbackFormBuilder(context: Context): FeedbackFormBuilder {
        // Each call creates a new builder; nothing is shared between calls.
        return FeedbackFormBuilder(context)
    }
}
