/*
 * Caches equalizer edits and forwards them to the hardware EQ controller of a listening device, at
 * most once per timer tick. Setters store the new value in cachedBands or cachedMasterGain, set a
 * dirty mark and call kickTimer, which starts a repeating timer only while throttleState is IDLE.
 * Each tick runs onTimeout under the object lock: while anything is dirty it flushes, and the
 * first tick that finds nothing dirty cancels the timer and returns to IDLE. Band values can only
 * be cached after getEqualizerData has filled cachedBands from the device.
 */
package com.galrera.listening.equalizer.model.eqController

import android.util.Log
import com.galrera.interfaces.HwEqControllerV2.EQ_BAND_NO
import com.galrera.interfaces.HwEqControllerV2.EQ_BANK_NO
import com.galrera.interfaces.HwEqControllerV2.FilterData
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer.presets.EmptyPreset
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.types.Preset.Band
import java.util.Timer
import kotlin.concurrent.timer

private const val TAG = "HwEqMessageThrottle"
/**
 * Bits of one band's entry in dirtyBandMarks; for example setGain then setBw leaves 6, which
 * matches no single mask, so flush sends the whole band.
 */
private const val MASK_FREQ = (1 shl 0)
private const val MASK_GAIN = (1 shl 1)
private const val MASK_BW = (1 shl 2)
/**
 * Compared with the value returned by GetANCLevel in turnEqOnMayProduceAncLevelChange.
 */
private const val ANC_MAX = 2
/**
 * The first tick comes 20 ms after the timer starts, then one every 500 ms, so several edits
 * within one period go out as one send carrying the latest values.
 */
private const val TIMER_INITIAL_DELAY_MS = 20L
private const val TIMER_PERIOD_MS = 500L

/**
 * Throttles equalizer messages to the device. Master gain and band changes are
 * cached and marked dirty, and a periodic timer sends the pending changes to the
 * device until nothing is left to send.
 */
class HwEqMessageThrottle(private var listeningDevice: ShureListeningDevice) {

    private var cachedMasterGain: Float = 0.0f
    private var dirtyMasterGain: Boolean = false
    private var timer: Timer? = null

    /**
     * Slot i holds band number i + 1; every slot is null until constructEqualizerData fills it.
     */
    private val cachedBands: Array<Band?> = arrayOfNulls(4)
    // Per band bit mask of pending changes (MASK_FREQ, MASK_GAIN, MASK_BW)
    private val dirtyBandMarks: IntArray = IntArray(cachedBands.size) { 0 }
    /**
     * Keeps kickTimer from starting a second timer while one is already running.
     */
    private var throttleState = ThrottleState.IDLE

