/*
 * Declares the events a manual EQ editing screen sends to its presenter. Bands change from the
 * graph as a whole array. Single bands change by frequency in Hz, gain in dB or bandwidth in
 * octaves, from drags, typed text or up/down steppers. Finally the edited bands are saved under a
 * new name or replace an existing preset.
 */
package com.galrera.listening.equalizer2.presenter

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqManualPresenter {
    fun onEqValueChange(bands: Array<Preset.Band>)

    fun loadUi()

    fun onBandSelected(bandNumber: Int, band: Preset.Band)

    fun bwTextTapped()

    fun frequencyTextTapped()

    fun gainTextTapped()

    fun onGainAttenuationChange(masterGainVal: Float)

    fun onFreqChanged(bandNumber: Int, hz: Float)

    fun onGainChanged(
        bandNumber: Int,
        db: Float,
    )

    fun onBWChanged(
        bandNumber: Int,
        oct: Float,
    )

    /**
     * Typed values arrive as raw strings, so parsing, and handling text that is not a number, is
     * left to the implementation.
     */
    fun frequencyValueEdited(
        bandNumber: Int,
        value: String,
    )

    fun gainValueEdited(
        bandNumber: Int,
        value: String,
    )

    fun bwValueEdited(
        bandNumber: Int,
        value: String,
    )

    fun stepperDownGainTapped(band: Preset.Band)

    fun stepperUpGainTapped(band: Preset.Band)

    fun stepperDownFreqTapped(band: Preset.Band)

    fun stepperUpFreqTapped(band: Preset.Band)

    fun stepperDownBwTapped(band: Preset.Band)

    fun stepperUpBwTapped(band: Preset.Band)

    fun saveButtonTapped()

    /**
     * The name is nullable, so a save may be requested without one.
     */
    fun savePresetTapped(
        presetName: String?,
        bandData: Array<Preset.Band>,
    )

    fun replacePresetTapped(
        mReplacePresetName: String?,
        bandData: Array<Preset.Band>,
    )
}
