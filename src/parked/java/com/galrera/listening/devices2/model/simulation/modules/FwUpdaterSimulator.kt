/*
 * Simulates a firmware update by replaying a fixed list of phases on a background thread. Each
 * phase is reported to listeners, progress ticks one percent at a time during TRANSFER phases, and
 * other phases just sleep. abort only clears a shared flag, which the worker checks between steps
 * before it ends with an error. Listeners are copied under a lock before each round of callbacks.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuResult
import java.io.File
import kotlin.concurrent.thread

open class FwUpdaterSimulator(private val phases: Array<FwUpdater.PhaseData>):FwUpdater{

    /**
     * Written by abort and read by the worker thread, so it must stay visible across threads.
     */
    @Volatile private var upgrading: Boolean = false
    private val listeners: HashSet<FwUpdater.Listener> = hashSetOf()

    /**
     * Callbacks run on this copy outside the lock, so a listener can register or unregister during
     * a notification.
     */
    private fun listenerSnapshot(): List<FwUpdater.Listener> = synchronized(listeners) { listeners.toList() }

    override fun registerListener(listener: FwUpdater.Listener){
        synchronized(listeners) { this.listeners.add(listener) }
    }

    override fun unregisterListener(listener: FwUpdater.Listener) {
        synchronized(listeners) { this.listeners.remove(listener) }
    }

    override fun start(file: File) {
        this.upgrading = true
        thread {
            var percent: Int = 0
            for (p in this.phases)  {
                if (!this.upgrading) break
                listenerSnapshot().forEach{ it.onDfuPhase(p)}
                if (p.phase == DfuPhase.TRANSFER ){
                    // Spread the phase duration evenly over each percent step
                    val step: Long  = (p.timeSec.toLong()*1000)/(p.endPercent - p.startPercent)
                    // Progress carries on from the previous phase's percent, not from
                    // startPercent. For example, timeSec 10 with percents 0 to 100 gives a 100 ms
                    // step and 100 progress callbacks.
                    while (percent < p.endPercent) {
                        if(!this.upgrading) break
                        Thread.sleep(step)
                        percent++
                        listenerSnapshot().forEach{ it.onDfuProgress(percent)}
                    }
                }else {
                    Thread.sleep(p.timeSec.toLong()*1000)
                    percent = p.endPercent
                }
            }
            // A cleared flag here means abort was called, so every listener gets an error instead
            // of success.
            listenerSnapshot().forEach{
                if (this.upgrading) it.onDfuSuccess()
                else it.onDfuError(DfuResult.EXCEPTION)
            }
            this.upgrading = false
        }
    }

    override fun abort() {
        this.upgrading = false
    }

    override fun isUpgrading(): Boolean {
        return this.upgrading
    }
}