    private fun safeHwEqCall(voidFunction: () -> Unit) {
        try {
            synchronized(this) {
                voidFunction()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed safe call to HW EQ controller: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Reads id, name and band filters from the device and builds a Preset, also refilling
     * cachedBands; returns null if construction rejects the data or a call throws. The elvis
     * branch runs only when there is no controller, because the run block returns Unit, and then
     * an empty preset is returned.
     */
    fun getEqualizerData(): Preset? {
        var eqPresetData: Preset? = null
        listeningDevice.GetHwEqControllerV2()?.run {
            safeHwEqCall {
                val presetId = this.GetPresetId()
                val presetName = this.GetEqPresetName()
                val bandFilterDataMap = this.GetBandFilterDataMap()
                eqPresetData = constructEqualizerData(
                    presetId,
                    presetName,
                    bandFilterDataMap
                )
            }
        } ?: run {
            eqPresetData = EmptyPreset.create(EmptyPreset.getBandValues())
        }
        return eqPresetData
    }

    fun setEnabled(enabled: Boolean) {
        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetEnabled(enabled)
        }
    }

    private fun isDenali(device: ShureListeningDevice): Boolean {
        var result = false
        safeHwEqCall {
            result = device.GetDeviceType() ==
                    ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
        }
        return result
    }

    /**
     * Returns false without asking the device when isEqualizable is false.
     */
    fun isEnabled(): Boolean {
        var result = false
        if (isEqualizable()) {
            safeHwEqCall {
                result = listeningDevice.GetHwEqControllerV2().IsEnabled()
            }
        }
        return result
    }

    /**
     * True only when HW EQ is supported, a controller exists, and the device is not a Denali using
     * the LDAC codec.
     */
    fun isEqualizable(): Boolean {
        var result = false
        safeHwEqCall {
            result = listeningDevice.IsHwEqSupported() &&
                    (listeningDevice.GetHwEqControllerV2() != null) &&
                    !(
                            isDenali(listeningDevice) &&
                                    (listeningDevice.GetAudioCodec() == ShureListeningDevice.AudioCodec.eLDAC)
                            )
        }
        return result
    }

    fun turnEqOnMayProduceAncLevelChange(): Boolean {
        var result = false
        // Turning on the equalizer may change the ANC level of a Denali headset
        // whose ANC level is currently at MAX.
        safeHwEqCall {
            // Short-circuiting means the cast to ShureDenaliDevice is only evaluated once isDenali
            // has returned true.
            result = isDenali(listeningDevice) &&
                    listeningDevice.IsHwEqSupported() &&
                    ((listeningDevice as ShureDenaliDevice).GetANCLevel() == ANC_MAX)
        }
        return result
    }

    fun getMasterGain(): Float {
        var result = 0.0f
        safeHwEqCall {
            // Reads the device, not cachedMasterGain, so a value still waiting for the next tick
            // is not reflected here.
            result = listeningDevice.GetHwEqControllerV2().GetMasterGain(EQ_BANK_NO.EQ_BANK_1)
        }
        return result
    }

    /**
     * This starts the timer, as the band setters do.
     */
    @Synchronized
    fun setMasterGain(masterGain: Float) {
        dirtyMasterGain = true
        cachedMasterGain = masterGain
        kickTimer()
    }

    @Synchronized
    fun setFreq(bandNumber: EQ_BAND_NO, hz: Int) {
        // The index is ordinal minus one, so EQ_BAND_1 must have ordinal 1 to reach slot 0. If
        // that slot holds no band, only the dirty bit is set.
        cachedBands[bandNumber.ordinal - 1]?.run {
            frequency = hz.toDouble()
        }
        dirtyBandMarks[bandNumber.ordinal - 1] =
            dirtyBandMarks[bandNumber.ordinal - 1] or MASK_FREQ
        kickTimer()
    }

    @Synchronized
    fun setGain(bandNumber: EQ_BAND_NO, db: Float) {
        cachedBands[bandNumber.ordinal - 1]?.run {
            gain = db.toDouble()
        }
        dirtyBandMarks[bandNumber.ordinal - 1] =
            dirtyBandMarks[bandNumber.ordinal - 1] or MASK_GAIN
        kickTimer()
    }

    @Synchronized
    fun setBw(bandNumber: EQ_BAND_NO, oct: Float) {
        cachedBands[bandNumber.ordinal - 1]?.run {
            this.bw = oct.toDouble()
        }
        dirtyBandMarks[bandNumber.ordinal - 1] =
            dirtyBandMarks[bandNumber.ordinal - 1] or MASK_BW
        kickTimer()
    }

    /**
     * Each setter takes the lock separately, so a tick can fall between them; otherwise the mask
     * reaches 7 and the band goes out as one SetBandParameters call.
     */
    fun setBandParameters(bandNumber: EQ_BAND_NO, freq: Int, gain: Float, bw: Float) {
        setFreq(bandNumber, freq)
        setGain(bandNumber, gain)
        setBw(bandNumber, bw)
    }

    /**
     * Sent at once under the lock, bypassing the throttle and leaving the cache untouched.
     */
    fun setPreset(id: Int, name: String) {
        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetEqPresetInfo(id, name)
        }
    }

    /**
     * Like the other overload, this is sent at once and does not change cachedBands or the dirty
     * marks.
     */
    fun setPreset(
        id: Int,
        name: String?,
        filters: Map<EQ_BAND_NO, FilterData>?
    ) {
        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetPreset(id, name, filters)
        }
    }

    private fun constructEqualizerData(
        presetId: Int?,
        presetName: String?,
        deviceBandFilterDataMap: Map<EQ_BAND_NO, FilterData>
    ): Preset? {
        // Returns null when the id or name is missing or the map size differs from
        // Preset.getMaxBands(). A map of the right size that lacks one of bands 1 to 4 makes a !!
        // throw, which safeHwEqCall in getEqualizerData catches.
        if ((presetId == null) ||
            (presetName == null) ||
            (deviceBandFilterDataMap.size != Preset.getMaxBands())
        ) {
            return null
        } else {
            // Storing the device's bands here gives later setFreq, setGain and setBw calls an
            // object to edit; the same Band objects are then passed to the Preset.
            cachedBands[0] = Band.create(
                1,
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mFreq.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mGain.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mBandwidth.toDouble()
            )
            cachedBands[1] = Band.create(
                2,
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mFreq.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mGain.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mBandwidth.toDouble()
            )
            cachedBands[2] = Band.create(
                3,
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mFreq.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mGain.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mBandwidth.toDouble()
            )
            cachedBands[3] = Band.create(
                4,
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mFreq.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mGain.toDouble(),
                deviceBandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mBandwidth.toDouble()
            )
            // Ids above 999 give type 1, e.g. 1000 gives 1 and 999 gives 0.
            val type = if (presetId > 999) {
                1
            } else {
                0
            }
            val eqPresetData = Preset(
                presetId,
                presetName,
                type,
                arrayOf(cachedBands[0], cachedBands[1], cachedBands[2], cachedBands[3])
            )
            // A preset with an empty name is flagged as modified.
            if (presetName == "") {
                eqPresetData.setModified(true)
            }
            return eqPresetData
        }
    }

