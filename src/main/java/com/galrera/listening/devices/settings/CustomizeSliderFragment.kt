/*
 * Shows and edits what the active device's three-position custom slider controls, and which
 * position it is in. The presenter and device manager come from the MainCommunicator host. On view
 * creation the fragment registers listeners, binds views and draws the current state. Every redraw
 * first clears all four mode highlights with resetIndicators. applySliderMode then highlights the
 * stored mode and fills the top, middle and bottom labels, and updateSliderImage draws the slider
 * position. Mode taps write through the presenter and redraw; device callbacks either redraw on
 * the main thread or pop this screen from the parent fragment manager's back stack.
 */
package com.galrera.listening.devices.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMIZED_SLIDER_POSITION
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator
import java.util.Locale

class CustomizeSliderFragment: Fragment(), View.OnClickListener {
    /**
     * Assigned only inside the presenter-initialized branch of onViewCreated, so onDestroy checks
     * isInitialized before unregistering.
     */
    private lateinit var deviceManager: DeviceManager
    /**
     * The active device at the time the view was created; every presenter read and write in this
     * screen is made for this one device.
     */
    private lateinit var device: ShureListeningDevice
    private lateinit var presenter: DevicePresenter
    /**
     * presenter and mainCommunicator are both set in onAttach, and only when the host context
     * implements MainCommunicator.
     */
    private lateinit var mainCommunicator: MainCommunicator
    // Both registered discovery listeners report no devices; only the first pops this screen.
    private var noDevicesPopped = false

