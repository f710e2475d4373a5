/*
 * Contract for the firmware update screen: taps come from the UI, and business logic calls move
 * the screen through warning, progress, phase and progress values, and the completed, cancelled or
 * failed end states.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuState
import com.galrera.listening.devices2.types.DfuUnit

interface DevCtrlDfuUi {

    /*** FROM UI ***/

    fun onCloseTap()

    fun onUpdateTap()

    fun onReleaseNoteTap()

    fun onOkTap()

    fun onCancelTap()

    fun onDoneTap()

    fun onBackTap()

    /*** TO UI (from business logic) ***/

    fun showDfuWarning()

    fun showDfuProgress()

    fun setFwUpdateAvailable(available: Boolean)

    fun setFwVersion(fwVersion: String)

    fun setPhaseData(phase: DfuPhase, dfuUnit: DfuUnit)

    fun setProgress(progressDouble: Double)

    fun updateCompleted()

    fun updateCancelled()

    fun updateFailed()

    fun showReleaseNotes(webUrl: String)

    fun showDfuErrorMsg(errorMsg: FwUpdateMsg)

    fun setDfuState(dfuState: DfuState)

    /**
     * Reasons shown by showDfuErrorMsg and also by the navigator's showDfuMsg; NO_ERROR is the
     * first constant.
     */
    enum class FwUpdateMsg {
        NO_ERROR,
        LOW_BATT_PHONE,
        LOW_BATT_DEVICE,
        LOW_BATT_LEFT_UNIT,
        LOW_BATT_RIGHT_UNIT,
        SECONDARY_OFF
    }

    // listener

    interface Listener : DeviceControlUi.TapListener {
        /**
         * OK, cancel and back taps reach the listener through TapListener, so only the four
         * screen-specific taps are declared here.
         */
        fun onCloseTap()
        fun onUpdateTap()
        fun onReleaseNoteTap()
        fun onDoneTap()
    }

    fun registerListener(listener: Listener)

    fun removeListener()
}
