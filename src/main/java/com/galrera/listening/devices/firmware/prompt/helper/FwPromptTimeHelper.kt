package com.galrera.listening.devices.firmware.prompt.helper

object FwPromptTimeHelper {

    fun getProductionTimeMs(): Long {
        return 5 * 60 * 1000L // Five minutes
    }

    fun getTestModeTimeMs(): Long {
        return 5 * 60 * 1000L // Five minutes
    }

    fun getDebugModeTimeMs(): Long {
        return 5 * 60 * 1000L // Five minutes
    }

    /**
     * Test mode gives 5 * 60 * 1000 = 300,000 ms; otherwise 604,800,000 ms, one week.
     */
    fun getTimePeriod(testModeHelper: TestModeHelper): Long {
        /*--- If we are in test mode ---*/
        if(testModeHelper.isTestMode) {
            return getTestModeTimeMs();
        }
        /*--- Else we are not in test mode ---*/
        else {
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000; the trailing L makes the result a Long.
            return 7 * 24 * 60 * 60 * 1000L // One week
        }
    }

}
