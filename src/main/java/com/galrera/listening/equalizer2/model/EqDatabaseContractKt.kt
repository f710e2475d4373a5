@file:JvmName("EqDatabaseContractKt")

package com.galrera.listening.equalizer2.model

import android.net.Uri

/**
 * Declared val, not const, so Java reads it via EqDatabaseContractKt.getAUTHORITY().
 */
val AUTHORITY = "com.galrera.listening.equalizer"
val BASE_CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")
val PATH_EQ_PRESET = "preset"
