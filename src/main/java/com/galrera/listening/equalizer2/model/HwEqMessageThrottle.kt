/*
 * Buffers hardware EQ edits for a listening device and sends them on a timer, so rapid band and
 * master-gain changes reach the device at most once per tick. Setters write into cached bands and
 * a cached master gain, set per-band bit flags, and start a repeating timer if it is idle. Each
 * tick flushes dirty values through the device's HwEqControllerV2, and a tick with nothing dirty
 * cancels the timer. Bands are cached only when a preset is read through equalizerData or
 * readEqualizerData, so flush sends band changes only after such a read. Device calls run under
 * the instance lock via safeHwEqCall, which logs and swallows exceptions.
 */
package com.galrera.listening.equalizer2.model

import android.util.Log
import com.galrera.interfaces.HwEqControllerV2
import com.galrera.interfaces.HwEqControllerV2.EQ_BAND_NO
import com.galrera.interfaces.HwEqControllerV2.EQ_BANK_NO
import com.galrera.interfaces.HwEqControllerV2.FilterData
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.equalizer2.model.presets.EmptyPreset
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.jvm.internal.Ref

/**
 * Compared with the Denali ANC level in turnEqOnMayProduceAncLevelChange; only an exact match
 * reports a possible change.
 */
private const val ANC_MAX = 2
private const val TAG = "HwEqMessageThrottle"

/**
 * Masks are OR-ed into dirtyBandMarks; a band with freq and gain pending holds 1 or 2 = 3, which
 * flush sends as one full SetBandParameters call.
 */
private const val MASK_FREQ = 1
private const val MASK_GAIN = 2
private const val MASK_BW = 4

private const val TIMER_INITIAL_DELAY_MS = 20L   // Short delay.
private const val TIMER_PERIOD_MS = 500L         // Flush period.

/**
 * Control rate of HW EQ change messages for device.
 */
class HwEqMessageThrottle(private var listeningDevice: ShureListeningDevice) {

    /**
     * Non-null only while throttleState is RUNNING; onTimeout cancels and clears it when going
     * idle.
     */
    private var timer: Timer? = null

    // Cached band parameters and master gain.
    private val cachedBands = arrayOfNulls<Preset.Band>(4)
    /**
     * Holds the last value given to the masterGain setter until flush sends it; reads of
     * masterGain bypass it.
     */
    private var cachedMasterGain: Float = 0f

    // Dirty flags: one integer for each band, the bits mark the parameters not yet sent:
    // the freq (bit 0), the gain (bit 1), and the bandwidth (bit 2).
    private val dirtyBandMarks = intArrayOf(0, 0, 0, 0)
    private var dirtyMasterGain = false

    private enum class ThrottleState { IDLE, RUNNING }

    /**
     * Checked and changed only under the instance lock, since every kickTimer caller and onTimeout
     * are synchronized, so at most one timer is started per idle period.
     */
    private var throttleState = ThrottleState.IDLE

    /**
     * The getter reads from the device, not from cachedMasterGain, and returns 0 if the call
     * throws. The setter starts the timer, as the band setters do.
     */
    var masterGain: Float
        get() {
            var currentMasterGain = 0f
            safeHwEqCall {
                currentMasterGain =
                    listeningDevice.GetHwEqControllerV2().GetMasterGain(EQ_BANK_NO.EQ_BANK_1)
            }
            return currentMasterGain
        }
        @Synchronized set(value) {
            dirtyMasterGain = true
            cachedMasterGain = value

            kickTimer()
        }

    val equalizerData: Preset?
        get() {
            val hwEqController = listeningDevice.GetHwEqControllerV2()
            // A null controller yields the default empty preset instead of a device read.
            return if (listeningDevice.GetHwEqControllerV2() != null) {
                var data: Preset? = null
                // data stays null if any controller call throws or constructEqualizerData rejects
                // the input; a successful read also replaces cachedBands.
                safeHwEqCall {
                    val presetId = hwEqController.GetPresetId()
                    val presetName = hwEqController.GetEqPresetName()
                    val bandFilterDataMap = hwEqController.GetBandFilterDataMap()
                    data = constructEqualizerData(presetId, presetName, bandFilterDataMap)
                }
                data
            } else {
                Log.e(TAG, "This Log Should/'t display once it fixed form LDAC Lib")
                EmptyPreset.create(EmptyPreset.bandValues)
            }
        }

