package com.galrera.listening.equalizer2.view

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Callbacks from the equalizer views. EqManualView implements each one by forwarding it, with the
 * same arguments, to the presenter. Edited values come as strings; stepper taps pass the whole
 * band rather than its number.
 */
interface EqManualViewListener {
    /**
     * Listener From the TextEdit Frequency Picker with value and band Number
     */
     fun frequencyValueEdited(bandNumber: Int, value: String)
    /**
     * Listener From the TextEdit Gain Picker with value and band Number
     */
    fun gainValueEdited(bandNumber: Int, value: String)
    /**
     * Listener From the TextEdit Bandwidth Picker with value and band Number
     */
    fun bwValueEdited(bandNumber: Int, value: String)
    /**
     * Listener from the freqEditDialogView
     */
    fun savePresetTapped(presetName: String?, bands: Array<Preset.Band>)
    /**
     * Listener from the freqEditDialogView
     */
    fun replacePresetTapped(name: String?, bands: Array<Preset.Band>)
    /**
     * Listener from the freqEditDialogView on frequency increment down
     */
    fun stepperDownFreqTapped(band: Preset.Band)
    /**
     * Listener from the freqEditDialogView on frequency increment up
     */
    fun stepperUpFreqTapped(band: Preset.Band)
    /**
     * Listener from the freqEditDialogView on gain increment up
     */
    fun stepperUpGainTapped(band: Preset.Band)
    /**
     * Listener from the freqEditDialogView on gain increment down
     */
    fun stepperDownGainTapped(band: Preset.Band)
    /**
     * Listener from the freqEditDialogView on bandwidth increment up
     */
    fun stepperUpBwTapped(band: Preset.Band)
    /**
     * Listener from the freqEditDialogView on bandwidth increment down
     */
    fun stepperDownBwTapped(band: Preset.Band)
    /**
     * Listener from the equalizerUi when master gain changes Attenuation.
     */
    fun onGainAttenuationChange(masterGainVal: Float)
    /**
     * Listener from the equalizerUi when touch of the UI interacts
     */
    fun onEqGraphTouched()
    /**
     * Method calles when the gain, frequency or bandwith value changes other than the increment by up, down and selection of EqualizerView
     * This method is responsible to update the EqView
     */
    fun onEqValueChange(bands: Array<Preset.Band>)
    /**
     * Listener from the bandInfoView. On band click we make that selected
     */
    fun onBandSelected(paramBandNumber: Int, band: Preset.Band)
    /**
     * Click Listener on freqText for creating a dialog
     */
    fun frequencyTextTapped()
    /**
     * Click Listener on bandwidthText for creating a dialog
     */
    fun bwTextTapped()
    /**
     * Click Listener on gainText for creating a dialog
     */
    fun gainTextTapped()
    /**
     * Click Listener on save button for creating a dialog.
     */
    fun saveButtonTapped()
    /**
     * Listener from the bandInfoView for updating the Equalizer Graph and for tracking changes in gain value of Band
     */
    fun onGainChanged(bandNumber: Int,  db: Float)
    /**
     * Listener from the bandInfoView for updating the Equalizer Graph for tracking changes in frequency value of Band
     */
    fun onFreqChanged(bandNumber: Int, hz: Float)
    /**
     * Listener from the bandInfoView for updating the Equalizer Graph for tracking changes in bandwidth value of Band
     */
    fun onBWChanged(bandNumber: Int, oct: Float)

    /**
     * Asks for the UI to be loaded. EqManualView passes this straight to the presenter's loadUi.
     */
    fun loadUi()
}
