/*
 * Adapts a FirmwareUpdater to the FwUpdater interface. Presenter calls are forwarded to the
 * wrapped updater, and its callbacks come back through the Listener methods. There they are
 * translated into DfuPhase, DfuUnit and DfuResult values and passed to every registered
 * FwUpdater.Listener. Transfer progress is rescaled into the overall percentage window that the
 * updater reports for the TRANSFER phase, using a scale factor kept in object state.
 */
package com.galrera.listening.devices2.model.implementation.common

import android.util.Log

import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE.*
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.Logger
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuResult
import com.galrera.listening.devices2.types.DfuUnit

import java.io.File

class FwUpdaterImpl(
        private val firmwareUpdater: FirmwareUpdater
) : FwUpdater, FirmwareUpdater.Listener {
    /**
     * Cached ratio of the transfer phase's percentage span to 100, where 0 means not yet computed.
     */
    private var scaleFactor: Float = 0.toFloat()

    private val listeners = ListenerHandler<FwUpdater.Listener>()
    private val log: Logger = LoggerFactory.createLogger(javaClass.name)

    /**
     * Registering in the constructor means updater callbacks can arrive before any presenter
     * listener has been added.
     */
    init {
        firmwareUpdater.RegisterListener(this)
    }

    override fun registerListener(listener: FwUpdater.Listener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: FwUpdater.Listener) {
        listeners.remove(listener)
    }

    override fun start(file: File) {
        firmwareUpdater.Start(file)
    }

    override fun abort() {
        firmwareUpdater.Abort()
    }

    override fun isUpgrading(): Boolean {
        return firmwareUpdater.IsUpgrading()
    }

    override fun onSuccess() {
        log.d("onSuccess")
        listeners.notify { listener -> listener.onDfuSuccess() }
    }

    /**
     * Looks up the start percentage, end percentage and accounted time for the reported phase and
     * unit, then forwards them with the converted enums. A null phase becomes DfuPhase.UNKNOWN.
     */
    override fun onDFUPhaseUpdate(_phase: FirmwareUpdater.DFU_PHASE?, _unit: FirmwareUpdater.DFU_UNIT) {
        Log.d(TAG, "onDFUPhaseUpdate() called with: _phase = $_phase, _unit = $_unit")
        val data = firmwareUpdater.GetPhaseData(_phase, _unit)

        val phase = _phase.toDfuPhase()
        val unit = _unit.toDfuUnit()

        val phaseData = FwUpdater.PhaseData(phase, unit,
                data.mStartPercentage,
                data.mEndPercentage,
                data.mAccountedTimeSec)
        listeners.notify { listener -> listener.onDfuPhase(phaseData) }
    }

    override fun onTransferProgress(progress: Double, _unit: FirmwareUpdater.DFU_UNIT) {
        val data = firmwareUpdater
                .GetPhaseData(FirmwareUpdater.DFU_PHASE.TRANSFER, _unit)

        val mStartPercentage = data.mStartPercentage

        // Computed once and then reused. If start equals end the factor stays 0, so this branch
        // runs on every call and progress adds nothing.
        if (scaleFactor == 0f) {
            scaleFactor = getTransferScaleFactor(data.mStartPercentage, data.mEndPercentage)
        }

        // With start 20 and end 80 the factor is 0.6. Progress 50 yields 20 + 30 = 50, and
        // progress 33 yields 39.8, truncated to 39.
        var scaledPercentage = (mStartPercentage + (scaleFactor * progress)).toInt()

        // The cap matters when start is above end and the factor falls back to 1: start 90 with
        // progress 20 would give 110.
        if (scaledPercentage > 100) {
            scaledPercentage = 100
        }

        Log.d(TAG, "onTransferProgress() called with: progress = $progress, _unit = $_unit, scale:$scaleFactor, scaled%=$scaledPercentage")

        listeners.notify { listener -> listener.onDfuProgress(scaledPercentage.toDouble()) }
    }

    override fun onError(_error: FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?, _extendedCode: Int, _equipPct: Int) {
        log.e("onError:$_error")

        // Only the error type reaches listeners, and the extended code and last argument are
        // dropped.
        val result = _error.toDfuError()
        listeners.notify { listener -> listener.onDfuError(result) }
    }

    private fun FirmwareUpdater.DFU_PHASE?.toDfuPhase(): DfuPhase =
            when (this) {
                FirmwareUpdater.DFU_PHASE.COMMIT -> DfuPhase.COMMIT
                FirmwareUpdater.DFU_PHASE.FINALIZE -> DfuPhase.FINALIZE
                FirmwareUpdater.DFU_PHASE.INITIALIZING -> DfuPhase.INITIALIZING
                FirmwareUpdater.DFU_PHASE.DOWNLOADING -> DfuPhase.DOWNLOADING
                FirmwareUpdater.DFU_PHASE.REBOOT -> DfuPhase.REBOOT
                FirmwareUpdater.DFU_PHASE.STOPPED -> DfuPhase.STOPPED
                FirmwareUpdater.DFU_PHASE.TRANSFER -> DfuPhase.TRANSFER
                FirmwareUpdater.DFU_PHASE.VALIDATION -> DfuPhase.VALIDATION
                null -> DfuPhase.UNKNOWN
            }

    private fun FirmwareUpdater.DFU_UNIT.toDfuUnit() =
            when (this) {
                FirmwareUpdater.DFU_UNIT.PRIMARY -> DfuUnit.PRIMARY_UNIT
                FirmwareUpdater.DFU_UNIT.SECONDARY -> DfuUnit.SECONDARY_UNIT
                FirmwareUpdater.DFU_UNIT.SINGLE_DEVICE -> DfuUnit.SINGLE_UNIT
            }

    /**
     * A null error type maps to the same result as the explicit UNKNOWN_UPGRADE_ERROR constant.
     */
    private fun FirmwareUpdater.Listener.UPGRADE_ERROR_TYPE?.toDfuError(): DfuResult =
            when (this) {
                DOWNLOAD_FAILURE -> DfuResult.DOWNLOAD_FAILURE
                BAD_FIRMWARE_FILE -> DfuResult.BAD_FIRMWARE_FILE
                DEVICE_BUSY_UPDATING -> DfuResult.DEVICE_BUSY_UPDATING
                DEVICE_ERROR -> DfuResult.DEVICE_ERROR
                DEVICE_NOT_READY -> DfuResult.DEVICE_NOT_READY
                EXCEPTION -> DfuResult.EXCEPTION
                FAILED_TO_CONNECT_PRIMARY -> DfuResult.FAILED_TO_CONNECT_PRIMARY
                FAILED_TO_CONNECT_SECONDARY -> DfuResult.FAILED_TO_CONNECT_SECONDARY
                FAILED_TO_ENABLE_SECONDARY -> DfuResult.FAILED_TO_ENABLE_SECONDARY
                UNKNOWN_UPGRADE_ERROR -> DfuResult.UNKNOWN_UPGRADE_ERROR
                null -> DfuResult.UNKNOWN_UPGRADE_ERROR
            }

    /**
     * Returns the phase span as a fraction of 100, so 20 to 80 gives 0.6. An inverted range falls
     * back to 1.
     */
    private fun getTransferScaleFactor(startPercent: Int, endPercent: Int): Float {
        return if (startPercent > endPercent) {
            1f
        } else {
            val diff = endPercent - startPercent
            diff.toFloat() / 100f
        }
    }
}
