/*
 * Maps settings row positions to action strings. Positions 0, 3, 5, 6 and 7 map to an empty
 * string, and position 12 has no entry at all, so a lookup there yields null.
 */
package com.galrera.listening.settings.main.presenter

import java.util.HashMap

object SettingsItemAction {
    /**
     * hashMapOf builds a new map on every call, so a caller that mutates its copy does not change
     * what later calls return.
     */
    fun getActionList(): HashMap<Int, String> = hashMapOf(
            Pair(0,""),
            Pair(1,"MainActivity.ABOUT"),
            Pair(2,"MainActivity.ANALYTICS"),
            Pair(3,""),
            Pair(4,"MainActivity.USERGUIDE"),
            Pair(5,""),
            Pair(6,""),
            Pair(7,""),
            Pair(8,"MainActivity.NEWSLETTER"),
            Pair(9,"MainActivity.REPORTPROBLEM"),
            Pair(10,"MainActivity.FEEDBACK"),
            Pair(11,"MainActivity.RATEAPP"),
            Pair(13,"MainActivity.UNSOLICITED_IDEAS"),
            Pair(14,"MainActivity.PRIVACY"),
            Pair(15,"MainActivity.LICENSE"),
            Pair(16,"MainActivity.DEVOPTIONS")
    )
}
