/*
 * Runs the editing screen for a four-band manual equalizer and relays every user action to an
 * EqManualView controller. That controller is supplied through setListener and calls back into the
 * public methods here to change the screen. Steppers, taps on the value text and drags on the
 * graph are each forwarded to the controller, and each is followed by onEqValueChange with the
 * full band array from eqGraphView. The controller then answers through updateFreq, updateGain or
 * updateBw, which change a Preset.Band inside eqGraphView.bands and redraw it. Band numbers are
 * 1-based throughout, and the graph's selectedBand decides which band a stepper or dialog edits.
 */
package com.galrera.listening.equalizer2.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.galrera.listening.ResourceIds
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.equalizer2.view.eq_graph.view.EqContainer
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.BandView
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Sets how many BandView rows addBandView builds. It is also the range of indexes read from
 * Preset.BAND_FILTER_TYPES, so that array needs at least this many entries.
 */
private const val NUM_BANDS = 4

/**
 * Besides being the fragment, this class acts as the EqContainer listener, so touches on the graph
 * container arrive at onEqGraphTouched.
 */
class EqPortraitView : Fragment(), EqContainer.Listener {
    /**
     * Set only in onAttach. Some methods check isInitialized first, but the format, dialog and
     * band-info methods read it directly, so they must run after attach.
     */
    private lateinit var activityContext: Context
    /**
     * Every forwarded event uses a safe call on this field. While it is null, taps, drags and
     * dialog results are dropped without error.
     */
    private var eqEditView: EqManualView? = null
    private var stepperDownFreq: ImageButton? = null
    private var frequencyText: TextView? = null
    private var stepperUpFreq: ImageButton? = null
    private var preset: TextView? = null
    private var stepperDownGain: ImageButton? = null
    private var gainText: TextView? = null
    private var stepperUpGain: ImageButton? = null
    private var stepperDownBw: ImageButton? = null
    private var bwText: TextView? = null
    private var stepperUpBw: ImageButton? = null
    private var eqGraphView: EqGraphView? = null
    private var buttonSaveAsNew: TextView? = null
    private var presetNameText: TextView? = null
    private var saveImage: ImageView? = null
    private var eqEditAsterisk: TextView? = null
    /**
     * Created once in setupEditEq and reused by the create, replace and default-preset flows.
     */
    private var eqCreatePresetDialog: EqCreatePresetDialog? = null
    private var eqContainer: EqContainer? = null
    private var bandNameText: TextView? = null
    private var bandImage: ImageView? = null
    private var bandViewContainer: RelativeLayout? = null
    /**
     * Filled by addBandView and handed to the graph. Stays null until loadInitialUi runs.
     */
    private var bandViews: Array<BandView>? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResourceIds.layout.fragment_manual_eq, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is wired only when onAttach has stored a context. Otherwise this fragment is
        // removed from its manager instead of building a half-working screen.
        if (this::activityContext.isInitialized) {
            // Without this the fragment gets no menu callbacks, so the home arrow would never
            // reach onOptionsItemSelected.
            setHasOptionsMenu(true)
            // Views are found and loadUi runs before initListeners. So the graph's band-change
            // listener is registered only after loadUi returns, and changes made while loading are
            // not forwarded through it.
            setupEditEq(view)
            initListeners()
        } else {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow triggers a back press, and the call then still falls through to super,
        // whose result is returned.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupEditEq(view: View) {
        // Looked up before findViews and loadUi, because the update and band setup methods the
        // controller may call read this field.
        eqGraphView = view.findViewById(ResourceIds.id.equalizerView)
        eqCreatePresetDialog = EqCreatePresetDialog()
        findViews(view)
        // Does nothing unless setListener was called before the view was created.
        eqEditView?.loadUi()
    }

