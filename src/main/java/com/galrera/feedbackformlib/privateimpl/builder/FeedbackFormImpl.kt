/*
 * Implements the public feedback form API by building a view that starts the form screen and a
 * presenter given that view and the device's first preferred locale. Opening the form hands the
 * call to the presenter, and any exception is logged, not passed on.
 */
package com.galrera.feedbackformlib.privateimpl.builder

import android.content.Context
import android.util.Log
import com.galrera.feedbackformlib.privateimpl.presenter.FeedbackFormPresenter
import com.galrera.feedbackformlib.privateimpl.presenter.FeedbackFormPresenterImpl
import com.galrera.feedbackformlib.privateimpl.view.FeedbackFormView
import com.galrera.feedbackformlib.privateimpl.view.FeedbackFormViewImpl
import com.galrera.feedbackformlib.publicapi.FeedbackFormApi
import com.galrera.feedbackformlib.publicapi.FeedbackFormError
import java.util.Locale

private const val TAG = "FeedbackFormLib:FeedbackFormImpl"

/**
 * Implementation of the FeedbackFormApi interface.
 *
 * @param context The context to be used for resolving resources and other operations.
 */
class FeedbackFormImpl(
    private val context: Context
) : FeedbackFormApi {
    /**
     * This must stay declared above the presenter, because properties initialize in order and the
     * presenter's constructor receives this view.
     */
    private val feedbackFormView: FeedbackFormView = FeedbackFormViewImpl(context)
    private val feedbackFormPresenter: FeedbackFormPresenter = FeedbackFormPresenterImpl(
        feedbackFormView, getCurrentLocale(context)
    )

    private fun getCurrentLocale(context: Context): Locale {
        return try {
            // Index 0 is the most preferred locale in the configuration; if reading it throws, the
            // JVM default locale is used instead.
            context.resources.configuration.locales.get(0)
        } catch (e: Exception) {
            Log.e(TAG, "Error retrieving current locale: ${FeedbackFormError.CONFIG_ERROR}", e)
            Locale.getDefault()
        }
    }

    override fun openFeedbackForm() {
        try {
            feedbackFormPresenter.openFeedbackForm()
        } catch (e: Exception) {
            // The error is only logged, so callers get no signal that opening failed.
            Log.e(TAG, "Error opening feedback form: ${FeedbackFormError.DISPLAY_ERROR}", e)
        }
    }
}
