package com.galrera.analytics.utils

/***
 * A custom exception for errors within the analytics module.
 *
 */
class AnalyticsApiException(message: String) : RuntimeException(message)
