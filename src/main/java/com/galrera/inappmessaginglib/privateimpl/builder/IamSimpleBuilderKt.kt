package com.galrera.inappmessaginglib.privateimpl.builder

import com.galrera.inappmessaginglib.publicapi.LogLevel

internal const val PRODUCTION_SERVER_URL = "https://messaging.example/inappmsgserver/production"
internal const val PRODUCTION_SERVER_USERNAME = "iamuser"
internal const val PRODUCTION_SERVER_PWD = "PASSWORD_PLACEHOLDER"
internal const val STAGING_SERVER_URL = "https://messaging.example/inappmsgserver/staging"
internal const val STAGING_SERVER_USERNAME = "iamuser"
internal const val STAGING_SERVER_PWD = "PASSWORD_PLACEHOLDER"
/**
 * 60,000 ms.
 */
internal const val MILLI_SECONDS_PER_MINUTE = 60L * 1000
/**
 * 12 h × 60 min × 60,000 ms = 43,200,000 ms.
 */
internal const val DEFAULT_SERVER_HIT_TIME_MS = 12L * 60 * MILLI_SECONDS_PER_MINUTE
internal const val LOCAL_ENVIRONMENT_URL_ERROR = "Base URL must be provided for LOCAL environment"
internal val STAGING_LOGGING_LEVEL = LogLevel.INFO
/**
 * Production logs at the same level as staging, which is INFO.
 */
internal val PRODUCTION_LOGGING_LEVEL = STAGING_LOGGING_LEVEL
