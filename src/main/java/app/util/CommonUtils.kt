/*
 * Stateless static helpers for linear mapping, unsigned and index arithmetic, string building,
 * turning integer codes into names, and closing a cursor or executor. No state is kept between
 * calls, so they can be called in any order. Helpers that take a StringBuilder append into the
 * caller's builder, leave it changed and return its whole text, while the concat helpers start a
 * fresh builder on each call.
 */
package app.util

import android.database.Cursor
import android.graphics.Canvas
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.qualcomm.qti.libraries.v2.gaia.packets.GaiaPacket
import com.qualcomm.qti.libraries.v2.vmupgrade.VMUUtils
import com.galrera.implementation.utils.LDCLog
import com.galrera.implementation.utils.StringUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.InlineMarker

object CommonUtils {
    /**
     * Subtracts a, scales by b, then adds c; for example x=5, a=1, b=2, c=3 gives (5-1)*2+3 = 11.
     */
    @JvmStatic
    fun mapValue(x: Float, a: Float, b: Float, c: Float): Float = (x - a) * b + c

    /**
     * Appends in the order tag, code, name, value, so code=7, tag "a", name "b", value=9 yields
     * "a7b9".
     */
    @JvmStatic
    fun concatMixed(code: Int, tag: String, name: String, value: Int): String =
        StringBuilder().append(tag).append(code).append(name).append(value).toString()

    // Closes the resource; an executor is shut down and awaited until it terminates.
    @JvmStatic
    fun closeCursor(cursor: Cursor) {
        // Stays false until awaitTermination reports that the executor has stopped; only the
        // executor branch reads it.
        var terminated = false
        if (cursor is AutoCloseable) {
            cursor.close()
        } else if (cursor is ExecutorService) {
            val executorService = cursor as ExecutorService
            // The common ForkJoinPool is shared by the process and left running, so the method
            // returns without shutting it down.
            if (executorService === ForkJoinPool.commonPool()) {
                return
            }
            if (executorService.isTerminated()) {
                return
            }
            executorService.shutdown()
            var interrupted = false
            // Waits in one-day slices until termination; an interrupt does not end the wait but
            // triggers a single shutdownNow, which asks running tasks to stop.
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!interrupted) {
                        executorService.shutdownNow()
                        interrupted = true
                    }
                }
            }
            // Sets the thread's interrupt flag again, since catching InterruptedException cleared
            // it, so callers can still see the interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        } else {
            // Any argument that is neither AutoCloseable nor an ExecutorService is rejected here.
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun logCommandHex(packet: GaiaPacket, builder: StringBuilder, tag: String) {
        // Appends the command as hex to the caller's builder, which stays changed, then logs the
        // builder's full text under tag.
        builder.append(StringUtils.getIntToHexadecimal(packet.command))
        LDCLog.w(tag, builder.toString())
    }

    @JvmStatic
    fun getSyncStateName(state: Int): String = when (state) {
        1 -> "IDLE"
        2 -> "ERROR_CHECKING_START"
        3 -> "SYNC_REQ"
        4 -> "ERROR_RES"
        5 -> "ABORT_REQ"
        6 -> "UPDATE_IN_PROGRESS"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun getUpdateStepName(step: Int): String = when (step) {
        1 -> "IDLE"
        2 -> "STARTED"
        3 -> "SECONDARY_ENABLED"
        4 -> "SECONDARY_UPDATE_STARTED"
        5 -> "SECONDARY_UPDATE_COMPLETED"
        6 -> "PRIMARY_ENABLED"
        7 -> "PRIMARY_UPDATE_STARTED"
        8 -> "PRIMARY_UPDATE_COMPLETED"
        9 -> "SEQUENCER_STOPPED"
        10 -> "ERROR"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun getCacheStageName(stage: Int): String {
        // Unlike the lookups above, an unknown stage returns the four-letter text "null", not a
        // null reference.
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    @JvmStatic
    fun getColorName(code: Int): String {
        // Only 1, 2 and 3 are named; 0 and every other code give the text "null".
        return when (code) {
            1 -> "RED"
            2 -> "GREEN"
            3 -> "BLUE"
            else -> "null"
        }
    }

    @JvmStatic
    fun addUnsigned(a: UInt, b: Int): UInt = a.plus(b.toUInt())

    @JvmStatic
    fun addToRangeEnd(range: IntRange, b: Int): Int = range.endInclusive + b

    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, b: Int): Any? = list[list.size - b]

    @JvmStatic
    fun concatWithInt(code: Int, tag: String): String = StringBuilder().append(tag).append(code).toString()

    @JvmStatic
    fun appendHexThenString(
        code: Int,
        suffix: String,
        builder: StringBuilder,
    ): String {
        // Both appends go into the caller's builder, so any text it already held leads the
        // returned string.
        builder.append(VMUUtils.getHexadecimalString(code))
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendViewState(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.scrollState)
        return sb.toString()
    }

    @JvmStatic
    fun concatUri(prefix: String, uri: Uri): String = StringBuilder().append(prefix).append(uri).toString()

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String =
        StringBuilder().append(prefix).append(fragment).append(suffix).toString()

    @JvmStatic
    fun concatTwo(first: String, second: String): String = StringBuilder().append(first).append(second).toString()

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String =
        StringBuilder().append(first).append(second).append(third).toString()

    @JvmStatic
    fun appendHexTwoBytes(
        builder: StringBuilder,
        shift: Int,
    ): String {
        builder.append(VMUUtils.getHexadecimalStringTwoBytes(shift))
        return builder.toString()
    }

    @JvmStatic
    fun appendLongAndString(builder: StringBuilder, number: Long, tag: String): String {
        builder.append(number)
        builder.append(tag)
        return builder.toString()
    }

    @JvmStatic
    fun concatBuilder(builder: StringBuilder, tag: String): String =
        StringBuilder().append(tag).append(builder).toString()

    @JvmStatic
    fun newBuilder(code: Int, name: String, value: String): StringBuilder =
        StringBuilder().append(name).append(code).append(value)

    @JvmStatic
    fun newBuilderThree(header: String, name: String, command: String): StringBuilder =
        StringBuilder().append(header).append(name).append(command)

    @JvmStatic
    fun <K> putNewList(map: MutableMap<K, ArrayList<Any?>>, key: K): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    // Restores the canvas save count inside a marked finally block.
    @JvmStatic
    fun restoreCanvasSafely(
        startDepth: Int,
        canvas: Canvas,
        saveCount: Int,
        endDepth: Int,
    ) {
        // restoreToCount drops every canvas save made after saveCount was taken.
        InlineMarker.finallyStart(startDepth)
        canvas.restoreToCount(saveCount)
        InlineMarker.finallyEnd(endDepth)
    }
}