    private fun findViews(view: View) {
        // The three containers share one layout: a label, a value text, a unit and two steppers.
        // Each child id is looked up inside its own container.
        val freqContainer = view.findViewById<View>(ResourceIds.id.bandParamFreqContainer)
        val gainContainer = view.findViewById<View>(ResourceIds.id.bandParamGainContainer)
        val bwContainer = view.findViewById<View>(ResourceIds.id.bandParamBWContainer)
        val freqTextContainer =
            freqContainer.findViewById<TextView>(ResourceIds.id.frequencyTextContainer)
        freqTextContainer.text = activityContext.resources.getString(ResourceIds.string.frequency)
        val gainTextContainer = gainContainer.findViewById<TextView>(ResourceIds.id.gainTextContainer)
        gainTextContainer.text = activityContext.resources.getString(ResourceIds.string.gain)
        val bwTextContainer = bwContainer.findViewById<TextView>(ResourceIds.id.bwTextContainer)
        bwTextContainer.text = activityContext.resources.getString(ResourceIds.string.bw)
        frequencyText = freqContainer.findViewById(ResourceIds.id.frequencyTextValue)
        gainText = gainContainer.findViewById(ResourceIds.id.gainTextValue)
        bwText = bwContainer.findViewById(ResourceIds.id.bwTextValue)
        val freqUnit = freqContainer.findViewById<TextView>(ResourceIds.id.frequencyUnits)
        val gainUnit = gainContainer.findViewById<TextView>(ResourceIds.id.gainUnits)
        val bwUnit = bwContainer.findViewById<TextView>(ResourceIds.id.bwUnits)
        freqUnit.text = activityContext.resources.getString(ResourceIds.string.hz)
        gainUnit.text = activityContext.resources.getString(ResourceIds.string.db)
        bwUnit.text = activityContext.resources.getString(ResourceIds.string.oct)
        preset = view.findViewById(ResourceIds.id.preset)
        bandNameText = view.findViewById(ResourceIds.id.textBandName)
        bandImage = view.findViewById(ResourceIds.id.imageBand)
        stepperDownFreq = freqContainer.findViewById(ResourceIds.id.frequencyStepperDown)
        stepperUpFreq = freqContainer.findViewById(ResourceIds.id.frequencyStepperUp)
        stepperDownGain = gainContainer.findViewById(ResourceIds.id.gainStepperDown)
        stepperUpGain = gainContainer.findViewById(ResourceIds.id.gainStepperUp)
        stepperDownBw = bwContainer.findViewById(ResourceIds.id.bwStepperDown)
        stepperUpBw = bwContainer.findViewById(ResourceIds.id.bwStepperUp)
        buttonSaveAsNew = view.findViewById(ResourceIds.id.buttonSaveAsNew)
        presetNameText = view.findViewById(ResourceIds.id.textPresetName)
        saveImage = view.findViewById(ResourceIds.id.image_save)
        eqEditAsterisk = view.findViewById(ResourceIds.id.text_asterisk)
        eqContainer = view.findViewById(ResourceIds.id.eqContainer)
        // Registers this fragment so touches on the container come back as onEqGraphTouched.
        eqContainer?.setListener(this)
        bandViewContainer = view.findViewById(ResourceIds.id.bandViewContainer)
    }