    val isEqEnabled: Boolean
        get() {
            var eqEnabled = false
            safeHwEqCall {
                eqEnabled = listeningDevice.GetHwEqControllerV2().IsEnabled()
            }
            return eqEnabled
        }

    /**
     * Not wrapped in safeHwEqCall, so controller exceptions reach the caller.
     */
    val presetId: Int
        get() = listeningDevice.GetHwEqControllerV2().GetPresetId()

    /**
     * Convert 0,1,2,...to EQ_BAND_1, EQ_BAND_2,...
     */
    private fun bandIndexToNumber(bandIndex: Int): EQ_BAND_NO {
        when (bandIndex) {
            0 -> return EQ_BAND_NO.EQ_BAND_1
            1 -> return EQ_BAND_NO.EQ_BAND_2
            2 -> return EQ_BAND_NO.EQ_BAND_3
            3 -> return EQ_BAND_NO.EQ_BAND_4
        }
        // Any index outside 0..3 maps here.
        return EQ_BAND_NO.EQ_BAND_UNDEFINED
    }

    private fun constructEqualizerData(
        presetId: Int?, eqPresetName: String?,
        bandFilterDataMap: Map<EQ_BAND_NO, FilterData>
    ): Preset? {
        if (presetId == null || eqPresetName == null)
            return null

        // Requires exactly the preset's band count; the !! lookups below still throw if a band key
        // is absent, which safeHwEqCall catches when called from equalizerData.
        if (bandFilterDataMap.size != Preset.getMaxBands()) {
            return null
        }

        val band1 = Preset.Band.create(
            1,
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mFreq.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mGain.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_1]!!.mBandwidth.toDouble()
        )

