/*
 * Simulates a firmware update with no device attached. Start clears any pending work and posts
 * advanceSimulation on a main-thread Handler. Each call raises step by one, reports a phase or
 * transfer progress to the one registered listener, and reposts itself a second later until step
 * reaches 100, where it reports success. The init tables give each phase a range on the same 0–100
 * scale, and GetPhaseData reads them back. Abort resets step and drops pending posts, which ends
 * the chain. Because deviceUnit is fixed at SECONDARY, steps 1–50 cover the secondary unit and
 * steps 51–100 cover the primary.
 */
package com.galrera.listening.devices.firmware.model.simulator

import android.os.Handler
import android.os.Looper
import com.galrera.interfaces.FirmwareUpdater
import com.galrera.interfaces.FirmwareUpdater.DFU_PHASE
import com.galrera.interfaces.FirmwareUpdater.DFU_UNIT
import com.galrera.interfaces.FirmwareUpdater.PhaseData
import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader
import java.io.File

class FirmwareUpdaterSimulator : FirmwareUpdater {
    /**
     * Bound to the main looper, so every scheduled step and every listener callback runs on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the STOPPED entry unless deviceUnit is SINGLE_DEVICE, and that entry is the
     * fallback GetPhaseData returns for any missing key.
     */
    private val singleDevicePhases = hashMapOf<DFU_PHASE, PhaseData>()
    private val primaryPhases = hashMapOf<DFU_PHASE, PhaseData>()
    private val secondaryPhases = hashMapOf<DFU_PHASE, PhaseData>()
    /**
     * Counts simulated steps from 0 to 100; advanceSimulation maps it to a phase and unit, and it
     * doubles as the value sent as transfer progress.
     */
    var step = 0
    private val deviceUnit: DFU_UNIT = DFU_UNIT.SECONDARY
    /**
     * Set on the first advance rather than in Start, so IsUpgrading stays false during the
     * two-second start delay.
     */
    private var upgrading = false
    private var listener: FirmwareUpdater.Listener? = null