    /**
     * Called only from the synchronized setters. While RUNNING it does nothing, because the
     * running timer will pick up the new marks on its next tick. The timer thread is not a daemon.
     */
    private fun kickTimer() {
        if (throttleState == ThrottleState.IDLE) {
            timer = timer(
                "",
                false,
                initialDelay = TIMER_INITIAL_DELAY_MS,
                period = TIMER_PERIOD_MS
            ) {
                onTimeout()
            }
            throttleState = ThrottleState.RUNNING
        }
    }

    /**
     * Runs on the timer thread and is synchronized so a tick never sees a half-applied setter.
     * Example: setGain at 0 ms is flushed by the tick at 20 ms, the tick at 520 ms finds nothing
     * dirty and cancels, and the next setter starts a new timer.
     */
    @Synchronized
    private fun onTimeout() {
        if (isDirty()) {
            flush()
        } else {
            Log.w("XXXX", "onTimeout(): canceling timer")
            timer?.cancel()
            timer = null
            throttleState = ThrottleState.IDLE
        }
    }

    /**
     * Pending master gain or any nonzero band mask counts as dirty.
     */
    private fun isDirty(): Boolean {
        for (i in 0 until 4) {
            if (dirtyBandMarks[i] != 0) {
                return true
            }
        }
        return dirtyMasterGain
    }

    private fun flush() {
        if (dirtyMasterGain) {
            safeHwEqCall {
                listeningDevice.GetHwEqControllerV2().SetMasterGain(
                    EQ_BANK_NO.EQ_BANK_1,
                    cachedMasterGain
                )
                // Cleared inside the guarded block, so if SetMasterGain throws the flag stays set
                // and the next tick retries.
                dirtyMasterGain = false
            }
        }
        for (i in cachedBands.indices) {
            cachedBands[i]?.run {
                // bandNumber was set to slot + 1 in constructEqualizerData, so minus one gives
                // back the slot index.
                if (dirtyBandMarks[this.bandNumber - 1] != 0) {
                    val bandNo = bandIndexToNumber(this.bandNumber - 1)
                    val idx = this.bandNumber - 1
                    safeHwEqCall {
                        // A single changed parameter is sent alone, anything else sends the whole band
                        when (dirtyBandMarks[idx]) {
                            MASK_FREQ -> {
                                Log.i(TAG, "Sending Band [$idx] Freq: $frequency")
                                listeningDevice.GetHwEqControllerV2()
                                    .SetFreq(bandNo, this.frequency.toFloat())
                            }
                            MASK_GAIN -> {
                                Log.i(TAG, "Sending Band [$idx] Gain: $gain")
                                listeningDevice.GetHwEqControllerV2()
                                    .SetGain(bandNo, this.gain.toFloat())
                            }
                            MASK_BW -> {
                                Log.i(TAG, "Sending Band [$idx] BW: $bw")
                                listeningDevice.GetHwEqControllerV2()
                                    .SetBw(bandNo, bw.toFloat())
                            }
                            else -> {
                                Log.i(TAG,
                                    "Sending Band [$idx]: " +
                                            "${frequency.toInt()}, " +
                                            "${this.gain.toFloat()}, " +
                                            "${this.bw.toFloat()}"
                                )
                                listeningDevice.GetHwEqControllerV2()
                                    .SetBandParameters(
                                        bandNo,
                                        this.frequency.toInt(),
                                        this.gain.toFloat(),
                                        this.bw.toFloat()
                                    )
                            }
                        }
                        // Reached only if the send did not throw, so a failed send keeps its mark
                        // and is retried on the next tick.
                        dirtyBandMarks[idx] = 0
                    }
                }
            }
        }
    }

    /**
     * Maps slot 0 to 3 onto bands 1 to 4; any other index yields EQ_BAND_UNDEFINED.
     */
    private fun bandIndexToNumber(bandIdx: Int): EQ_BAND_NO =
        when (bandIdx) {
            0 -> EQ_BAND_NO.EQ_BAND_1
            1 -> EQ_BAND_NO.EQ_BAND_2
            2 -> EQ_BAND_NO.EQ_BAND_3
            3 -> EQ_BAND_NO.EQ_BAND_4
            else -> EQ_BAND_NO.EQ_BAND_UNDEFINED
        }
}

/**
 * IDLE means no timer exists; RUNNING means a timer is ticking and will cancel itself once nothing
 * is dirty.
 */
private enum class ThrottleState {
    IDLE,
    RUNNING
}
