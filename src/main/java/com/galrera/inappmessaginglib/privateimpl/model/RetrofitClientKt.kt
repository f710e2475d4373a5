@file:JvmName("RetrofitClientKt")

package com.galrera.inappmessaginglib.privateimpl.model

/**
 * The same limit applies to the connect, read and write timeouts.
 */
internal const val TIMEOUT_DURATION_SECONDS = 30L

internal const val AUTHORIZATION = "Authorization"