    init {
        // Inserted before the branch so the STOPPED fallback used by GetPhaseData is always
        // present.
        val startPhase = PhaseData(DFU_PHASE.STOPPED, DFU_UNIT.SINGLE_DEVICE, 0, 0, -1)
        singleDevicePhases[DFU_PHASE.STOPPED] = startPhase
        if (deviceUnit == DFU_UNIT.SINGLE_DEVICE){
            val phases = arrayListOf(
                startPhase,
                PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.SINGLE_DEVICE, 0, 10, 30),
                PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.SINGLE_DEVICE, 11, 80, -1),
                PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.SINGLE_DEVICE, 81, 82, 2),
                PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.SINGLE_DEVICE, 83, 96, 40),
                PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.SINGLE_DEVICE, 97, 98, 2),
                PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.SINGLE_DEVICE, 99, 100, 2)
            )
            phases.forEach { singleDevicePhases[it.mPhase] = it }
        }else {
            // The third and fourth arguments of each entry match the step range advanceSimulation
            // uses for that phase, for example 11 to 30 for the secondary TRANSFER.
            val secondaryList = arrayListOf(
                PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.SECONDARY, 0, 10, 60),
                PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.SECONDARY, 11, 30, -1),
                PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.SECONDARY, 31, 38, 35),
                PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.SECONDARY, 39, 46, 35),
                PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.SECONDARY, 47, 48, 2),
                PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.SECONDARY, 49, 50, 2)
            )
            val primaryList = arrayListOf(
                PhaseData(DFU_PHASE.INITIALIZING, DFU_UNIT.PRIMARY, 51, 60, 60),
                PhaseData(DFU_PHASE.TRANSFER, DFU_UNIT.PRIMARY, 61, 80, -1),
                PhaseData(DFU_PHASE.VALIDATION, DFU_UNIT.PRIMARY, 81, 88, 35),
                PhaseData(DFU_PHASE.REBOOT, DFU_UNIT.PRIMARY, 89, 96, 35),
                PhaseData(DFU_PHASE.COMMIT, DFU_UNIT.PRIMARY, 97, 98, 2),
                PhaseData(DFU_PHASE.FINALIZE, DFU_UNIT.PRIMARY, 99, 100, 2)
            )
            secondaryList.forEach { secondaryPhases[it.mPhase] = it }
            primaryList.forEach { primaryPhases[it.mPhase] = it }
        }
    }

    override fun Start(fwImageFile: File?) {
        // Clearing first keeps a restart from running two step chains at once. With a 2000 ms
        // first delay and 1000 ms after that, step 100 and onSuccess arrive about 101 seconds
        // after Start.
        handler.removeCallbacksAndMessages(null)
        step = 0
        handler.postDelayed({ advanceSimulation() }, 2000)
    }

    override fun Start(hexFile: File?, is_primary_secondary_dual_bank: Boolean) {

    }

    override fun Start(objFwDownloader: FwDownloader?) {
        TODO("Not yet implemented")
    }

    /**
     * Both debug lookups return null for every code.
     */
    override fun getDbgErrorCodeStr(errorCode: Int): String? {
        return null
    }

    override fun getDbgExceptionCodeStr(exceptionCode: Int): String? {
        return null
    }

    override fun Abort() {
        step = 0
        upgrading = false
        // Removing the queued step ends the chain, since each step is scheduled only by the one
        // before it.
        handler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun GetPhaseData(phase: DFU_PHASE, unit: DFU_UNIT): PhaseData {
        return when (unit) {
            DFU_UNIT.SINGLE_DEVICE -> singleDevicePhases[phase]
            DFU_UNIT.PRIMARY -> primaryPhases[phase]
            DFU_UNIT.SECONDARY -> secondaryPhases[phase]
        } ?: singleDevicePhases[DFU_PHASE.STOPPED]!!
    }

    override fun IsUpgrading(): Boolean {
        return upgrading
    }

    override fun RegisterListener(listener: FirmwareUpdater.Listener) {
        // Only one listener is kept, and a new registration replaces the previous one.
        this.listener = listener
    }

    override fun RemoveListener(listener: FirmwareUpdater.Listener) {
        // The argument is not compared, so whichever listener is registered is cleared.
        this.listener = null
    }

    // Moves the simulated update one step forward and schedules the next step until 100 is reached
    fun advanceSimulation(){
        upgrading = true
        // Incremented before the switch, so the first call handles step 1 and the 0 in the first
        // range is never matched.
        step += 1
        if (deviceUnit == DFU_UNIT.SINGLE_DEVICE){
            // Phase updates are sent on every step of a range, not only when the phase changes.
            // For example, INITIALIZING is sent ten times, for steps 1 to 10.
            when (step){
                in 0..10 -> listener?.onDFUPhaseUpdate(DFU_PHASE.INITIALIZING, DFU_UNIT.SINGLE_DEVICE)
                // The first match wins, so step 11 only announces TRANSFER and then reaches the
                // scheduling below. Steps 12 to 80 report progress instead.
                11 -> listener?.onDFUPhaseUpdate(DFU_PHASE.TRANSFER, DFU_UNIT.SINGLE_DEVICE)
                in 11..80 -> {
                    listener?.onTransferProgress(step.toDouble(), DFU_UNIT.SINGLE_DEVICE)
                    handler.postDelayed({ advanceSimulation() }, 1000)
                    // The early return skips the end check below, which only acts at 100, a step
                    // outside this range.
                    return
                }
                in 81..82 -> listener?.onDFUPhaseUpdate(DFU_PHASE.VALIDATION, DFU_UNIT.SINGLE_DEVICE)
                in 83..96 -> listener?.onDFUPhaseUpdate(DFU_PHASE.REBOOT, DFU_UNIT.SINGLE_DEVICE)
                in 97..98 -> listener?.onDFUPhaseUpdate(DFU_PHASE.COMMIT, DFU_UNIT.SINGLE_DEVICE)
                in 99..100 -> listener?.onDFUPhaseUpdate(DFU_PHASE.FINALIZE, DFU_UNIT.SINGLE_DEVICE)
            }
            // The chain ends only when step is exactly 100 or when Abort clears the queue.
            if (step != 100){
                handler.postDelayed({ advanceSimulation() }, 1000 )
            }else {
                upgrading = false
                listener?.onSuccess()
            }
        }else {
            // Steps 1 to 50 run the phases for the secondary unit, then steps 51 to 100 repeat the
            // same phases for the primary.
            when (step){
                in 0..10 -> listener?.onDFUPhaseUpdate(DFU_PHASE.INITIALIZING, DFU_UNIT.SECONDARY)
                11 -> listener?.onDFUPhaseUpdate(DFU_PHASE.TRANSFER, DFU_UNIT.SECONDARY)
                in 11..30 -> {
                    listener?.onTransferProgress(step.toDouble(), DFU_UNIT.SECONDARY)
                    handler.postDelayed({ advanceSimulation() }, 1000)
                    return
                }
                in 31..38 -> listener?.onDFUPhaseUpdate(DFU_PHASE.VALIDATION, DFU_UNIT.SECONDARY)
                in 39..46 -> listener?.onDFUPhaseUpdate(DFU_PHASE.REBOOT, DFU_UNIT.SECONDARY)
                in 47..48 -> listener?.onDFUPhaseUpdate(DFU_PHASE.COMMIT, DFU_UNIT.SECONDARY)
                in 49..50 -> listener?.onDFUPhaseUpdate(DFU_PHASE.FINALIZE, DFU_UNIT.SECONDARY)
                in 51..60 -> listener?.onDFUPhaseUpdate(DFU_PHASE.INITIALIZING, DFU_UNIT.PRIMARY)
                // Like step 11, step 61 announces the primary TRANSFER and reaches the scheduling
                // below. Progress is reported for steps 62 to 80.
                61 -> listener?.onDFUPhaseUpdate(DFU_PHASE.TRANSFER, DFU_UNIT.PRIMARY)
                in 61..80 -> {
                    // Progress carries the overall step, for example 70.0, not a share of the
                    // primary transfer alone.
                    listener?.onTransferProgress(step.toDouble(), DFU_UNIT.PRIMARY)
                    handler.postDelayed({ advanceSimulation() }, 1000)
                    return
                }
                in 81..88 -> listener?.onDFUPhaseUpdate(DFU_PHASE.VALIDATION, DFU_UNIT.PRIMARY)
                in 89..96 -> listener?.onDFUPhaseUpdate(DFU_PHASE.REBOOT, DFU_UNIT.PRIMARY)
                in 97..98 -> listener?.onDFUPhaseUpdate(DFU_PHASE.COMMIT, DFU_UNIT.PRIMARY)
                in 99..100 -> listener?.onDFUPhaseUpdate(DFU_PHASE.FINALIZE, DFU_UNIT.PRIMARY)
            }
            if (step != 100){
                handler.postDelayed({ advanceSimulation() }, 1000 )
            }else {
                // Cleared before onSuccess, so a listener that calls IsUpgrading inside the
                // callback sees false.
                upgrading = false
                listener?.onSuccess()
            }
        }
    }
}
