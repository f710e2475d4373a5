/*
 * Drives the firmware-update screen: update code reports availability, version, progress, phase
 * and outcomes through the setters, which post to LiveData the screen observes, and screen taps
 * are forwarded to one registered listener. dfuState is shared by availability, explicit state,
 * start, completion, failure, cancellation and low-battery or peer errors, so whichever posts last
 * wins. Dialogs and release-note URLs are posted wrapped in Event, while toggleCancelState is a
 * plain flag set from the phase and from each update outcome.
 */
package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuState
import com.galrera.listening.devices2.types.DfuUnit
import com.galrera.listening.devices2.view.implementation.connected.fwupdate.DfuDialog
import com.galrera.listening.devices2.view.interfaces.DevCtrlDfuUi

object DevCtrlDfuViewModel : ViewModel(), DevCtrlDfuUi {
    private var uiListener: DevCtrlDfuUi.Listener? = null

    private val _dfuProgress = MutableLiveData<Int>()
    val dfuProgress: LiveData<Int> = _dfuProgress

    private val _dfuState = MutableLiveData<DfuState>()
    val dfuState: LiveData<DfuState> = _dfuState

    private val _version = MutableLiveData<String>()
    val version: LiveData<String> = _version

    private val _phaseData = MutableLiveData<Pair<DfuUnit, DfuPhase>>()
    val phaseData: LiveData<Pair<DfuUnit, DfuPhase>> = _phaseData

    private val _showDfuDialog = MutableLiveData<Event<DfuDialog>>()
    val showDfuDialog: LiveData<Event<DfuDialog>> = _showDfuDialog

    private val _toggleCancelState = MutableLiveData<Boolean>()
    val toggleCancelState: LiveData<Boolean> = _toggleCancelState

    private val _showReleaseNotes = MutableLiveData<Event<String>>()
    val showReleaseNotes: LiveData<Event<String>> = _showReleaseNotes

    override fun registerListener(listener: DevCtrlDfuUi.Listener) {
        uiListener = listener
    }

    override fun removeListener() {
        uiListener = null
    }

    /**
     * Maps the flag onto the state stream: true gives UPDATE_AVAILABLE and false gives NO_UPDATE.
     */
    override fun setFwUpdateAvailable(value: Boolean) {
        if (value) {
            _dfuState.postValue(DfuState.UPDATE_AVAILABLE)
        } else {
            _dfuState.postValue(DfuState.NO_UPDATE)
        }
    }

    override fun setFwVersion(version: String) {
        _version.postValue(version)
    }

    override fun setDfuState(dfuState: DfuState) {
        _dfuState.postValue(dfuState)
    }

    /**
     * toInt truncates toward zero, so 99.9 percent shows as 99 and the value reaches 100 only when
     * 100.0 itself is reported.
     */
    override fun setProgress(percent: Double) {
        _dfuProgress.postValue(percent.toInt())
    }

    /**
     * The pair is stored unit first, the reverse of the parameter order. The cancel flag is true
     * only for TRANSFER; for example, (TRANSFER, unit) posts true and any other phase posts false.
     */
    override fun setPhaseData(phase: DfuPhase, unit: DfuUnit) {
        _phaseData.postValue(Pair(unit, phase))

        if (phase == DfuPhase.TRANSFER) {
            _toggleCancelState.postValue(true)
        } else {
            _toggleCancelState.postValue(false)
        }
    }

    override fun onUpdateTap() {
        uiListener?.onUpdateTap()
    }

    /**
     * Cancel is forwarded as onCloseTap, the same listener call that onCloseTap makes.
     */
    override fun onCancelTap() {
        uiListener?.onCloseTap()
    }

    override fun onBackTap() {
        uiListener?.onBackTap()
    }

    override fun onOkTap() {
        uiListener?.onOkTap()
    }

    override fun onDoneTap() {
        uiListener?.onDoneTap()
    }

    override fun onCloseTap() {
        uiListener?.onCloseTap()
    }

    override fun onReleaseNoteTap() {
        uiListener?.onReleaseNoteTap()
    }

    override fun showDfuProgress() {
        _dfuState.postValue(DfuState.UPDATE_STARTED)
    }

    override fun updateCompleted() {
        _dfuState.postValue(DfuState.UPDATE_COMPLETED)
        _toggleCancelState.postValue(true)
    }

    /**
     * Failure and cancellation each set three streams: the state, the cancel flag back to true,
     * and a dialog event; completion sets only the first two.
     */
    override fun updateFailed() {
        _dfuState.postValue(DfuState.UPDATE_FAILED)
        _toggleCancelState.postValue(true)
        _showDfuDialog.postValue(Event(DfuDialog.UPDATE_FAILED))
    }

    override fun updateCancelled() {
        _dfuState.postValue(DfuState.UPDATE_CANCELLED)
        _toggleCancelState.postValue(true)
        _showDfuDialog.postValue(Event(DfuDialog.ABORT))
    }

    override fun showDfuWarning() {
        _showDfuDialog.postValue(Event(DfuDialog.UPDATE_WARNING))
    }

    /**
     * Both single-earpiece low-battery messages collapse into LOW_BATT_DEVICE_TW, so the screen
     * cannot tell which side is low; any message not listed here changes nothing.
     */
    override fun showDfuErrorMsg(msg: DevCtrlDfuUi.FwUpdateMsg) {
        when (msg) {
            DevCtrlDfuUi.FwUpdateMsg.LOW_BATT_DEVICE -> {
                _dfuState.postValue(DfuState.LOW_BATT_DEVICE)
            }
            DevCtrlDfuUi.FwUpdateMsg.LOW_BATT_LEFT_UNIT, DevCtrlDfuUi.FwUpdateMsg.LOW_BATT_RIGHT_UNIT -> {
                _dfuState.postValue(DfuState.LOW_BATT_DEVICE_TW)
            }
            DevCtrlDfuUi.FwUpdateMsg.LOW_BATT_PHONE -> {
                _dfuState.postValue(DfuState.LOW_BATT_PHONE)
            }
            DevCtrlDfuUi.FwUpdateMsg.SECONDARY_OFF -> {
                _dfuState.postValue(DfuState.PEER_DISCONNECTED)
            }
            else -> {}
        }
    }

    override fun showReleaseNotes(url: String) {
        _showReleaseNotes.postValue(Event(url))
    }
}
