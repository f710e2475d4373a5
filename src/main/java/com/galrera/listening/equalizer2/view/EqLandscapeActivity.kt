/*
 * Hosts the landscape equalizer, a graph of four editable bands with frequency, gain and bandwidth
 * texts for the selected band. On creation it registers itself with a new EqLandscapeViewAdapter
 * and takes that adapter's shared EqManualView. Calls forwarded by the adapter land here. Graph
 * changes, text taps and dialog results go on to the manual view. Value updates change the band in
 * the graph's own array, rewrite the matching text and redraw the band. Orientation events arrive
 * only between onResume and onPause, and 0 or 180 leaves the screen by a back press.
 */
package com.galrera.listening.equalizer2.view

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrera.listening.BaseActivity
import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.helper.SensorOrientationChangeNotifier
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.equalizer2.view.eq_graph.view.EqContainer
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.BandView
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Count of BandViews that addBandView builds; it also indexes Preset.BAND_FILTER_TYPES, which
 * therefore needs at least this many entries.
 */
private const val NUM_BANDS = 4

/**
 * The instance last registered with the adapter. Only it clears the adapter's views when destroyed.
 */
private var registered: EqLandscapeActivity? = null

class EqLandscapeActivity : BaseActivity(), SensorOrientationChangeNotifier.Listener,
    EqLandScapeView, EqContainer.Listener {
    private var bandViewContainer: RelativeLayout? = null
    private var bwText: TextView? = null

    // Dialog codes: 0 = frequency, 1 = gain, 2 = bandwidth
    private val eqDialogListener = DialogHelper.EQDialogListener { resultCode, resultText ->
        val selectedBand: Preset.Band = eqGraphView!!.selectedBand
        // The band is read when the dialog result arrives, so the edit applies to whichever band
        // the graph has selected at that moment; resultText is asserted non-null, and any code
        // other than 0, 1 or 2 does nothing.
        when (resultCode) {
            2 -> {
                eqManualView?.bwValueEdited(selectedBand.bandNumber, resultText!!)
                // After the edit, the manual view is given the graph's whole band array, not just
                // the edited band.
                eqManualView?.onEqValueChange(eqGraphView!!.bands)
            }

            0 -> {
                eqManualView?.frequencyValueEdited(selectedBand.bandNumber, resultText!!)
                eqManualView?.onEqValueChange(eqGraphView!!.bands)
            }

            1 -> {
                eqManualView?.gainValueEdited(selectedBand.bandNumber, resultText!!)
                eqManualView?.onEqValueChange(eqGraphView!!.bands)
            }
        }
    }
    private var eqContainer: EqContainer? = null
    private var eqGraphView: EqGraphView? = null
    private var eqLandscapeViewAdapter: EqLandscapeViewAdapter? = null
    /**
     * Taken from the adapter's shared static field; while it is null, every eqManualView?. call in
     * this class is skipped.
     */
    private var eqManualView: EqManualView? = null
    /**
     * Relays graph changes to the manual view: bandwidth and gain pass through roundToOneDecimal
     * first, and frequency goes on unrounded.
     */
    private val bandChangeListener: EqGraphView.BandChangeListener = object : EqGraphView.BandChangeListener {
        override fun onBandSelected(bandNumber: Int, band: Preset.Band) {
            eqManualView?.onBandSelected(bandNumber, band)
        }

        override fun onEqGainAttenuated(attenuatedGainDb: Float) {
            eqManualView?.onGainAttenuationChange(attenuatedGainDb)
        }

        override fun setBw(bandNum: Int, oct: Float) {
            val octValue = roundToOneDecimal(oct)
            eqManualView?.onBWChanged(bandNum, octValue)
        }

        override fun setFreq(bandNum: Int, hz: Float) {
            eqManualView?.onFreqChanged(bandNum, hz)
        }

        override fun setGain(bandNum: Int, db: Float) {
            val gainValue = roundToOneDecimal(db)
            eqManualView?.onGainChanged(bandNum, gainValue)
        }
    }
    private var frequencyText: TextView? = null
    private var gainText: TextView? = null

    /**
     * Band numbers are 1-based, so loop index i becomes band i + 1, and only the view whose number
     * equals bandNum is marked selected; for bandNum 3 that is views[2]. Each view reports to the
     * graph and is added to the container, and the graph gets the full array before the selected
     * number is set.
     */
    private fun addBandView(bandNum: Int) {
        val views = arrayOfNulls<BandView>(NUM_BANDS)
        for (i in 0..<NUM_BANDS) {
            val bandView = BandView(this)
            bandView.setBandViewListener(eqGraphView)
            bandView.setIsEditable(true)
            bandView.setBandNumber(i + 1)
            bandView.setIsSelected(i + 1 == bandNum)
            bandView.setFilterType(Preset.BAND_FILTER_TYPES[i])
            views[i] = bandView

            bandViewContainer?.addView(bandView)
        }

        eqGraphView?.setBandViews(views)
        eqGraphView?.setSelectedBandNum(bandNum)
    }

    private fun formatBw(bw: Float): String {
        val format = resources.getString(R.string.bw_octaves)
        return LocaleHelper.formatString(format, bw)
    }

    /**
     * Whole values use the integer format, so 1000.0 is shown through frequency_hz as 1000; a
     * value like 62.5 fails the roundToInt check and uses frequency_hz_decimal.
     */
    private fun formatFrequency(frequency: Float): String {
        if (frequency == frequency.roundToInt().toFloat()) {
            val format = resources.getString(R.string.frequency_hz)
            return LocaleHelper.formatString(format, frequency.toInt())
        }

        val format = resources.getString(R.string.frequency_hz_decimal)
        return LocaleHelper.formatString(format, frequency)
    }

    private fun formatGain(gain: Float): String {
        val format = resources.getString(R.string.gain_db)
        return LocaleHelper.formatString(format, gain)
    }

    /**
     * The value texts do not open dialogs themselves; a tap is only reported to the manual view.
     */
    private fun initListeners() {
        eqGraphView?.setBandChangeListener(bandChangeListener)
        frequencyText?.setOnClickListener { eqManualView?.frequencyTextTapped() }
        gainText?.setOnClickListener { eqManualView?.gainTextTapped() }
        bwText?.setOnClickListener { eqManualView?.bwTextTapped() }
    }

    /**
     * floor rounds toward negative infinity, not to the nearest value: 2.37 gives floor(23.7) / 10
     * = 2.3, and -2.31 gives floor(-23.1) / 10 = -2.4.
     */
    private fun roundToOneDecimal(value: Float): Float {
        return floor(value * 10.0f) / 10.0f
    }

    private fun setBands(bands: Array<Preset.Band>) {
        eqGraphView?.setBands(bands)
    }

    /**
     * Views are looked up before eqManualView.loadUi runs, so any call it makes back through the
     * adapter, which already holds this activity, finds them set.
     */
    private fun setupEditEq() {
        eqGraphView = findViewById<EqGraphView>(R.id.equalizerView)
        eqContainer = findViewById<EqContainer>(R.id.eqContainer)
        bandViewContainer = findViewById<RelativeLayout>(R.id.bandViewContainer)
        frequencyText = findViewById<TextView>(R.id.textBandFrequency)
        gainText = findViewById<TextView>(R.id.textBandGain)
        bwText = findViewById<TextView>(R.id.textBandBw)
        eqManualView?.loadUi()

        eqContainer?.setListener(this)
    }

    private fun updateBwText(bw: Float) {
        bwText?.text = formatBw(bw)
    }

    private fun updateFrequencyText(frequency: Float) {
        frequencyText?.text = formatFrequency(frequency)
    }

    private fun updateGainText(gain: Float) {
        gainText?.text = formatGain(gain)
    }

    override fun cancelGesture() {
        eqContainer?.cancelGesture()
    }

    override fun changeEqGridForAttenuated() {
        eqGraphView?.changeEqGridForAttenuated()
    }

    override fun changeEqGridForNormal() {
        eqGraphView?.changeEqGridToDefaultColor()
    }

    /**
     * Band views are created and given to the graph before the band values are set on it.
     */
    override fun loadInitialUi(bandNum: Int, bands: Array<Preset.Band>) {
        addBandView(bandNum)
        setBands(bands)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eq_landscape_fragment)
        setupEdgeToEdge(findViewById<View>(R.id.eqRootView))
        // The adapter must exist and hold this activity before setupEditEq. registered is set at
        // the same time so that onDestroy can tell whether this is still the latest instance.
        eqLandscapeViewAdapter = EqLandscapeViewAdapter()
        eqManualView = eqLandscapeViewAdapter!!.eqManualView
        eqLandscapeViewAdapter?.registerListener(this)
        registered = this
        setupEditEq()
        initListeners()
    }

    override fun onDestroy() {
        // The adapter keeps views in static fields, and clearing them here stops them outliving
        // this activity. A newer instance may have registered already; then they are its own.
        if (registered === this) {
            registered = null
            eqLandscapeViewAdapter?.unregisterListener()
            eqManualView?.unregisterLandscapeView()
        }
        super.onDestroy()
    }

    override fun onEqGraphTouched() {
        if (eqManualView != null) {
            val bands = eqGraphView!!.bands
            eqManualView!!.onEqValueChange(bands)
        }
    }

    override fun onOrientationChange(orientation: Int) {
        when (orientation) {
            0, 180 -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here pairs with addListener in onResume, so the back press cannot
        // fire while the activity is paused.
        SensorOrientationChangeNotifier.getInstance(applicationContext)
            .remove(this)
    }

    override fun onResume() {
        super.onResume()
        SensorOrientationChangeNotifier.getInstance(applicationContext)
            .addListener(this)
    }

    /**
     * The dialog is prefilled with the bandwidth text as displayed, in its formatted form, and
     * code 2 routes the result to the bandwidth branch of eqDialogListener.
     */
    override fun showBwDialog(minBw: Float, maxBw: Float) {
        val header = resources.getString(R.string.bandwidth)
        val message = resources.getString(R.string.bw_edit_msg)
        val fieldVal = bwText?.text.toString()
        val btn1Text = resources.getString(R.string.ok)
        val btn2Text = resources.getString(R.string.cancel)
        val dialogContent = arrayOf(header, message, fieldVal, btn1Text, btn2Text)

        DialogHelper.showEQEditParamsDialog(
            this,
            dialogContent,
            minBw,
            maxBw,
            2,
            eqDialogListener
        )
    }

    /**
     * maxFreq arrives as an Int and is widened to Float for the dialog; code 0 selects the
     * frequency branch.
     */
    override fun showFrequencyDialog(minFreq: Float, maxFreq: Int) {
        val header = resources.getString(R.string.frequency)
        val msg = resources.getString(R.string.frequency_edit_msg)
        val fieldValue = frequencyText?.text.toString()
        val btn1Text = resources.getString(R.string.ok)
        val btn2Text = resources.getString(R.string.cancel)
        val dialogContents = arrayOf(header, msg, fieldValue, btn1Text, btn2Text)

        DialogHelper.showEQEditParamsDialog(
            this,
            dialogContents,
            minFreq,
            maxFreq.toFloat(),
            0,
            eqDialogListener
        )
    }

    override fun showGainDialog(minGain: Float, maxGain: Float) {
        val header = resources.getString(R.string.gain)
        val msg = resources.getString(R.string.gain_edit_msg)
        val fieldVal = gainText?.text.toString()
        val btn1Text = resources.getString(R.string.ok)
        val btn2Text = resources.getString(R.string.cancel)
        val dialogContents = arrayOf(header, msg, fieldVal, btn1Text, btn2Text)

        DialogHelper.showEQEditParamsDialog(
            this,
            dialogContents,
            minGain,
            maxGain,
            1,
            eqDialogListener
        )
    }

    /**
     * bandNumber is 1-based: band 1 is bands[0], and a number below 1 or above the array size
     * throws. The Band object in the graph's own array is changed in place, the text shows
     * checkedOct formatted, and then updateBand redraws it.
     */
    override fun updateBw(bandNumber: Int, checkedOct: Float) {
        val bands = eqGraphView!!.bands

        val band = bands[bandNumber - 1]
        band.setBw(checkedOct)
        updateBwText(checkedOct)
        eqGraphView!!.updateBand(band)
    }

    /**
     * Same steps as updateBw, for frequency; the text picks the integer or decimal format from
     * checkedHz.
     */
    override fun updateFreq(bandNumber: Int, checkedHz: Float) {
        val bands = eqGraphView!!.bands

        val band = bands[bandNumber - 1]
        band.setFrequency(checkedHz)
        updateFrequencyText(checkedHz)
        eqGraphView!!.updateBand(band)
    }

    /**
     * Same steps as updateBw, for gain; db is written as given, with no rounding here.
     */
    override fun updateGain(bandNumber: Int, db: Float) {
        val bands = eqGraphView!!.bands

        val band = bands[bandNumber - 1]
        band.setGain(db)
        updateGainText(db)
        eqGraphView!!.updateBand(band)
    }
}
