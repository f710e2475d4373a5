/*
 * Reads and flips a test-mode flag stored in the default shared preferences, and on construction
 * switches global logging to debug level if that flag is already on.
 */
package com.galrera.listening.devices.firmware.prompt.helper

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.galrera.interfaces.ILDCLog
import com.galrera.interfaces.LDControllerFactory

private const val TEST_MODE = "test_mode"

class TestModeHelper(val context: Context) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val isTestMode: Boolean
        get() = sharedPreferences.getBoolean(TEST_MODE, false)

    /**
     * The inverse value is written with apply, so the disk write is asynchronous; logging is
     * adjusted only in init, not when the flag is toggled here.
     */
    fun toggleTestMode() {
        val testMode = isTestMode
        sharedPreferences.edit().putBoolean(TEST_MODE, !testMode).apply()
    }

    init {
        when {
            isTestMode -> LDControllerFactory.gLogger.enableLogging(ILDCLog.LOG_LEVELS.DEBUG_LEVEL);
        }
    }

}
