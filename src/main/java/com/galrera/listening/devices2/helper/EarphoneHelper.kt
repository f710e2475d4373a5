/*
 * Maps earphone models to list positions and display names. getEarphonePosition searches the
 * index-to-model map that getEarphoneMap rebuilds on each call. getEarphoneModelName turns a model
 * into a localized string through the given Context.
 */
package com.galrera.listening.devices2.helper

import android.content.Context
import com.galrera.listening.R
import com.galrera.listening.devices2.types.EarphoneModel

object EarphoneHelper {
    /**
     * Keys 0 to 8 are positions, and each model appears only once, so a reverse lookup finds at
     * most one key.
     */
    fun getEarphoneMap(): HashMap<Int, EarphoneModel> {
        return hashMapOf(
            0 to EarphoneModel.AONIC215,
            1 to EarphoneModel.AONIC3,
            2 to EarphoneModel.AONIC4,
            3 to EarphoneModel.AONIC5,
            4 to EarphoneModel.SE215,
            5 to EarphoneModel.SE315,
            6 to EarphoneModel.SE425,
            7 to EarphoneModel.SE535,
            8 to EarphoneModel.SE846,
        )
    }

    fun getEarphonePosition(earphoneModel: EarphoneModel?): Int {
        // Null and UNKNOWN both return -1, meaning no position. The 0 fallback applies only to a
        // model missing from the map.
        if (earphoneModel == null || earphoneModel == EarphoneModel.UNKNOWN) {
            return -1
        }

        return getEarphoneMap()
            .filter { find ->
                find.value == earphoneModel
            }
            .keys
            .firstOrNull() ?: 0
    }

    fun getEarphoneModelName(
        context: Context?, earphoneDriverModel: EarphoneModel, analyticsEvent: Boolean = false
    ): String {
        // A null Context gives an empty string. UNKNOWN also gives an empty string for analytics
        // events, but otherwise shows the AONIC215 name.
        context ?: return ""

        return when (earphoneDriverModel) {
            EarphoneModel.UNKNOWN -> if (analyticsEvent) "" else context.getString(R.string.aonic215)
            EarphoneModel.SE215 -> context.getString(R.string.se215)
            EarphoneModel.SE315 -> context.getString(R.string.se315)
            EarphoneModel.SE425 -> context.getString(R.string.se425)
            EarphoneModel.SE535 -> context.getString(R.string.se535)
            EarphoneModel.SE846 -> context.getString(R.string.se846)
            EarphoneModel.AONIC215 -> context.getString(R.string.aonic215)
            EarphoneModel.AONIC3 -> context.getString(R.string.aonic3)
            EarphoneModel.AONIC4 -> context.getString(R.string.aonic4)
            EarphoneModel.AONIC5 -> context.getString(R.string.aonic5)
        }
    }
}
