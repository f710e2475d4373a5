/*
 * Holds one message descriptor as Gson maps it from JSON keys of the same names. Every field is a
 * nullable string, so an absent key stays null.
 */
package com.galrera.inappmessaginglib.privateimpl.model

import com.google.gson.annotations.SerializedName

data class MsgDescriptor(
    @SerializedName("event") var event: String? = null,
    @SerializedName("translated") var translated: String? = null,
    @SerializedName("expiration") var expiration: String? = null,
    @SerializedName("file") var file: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("osVersionMatches") var osVersionMatches: String? = null,
    @SerializedName("appVersionMatches") var appVersionMatches: String? = null
)
