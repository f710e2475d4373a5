/*
 * Decodes an audio URI on a background-priority thread and samples it at evenly spaced points,
 * giving per-channel peak amplitudes for a waveform display. run opens a MediaDecoder, lets
 * extractWaveform build the peaks, posts them to the main looper, and releases the decoder in
 * finally. Interruption is checked in every loop so a replaced fetch stops early; an IOException
 * is reported through the listener.
 */
package com.galrera.listening.player.waveprogress.model

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.crashlog.DispatchRunnable
import com.galrera.listening.player.helper.MediaDecoder
import com.galrera.listening.player.waveprogress.types.WaveformData
import java.io.IOException

class WaveformFetchThread(val listener: WaveformDataModel.Listener?, private val uri: Uri, private val durationMs: Long, private val numBlocks: Int) : Thread() {

    private fun extractWaveform(decoder: MediaDecoder, durationMs: Long, nBlocks: Int): WaveformData {
        val numChannels = decoder.numChannels
        val channelPeaks = ArrayList<ArrayList<Float>>(numChannels)
        for (c in 0 until numChannels) {
            channelPeaks.add(c, ArrayList())
        }

        // Example: 10000 ms over 100 blocks gives 100 ms blocks sampled at 50, 150 … 9950 ms. The
        // floor of 1 keeps the step positive when the duration is shorter than the block count,
        // and run only calls this with nBlocks above zero.
        val blockDurationMs = (durationMs / nBlocks).coerceAtLeast(1L)
        var timeOffsetMs = blockDurationMs / 2
        var peaks: FloatArray? = floatArrayOf(0f) // anything to start off the loop

        // A null peaks array marks a failed block and ends sampling, so fewer than nBlocks peaks
        // may be returned.
        while (!isInterrupted && timeOffsetMs < durationMs && peaks != null) {
            decoder.seek(timeOffsetMs.toInt())
            val sampleRateHz = decoder.sampleRate
            val nChannels = decoder.numChannels

            // Determine the peak values over about 30ms of signal
            peaks = FloatArray(nChannels)
            var signalDurationMs = 0f
            var signal: ShortArray? = null
            while (!isInterrupted && signalDurationMs < 30f) {
                signal = decoder.readShortData()
                if (signal == null) break

                for (c in 0 until nChannels) {
                    var peak = peaks[c] * 32767f // normalized to ShortArray values
                    // Samples are interleaved, so channel c starts at index c and steps by the
                    // channel count.
                    var i = c
                    while (i < signal.size) {
                        if (signal[i] >= 0 && signal[i].toFloat() > peak)
                            peak = signal[i].toFloat()
                        else if (signal[i] < 0 && -signal[i].toFloat() > peak)
                            peak = -signal[i].toFloat()

                        i += nChannels
                    }
                    peaks[c] = peak / 32767f // normalize to FloatArray values
                }

                // Example: 4096 shorts at 44100 Hz stereo add about 46 ms, so a single read
                // already ends the 30 ms window.
                signalDurationMs += signal.size * 1000f / (sampleRateHz * nChannels)
            }

            // A read that returned some data before hitting the end still keeps its peaks; only an
            // empty first read counts as failure.
            if (isInterrupted || (signal == null && signalDurationMs == 0f))
                peaks = null // error

            // Store the peaks of this block
            peaks?.let {
                // Peaks are stored only if the decoder still reports at least as many channels as
                // the lists were created for.
                if (it.size >= channelPeaks.size) {
                    for (c in 0 until channelPeaks.size)
                        channelPeaks[c].add(it[c])
                }
            }
            timeOffsetMs += blockDurationMs
        }

        if (!isInterrupted) {
            // Scale each channel's peaks by the global maximum
            var globalMax = 0f
            for (c in channelPeaks.indices) {
                for (i in channelPeaks[c].indices) globalMax = globalMax.coerceAtLeast(channelPeaks[c][i])
            }
            // With silence or no blocks the maximum stays zero and scaling is skipped; otherwise
            // the loudest peak becomes 1.
            if (globalMax != 0f) {
                for (c in channelPeaks.indices) {
                    for (i in channelPeaks[c].indices)
                        channelPeaks[c][i] = channelPeaks[c][i] / globalMax
                }
            }

            // Any count other than one keeps only the first two channels.
            return if (numChannels == 1)
                WaveformData(channelPeaks[0])
            else
                WaveformData(channelPeaks[0], channelPeaks[1])
        } else
            return WaveformData()
    }

    override fun run() {
        // A non-positive block count starts nothing and triggers no callback.
        if (numBlocks > 0) {
            // Run at background priority
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            var decoder: MediaDecoder? = null

            try {
                decoder = MediaDecoder(uri)
                val data = extractWaveform(decoder, durationMs, numBlocks)
                // Results are delivered on the main thread, and dropped there if this fetch was
                // interrupted by then; onError, by contrast, runs on this worker thread.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(28, this, data))
            } catch (exc: IOException) {
                exc.printStackTrace()
                listener?.onError()
            } finally {
                decoder?.release()
            }
        }
    }
}
