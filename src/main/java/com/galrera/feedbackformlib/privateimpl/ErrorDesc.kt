/*
 * Message prefixes for the feedback form's errors; each ends in a colon and a space so the failure
 * detail can be appended directly.
 */
package com.galrera.feedbackformlib.privateimpl

/**
 * Internal, so these are visible only within this module.
 */
internal object ErrorDesc {
    const val ERROR_INITIALIZING_ACTIVITY = "Error initializing feedback form activity: "
    const val ERROR_OPENING_FEEDBACK_FORM: String = "Error opening feedback form: "
    const val ERROR_RETRIEVING_LOCALE: String = "Error retrieving current locale: "
    const val ERROR_CREATING_API_INSTANCE: String = "Error creating FeedbackFormApi instance: "
    const val ERROR_LOADING_WEB_VIEW: String = "Error loading web view: "
    const val EXCEPTION_DISPLAY_PROGRESS = "Exception display progress: "
    const val EXCEPTION_DISMISS_PROGRESS = "Exception dismiss progress: "
}
