/*
 * Declares the calls the landscape equalizer screen accepts: cancelling a gesture, switching the
 * grid colour, loading the bands, opening edit dialogs with limits, and setting a band's
 * bandwidth, frequency or gain by band number.
 */
package com.galrera.listening.equalizer2.view

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqLandScapeView {
    fun cancelGesture()

    fun changeEqGridForAttenuated()

    fun changeEqGridForNormal()

    fun loadInitialUi(bandNumber: Int, bands: Array<Preset.Band>)

    fun showBwDialog(minBW: Float, maxBw: Float)

    fun showFrequencyDialog(minFreq: Float, maxFreq: Int)

    fun showGainDialog(minGain: Float, maxGain: Float)

    fun updateBw(bandNumber: Int, checkedOct: Float)

    fun updateFreq(bandNumber: Int, checkedHz: Float)

    fun updateGain(bandNumber: Int, db: Float)
}