    private fun initListeners() {
        // Drags on the graph reach the controller through bandChangeListener, which rounds gain
        // and bandwidth first.
        eqGraphView?.setBandChangeListener(bandChangeListener)
        buttonSaveAsNew?.setOnClickListener {
            eqEditView?.saveButtonTapped()
        }
        stepperUpBw?.setOnClickListener {
            // Each stepper handler follows the same three steps: read the selected band, tell the
            // controller which step was tapped, then report all bands. A band must be selected,
            // because selectedBand is forced non-null.
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperUpBwTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        stepperDownBw?.setOnClickListener {
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperDownBwTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        stepperUpGain?.setOnClickListener {
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperUpGainTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        stepperDownGain?.setOnClickListener {
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperDownGainTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        stepperUpFreq?.setOnClickListener {
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperUpFreqTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        stepperDownFreq?.setOnClickListener {
            val selectedBand = eqGraphView!!.selectedBand
            eqEditView?.stepperDownFreqTapped(selectedBand!!)
            eqEditView?.onEqValueChange(eqGraphView!!.bands)
        }
        // Tapping a value text only notifies the controller. Opening an editor is left to the
        // controller, for example through showFrequencyDialog.
        frequencyText?.setOnClickListener {
            eqEditView?.frequencyTextTapped()
        }
        gainText?.setOnClickListener {
            eqEditView?.gainTextTapped()
        }
        bwText?.setOnClickListener {
            eqEditView?.bwTextTapped()
        }
    }

    private fun disableButton(stepperButton: ImageButton?) {
        stepperButton?.isEnabled = false
        // A disabled stepper is also drawn at half opacity, so its state stays visible.
        // enableButton restores full opacity.
        stepperButton?.alpha = 0.5f
    }

    private fun enableButton(stepperButton: ImageButton?) {
        stepperButton?.isEnabled = true
        stepperButton?.alpha = 1f
    }

    private fun roundToOneDecimal(value: Float): Float {
        // Floors to one decimal rather than rounding to the nearest. For example, 2.37 gives
        // floor(23.7) = 23, which becomes 2.3, and -1.25 gives floor(-12.5) = -13, which becomes
        // -1.3.
        return floor((value * 10).toDouble()).toFloat() / 10
    }

    private fun updateFrequencyText(frequency: Float) {
        val freqStr = formatFrequency(frequency)
        frequencyText?.text = freqStr
    }

    /**
     * Chooses between two string patterns depending on whether the value is whole.
     */
    private fun formatFrequency(frequency: Float): String {
        var freqStr: String
        val frequencyRoundOff = frequency.roundToInt()
        // For example, 1000.0 equals roundToInt() 1000, so it is formatted as the Int 1000 with
        // frequency_hz. A value of 1000.5 fails the comparison and is passed as a Float to
        // frequency_hz_decimal.
        if (frequency == frequencyRoundOff.toFloat()) {
            freqStr = activityContext.resources.getString(ResourceIds.string.frequency_hz)
            freqStr = LocaleHelper.formatString(freqStr, frequency.toInt())
        } else {
            freqStr = activityContext.resources.getString(ResourceIds.string.frequency_hz_decimal)
            freqStr = LocaleHelper.formatString(freqStr, frequency)
        }
        return freqStr
    }

    private fun updateGainText(gain: Float) {
        val gainStr = formatGain(gain)
        gainText?.text = gainStr
    }

    private fun formatGain(gain: Float): String {
        // The value passes unchanged to the localized gain_db pattern. Any rounding has already
        // happened in bandChangeListener or in the controller.
        val gainStr = activityContext.resources.getString(ResourceIds.string.gain_db)
        return LocaleHelper.formatString(gainStr, gain)
    }

    private fun updateBwText(bw: Float) {
        val bwStr = formatBw(bw)
        bwText?.text = bwStr
    }

    private fun formatBw(bw: Float): String {
        val bwStr = activityContext.resources.getString(ResourceIds.string.bw_octaves)
        return LocaleHelper.formatString(bwStr, bw)
    }

    /**
     * Both grid methods only forward to the graph. Nothing here decides when attenuation applies.
     */
    fun changeEqGridForAttenuated() {
        eqGraphView?.changeEqGridForAttenuated()
    }

    fun changeEqGridForNormal() {
        eqGraphView?.changeEqGridToDefaultColor()
    }

    /**
     * Forwards to the graph container so that a drag in progress is abandoned.
     */
    fun cancelGesture() {
        eqContainer?.cancelGesture()
    }

    fun enableSaveButton() {
        // Enabling the save button also resets the preset title to the manual-EQ title and swaps
        // in the selected arrow icon. Before onAttach there is nothing to update yet.
        if (!this::activityContext.isInitialized) return
        presetNameText?.text = activityContext.resources.getString(ResourceIds.string.title_eq_manual)
        buttonSaveAsNew?.isEnabled = true
        buttonSaveAsNew?.setTextColor(activityContext.resources.getColor(ResourceIds.color.colorAccent))
        val drawable =
            ResourcesCompat.getDrawable(activityContext.resources, ResourceIds.drawable.ic_arrow_right_select, null)
        saveImage?.setImageDrawable(drawable)
    }

    fun disableSaveButton() {
        // Acts only after attach. Unlike enableSaveButton, it changes just the button's colour and
        // enabled state and leaves the preset title and arrow icon as they are.
        if (this::activityContext.isInitialized) {
            val resources = activityContext.resources
            if (resources != null) {
                val color = resources.getColor(ResourceIds.color.color_white_30, null)
                buttonSaveAsNew?.setTextColor(color)
            }
            buttonSaveAsNew?.setEnabled(false)
        }
    }

    /**
     * Each of the following enable and disable methods changes exactly one stepper button. The
     * controller decides when to call them.
     */
    fun enableFreqStepperDown() {
        enableButton(stepperDownFreq)
    }

    fun disableFreqStepperDown() {
        disableButton(stepperDownFreq)
    }

    fun enableFreqStepperUp() {
        enableButton(stepperUpFreq)
    }

    fun disableFreqStepperUp() {
        disableButton(stepperUpFreq)
    }

    fun enableGainStepperDown() {
        enableButton(stepperDownGain)
    }

    fun disableGainStepperDown() {
        disableButton(stepperDownGain)
    }

    fun enableGainStepperUp() {
        enableButton(stepperUpGain)
    }

    fun disableGainStepperUp() {
        disableButton(stepperUpGain)
    }

    fun enableBwStepperDown() {
        enableButton(stepperDownBw)
    }

    fun disableBwStepperDown() {
        disableButton(stepperDownBw)
    }

    fun enableBwStepperUp() {
        enableButton(stepperUpBw)
    }

    fun disableBwStepperUp() {
        disableButton(stepperUpBw)
    }

    // Dialog types: 0 = frequency, 1 = gain, 2 = bandwidth
    private val eqDialogListener = DialogHelper.EQDialogListener { eqDialogType, result ->
        val selectedBand = eqGraphView!!.selectedBand
        // The type is the constant each show dialog method passes to showEQEditParamsDialog, and
        // any other value is ignored. The band edited is the one selected when the result arrives,
        // not when the dialog opened. The result is forced non-null.
        when (eqDialogType) {
            0 -> {
                eqEditView?.frequencyValueEdited(selectedBand.bandNumber, result!!)
                eqEditView?.onEqValueChange(eqGraphView!!.bands)
            }
            1 -> {
                eqEditView?.gainValueEdited(selectedBand.bandNumber, result!!)
                eqEditView?.onEqValueChange(eqGraphView!!.bands)
            }
            2 -> {
                eqEditView?.bwValueEdited(selectedBand.bandNumber, result!!)
                eqEditView?.onEqValueChange(eqGraphView!!.bands)
            }
        }
    }

    fun showFrequencyDialog(minFreq: Float, maxFreq: Int) {
        // The five strings go in this order: title, message, the value text as currently shown
        // (already formatted), OK and Cancel. The gain and bandwidth dialogs build their arrays in
        // the same order.
        val objects = arrayOf(
            activityContext.resources.getString(ResourceIds.string.frequency),
            activityContext.resources.getString(ResourceIds.string.frequency_edit_msg),
            frequencyText?.text.toString(),
            activityContext.resources.getString(ResourceIds.string.ok),
            activityContext.resources.getString(ResourceIds.string.cancel)
        )
        // Uses type 0, which the dialog listener treats as frequency. The integer maximum is
        // widened to Float to match the other dialogs.
        DialogHelper.showEQEditParamsDialog(
            context, objects, minFreq, maxFreq.toFloat(),
            0, eqDialogListener
        )
    }

    fun showGainDialog(minGain: Float, maxGain: Float) {
        val objects = arrayOf(
            activityContext.resources.getString(ResourceIds.string.gain),
            activityContext.resources.getString(ResourceIds.string.gain_edit_msg),
            gainText?.text.toString(),
            activityContext.resources.getString(ResourceIds.string.ok),
            activityContext.resources.getString(ResourceIds.string.cancel)
        )
        DialogHelper.showEQEditParamsDialog(
            context,
            objects, minGain, maxGain, 1, eqDialogListener
        )
    }

    fun showBwDialog(minBw: Float, maxBw: Float) {
        val objects = arrayOf(
            activityContext.resources.getString(ResourceIds.string.bandwidth),
            activityContext.resources.getString(ResourceIds.string.bw_edit_msg),
            bwText?.text.toString(),
            activityContext.resources.getString(ResourceIds.string.ok),
            activityContext.resources.getString(ResourceIds.string.cancel)
        )
        DialogHelper.showEQEditParamsDialog(
            context,
            objects, minBw, maxBw, 2, eqDialogListener
        )
    }

    fun presetExistInDefaultList(presetName: String?) {
        // Requires a non-null name and switches the open preset dialog into its default-preset
        // state.
        eqCreatePresetDialog?.updateDialogForDefaultPreset(presetName!!, PresetDialogContext.SAVE)
    }

    fun presetExistInUserList(presetName: String?) {
        eqCreatePresetDialog?.updateDialogForReplacePreset(presetName!!, 11)
    }

    fun noPresetExist(presetName: String?) {
        // The name is not used. With no clash, the open preset dialog is simply closed.
        eqCreatePresetDialog?.dismissDialog()
    }

    /**
     * Band views are built first, so the graph knows its views and selected band. The text
     * direction and the band title come next, and the band values are handed to the graph last.
     */
    fun loadInitialUi(bandNumber: Int, bands: Array<Preset.Band>) {
        addBandView(bandNumber)
        setupTextDirection()
        updateBandInfo(bandNumber)
        setBands(bands)
    }

    private fun addBandView(bandNumber: Int) {
        // Builds band views numbered 1 to 4, each with its filter type and the graph as its
        // listener. Only the one matching bandNumber is marked selected. For example, with
        // bandNumber 2, index 1 (band 2) is selected.
        bandViews = Array(NUM_BANDS) { index ->
            BandView(activity).also { bView ->
                bView.setBandViewListener(eqGraphView)
                bView.setIsEditable(true)
                bView.setBandNumber(index + 1)
                bView.setIsSelected(bandNumber == index + 1)
                val filterType = Preset.BAND_FILTER_TYPES[index]
                bView.setFilterType(filterType)
                bandViewContainer?.addView(bView)
            }
        }
        // The graph receives both the views and the selected number, so later selection changes
        // can be shown on the right view.
        eqGraphView?.setBandViews(bandViews)
        eqGraphView?.setSelectedBandNum(bandNumber)
    }

    private fun setBands(bands: Array<Preset.Band>) {
        eqGraphView?.bands = bands
    }

    /**
     * Passes frequency drags through unchanged, while gain and bandwidth are floored to one
     * decimal with roundToOneDecimal before reaching the controller.
     */
    private val bandChangeListener = object : EqGraphView.BandChangeListener {
        override fun setFreq(bandNum: Int, hz: Float) {
            eqEditView?.onFreqChanged(bandNum, hz)
        }

        override fun setGain(bandNum: Int, db: Float) {
            val gainRoundOff = roundToOneDecimal(db)
            eqEditView?.onGainChanged(bandNum, gainRoundOff)
        }

        override fun setBw(bandNum: Int, oct: Float) {
            val bandwidthRoundOff = roundToOneDecimal(oct)
            eqEditView?.onBWChanged(bandNum, bandwidthRoundOff)
        }

        // The attenuation value reaches the controller without rounding.
        override fun onEqGainAttenuated(attnGaindB: Float) {
            eqEditView?.onGainAttenuationChange(attnGaindB)
        }

        override fun onBandSelected(bandNumber: Int, band: Preset.Band) {
            eqEditView?.onBandSelected(bandNumber, band)
        }
    }

    fun updateBandInfo(bandNum: Int) {
        // The title uses the 1-based number and its band name. The container's thumb is indexed
        // from 0, so band 1 maps to thumb 0.
        bandNameText?.text = activityContext.resources.getString(ResourceIds.string.title_band_edit, bandNum, getBandName(bandNum))
        bandImage?.setImageResource(getBandIcon(bandNum))
        eqContainer?.changeBandThumbProperties(bandNum - 1)
    }

    override fun onEqGraphTouched() {
        // Reports the whole band array to the controller after any touch, and only when a
        // controller is set.
        eqEditView?.let { it.onEqValueChange(eqGraphView!!.bands) }
    }

    private fun getBandIcon(bandNum: Int): Int {
        var image: Int
        // Bands 1 and 4 are the shelf bands and bands 2 and 3 are parametric. Any other number
        // falls back to the low-shelf icon, and getBandName follows the same mapping.
        when (bandNum) {
            1 -> image = ResourceIds.drawable.ic_low_shelf
            2, 3 -> image = ResourceIds.drawable.ic_parametric
            4 -> image = ResourceIds.drawable.ic_highshelf
            else -> image = ResourceIds.drawable.ic_low_shelf
        }
        return image
    }

    private fun getBandName(bandNum: Int): String? {
        val bandName: Int
        when (bandNum) {
            1 -> bandName = ResourceIds.string.low_shelf
            2, 3 -> bandName = ResourceIds.string.parametric
            4 -> bandName = ResourceIds.string.high_shelf
            else -> bandName = ResourceIds.string.low_shelf
        }
        // Band names are shown in upper case using the default locale's rules.
        return activityContext.resources.getString(bandName).uppercase(Locale.getDefault())
    }

    /**
     * Must be called before the view is created, or the loadUi call in setupEditEq is skipped.
     */
    fun setListener(eqManualView: EqManualView) {
        eqEditView = eqManualView
    }

    fun updatePresetName(presetName: String?) {
        presetNameText?.text = presetName
    }

    fun updateFreq(bandNumber: Int, checkedHz: Float) {
        // bandNumber is 1-based, so band 1 is bands[0]; a number outside 1..bands.size throws. The
        // band is changed in place, the value text is updated, and updateBand then redraws the
        // graph with it. Before the view exists there is nothing to update: loadUi fills it then.
        val band = eqGraphView?.bands?.get(bandNumber - 1) ?: return
        band.setFrequency(checkedHz)
        updateFrequencyText(checkedHz)
        eqGraphView!!.updateBand(band)
    }

    fun updateGain(bandNumber: Int, db: Float) {
        // Uses the same 1-based lookup and early return as updateFreq. The gain text shows the
        // value exactly as given.
        val band = eqGraphView?.bands?.get(bandNumber - 1) ?: return
        band.setGain(db)
        updateGainText(db)
        eqGraphView!!.updateBand(band)
    }

    fun updateBw(bandNumber: Int, checkedOct: Float) {
        val band = eqGraphView?.bands?.get(bandNumber - 1) ?: return
        band.setBw(checkedOct)
        updateBwText(checkedOct)
        eqGraphView!!.updateBand(band)
    }

    /**
     * Both the save and replace paths send the graph's current bands to the controller. Only the
     * replace path closes the dialog itself.
     */
    private val createPresetDialogListener: EqCreatePresetDialog.DialogListener = object : EqCreatePresetDialog.DialogListener {
        override fun onSaveClicked(presetName: String?) {
            // Assumes the view exists, since the graph is forced non-null here.
            eqEditView?.savePresetTapped(presetName, eqGraphView!!.bands)
        }

        override fun onReplaceClicked(name: String?, presetId: Int?) {
            val bands = eqGraphView?.bands
            bands?.let { eqEditView?.replacePresetTapped(name, it) }
            eqCreatePresetDialog?.dismissDialog()
        }

        override fun onOkClicked(presetName: String, preset: Preset) {
        }
    }

    fun showCreatePresetDialog(lastActivePresetName: String) {
        showCreateNewPresetDialog(lastActivePresetName)
    }

    private fun showCreateNewPresetDialog(lastActivePresetName: String?) {
        val createDialogStrings = arrayOf(
            activityContext.resources.getString(ResourceIds.string.add_new_preset_title),
            activityContext.resources.getString(ResourceIds.string.prompt_new_eq_dialog_msg),
            activityContext.resources.getString(ResourceIds.string.save),
            activityContext.resources.getString(ResourceIds.string.cancel)
        )
        // Needs setupEditEq to have created the dialog and needs a non-null last preset name. The
        // four strings go in this order: title, message, Save and Cancel.
        eqCreatePresetDialog!!.showCreateDialog(
            context, createDialogStrings, lastActivePresetName!!, createPresetDialogListener
        )
    }

    // Arabic locales show the parameter values left-to-right
    private fun setupTextDirection() {
        // The check uses the default locale at the time loadInitialUi runs, so it only affects the
        // three value texts.
        if (LocaleHelper.isArabicLocale(Locale.getDefault())) {
            gainText?.textDirection = View.TEXT_DIRECTION_LTR
            frequencyText?.textDirection = View.TEXT_DIRECTION_LTR
            bwText?.textDirection = View.TEXT_DIRECTION_LTR
        }
    }
}
