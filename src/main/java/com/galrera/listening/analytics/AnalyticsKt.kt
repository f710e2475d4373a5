@file:JvmName("AnalyticsKt")

package com.galrera.listening.analytics

/**
 * Shared key strings. Anything stored under them is found only while the text stays the same.
 */
const val IS_ANALYTICS_ENABLED = "is_analytics_enabled"
const val PREVIOUS_APP_VERSION = "previous_app_version"
