/*
 * Picks battery drawable resources and builds localized battery text for the UI. Both icon methods
 * bucket a percentage into an index from 0 to 6 with the same ranges and resolve it through one
 * private lookup against two parallel seven-entry drawable arrays. The text methods return empty
 * strings when their inputs are null, and the true-wireless variants use a disconnected flag to
 * short-circuit to a fixed image or "--".
 */
package com.galrera.listening.devices2.helper

import android.content.Context
import android.util.Log

import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper

private const val TAG = "BatteryHelper"

object BatteryHelper {
    /**
     * Entries are ordered to match the bucket indices 0 to 6; both arrays must keep the same
     * length and order.
     */
    internal val BATTERY_ICON_LIST = arrayOf(
        R.drawable.ic_battery_20,
        R.drawable.ic_battery_30,
        R.drawable.ic_battery_50,
        R.drawable.ic_battery_60,
        R.drawable.ic_battery_80,
        R.drawable.ic_battery_90,
        R.drawable.ic_battery_full
    )

    internal val BATTERY_ICON_CHARGING_LIST = arrayOf(
        R.drawable.ic_battery_charging_20,
        R.drawable.ic_battery_charging_30,
        R.drawable.ic_battery_charging_50,
        R.drawable.ic_battery_charging_60,
        R.drawable.ic_battery_charging_80,
        R.drawable.ic_battery_charging_90,
        R.drawable.ic_battery_charging_full
    )

    fun getSingleBatteryIcon(percentage: Int, charging: Boolean): Int {
        Log.d(TAG, "getBatteryIcon() called with:percentage = $percentage, charging = $charging")
        val index = when {
            // This covers everything up to 20, negatives included. The overlap at 0 is harmless
            // because either range gives index 0.
            percentage in Int.MIN_VALUE..0 || percentage in 0..20 -> {
                0
            }
            percentage in 21..49 -> {
                1
            }
            percentage in 50..59 -> {
                2
            }
            percentage in 60..79 -> {
                3
            }
            percentage in 80..89 -> {
                4
            }
            percentage in 90..99 -> {
                5
            }
            else -> {
                6
            }
        }
        // Example: 45 with charging true gives index 1, which resolves to ic_battery_charging_30.
        return getBatteryPercentIcon(charging, index)
    }

    /**
     * The charging state is not taken into account here: the disconnected check wins first, and
     * otherwise the non-charging list is always used.
     */
    fun getBatteryIcon(percentage: Int, disconnected: Boolean = false): Int {
        Log.d(TAG, "getBatteryIcon() called with:percentage = $percentage")
        if (disconnected) return R.drawable.ic_battery_disconnected

        val index = when {
            percentage in Int.MIN_VALUE..0 || percentage in 0..20 -> {
                0
            }
            percentage in 21..49 -> {
                1
            }
            percentage in 50..59 -> {
                2
            }
            percentage in 60..79 -> {
                3
            }
            percentage in 80..89 -> {
                4
            }
            percentage in 90..99 -> {
                5
            }
            else -> {
                6
            }
        }
        return getBatteryPercentIcon(false, index)
    }

    /**
     * The index must lie in 0..6. Both callers guarantee this through their catch-all branches.
     */
    private fun getBatteryPercentIcon(charging: Boolean, index: Int): Int {
        return if (charging) {
            BATTERY_ICON_CHARGING_LIST.get(index)
        } else {
            BATTERY_ICON_LIST.get(index)
        }
    }

    fun getBatteryText(context: Context, percentage: Int?, charging: Boolean?): String {
        Log.d(
            TAG,
            "getBatteryText() called with: context = $context, percentage = $percentage, charging = $charging"
        )
        // A missing value for either argument produces an empty string rather than a partial
        // label.
        if (charging == null || percentage == null) return ""
        return if (charging) {
            LocaleHelper.formatString(context.getString(R.string.battery_percent_charged), percentage)
        } else {
            LocaleHelper.formatString(context.getString(R.string.battery_percent), percentage)
        }
    }

    /**
     * The disconnected flag is checked before the percentage, so it shows "--" even when a
     * percentage is known; a null percentage otherwise yields an empty string.
     */
    fun getTwBatteryText(context: Context, percentage: Int?, disconnected: Boolean = false): String {
        Log.d(TAG, "getTwBatteryText() called with: context = $context, percentage = $percentage, disconnected = $disconnected")
        if (disconnected) return "--"
        if (percentage != null) {
            return LocaleHelper.formatString(context.getString(R.string.battery_percent), percentage)
        }
        return ""
    }
}
