package com.galrera.listening.equalizer2.view

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrera.listening.equalizer2.presenter.EqBasePresenter
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

/**
 * Sits between the presenter and two views. The portrait fragment always exists, and a landscape
 * adapter exists only while landscape mode is active. Both views report back through this class,
 * which implements their listener.
 */
class EqManualView (
    private var eqBasePresenter: EqBasePresenter
): EqManualViewListener {
    /**
     * Created once with this holder and kept for its lifetime. Value updates reach it even while
     * landscape is active, so it is current when landscape closes.
     */
    private val eqPortraitView = EqPortraitView()
    /**
     * Non-null only between onLandscapeMode and unregisterLandscapeView. Its presence decides
     * whether the initial load and the edit dialogs go to landscape or to portrait.
     */
    private var eqLandscapeViewAdapter: EqLandscapeViewAdapter? = null
    init {
        // Registered at construction, so portrait events reach the presenter before any other
        // setup is done.
        eqPortraitView.setListener(this)
    }

    fun getPortraitView(): Fragment {
        return eqPortraitView
    }

    fun loadInitialUi(bandNum: Int, bands: Array<Preset.Band>){
        // Only one view gets the initial load: portrait when no landscape adapter is set,
        // otherwise only the adapter.
        if(null == eqLandscapeViewAdapter){
            eqPortraitView.loadInitialUi(bandNum, bands)
        }
        eqLandscapeViewAdapter?.loadInitialUi(bandNum, bands)
    }
    /**
     * changing the eqGrid for cancel gesture of the gains changes
     */
    fun cancelGesture(){
        // Both views are reset so neither keeps showing the cancelled gains.
        eqPortraitView.cancelGesture()
        eqLandscapeViewAdapter?.cancelGesture()
    }
    /**
     * Listener from the Gain ValueView to update the eqGraph UI
     */
    override fun onGainChanged(bandNumber: Int, db: Float) {
        // View events go to the presenter unchanged; no range checks happen here.
        eqBasePresenter.onGainChanged(bandNumber, db)
    }
    /**
     * Listener from the Frequency ValueView to update the eqGraph UI
     */
    override fun onFreqChanged(bandNumber: Int, hz: Float) {
        eqBasePresenter.onFreqChanged(bandNumber, hz)
    }
    /**
     * Listener from the BandWith ValueView to update the eqGraph UI
     */
    override fun onBWChanged(bandNumber: Int, oct: Float) {
        eqBasePresenter.onBWChanged(bandNumber, oct)
    }
    /**
     * Update the preset name
     */
    fun updatePresetName(presetName: String?){
        eqPortraitView.updatePresetName(presetName)
    }
    /**
     * show preset creation dialog
     */
    fun showCreatePresetDialog(lastActivePresetName: String) {
        eqPortraitView.showCreatePresetDialog(lastActivePresetName)
    }
    /**
     * update gain UI
     */
    fun updateGain(bandNumber: Int, db: Float)
    {
        // Sent to both views so the two stay in step, whichever one is visible.
        eqPortraitView.updateGain(bandNumber, db)
        eqLandscapeViewAdapter?.updateGain(bandNumber, db)
    }
    /**
     * update frequency UI
     */
    fun updateFreq(bandNumber: Int, checkedHz: Float)
    {
        eqPortraitView.updateFreq(bandNumber, checkedHz)
        eqLandscapeViewAdapter?.updateFreq(bandNumber, checkedHz)
    }
    /**
     * update bandwidth UI
     */
    fun updateBw(bandNumber: Int, checkedOct: Float)
    {
        eqPortraitView.updateBw(bandNumber, checkedOct)
        eqLandscapeViewAdapter?.updateBw(bandNumber, checkedOct)
    }
    /**
     * show frequency edittext picker dialog
     */
    fun showFrequencyDialog(minFreq:Float, maxFreq:Int) {
        // Exactly one view opens the dialog, the same routing rule as loadInitialUi. The minimum
        // is a Float and the maximum an Int here.
        if(null == eqLandscapeViewAdapter){
            eqPortraitView.showFrequencyDialog(minFreq, maxFreq)
        }
        eqLandscapeViewAdapter?.showFrequencyDialog(minFreq, maxFreq)
    }
    /**
     * show gain edittext picker dialog
     */
    fun showGainDialog(minGain:Float, maxGain:Float) {
        // Same routing as the frequency dialog: landscape when present, otherwise portrait.
        if(null == eqLandscapeViewAdapter){
            eqPortraitView.showGainDialog(minGain, maxGain)
        }
        eqLandscapeViewAdapter?.showGainDialog(minGain, maxGain)
    }
    /**
     * show bandwidth edittext picker dialog
     */
    fun showBwDialog(minBW:Float, maxBw:Float) {
        if(null == eqLandscapeViewAdapter){
            eqPortraitView.showBwDialog(minBW, maxBw)
        }
        eqLandscapeViewAdapter?.showBwDialog(minBW, maxBw)
    }
    /**
     * disable gain step up button, when editor reaches max value
     */
    fun disableGainStepperUp(){
        // Stepper state, preset name, save button, band info and the preset-name messages go to
        // portrait only. The landscape adapter never gets them from this class.
        eqPortraitView.disableGainStepperUp()
    }
    /**
     * disable gain step down button, when editor reaches min value
     */
    fun disableGainStepperDown(){
        eqPortraitView.disableGainStepperDown()
    }
    /**
     * enable gain step up button, if disabled
     */
    fun enableGainStepperUp(){
        eqPortraitView.enableGainStepperUp()
    }
    /**
     * enable gain step down button, if disabled
     */
    fun enableGainStepperDown(){
        eqPortraitView.enableGainStepperDown()
    }
    /**
     * disable frequency step up button, when editor reaches max value
     */
    fun disableFreqStepperUp(){
        eqPortraitView.disableFreqStepperUp()
    }
    /**
     * disable frequency step down button, when editor reaches min value
     */
    fun disableFreqStepperDown(){
        eqPortraitView.disableFreqStepperDown()
    }
    /**
     * enable frequency step up button, if disabled
     */
    fun enableFreqStepperUp(){
        eqPortraitView.enableFreqStepperUp()
    }
    /**
     * enable frequency step down button, if disabled
     */
    fun enableFreqStepperDown(){
        eqPortraitView.enableFreqStepperDown()
    }
    /**
     * disable bandwidth step up button, when editor reaches max value
     */
    fun disableBwStepperUp(){
        eqPortraitView.disableBwStepperUp()
    }
    /**
     * disable bandwidth step down button, when editor reaches min value
     */
    fun disableBwStepperDown(){
        eqPortraitView.disableBwStepperDown()
    }
    /**
     * enable bandwidth step up button, if disabled
     */
    fun enableBwStepperUp(){
        eqPortraitView.enableBwStepperUp()
    }
    /**
     * enable bandwidth step down button, if disabled
     */
    fun enableBwStepperDown(){
        eqPortraitView.enableBwStepperDown()
    }
    /**
     * changing the eqGrid for normal gains
     */
    fun changeEqGridForNormal(){
        // Grid mode is applied to both views, like value updates.
        eqPortraitView.changeEqGridForNormal()
        eqLandscapeViewAdapter?.changeEqGridForNormal()
    }
    /**
     * changing the eqGrid for attenuated gains
     */
    fun changeEqGridForAttenuated(){
        eqPortraitView.changeEqGridForAttenuated()
        eqLandscapeViewAdapter?.changeEqGridForAttenuated()
    }
    /**
     * update band info UI with selected band number
     */
    fun updateBandInfo(bandNum: Int){
        eqPortraitView.updateBandInfo(bandNum)
    }
    /**
     * No preset found in the dbHelper Object with the passed value
     */
    fun noPresetExist(presetName: String?) {
        eqPortraitView.noPresetExist(presetName)
    }
    /**
     * Show dialog for preset with name already exist in user presets
     */
    fun presetExistInUserList(presetName: String?) {
        eqPortraitView.presetExistInUserList(presetName)
    }
    /**
     * Show dialog for preset with name already exist in default presets
     */
    fun presetExistInDefaultList(presetName: String?) {
        eqPortraitView.presetExistInDefaultList(presetName)
    }
    /**
     * disable save changes save Button
     */
    fun disableSaveButton(){
        eqPortraitView.disableSaveButton()
    }
    /**
     * enable save changes button
     */
    fun enableSaveButton(){
        eqPortraitView.enableSaveButton()
    }
    /**
     * Listener from the bandInfoView. On band click we make that selected
     */
    override fun onBandSelected(paramBandNumber: Int, band: Preset.Band) {
        eqBasePresenter.onBandSelected(paramBandNumber, band)
    }
    /**
     * Listener From the TextEdit Frequency Picker with value and band Number
     */
    override fun frequencyValueEdited(bandNumber: Int, value: String) {
        // The edited value arrives as raw text; parsing and range checks are left to the
        // presenter.
        eqBasePresenter.frequencyValueEdited(bandNumber, value)
    }
    /**
     * Listener From the TextEdit Gain Picker with value and band Number
     */
    override fun gainValueEdited(bandNumber: Int, value: String) {
        eqBasePresenter.gainValueEdited(bandNumber, value)
    }
    /**
     * Listener From the TextEdit Bandwidth Picker with value and band Number
     */
    override fun bwValueEdited(bandNumber: Int, value: String) {
        eqBasePresenter.bwValueEdited(bandNumber, value)
    }
    /**
     * Listener from the freqencyDialogView
     */
    override fun savePresetTapped(presetName: String?, bands: Array<Preset.Band>) {
        eqBasePresenter.savePresetTapped(presetName,bands)
    }
    /**
     * Listener from the freqencyDialogView
     */
    override fun replacePresetTapped(name: String?, bands: Array<Preset.Band>) {
        eqBasePresenter.replacePresetTapped(name, bands)
    }
    /**
     * Listener from the freqEditDialogView on frequency increment down
     */
    override fun stepperDownFreqTapped(band: Preset.Band) {
        eqBasePresenter.stepperDownFreqTapped(band)
    }
    /**
     * Listener from the freqEditDialogView on frequency increment up
     */
    override fun stepperUpFreqTapped(band: Preset.Band) {
        eqBasePresenter.stepperUpFreqTapped(band)
    }
    /**
     * Listener from the freqEditDialogView on gain increment up
     */
    override fun stepperUpGainTapped(band: Preset.Band) {
        eqBasePresenter.stepperUpGainTapped(band)
    }
    /**
     * Listener from the freqEditDialogView on gain increment down
     */
    override fun stepperDownGainTapped(band: Preset.Band) {
        eqBasePresenter.stepperDownGainTapped(band)
    }
    /**
     * Listener from the freqEditDialogView on bandwidth increment up
     */
    override fun stepperUpBwTapped(band: Preset.Band) {
        eqBasePresenter.stepperUpBwTapped(band)
    }
    /**
     * Listener from the freqEditDialogView on bandwidth increment down
     */
    override fun stepperDownBwTapped(band: Preset.Band) {
        eqBasePresenter.stepperDownBwTapped(band)
    }
    /**
     * Listener from the equalizerUi when master gain changes Attenuation.
     */
    override fun onGainAttenuationChange(masterGainVal: Float) {
        eqBasePresenter.onGainAttenuationChange(masterGainVal)
    } 
    /**
     * Listener from the equalizerUi when touch of the UI interacts
     */
    override fun onEqGraphTouched() {
        eqBasePresenter.onEqGraphTouched()
    }
    /**
     * Method calles when the gain, frequency or bandwith value changes other than the increment by up, down and selection of EqualizerView
     * This method is responsible to update the EqView
     */
    override fun onEqValueChange(bands: Array<Preset.Band>) {
        eqBasePresenter.onEqValueChange(bands)
    }
    /**
     * Method is called when user executes the landscape mode
     */
    fun onLandscapeMode(activity: FragmentActivity?){
        // The adapter is created and linked before the activity starts. From this point, initial
        // load and dialogs go to the adapter instead of portrait.
        eqLandscapeViewAdapter = EqLandscapeViewAdapter()
        eqLandscapeViewAdapter?.eqManualView = this
        val intent = Intent(activity, EqLandscapeActivity::class.java)
        activity?.startActivity(intent)
    }
    /**
     * Unregister the landscapView associated with ManualView
     */
    fun unregisterLandscapeView(){
        // The adapter is unlinked before the reference is dropped so it stops forwarding here.
        // Routing then falls back to the portrait view.
        eqLandscapeViewAdapter?.eqManualView = null
        eqLandscapeViewAdapter = null
    }
    /**
     * Click Listener on freqText for creating a dialog
     */
    override fun frequencyTextTapped() {
        eqBasePresenter.frequencyTextTapped()
    }
    /**
     * Click Listener on bandwidthText for creating a dialog
     */
    override fun bwTextTapped() {
        eqBasePresenter.bwTextTapped()
    }
    /**
     * Click Listener on gainText for creating a dialog
     */
    override fun gainTextTapped() {
        eqBasePresenter.gainTextTapped()
    }
    /**
     * Click Listener on save button for creating a dialog.
     */
    override fun saveButtonTapped() {
        eqBasePresenter.saveButtonTapped()
    }

    override fun loadUi() {
        eqBasePresenter.loadUi()
    }
}
