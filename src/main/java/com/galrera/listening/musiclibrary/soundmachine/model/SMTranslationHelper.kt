/*
 * Maps fixed English sound names and descriptions to localized string resources, resolving each
 * through the held Context at lookup time. Keys must match the incoming text exactly, including
 * spacing and punctuation, and any text without an entry is returned unchanged.
 */
package com.galrera.listening.musiclibrary.soundmachine.model

import android.content.Context

import com.galrera.listening.ResourceIds

class SMTranslationHelper(val context: Context) {
    private val translations = mapOf(
        "White" to ResourceIds.string.action_white,
        "Consistent static noise for improved focus and reducing " +
                "distractions." to ResourceIds.string.action_white_desc,
        "Pink" to ResourceIds.string.action_pink,
        "Soft noise that mimics rainfall or rustling leaves. Suitable for " +
                "sleep and relaxation." to ResourceIds.string.action_pink_desc,
        "Brown" to ResourceIds.string.action_brown,
        "Deep, relaxing noise that mimics the rumble of a waterfall or " +
                "distant thunder." to ResourceIds.string.action_brown_desc,
        "Thunderstorms" to ResourceIds.string.action_Thunderstorms,
        "Ocean Waves" to ResourceIds.string.action_ocean_waves,
        "Coffee Shop" to ResourceIds.string.action_coffee_shop,
        "Fireplace" to ResourceIds.string.action_fireplace,
        "Crackling Vinyl" to ResourceIds.string.action_crackling_vinyl
    )

    /**
     * Example: "Pink" resolves to the action_pink resource in the current locale, while "Rain" has
     * no key and comes back as "Rain".
     */
    fun getTranslatedString(inputString: String): String =
        translations[inputString]?.let { context.getString(it) } ?: inputString

}
