/*
 * Collects constants for the simulation package: a log tag, millisecond delays, and two
 * firmware-update phase tables, one of five single-unit phases and one of ten phases covering a
 * secondary unit and then a primary unit.
 */
package com.galrera.listening.devices2.model.simulation

import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater.PhaseData
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuUnit

const val TAG = "device.model.simul."

const val DELAY_MS_RECONNECT = 5000L
const val DELAY_MS_READY = 1000L
const val DELAY_MS_READY_LONG = 3000L
const val DELAY_MS_FOUND = 2000L
const val DELAY_MS_STOP = 100L
const val DELAY_MS_SETTER = 50L

const val DENALI_N_PHASES = 5

// The block picks the phase at each index, in order from INITIALIZING to COMMIT
val DENALI_PHASE_DATA = Array(DENALI_N_PHASES) {
    // Each index rebuilds this five-row literal and keeps only row it, so DENALI_N_PHASES must not
    // exceed the row count or initialization throws ArrayIndexOutOfBoundsException.
    arrayOf(
    PhaseData(DfuPhase.INITIALIZING, DfuUnit.SINGLE_UNIT, 0, 20, 5),
    PhaseData(DfuPhase.TRANSFER, DfuUnit.SINGLE_UNIT, 21, 80, 20), // longest
    PhaseData(DfuPhase.VALIDATION, DfuUnit.SINGLE_UNIT, 81, 86, 2),
    PhaseData(DfuPhase.REBOOT, DfuUnit.SINGLE_UNIT, 87, 92, 2),
    PhaseData(DfuPhase.COMMIT, DfuUnit.SINGLE_UNIT, 93, 99, 2)
    )[it]
}

const val TELSTAR_N_PHASES = 10

// The block picks the phase at each index, secondary unit first, then primary unit
val phaseData = Array(TELSTAR_N_PHASES) {


    // As with the Denali table, TELSTAR_N_PHASES must not exceed these ten rows; in the second and
    // third values, the secondary unit's rows span 0 to 49 and the primary unit's rows span 50 to
    // 99.
    arrayOf(
    PhaseData(DfuPhase.INITIALIZING, DfuUnit.SECONDARY_UNIT, 0, 10, 5),
    PhaseData(DfuPhase.TRANSFER, DfuUnit.SECONDARY_UNIT, 11, 40, 20), // longest
    PhaseData(DfuPhase.VALIDATION, DfuUnit.SECONDARY_UNIT, 41, 43, 2),
    PhaseData(DfuPhase.REBOOT, DfuUnit.SECONDARY_UNIT, 44, 46, 2),
    PhaseData(DfuPhase.COMMIT, DfuUnit.SECONDARY_UNIT, 47, 49, 2),
    PhaseData(DfuPhase.INITIALIZING, DfuUnit.PRIMARY_UNIT, 50, 60, 5),
    PhaseData(DfuPhase.TRANSFER, DfuUnit.PRIMARY_UNIT, 61, 90, 20), // longest
    PhaseData(DfuPhase.VALIDATION, DfuUnit.PRIMARY_UNIT, 91, 93, 2),
    PhaseData(DfuPhase.REBOOT, DfuUnit.PRIMARY_UNIT, 94, 96, 2),
    PhaseData(DfuPhase.COMMIT, DfuUnit.PRIMARY_UNIT, 97, 99, 2)
    )[it]
}