    /**
     * Registered both as a discovery listener and as a regular listener, so it receives slider,
     * disconnect, USB mode, preset and no-device events.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {

        // The callback's position argument is not used; the redraw reads the current mode and
        // position back from the presenter.
        override fun onSliderPositionChanged(customizedSliderPosition: DeviceManager.CUSTOMIZED_SLIDER_POSITION) {
            val runnable :() -> Unit = {
                resetIndicators()
                applySliderMode()
                updateSliderImage()
                updateTextColor()
                updateClickListeners()
            }
            // UI work is posted to the main looper so the views are touched on the main thread
            // whichever thread reports the change.
            Handler(Looper.getMainLooper()).post(runnable)
        }

        // Redraws the same way as a slider change, but without the explicit updateTextColor call;
        // the show methods reached through applySliderMode still set the label colors.
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            val runnable :() -> Unit = {
                resetIndicators()
                applySliderMode()
                updateSliderImage()
                updateClickListeners()
            }
            Handler(Looper.getMainLooper()).post(runnable)
        }

        override fun onUsbHiresActiveModeChanged(status: Boolean) {
            super.onUsbHiresActiveModeChanged(status)
            // Only switching the mode on pops the screen; a false status leaves it open.
            if (status) {
                this@CustomizeSliderFragment.getParentFragmentMgr()?.let {
                    if (!it.isStateSaved){
                        // popBackStack is skipped once the manager's state is saved, because back
                        // stack changes are not allowed after that point.
                        it.popBackStack()
                    }
                }
            }
        }

        override fun onPresetInfoUpdate(bankNo: DeviceManager.EQ_BANK_NO, preset: Preset) {
            this@CustomizeSliderFragment.apply {
                val presetName: String = preset.presetName
                // EQ bank 2 feeds the top label, bank 3 the middle and bank 4 the bottom, matching
                // the slider positions; any other bank is ignored. The label changes whatever
                // slider mode is currently shown.
                when (bankNo) {
                    DeviceManager.EQ_BANK_NO.EQ_BANK_2 -> topValueText?.text =
                        LocaleHelper.convertEqPresetName(context, presetName)
                    DeviceManager.EQ_BANK_NO.EQ_BANK_3 -> middleValueText?.text =
                        LocaleHelper.convertEqPresetName(context, presetName)
                    DeviceManager.EQ_BANK_NO.EQ_BANK_4 -> bottomValueText?.text =
                        LocaleHelper.convertEqPresetName(context, presetName)
                    else -> {}
                }
            }
        }

        override fun onNoDevicesFound() {
            this@CustomizeSliderFragment.getParentFragmentMgr()?.let {
                if (!it.isStateSaved && !noDevicesPopped){
                    noDevicesPopped = true
                    it.popBackStack()
                }
            }
        }
    }

    /**
     * Pops this screen when the device it edits disconnects or when no devices are found; found
     * and scan-complete events are ignored.
     */
    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onDeviceFound(device: ShureListeningDevice) {}

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}

        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            // A disconnect of some other device leaves this screen open.
            if (DeviceHelper.areDevicesSame(device, this@CustomizeSliderFragment.device)) {
                this@CustomizeSliderFragment.getParentFragmentMgr()?.let {
                    if (!it.isStateSaved){
                        it.popBackStack()
                    }
                }
            }
        }

        override fun onNoDevicesFound() {
            this@CustomizeSliderFragment.getParentFragmentMgr()?.let {
                if (!it.isStateSaved && !noDevicesPopped){
                    noDevicesPopped = true
                    it.popBackStack()
                }
            }
        }

        override fun onScanComplete() {}
    }
    //Views
    private var spatialCheckImage: ImageView? = null
    private var eqCheckImage: ImageView? = null
    private var ancCheckImage: ImageView? = null
    private var defaultCheckImage: ImageView? = null
    private var sliderImage: ImageView? = null
    private var eqPresetText: TextView? = null
    private var spatialPresetText: TextView? = null
    private var ancPresetText: TextView? = null
    private var defaultPresetText: TextView? = null
    /**
     * The three labels show what each slider position does in the current mode; they are null
     * until onViewCreated binds them.
     */
    private var topValueText: TextView? = null
    private var middleValueText: TextView? = null
    private var bottomValueText: TextView? = null


    /**
     * Returns all four mode rows to the unselected look, with check marks hidden and titles in
     * text_title. This lets each show method highlight exactly one row afterwards.
     */
    private fun resetIndicators() {
        spatialCheckImage?.visibility = ImageView.INVISIBLE
        eqCheckImage?.visibility = ImageView.INVISIBLE
        ancCheckImage?.visibility = ImageView.INVISIBLE
        defaultCheckImage?.visibility = ImageView.INVISIBLE

        defaultPresetText?.setTextColor(resources.getColor(R.color.text_title, null))
        ancPresetText?.setTextColor(resources.getColor(R.color.text_title, null))
        eqPresetText?.setTextColor(resources.getColor(R.color.text_title, null))
        spatialPresetText?.setTextColor(resources.getColor(R.color.text_title, null))
    }

    /**
     * Picks one of three slider drawables from the position the presenter reports for the device.
     */
    private fun updateSliderImage(){
        when (presenter.getCustomSliderPosition(device)){
            CUSTOMIZED_SLIDER_POSITION.eTOP -> sliderImage?.setImageResource(R.drawable.slider_top)
            CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> sliderImage?.setImageResource(R.drawable.slider_middle)
            CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> sliderImage?.setImageResource(R.drawable.slider_bottom)
        }
    }

    /**
     * Dispatches on the stored mode; each branch highlights its row, sets the three labels and
     * colors them.
     */
    private fun applySliderMode() {
        when (presenter.getCustomSliderMode(device)){
            CUSTOMIZED_SLIDER_MODE.eDEFAULT -> showDefaultMode()
            CUSTOMIZED_SLIDER_MODE.eANC_MODES -> showAncModes()
            CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> showEqualizerMode()
            CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> showSpatializerMode()
        }
    }

    /**
     * For ANC modes the top, middle and bottom labels read max aware, light and max. The labels
     * use the white color scheme.
     */
    private fun showAncModes() {
        ancPresetText?.setTextColor(resources.getColor(R.color.colorAccent, null))

        ancCheckImage?.visibility = ImageView.VISIBLE
        topValueText?.text = getString(R.string.action_anc_level_max_aware)
        middleValueText?.text = getString(R.string.action_anc_level_light)
        bottomValueText?.text = getString(R.string.anc_level_max)
        // Colors depend on the current position, so the label at the active position stands out.
        updateWhiteValueColors()
    }

    /**
     * In default mode the labels read environment, none and ANC.
     */
    private fun showDefaultMode() {
        defaultCheckImage?.visibility = ImageView.VISIBLE
        defaultPresetText?.setTextColor(resources.getColor(R.color.colorAccent, null))
        topValueText?.text = getString(R.string.prompt_environment)
        middleValueText?.text = getString(R.string.device_settings_battery_prompt_none)
        bottomValueText?.text = getString(R.string.prompt_anc)
        updateWhiteValueColors()
    }

    /**
     * Equalizer labels show the preset name stored for each position, passed through LocaleHelper
     * for display.
     */
    private fun showEqualizerMode() {
        eqCheckImage?.visibility = ImageView.VISIBLE
        eqPresetText?.setTextColor(resources.getColor(R.color.colorAccent, null))

        topValueText?.text = LocaleHelper.convertEqPresetName(context,
            presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eTOP)
        )
        middleValueText?.text = LocaleHelper.convertEqPresetName(context,
            presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eMIDDLE)
        )
        bottomValueText?.text = LocaleHelper.convertEqPresetName(context,
            presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eBOTTOM)
        )
        // Equalizer is the only mode whose labels use the accent color scheme rather than the
        // white one.
        updateAccentValueColors()
    }

    private fun showSpatializerMode() {
        spatialCheckImage?.visibility = ImageView.VISIBLE
        spatialPresetText?.setTextColor(resources.getColor(R.color.colorAccent, null))
        topValueText?.text = getString(R.string.music)
        middleValueText?.text = getString(R.string.prompt_cinema)
        bottomValueText?.text = getString(R.string.prompt_podcast)
        updateWhiteValueColors()
    }

    /**
     * The label at the current position gets color_white_60 and the other two get white_20. For
     * example, at eMIDDLE the top and bottom labels are white_20 and the middle label is
     * color_white_60.
     */
    private fun updateWhiteValueColors() {
        when(presenter.getCustomSliderPosition(device)){
            CUSTOMIZED_SLIDER_POSITION.eTOP -> {
                topValueText?.setTextColor(resources.getColor(R.color.color_white_60, null))
                middleValueText?.setTextColor(resources.getColor(R.color.white_20,null))
                bottomValueText?.setTextColor(resources.getColor(R.color.white_20, null))
            }
            CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> {
                topValueText?.setTextColor(resources.getColor(R.color.white_20, null))
                middleValueText?.setTextColor(resources.getColor(R.color.color_white_60,null))
                bottomValueText?.setTextColor(resources.getColor(R.color.white_20, null))
            }
            CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> {
                topValueText?.setTextColor(resources.getColor(R.color.white_20, null))
                middleValueText?.setTextColor(resources.getColor(R.color.white_20, null))
                bottomValueText?.setTextColor(resources.getColor(R.color.color_white_60, null))
            }
        }
    }

    /**
     * Same pattern in accent tones: at eBOTTOM the top and middle labels get color_accent_60 and
     * the bottom label gets colorAccent.
     */
    private fun updateAccentValueColors() {
        when(presenter.getCustomSliderPosition(device)){
            CUSTOMIZED_SLIDER_POSITION.eTOP -> {
                topValueText?.setTextColor(resources.getColor(R.color.colorAccent, null))
                middleValueText?.setTextColor(resources.getColor(R.color.color_accent_60,null))
                bottomValueText?.setTextColor(resources.getColor(R.color.color_accent_60, null))
            }
            CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> {
                topValueText?.setTextColor(resources.getColor(R.color.color_accent_60, null))
                middleValueText?.setTextColor(resources.getColor(R.color.colorAccent,null))
                bottomValueText?.setTextColor(resources.getColor(R.color.color_accent_60, null))
            }
            CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> {
                topValueText?.setTextColor(resources.getColor(R.color.color_accent_60, null))
                middleValueText?.setTextColor(resources.getColor(R.color.color_accent_60, null))
                bottomValueText?.setTextColor(resources.getColor(R.color.colorAccent, null))
            }
        }
    }

    /**
     * The three value labels act as buttons only in equalizer mode, where a tap picks that
     * position's EQ preset.
     */
    private fun updateClickListeners(){
        if (presenter.getCustomSliderMode(device) == CUSTOMIZED_SLIDER_MODE.eEQUALIZER) {
            topValueText?.setOnClickListener(this)
            middleValueText?.setOnClickListener(this)
            bottomValueText?.setOnClickListener(this)
        } else {
            // Passing null detaches this fragment as the labels' click listener, so onClick no
            // longer receives their taps.
            topValueText?.setOnClickListener(null)
            middleValueText?.setOnClickListener(null)
            bottomValueText?.setOnClickListener(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With any other host, presenter stays uninitialized and onViewCreated pops the screen
        // instead of building it.
        if (context is MainCommunicator) {
            mainCommunicator = context
            presenter = mainCommunicator.devicePresenter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customize_slider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // mainCommunicator is assigned together with presenter in onAttach, so this check also
        // guards the mainCommunicator access below.
        if (this::presenter.isInitialized) {
            deviceManager = mainCommunicator.deviceManager
            deviceManager.registerDiscoveryListener(deviceListener)
            deviceManager.registerListener(deviceListener)
            // The non-null assertion throws if the manager has no active device at this point.
            device = deviceManager.getActiveDevice()!!
            deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
            val activity = activity as? AppCompatActivity
            val toolbar: Toolbar? =
                view.findViewById(R.id.toolbar)
            activity?.setSupportActionBar(toolbar)
            toolbar?.title = getString(R.string.action_customize_slider)
            toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_back)
            // The back arrow pops the back stack under the same saved-state guard as the
            // listeners.
            toolbar?.setNavigationOnClickListener {
                this.getParentFragmentMgr()?.let {
                    if (!it.isStateSaved){
                        it.popBackStack()
                    }
                }
            }

            //Find views
            spatialCheckImage = view.findViewById(R.id.imgCheckSliderSpatial)
            eqCheckImage = view.findViewById(R.id.imgCheckSliderEq)
            ancCheckImage = view.findViewById(R.id.imgCheckSliderANCModes)
            defaultCheckImage = view.findViewById(R.id.imgCheckSliderDefault)
            eqPresetText = view.findViewById(R.id.textSliderPresetEq)
            spatialPresetText = view.findViewById(R.id.textSliderPresetSpatial)
            ancPresetText = view.findViewById(R.id.textSliderPresetANC)
            defaultPresetText = view.findViewById(R.id.textSliderPresetDefault)
            topValueText = view.findViewById(R.id.textSliderTopValue)
            middleValueText = view.findViewById(R.id.textSliderMiddleValue)
            bottomValueText = view.findViewById(R.id.textSliderBottomValue)
            sliderImage = view.findViewById(R.id.ivSlider)

            // For right-to-left locales the value labels are aligned to START.
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                topValueText?.gravity = Gravity.START
                middleValueText?.gravity = Gravity.START
                bottomValueText?.gravity = Gravity.START
            }

            //Add onClick listeners
            spatialCheckImage?.setOnClickListener(this)
            eqCheckImage?.setOnClickListener(this)
            ancCheckImage?.setOnClickListener(this)
            defaultCheckImage?.setOnClickListener(this)
            eqPresetText?.setOnClickListener(this)
            spatialPresetText?.setOnClickListener(this)
            ancPresetText?.setOnClickListener(this)
            defaultPresetText?.setOnClickListener(this)
            // Sets the value labels' clickability from the stored mode before the first draw.
            updateClickListeners()

            // Update the screen
            resetIndicators()
            // Initial draw, in the same order the listener uses: reset, mode, then slider image.
            applySliderMode()
            updateSliderImage()
        } else this.getParentFragmentMgr()?.let {
            if (!it.isStateSaved){
                it.popBackStack()
            }
        }

    }

    /**
     * Listeners stay registered until onDestroy, so device callbacks can arrive after the view is
     * gone; the view fields are null-safe for that case.
     */
    override fun onDestroy() {
        if (this::deviceManager.isInitialized) {
            deviceManager.removeDiscoveryListener(deviceListener)
            deviceManager.removeListener(deviceListener)
            deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        }
        super.onDestroy()
    }

    /**
     * Re-applies label colors for the stored mode: accent for equalizer, white for the other
     * three.
     */
    fun updateTextColor(){
        when (presenter.getCustomSliderMode(device)){
            CUSTOMIZED_SLIDER_MODE.eDEFAULT -> updateWhiteValueColors()
            CUSTOMIZED_SLIDER_MODE.eANC_MODES -> updateWhiteValueColors()
            CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> updateAccentValueColors()
            CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> updateWhiteValueColors()
        }
    }

    /**
     * Every view this fragment registers as a click target is one of the ids handled below; the
     * toolbar has its own handler.
     */
    override fun onClick(view: View?) {
        // Clearing all rows first means the row chosen below is the only one highlighted,
        // including after a value-label tap.
        resetIndicators()
        when (view?.id) {
            R.id.imgCheckSliderSpatial, R.id.textSliderPresetSpatial -> {
                // The new mode is stored through the presenter first, so updateClickListeners and
                // the show method read it back consistently.
                presenter.setCustomSliderMode(device, CUSTOMIZED_SLIDER_MODE.eSPATIALIZER)
                updateClickListeners()
                showSpatializerMode()
            }
            R.id.imgCheckSliderEq, R.id.textSliderPresetEq -> {
                presenter.setCustomSliderMode(device, CUSTOMIZED_SLIDER_MODE.eEQUALIZER)
                updateClickListeners()
                showEqualizerMode()
            }
            R.id.imgCheckSliderANCModes, R.id.textSliderPresetANC -> {
                presenter.setCustomSliderMode(device, CUSTOMIZED_SLIDER_MODE.eANC_MODES)
                updateClickListeners()
                showAncModes()
            }
            R.id.imgCheckSliderDefault, R.id.textSliderPresetDefault -> {
                presenter.setCustomSliderMode(device, CUSTOMIZED_SLIDER_MODE.eDEFAULT)
                updateClickListeners()
                showDefaultMode()
            }
            R.id.textSliderTopValue -> {
                // The presenter receives the tapped position together with that position's current
                // EQ name. The labels are then redrawn, because resetIndicators cleared the
                // equalizer highlight.
                presenter.eqSliderPositionTapped(CUSTOMIZED_SLIDER_POSITION.eTOP, presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eTOP))
                updateClickListeners()
                showEqualizerMode()
            }
            R.id.textSliderMiddleValue -> {
                presenter.eqSliderPositionTapped(CUSTOMIZED_SLIDER_POSITION.eMIDDLE, presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eMIDDLE))
                updateClickListeners()
                showEqualizerMode()
            }
            R.id.textSliderBottomValue -> {
                presenter.eqSliderPositionTapped(CUSTOMIZED_SLIDER_POSITION.eBOTTOM, presenter.getEqName(device, CUSTOMIZED_SLIDER_POSITION.eBOTTOM))

                updateClickListeners()
                showEqualizerMode()
            }
       }
    }
}
