package com.galrera.listening.helper

import android.content.Context
import android.widget.Toast
import com.galrera.listening.R
import com.galrera.listening.devices.firmware.prompt.helper.TestModeHelper

private const val TAPS_TO_TOGGLE = 7

/**
 * Counts taps on the version text; every seventh tap toggles test mode and says which way it went.
 */
class TestModeEnabler(private val testModeHelper: TestModeHelper) {
    private var taps = 0

    fun itemClicked(context: Context) {
        taps++
        if (taps < TAPS_TO_TOGGLE) {
            return
        }
        taps = 0
        testModeHelper.toggleTestMode()
        val message = if (testModeHelper.isTestMode) R.string.test_mode_enabled else R.string.test_mode_disabled
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
