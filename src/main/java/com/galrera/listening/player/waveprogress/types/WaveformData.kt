/*
 * Stores peak values for zero, one or two channels as immutable lists, and returns a channel's
 * list, or an empty one when there are no channels.
 */
package com.galrera.listening.player.waveprogress.types

import java.util.ArrayList

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Waveform peak data, one list per channel
 */

class WaveformData private constructor(private val peaks: Array<ImmutableList<Float>>)
{
	enum class Channel
	{
		MONO, LEFT, RIGHT
	}

	constructor() : this(emptyArray())

	constructor(monoPeaks: List<Float>)
			: this(arrayOf(monoPeaks.toImmutableList()))

	constructor(leftPeaks: List<Float>, rightPeaks: List<Float>)
			: this(
		arrayOf(
			leftPeaks.toImmutableList(), rightPeaks.toImmutableList()
		)
	)

	constructor(waveformData: WaveformData)
			: this(waveformData.peaks)

	val numChannels : Int
		get() = this.peaks.size

	fun getPeaks(channel: Channel) : List<Float>
		=   when(this.numChannels) {
			0 -> ArrayList()
			1 -> this.peaks[0]
			else -> when(channel) {
				Channel.LEFT -> peaks[0]
				Channel.RIGHT -> peaks[1]
				else -> peaks[0]
			}
		}

	/**
	 * Length of the first channel's list, or 0 when there are no channels.
	 */
	val size : Int
		get() = if(this.numChannels != 0) peaks[0].size else 0
}
