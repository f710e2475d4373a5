/*
 * Updates firmware from a package file and reports each phase, progress, an error result or
 * success to the registered listeners.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuResult
import com.galrera.listening.devices2.types.DfuUnit

import java.io.File

interface FwUpdater {
    /**
     * Describes one update phase: the unit it applies to, the percent range it covers from
     * startPercent to endPercent, and a time in seconds.
     */
    class PhaseData(val phase: DfuPhase,
                    val unit: DfuUnit,
                    val startPercent: Int,
                    val endPercent: Int,
                    val timeSec: Int)

    interface Listener {
        fun onDfuPhase(phase: PhaseData): Unit
        fun onDfuProgress(percent: Double): Unit
        fun onDfuError(result: DfuResult): Unit
        fun onDfuSuccess()
    }

    fun start(file: File): Unit
    fun abort(): Unit

    fun isUpgrading(): Boolean
    fun registerListener(listener: Listener)
    fun unregisterListener(listener: Listener)
}
