/*
 * Translates between row positions in the earphone picker and earphone driver models, and turns a
 * model into a display string. Positions 0 to 8 are the map keys, so getEarphonePosition is the
 * reverse lookup of getEarphoneMap.
 */
package com.galrera.listening.devices.earphoneselection

import android.content.Context
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.listening.R

object EarphoneHelper {
    /**
     * Builds a new map on every call. Keys 0 to 8 are row positions and each model appears once,
     * so a reverse lookup finds at most one key.
     */
    fun getEarphoneMap(): HashMap<Int, EARPHONE_DRIVER_MODEL> {
        return hashMapOf(
                0 to EARPHONE_DRIVER_MODEL.eA215,
                1 to EARPHONE_DRIVER_MODEL.eA3,
                2 to EARPHONE_DRIVER_MODEL.eA4,
                3 to EARPHONE_DRIVER_MODEL.eA5,
                4 to EARPHONE_DRIVER_MODEL.eSE_215,
                5 to EARPHONE_DRIVER_MODEL.eSE_315,
                6 to EARPHONE_DRIVER_MODEL.eSE_425,
                7 to EARPHONE_DRIVER_MODEL.eSE_535,
                8 to EARPHONE_DRIVER_MODEL.eSE_846
        )
    }

    fun getEarphonePosition(earphoneDriverModel: EARPHONE_DRIVER_MODEL?): Int {
        // Null and eUNDEFINED give -1, meaning no row. A defined model that is not in the map
        // gives 0 through the elvis fallback. For example, eSE_425 filters down to key 6.
        return if (earphoneDriverModel == null || earphoneDriverModel == EARPHONE_DRIVER_MODEL.eUNDEFINED) {
            -1
        } else {
            getEarphoneMap().filter {
                it.value == earphoneDriverModel
            }.keys.firstOrNull() ?: 0
        }
    }

    fun getEarphoneModelName(context: Context, earphoneDriverModel: EARPHONE_DRIVER_MODEL?, analyticsEvent: Boolean = false): String {
        return when (earphoneDriverModel) {
            null -> ""
            // The analytics flag changes only this case: analytics get an empty name, while the
            // screen shows the aonic215 name, which is also the fallback for any other unlisted
            // model.
            EARPHONE_DRIVER_MODEL.eUNDEFINED -> if (analyticsEvent) "" else context.getString(R.string.aonic215)
            EARPHONE_DRIVER_MODEL.eSE_215 -> context.getString(R.string.se215)
            EARPHONE_DRIVER_MODEL.eSE_315 -> context.getString(R.string.se315)
            EARPHONE_DRIVER_MODEL.eSE_425 -> context.getString(R.string.se425)
            EARPHONE_DRIVER_MODEL.eSE_535 -> context.getString(R.string.se535)
            EARPHONE_DRIVER_MODEL.eSE_846 -> context.getString(R.string.se846)
            EARPHONE_DRIVER_MODEL.eA215 -> context.getString(R.string.aonic215)
            EARPHONE_DRIVER_MODEL.eA3 -> context.getString(R.string.aonic3)
            EARPHONE_DRIVER_MODEL.eA4 -> context.getString(R.string.aonic4)
            EARPHONE_DRIVER_MODEL.eA5 -> context.getString(R.string.aonic5)
            else -> context.getString(R.string.aonic215)
        }
    }

}
