/*
 * Converts ANC levels in two directions: a raw integer to an AncLevel value, and an AncLevel to
 * its localized display label.
 */
package com.galrera.listening.devices2.helper

import android.content.Context

import com.galrera.listening.R
import com.galrera.listening.devices2.types.AncLevel

object AncHelper {

    fun getAncLevel(context: Context, ancLevel: AncLevel?): String {
        return when (ancLevel) {
            AncLevel.ANC_MAX -> context.getString(R.string.anc_level_max)
            else -> context.getString(R.string.anc_level_normal)
        }
    }

    /**
     * Only 0 and 1 are recognized; 2 or any negative value maps to INVALID.
     */
    fun getAncLevel(level: Int): AncLevel = when (level) {
        0 -> AncLevel.ANC_NORMAL
        1 -> AncLevel.ANC_MAX
        else -> AncLevel.INVALID
    }
}
