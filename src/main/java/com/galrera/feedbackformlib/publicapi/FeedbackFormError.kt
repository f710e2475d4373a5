package com.galrera.feedbackformlib.publicapi

/**
 * Errors that can occur when showing the feedback form.
 */
enum class FeedbackFormError {
    /**
     * Exhaustive when expressions over this enum must change if entries are added.
     */
    DISPLAY_ERROR,
    CONFIG_ERROR,
}
