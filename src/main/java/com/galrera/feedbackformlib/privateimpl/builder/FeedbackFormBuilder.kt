package com.galrera.feedbackformlib.privateimpl.builder

import android.content.Context
import android.util.Log
import com.galrera.feedbackformlib.publicapi.FeedbackFormApi
import com.galrera.feedbackformlib.publicapi.FeedbackFormError

private const val TAG = "FeedbackFormLib:FeedbackFormBuilder"

/**
 * Builder class for creating an instance of FeedbackFormApi.
 *
 * @param context The context to be used for resolving resources and other operations.
 */
class FeedbackFormBuilder(private val context: Context) {
    /**
     * Builds and returns an instance of FeedbackFormApi.
     *
     * @return The created FeedbackFormApi instance.
     */
    fun build(): FeedbackFormApi {
        // Failures are logged as a configuration error and rethrown, so the caller still gets the
        // exception and never receives a half-built instance.
        return try {
            FeedbackFormImpl(context)
        } catch (e: Exception) {
            Log.e(TAG, "Error creating FeedbackFormApi instance: ${FeedbackFormError.CONFIG_ERROR}", e)
            throw e
        }
    }
}
