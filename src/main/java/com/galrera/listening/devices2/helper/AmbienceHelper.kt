/*
 * Maps a numeric ambience value to a localized low, medium or high label string.
 */
package com.galrera.listening.devices2.helper

import android.content.Context

import com.galrera.listening.R

object AmbienceHelper {
    fun getAmbienceLevel(context: Context, value: Int?): String {
        when {
            value in 0..3  -> return context.getString(R.string.device_level_low)
            value in 4..6 -> return context.getString(R.string.device_level_medium)
            value in 7..10 -> return context.getString(R.string.device_level_high)
        }
        // Null values and values outside 0..10 (for example 11 or -1) match no range and fall back
        // to medium.
        return context.getString(R.string.device_level_medium)
    }
}