        val band2 = Preset.Band.create(
            2,
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mFreq.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mGain.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_2]!!.mBandwidth.toDouble()
        )

        val band3 = Preset.Band.create(
            3,
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mFreq.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mGain.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_3]!!.mBandwidth.toDouble()
        )

        val band4 = Preset.Band.create(
            4,
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mFreq.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mGain.toDouble(),
            bandFilterDataMap[EQ_BAND_NO.EQ_BAND_4]!!.mBandwidth.toDouble()
        )

        // Replacing the cache here is what lets flush and the setters act on bands; until a read
        // succeeds every entry is null.
        cachedBands[0] = band1
        cachedBands[1] = band2
        cachedBands[2] = band3
        cachedBands[3] = band4

        // Presets with an id above 999 are user presets.
        var modifiedFactory = if (presetId > 999) {
            1
        } else {
            0
        }

        return Preset(
            presetId, eqPresetName, modifiedFactory, cachedBands[0],
            cachedBands[1], cachedBands[2], cachedBands[3]
        ).also {
            if (eqPresetName == "") {
                // Any eq that comes from device without name was modified
                it.setModified(true)
            }
        }
    }

    /**
     * Runs from onTimeout on the timer thread while holding the instance lock.
     */
    private fun flush() {

        if (dirtyMasterGain) {
            safeHwEqCall {
                listeningDevice.GetHwEqControllerV2().SetMasterGain(EQ_BANK_NO.EQ_BANK_1, cachedMasterGain)
                // Cleared only after SetMasterGain returns, so a failed send is retried on the
                // next tick.
                dirtyMasterGain = false
            }
        }

        // Only non-null cached bands are visited, and each uses its bandNumber minus one as the
        // index into dirtyBandMarks.
        for (band in cachedBands) {
            band?.let {
                val band_index = it.bandNumber - 1
                if (dirtyBandMarks[band_index] != 0) {
                    val bandNumber = bandIndexToNumber(band_index)
                    safeHwEqCall {
                        // A single set bit sends just that parameter; any combination falls to
                        // else and sends all three, e.g. setBandParameters leaves 1 or 2 or 4 = 7.
                        when (dirtyBandMarks[band_index]) {
                            MASK_FREQ -> {
                                Log.i(TAG, "Sending Band [$band_index] Freq: ${it.frequency}")
                                listeningDevice.GetHwEqControllerV2().SetFreq(bandNumber, it.frequency.toFloat())
                            }
                            MASK_GAIN -> {
                                Log.i(TAG, "Sending Band [$band_index] Gain: ${it.gain}")
                                listeningDevice.GetHwEqControllerV2().SetGain(bandNumber, it.gain.toFloat())
                            }
                            MASK_BW -> {
                                Log.i(TAG, "Sending Band [$band_index] BW: ${it.bw}")
                                listeningDevice.GetHwEqControllerV2().SetBw(bandNumber, it.bw.toFloat())
                            }
                            else -> {
                                Log.i(
                                    TAG, "Sending Band [" + band_index + "]: " +
                                            it.frequency.toInt() + ", " + it.gain
                                        .toFloat()
                                            + ", " + it.bw.toFloat()
                                )
                                // Frequency is truncated to Int here, while the MASK_FREQ branch
                                // sends it as Float.
                                listeningDevice.GetHwEqControllerV2()
                                    .SetBandParameters(
                                        bandNumber,
                                        it.frequency.toInt(),
                                        it.gain.toFloat(),
                                        it.bw.toFloat()
                                    )
                            }
                        }
                        // Reset only if the send did not throw, so a failed band stays dirty and
                        // is retried next tick.
                        dirtyBandMarks[band_index] = 0
                    }
                }
            }
        }
    }

    private fun isDenali(device: ShureListeningDevice): Boolean {
        var isDenali = false
        // Stays false if GetDeviceType throws.
        safeHwEqCall {
            isDenali =
                device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
        }

        return isDenali
    }

    /**
     *
     * @return true if any master gain or band parameter has been changed but not sent to device.
     *
     */
    private fun isDirty(): Boolean {
        for (i in 0..3)
            if (dirtyBandMarks[i] != 0)
                return true

        return dirtyMasterGain
    }

    /**
     * The timer runs on a non-daemon thread whose first tick comes 20 ms after the first change
     * and then every 500 ms; e.g. a gain change at 0 ms is sent near 20 ms, later edits are
     * gathered until near 520 ms, and the first tick that finds nothing dirty stops the timer.
     */
    private fun kickTimer() {
        if (throttleState == ThrottleState.IDLE) {
            // Start the timer to throttle updates to peer.
            timer = timer("", false, TIMER_INITIAL_DELAY_MS, TIMER_PERIOD_MS) {
                onTimeout()
            }
            throttleState = ThrottleState.RUNNING
        }
    }

    @Synchronized
    private fun onTimeout() {
        // Because only the dirty state is checked, the timer keeps running until one full period
        // passes with no edits.
        if (isDirty())
            flush()
        else { // No changes since last flush: go idle (timer off).
            Log.w("XXXX", "onTimeout(): canceling timer")
            timer?.cancel()
            timer = null
            throttleState = ThrottleState.IDLE
        }
    }

    /**
     * Each setter below locks and kicks the timer on its own, so a tick landing between them can
     * split the update into a freq send and a later gain-plus-bandwidth send.
     */
    fun setBandParameters(
        bandNumber: EQ_BAND_NO,
        freq: Int,
        gain: Float,
        bw: Float
    ) {
        setFreq(bandNumber, freq)
        setGain(bandNumber, gain)
        setBw(bandNumber, bw)
    }

    @Synchronized
    fun setBw(bandNumber: EQ_BAND_NO, oct: Float) {
        // ordinal minus one must fall in 0..3 or the array access throws; if the band is not
        // cached yet, only the flag is set.
        val band_index = bandNumber.ordinal - 1
        cachedBands[band_index]?.let { it.setBw(oct) }
        dirtyBandMarks[band_index] = dirtyBandMarks[band_index] or MASK_BW

        kickTimer()
    }

    /**
     * Sent straight to the device, not throttled; setPreset and setPresetInfo below work the same
     * way.
     */
    fun setEnabled(enabled: Boolean) {

        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetEnabled(enabled)
        }

    }

    @Synchronized
    fun setFreq(bandNumber: EQ_BAND_NO, hz: Int) {
        val band_index = bandNumber.ordinal - 1
        cachedBands[band_index]?.let { it.setFrequency(hz.toFloat()) }
        dirtyBandMarks[band_index] = dirtyBandMarks[band_index] or MASK_FREQ

        kickTimer()

    }

    @Synchronized
    fun setGain(bandNumber: EQ_BAND_NO, db: Float) {
        val band_index = bandNumber.ordinal - 1
        cachedBands[band_index]?.let { it.setGain(db) }
        dirtyBandMarks[band_index] = dirtyBandMarks[band_index] or MASK_GAIN

        kickTimer()

    }

    fun setPreset(id: Int, name: String?, filters: Map<EQ_BAND_NO, FilterData>?) {
        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetPreset(id, name, filters)
        }
    }

    fun setPresetInfo(id: Int, name: String) {
        safeHwEqCall {
            listeningDevice.GetHwEqControllerV2().SetEqPresetInfo(id, name)
        }
    }

    private fun safeHwEqCall(voidFunction: () -> Unit) {
        try {
            // The lock is reentrant, so calls from synchronized setters, onTimeout or nested
            // safeHwEqCall blocks do not deadlock, and device calls are serialized with the
            // throttle's state updates.
            synchronized(this@HwEqMessageThrottle) {
                voidFunction.invoke()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed safe call to HW EQ controller: ${e.message}")
            e.printStackTrace()
        }
    }

    fun turnEqOnMayProduceAncLevelChange(): Boolean {
        var anc_level_change: Boolean = false

        safeHwEqCall {

            // True only for a Denali with HW EQ support whose current ANC level equals ANC_MAX;
            // false otherwise or if any call throws.
            anc_level_change = if (isDenali(listeningDevice) && listeningDevice.IsHwEqSupported()) {
                (listeningDevice as ShureDenaliDevice).GetANCLevel() == ANC_MAX
            } else {
                false
            }

        }

        return anc_level_change

    }

    /**
     * These helpers write results into Ref boxes supplied by the caller; readEqualizerData also
     * replaces the throttle's cachedBands and, unlike equalizerData, lets controller exceptions
     * propagate.
     */
    companion object {
        /**
         * Reads the device's preset and bands into the caller's box (DeviceCommandFunction opcode 0).
         */
        @Suppress("UNCHECKED_CAST")
        fun readEqualizerData(data: Ref.ObjectRef<*>, throttle: HwEqMessageThrottle, controller: HwEqControllerV2) {
            (data as Ref.ObjectRef<Preset?>).element = throttle.constructEqualizerData(
                controller.GetPresetId(), controller.GetEqPresetName(), controller.GetBandFilterDataMap())
        }

        /**
         * Reads the device's master gain into the caller's box (DeviceCommand opcode 2).
         */
        fun queryMasterGain(gain: Ref.FloatRef, throttle: HwEqMessageThrottle) {
            // Goes through the masterGain getter, so a value set but not yet flushed is not what
            // comes back.
            gain.element = throttle.masterGain
        }

        /**
         * Tells through the caller's box whether the device is a Denali (DeviceCommand opcode 3).
         */
        fun checkDenali(isDenali: Ref.BooleanRef, device: ShureListeningDevice) {
            // Unlike isDenali, an exception from GetDeviceType is not caught here.
            isDenali.element = device.GetDeviceType() == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
        }
    }
}
