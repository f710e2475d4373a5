/*
 * Drives the settings screen for one headphone device type. loadUi inflates the layout, binds each
 * row and control to a field, restores the noise-control, USB-audio, multi-point and switch states
 * from the presenter, and then attaches listeners. User taps go out to DevicePresenter through
 * onClick, the seekbar listener and the VanHalenClickListener and VanHalenSwitchListener objects.
 * Device changes come back through the overridden on… and show… callbacks, which only restyle
 * views. Noise control offers three choices (ANC, ambience, bypass) and spatial audio offers four;
 * in both, the selected flags are set together by bitmask helpers in the companion. Every view
 * field stays null until loadUi runs and every use is null-safe, so calls made earlier change
 * nothing on screen.
 */
package com.galrera.listening.devices.main.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.galrera.interfaces.ShureHeadsetDevice.PLAYBACK_MODES
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.R
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.main.model.DeviceManager.CUSTOMSLIDER_MODE
import com.galrera.listening.devices.main.model.DeviceManager.MULTI_POINT_PROFILE
import com.galrera.listening.devices.main.model.DeviceManager.SpatializedAudioMode
import com.galrera.listening.devices.main.model.DeviceManager.USB_AUDIO_PROFILE
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.types.AncLevel
import app.ui.callbacks.UiTask
import app.ui.devicescreen.PausePlusRunnable
import app.ui.devicescreen.VanHalenClickListener
import app.ui.devicescreen.VanHalenSwitchListener

/**
 * Extends the shared headset screen with this device type's rows. The class is its own
 * OnClickListener, so one onClick dispatches taps from most rows by view id. The noise-control
 * views and the two switches instead get separate listener objects, each built with this instance
 * and an integer code.
 */
class VanHalenUi(
    container: DeviceMainUiImpl,
    @JvmField val listeningDevice: ShureListeningDevice,
    presenter: DevicePresenter
) : ShureHeadsetUi(container, listeningDevice, presenter), OnClickListener, VanHalenUiView {

    /**
     * Returns a fixed type whatever device was passed to the constructor.
     */
    override fun getDeviceType(): ShureListeningDeviceType = ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE

    private var promptsNTonesItem: TextView? = null
    private var lowBatteryItem: TextView? = null
    private var whenToChargeItem: TextView? = null
    private var buttonControlsItem: TextView? = null
    /**
     * Shows the current ANC level as a label. Its text is also what loadUi and onAncLevelChange
     * pass to the presenter.
     */
    private var ancLevelValue: TextView? = null
    private var ancImage: ImageView? = null
    private var ancStatusText: TextView? = null
    private var ancText: TextView? = null
    /**
     * Names the active noise-control mode. Its text is set only through setNoiseControlModeLabel,
     * and it is shown or hidden together with ancStatusText.
     */
    private var deviceModeLabel: TextView? = null
    private var environmentLevelText: TextView? = null
    private var ancTextItem: TextView? = null
    /**
     * Visible in every bypass style except enabled-and-selected, where
     * showVhBypassUiEnabledAndSelected makes it INVISIBLE.
     */
    private var noiseDivider: TextView? = null
    private var ambienceText: TextView? = null
    /**
     * Ambience level bar with range 0 to 10, set in loadUi. It reports to the presenter only when
     * a drag ends.
     */
    private var environmentSeekbar: CustomSeekBarWithIntervals? = null
    private var ambienceImage: ImageView? = null
    private var bypassImage: ImageView? = null
    private var bypassText: TextView? = null
    private var deviceImage: ImageView? = null
    private var usbAudioModeItem: TextView? = null
    /**
     * Internal rather than private, so other code in the module can reach it; loadUi and
     * onUsbAudioQualityChanged fill it through a posted UiTask with code 5.
     */
    internal var usbAudioModeValue: TextView? = null
    private var multiPointItem: TextView? = null
    /**
     * Internal like usbAudioModeValue; its value is filled through a posted UiTask with code 6.
     */
    internal var multiPointValue: TextView? = null
    @JvmField internal var customizeSliderItem: TextView? = null
    private var busyLightSwitch: SwitchCompat? = null
    private var hearMyselfOnCallsSwitch: SwitchCompat? = null
    private var spatialInfo: TextView? = null
    private var spatialNoneImage: ImageView? = null
    private var spatialNoneText: TextView? = null
    private var spatialMusicImage: ImageView? = null
    private var spatialMusicText: TextView? = null
    private var spatialCinemaImage: ImageView? = null
    private var spatialCinemaText: TextView? = null
    private var spatialPodcastImage: ImageView? = null
    private var spatialPodcastText: TextView? = null
    /**
     * Shown or removed in loadUi depending on the feature enabler's canShowPausePlus answer.
     */
    @JvmField internal var pausePlusContainer: View? = null
    /**
     * Built with the same container, device and presenter as soon as this object exists. Its
     * loadUi runs only when pause-plus is allowed, so otherwise its views are never bound.
     */
    @JvmField internal val pausePlusUi: PausePlusUi = PausePlusUi(
        container, listeningDevice,
        presenter
    )

    /**
     * Uses GONE, so the bar and caption give up their layout space, unlike the INVISIBLE used for
     * the mode text. The bar is also disabled, so showing it again leaves it inert unless
     * showAmbienceSeekbarUiEnabled is the call that shows it.
     */
    override fun hideAmbienceSeekbarUi() {
        environmentSeekbar?.disableSeekbar()
        environmentSeekbar?.visibility = View.GONE
        environmentLevelText?.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the space of both views, so hiding the mode text does not shift the rows
     * below it.
     */
    override fun hideNoiseControlModeText() {
        deviceModeLabel?.visibility = View.INVISIBLE
        ancStatusText?.visibility = View.INVISIBLE
    }

    /**
     * Each noise-control view gets its own listener with a distinct code from 0 to 7; the handling
     * for each code lives in VanHalenClickListener. The disable…ClickListeners methods clear
     * these, and calling this method again reattaches all eight.
     */
    override fun initNoiseControlClickListeners() {
        ancImage?.setOnClickListener(VanHalenClickListener(this, 1))
        ancText?.setOnClickListener(VanHalenClickListener(this, 2))
        ambienceText?.setOnClickListener(VanHalenClickListener(this, 3))
        ambienceImage?.setOnClickListener(VanHalenClickListener(this, 4))
        bypassText?.setOnClickListener(VanHalenClickListener(this, 5))
        bypassImage?.setOnClickListener(VanHalenClickListener(this, 6))
        ancLevelValue?.setOnClickListener(VanHalenClickListener(this, 7))
        ancTextItem?.setOnClickListener(VanHalenClickListener(this, 0))
    }

    /**
     * All nine spatial views go to onClick, where the image and the text of one mode share a
     * branch.
     */
    override fun initSpatialModeClickListeners() {
        spatialInfo?.setOnClickListener(this)
        spatialNoneImage?.setOnClickListener(this)
        spatialNoneText?.setOnClickListener(this)
        spatialMusicImage?.setOnClickListener(this)
        spatialMusicText?.setOnClickListener(this)
        spatialCinemaImage?.setOnClickListener(this)
        spatialCinemaText?.setOnClickListener(this)
        spatialPodcastImage?.setOnClickListener(this)
        spatialPodcastText?.setOnClickListener(this)
    }

    /**
     * Order matters: views are bound, state is restored, and listeners come last. In particular,
     * the switches get their checked state before their change listeners exist, and noise control
     * is restyled before its click listeners are attached.
     */
    override fun loadUi() {
        // The base class's overload inflates the layout and returns its root view; every lookup
        // below searches that root.
        val rootView = loadUi(R.layout.device_vanhalen_prop)
        // With the nullable casts, a missing id leaves the field null and later uses skip it. A
        // view of a different class would still throw ClassCastException.
        deviceImage = rootView.findViewById<View>(R.id.deviceImage) as ImageView?
        promptsNTonesItem = rootView.findViewById<View>(R.id.text_item_prompts_n_tones) as TextView?
        lowBatteryItem = rootView.findViewById<View>(R.id.text_item_lbn) as TextView?
        whenToChargeItem = rootView.findViewById<View>(R.id.text_item_when_to_charge) as TextView?
        val whenToChargeDivider = rootView.findViewById<View>(R.id.divider_when_to_charge) as TextView?
        deviceModeLabel = rootView.findViewById<View>(R.id.deviceModeLabel) as TextView?
        usbAudioModeItem = rootView.findViewById<View>(R.id.text_item_usb_audio_mode) as TextView?
        usbAudioModeValue = rootView.findViewById<View>(R.id.text_value_usb_audio_mode) as TextView?
        customizeSliderItem = rootView.findViewById<View>(R.id.text_item_customize_slider) as TextView?
        busyLightSwitch = rootView.findViewById<View>(R.id.text_item_busy_light) as SwitchCompat?
        hearMyselfOnCallsSwitch = rootView.findViewById<View>(R.id.vhSwitchHearMyselfOnCalls) as SwitchCompat?
        bypassImage = rootView.findViewById<View>(R.id.imgChibiByPass) as ImageView?
        bypassText = rootView.findViewById<View>(R.id.chibiByPassText) as TextView?
        noiseDivider = rootView.findViewById<View>(R.id.chibiNoiseDivider) as TextView?
        pausePlusContainer = rootView.findViewById(R.id.container_pause_plus)
        buttonControlsItem = rootView.findViewById<View>(R.id.text_item_btnctrls) as TextView?
        buttonControlsItem?.visibility = View.VISIBLE
        // Non-null cast: the layout must contain this id, or loading fails with an exception.
        // deviceTipText below has the same requirement.
        val btnControlDivider = rootView.findViewById<View>(R.id.btnControlDivider) as TextView
        btnControlDivider.visibility = View.VISIBLE
        // The button-controls row goes through onClick to the same presenter call as the device
        // image.
        buttonControlsItem?.setOnClickListener(this)
        ancLevelValue = rootView.findViewById<View>(R.id.chibiANCTextItemValue) as TextView?
        ancTextItem = rootView.findViewById<View>(R.id.chibiANCTextItem) as TextView?
        ancImage = rootView.findViewById<View>(R.id.imgChibiANC) as ImageView?
        ancText = rootView.findViewById<View>(R.id.chibiANCText) as TextView?
        ancStatusText = rootView.findViewById<View>(R.id.ancStatus) as TextView?
        ancTextItem?.text = context.getString(R.string.prompt_anc_level)
        environmentSeekbar =
            rootView.findViewById<View>(R.id.chibiEnvironmentLevelSeekbar) as CustomSeekBarWithIntervals?
        environmentLevelText =
            rootView.findViewById<View>(R.id.chibiEnvironmentLevel) as TextView?
        ambienceText = rootView.findViewById<View>(R.id.chibiAmbienceText) as TextView?
        ambienceImage = rootView.findViewById<View>(R.id.imgChibiAmbience) as ImageView?
        environmentLevelText?.text = context.getString(R.string.device_environment_mode)
        // Progress runs from 0 to 10. Values coming from the presenter are clamped only below, at
        // 0, before they are shown.
        environmentSeekbar?.max = 10
        environmentSeekbar?.setOnSeekBarChangeListener(object : CustomSeekBarWithIntervals.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Int) {}

            override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {}

            // Only the release sends a value. A drag from 2 to 7 produces a single
            // setAmbienceValue call with 7, not one call per step.
            override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                val ambience = seekBar.progress
                presenter.setAmbienceValue(
                    listeningDevice,
                    ambience
                )
            }
        })
        // Restyles the three noise-control choices from the presenter's current state. The
        // ambience views it uses are bound just above.
        updateNoiseControlState()
        val featureEnabler = DeviceFeatureEnablerFactory.getFeatureEnabler(
            listeningDevice
        )
        // When pause-plus is not allowed, the container is removed with GONE and pausePlusUi never
        // binds its views.
        if (featureEnabler.canShowPausePlus()) {
            pausePlusContainer?.visibility = View.VISIBLE
            pausePlusUi.loadUi(rootView)
        } else {
            pausePlusContainer?.visibility = View.GONE
        }
        val deviceTipText =
            rootView.findViewById<View>(R.id.deviceTipText) as TextView
        deviceTipText.text = context.resources.getString(R.string.prompt_device_tip_text_headphones)
        spatialInfo = rootView.findViewById<View>(R.id.spatialInfo) as TextView?
        spatialNoneImage = rootView.findViewById<View>(R.id.spatialImgNone) as ImageView?
        spatialNoneText = rootView.findViewById<View>(R.id.spatialTextNone) as TextView?
        spatialMusicImage = rootView.findViewById<View>(R.id.spatialImgMusic) as ImageView?
        spatialMusicText = rootView.findViewById<View>(R.id.spatialTextMusic) as TextView?
        spatialCinemaImage =
            rootView.findViewById<View>(R.id.spatialImgCinema) as ImageView?
        spatialCinemaText = rootView.findViewById<View>(R.id.spatialTextCinema) as TextView?
        spatialPodcastImage =
            rootView.findViewById<View>(R.id.spatialImgPodCast) as ImageView?
        spatialPodcastText = rootView.findViewById<View>(R.id.spatialTextPodCast) as TextView?
        val vhUsbAudioMode = presenter.getVhUsbAudioMode(listeningDevice)
        // Posted to the main looper instead of applied inline. If loadUi itself runs on the main
        // thread, the update happens after it returns. Code 5 is the same code
        // onUsbAudioQualityChanged posts, so both paths share one update routine.
        Handler(Looper.getMainLooper()).post(UiTask(5, vhUsbAudioMode, this))
        // Set before the VanHalenSwitchListener objects are attached at the end of this method, so
        // restoring the stored state does not fire them.
        busyLightSwitch?.isChecked = presenter.isChibiOrVhBusyLightEnabled(listeningDevice)
        hearMyselfOnCallsSwitch?.isChecked =
            presenter.isHearMyselfOnCallsEnabled(listeningDevice)
        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        val deviceImageView = deviceImage
        if (deviceImageView != null) {
            val deviceColor = presenter.getDeviceColor(listeningDevice)
            val deviceImageRes: Int = when (deviceColor) {
                ShureListeningDevice.DEVICE_COLOR.eBLACK -> R.drawable.aonic50gen2
                ShureListeningDevice.DEVICE_COLOR.eUNDEFINED -> R.drawable.aonic50gen2
                else -> R.drawable.aonic50gen2
            }
            deviceImageView.setImageResource(deviceImageRes)
        }
        multiPointItem = rootView.findViewById<View>(R.id.text_item_multi_point) as TextView?
        multiPointValue =
            rootView.findViewById<View>(R.id.text_value_multi_point_mode) as TextView?
        val vhMultiPointMode = presenter.getVhMultiPointMode(listeningDevice)
        // Code 6 matches the code onMultiPointModeChanged posts, so the initial value and later
        // changes go through the same task.
        Handler(Looper.getMainLooper()).post(UiTask(6, vhMultiPointMode, this))
        multiPointItem?.setOnClickListener(this)
        multiPointValue?.setOnClickListener(this)
        initNoiseControlClickListeners()
        initSpatialModeClickListeners()
        promptsNTonesItem?.setOnClickListener(this)
        lowBatteryItem?.setOnClickListener(this)
        whenToChargeItem?.setOnClickListener(this)
        deviceImage?.setOnClickListener(this)
        usbAudioModeItem?.setOnClickListener(this)
        usbAudioModeValue?.setOnClickListener(this)
        customizeSliderItem?.setOnClickListener(this)
        // Codes 0 and 1 tell the shared listener class which switch changed.
        busyLightSwitch?.setOnCheckedChangeListener(VanHalenSwitchListener(this, 0))
        hearMyselfOnCallsSwitch?.setOnCheckedChangeListener(VanHalenSwitchListener(this, 1))
        // Reports that setup is complete, passing the ambience level and the ANC label as shown.
        // If ancLevelValue is null, ?.text yields null and toString() turns it into the string
        // "null".
        val ambienceLevel = presenter.getAmbienceLevel(listeningDevice)
        presenter.onDeviceUiSetupComplete(
            listeningDevice,
            ambienceLevel,
            ancLevelValue?.text.toString()
        )
    }

    override fun onAmbienceLevelChange(value: Int) {
        // A negative level is shown as 0, for example -1 appears as 0, but the presenter still
        // receives the raw value.
        environmentSeekbar?.progress = Math.max(value, 0)
        presenter.ambienceChanged(value)
    }

    override fun onAmbienceOff() {
        // Only restyles the ambience controls; the mode label and text stay as they were.
        showAmbienceUiDisabledAndNotSelected()
    }

    /**
     * Same steps as onInitialAmbienceOn plus showMessage; the initial variant stays silent.
     */
    override fun onAmbienceOn() {
        setNoiseControlModeLabel(context.getString(R.string.device_environment_label))
        showNoiseControlModeText()
        showAmbienceUiEnabledAndSelected()
        showMessage(
            container,
            container.activity,
            context.resources.getString(R.string.environment_mode_on)
        )
    }

    /**
     * The level displayed is re-read from the presenter for the active device. That device must be
     * a ShureVanHalenDevice, or the cast throws. The presenter then receives the label text just
     * written, and nothing is sent when ancLevelValue is null.
     */
    override fun onAncLevelChange(value: AncLevel) {
        val ancLevel = presenter.getAncLevel(
            presenter.getActiveDevice() as ShureVanHalenDevice
        )
        showAncLevelUiSelectedAndEnabled(ancLevel)
        ancLevelValue?.let { presenter.ancChanged(it.text.toString()) }
    }

    /**
     * Sets the label and selection styling, then announces the change. onInitialAncOn sets only
     * the label and visibility.
     */
    override fun onAncOn() {
        setNoiseControlModeLabel(context.getString(R.string.anc_mode_label))
        showNoiseControlModeText()
        showAncUiEnabledAndSelected()
        showMessage(
            container,
            container.activity,
            context.resources.getString(R.string.anc_mode_on)
        )
    }

    /**
     * Order matters. showBypassModeSelected selects bypass (mask 5) and disables ANC and the bar.
     * The ambience and ANC calls that follow restyle only text and icons, without changing
     * selection. showVhBypassUiEnabledAndSelected runs last, so bypass ends accented and the
     * divider ends hidden.
     */
    override fun onBothAncAmbienceOff() {
        showBypassModeSelected()
        showAmbienceUiDisabledAndNotSelected()
        disableAncUi()
        hideNoiseControlModeText()
        showVhBypassUiEnabledAndSelected()
    }

    /**
     * Dispatches on view id. A null view or an id not listed falls through and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.text_item_when_to_charge -> presenter.showChibiNVhBatteryNPowerScreen(
                listeningDevice
            )
            R.id.text_item_lbn -> presenter.onLowBatteryNotificationsClicked(
                listeningDevice
            )
            R.id.text_item_prompts_n_tones -> presenter.onVhPromptsNTonesClicked(
                listeningDevice
            )
            R.id.deviceImage -> presenter.deviceImageClicked(listeningDevice)
            R.id.text_item_btnctrls -> presenter.deviceImageClicked(listeningDevice)
            R.id.text_item_usb_audio_mode -> presenter.onUsbAudioModeClicked(
                listeningDevice
            )
            R.id.text_value_usb_audio_mode -> presenter.onUsbAudioModeClicked(
                listeningDevice
            )
            R.id.text_item_customize_slider -> presenter.onCustomizeSliderClicked(
                listeningDevice
            )
            // Taps only ever request an _ON mode or eALL_OFF. The _OFF styles are applied through
            // enableSpatialAudioMode.
            R.id.spatialImgPodCast, R.id.spatialTextPodCast -> presenter.setSpatializedAudioMode(
                listeningDevice,
                SpatializedAudioMode.ePODCAST_EMULATION_ON
            )
            R.id.spatialImgCinema, R.id.spatialTextCinema -> presenter.setSpatializedAudioMode(
                listeningDevice,
                SpatializedAudioMode.eCINEMA_EMULATION_ON
            )
            R.id.spatialImgMusic, R.id.spatialTextMusic -> presenter.setSpatializedAudioMode(
                listeningDevice,
                SpatializedAudioMode.eMUSIC_EMULATION_ON
            )
            R.id.spatialImgNone, R.id.spatialTextNone -> presenter.setSpatializedAudioMode(
                listeningDevice,
                SpatializedAudioMode.eALL_OFF
            )
            R.id.spatialInfo -> presenter.onSpatialInfoClicked(listeningDevice)
            R.id.text_item_multi_point, R.id.text_value_multi_point_mode -> presenter.onMultiPointClicked(
                listeningDevice
            )
        }
    }

    /**
     * Same styling as onAmbienceOff, with no message.
     */
    override fun onInitialAmbienceOff(device: ShureListeningDevice) {
        showAmbienceUiDisabledAndNotSelected()
    }

    /**
     * Like onAmbienceOn but without showMessage, so restoring state at startup stays silent.
     */
    override fun onInitialAmbienceOn(device: ShureListeningDevice) {
        setNoiseControlModeLabel(context.getString(R.string.device_environment_label))
        showNoiseControlModeText()
        showAmbienceUiEnabledAndSelected()
    }

    /**
     * Hides the mode text and greys the ANC controls, leaving the ambience and bypass styling
     * untouched.
     */
    override fun onInitialAncOff(device: ShureListeningDevice) {
        hideNoiseControlModeText()
        disableAncUi()
    }

    /**
     * Touches only the label and its visibility; the ANC icons and colors are left as they are.
     */
    override fun onInitialAncOn(device: ShureListeningDevice) {
        setNoiseControlModeLabel(context.getString(R.string.anc_mode_label))
        showNoiseControlModeText()
    }

    /**
     * Posted with code 6, as in loadUi, so the multi-point value is updated on the main thread
     * whichever thread delivers this callback.
     */
    override fun onMultiPointModeChanged(multiPointMode: MULTI_POINT_PROFILE) {
        Handler(Looper.getMainLooper()).post(
            UiTask(
                6,
                multiPointMode,
                this
            )
        )
    }

    /**
     * Posted with code 5, the same code loadUi uses for the initial USB audio mode.
     */
    override fun onUsbAudioQualityChanged(usbAudioProfile: USB_AUDIO_PROFILE) {
        Handler(Looper.getMainLooper()).post(
            UiTask(
                5,
                usbAudioProfile,
                this
            )
        )
    }

    override fun onVhPausePlusStatusActive() {
        pausePlusUi.showPausePlusActiveMsg()
    }

    /**
     * Recomputes the noise-control styling from scratch using the presenter's current state.
     */
    override fun refreshNoiseControlUi() {
        updateNoiseControlState()
    }

    private fun setNoiseControlModeLabel(label: String) {
        deviceModeLabel?.text = label
    }

    /**
     * Matches showAmbienceSeekbarUiEnabled except for the disable call. Both make the bar and
     * caption visible and refresh progress from the presenter, with a negative level clamped to 0.
     */
    override fun showAmbienceSeekbarUiDisabled() {
        environmentSeekbar?.disableSeekbar()
        environmentSeekbar?.visibility = View.VISIBLE
        environmentLevelText?.visibility = View.VISIBLE
        val ambienceLevel = Math.max(presenter.getAmbienceLevel(listeningDevice), 0)
        environmentSeekbar?.progress = ambienceLevel
    }

    override fun showAmbienceSeekbarUiEnabled() {
        environmentSeekbar?.enableSeekbar()
        environmentSeekbar?.visibility = View.VISIBLE
        environmentLevelText?.visibility = View.VISIBLE
        val ambienceLevel = Math.max(presenter.getAmbienceLevel(listeningDevice), 0)
        environmentSeekbar?.progress = ambienceLevel
    }

    /**
     * Uses the off icon and grey text, and the bar stays visible but disabled. The selection
     * bitmask is not touched here, so callers that change the selected choice set it elsewhere.
     */
    override fun showAmbienceUiDisabledAndNotSelected() {
        environmentLevelText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_off)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        showAmbienceSeekbarUiDisabled()
    }

    /**
     * Shows ambience as the chosen mode but with the disabled icon, and also shows the mode label,
     * the mode text and a message.
     */
    override fun showAmbienceUiDisabledAndSelected() {
        setNoiseControlModeLabel(context.resources.getString(R.string.device_environment_label))
        environmentLevelText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_on_disabled)
        // 3 is binary 011: the ANC and bypass bits are set, so only the ambience image is
        // selected.
        setNoiseControlSelection(this, 3)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        setNoiseControlModeLabel(context.resources.getString(R.string.device_environment_label))
        showNoiseControlModeText()
        showMessage(
            container,
            container.activity,
            context.resources.getString(R.string.environment_mode_on)
        )
    }

    /**
     * Changes only the colors and the icon; it does not touch the selection mask, the bar or the
     * mode-text visibility.
     */
    override fun showAmbienceUiEnabledAndNotSelected() {
        setNoiseControlModeLabel(context.resources.getString(R.string.device_environment_label))
        environmentLevelText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_on_disabled)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
    }

    /**
     * Selects ambience with mask 3 and ends by making the bar usable. This is the state
     * updateNoiseControlState applies when ambience is on.
     */
    override fun showAmbienceUiEnabledAndSelected() {
        setNoiseControlModeLabel(context.resources.getString(R.string.device_environment_label))
        environmentLevelText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        setNoiseControlSelection(this, 3)
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_on)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
        showAmbienceSeekbarUiEnabled()
    }

    /**
     * Greys and disables the level row but keeps it visible with the current level's label. The
     * ambience bar ends disabled whichever level is passed.
     */
    override fun showAncLevelUiSelectedAndDisabled(value: AncLevel) {
        ancLevelValue?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        ancLevelValue?.setEnabled(false)
        ancTextItem?.setEnabled(false)
        ancLevelValue?.visibility = View.VISIBLE
        ancLevelValue?.setText(getVhAncLevel(context, value))
        if (value == AncLevel.ANC_MAX_ENV) {
            showAmbienceSeekbarUiDisabled()
        } else {
            showAmbienceSeekbarUiDisabled()
        }
    }

    /**
     * The ambience bar is usable only at ANC_MAX_ENV; any other level disables it. For example,
     * moving from ANC_MAX_ENV to another level greys the bar out.
     */
    override fun showAncLevelUiSelectedAndEnabled(value: AncLevel) {
        ancLevelValue?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
        ancLevelValue?.setEnabled(true)
        ancTextItem?.setEnabled(true)
        ancLevelValue?.visibility = View.VISIBLE
        ancLevelValue?.setText(getVhAncLevel(context, value))
        if (value == AncLevel.ANC_MAX_ENV) {
            showAmbienceSeekbarUiEnabled()
        } else {
            showAmbienceSeekbarUiDisabled()
        }
    }

    /**
     * Restyles only the ANC icon and text colors and keeps the level label visible. Selection and
     * clickability are not changed.
     */
    override fun showAncUiDisabledAndNotSelected() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_off)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancTextItem?.visibility = View.VISIBLE
    }

    /**
     * 6 is binary 110: only the ANC bit is clear, so only the ANC image is selected. Unlike the
     * enabled variant, this also updates the mode label and shows a message.
     */
    override fun showAncUiDisabledAndSelected() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_on_disabled)
        setNoiseControlSelection(this, 6)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancTextItem?.visibility = View.VISIBLE
        setNoiseControlModeLabel(context.resources.getString(R.string.anc_mode_label))
        showNoiseControlModeText()
        showMessage(container, container.activity, context.resources.getString(R.string.anc_mode_on))
    }

    /**
     * Uses a separate enabled-but-not-selected icon and leaves the selection mask unchanged.
     */
    override fun showAncUiEnabledAndNotSelected() {
        ancImage?.setImageResource(R.drawable.noise_control_anc_enabled_not_selected)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancTextItem?.visibility = View.VISIBLE
    }

    /**
     * Selects ANC with mask 6 but neither announces it nor changes the level row;
     * updateNoiseControlState follows it with showAncLevelUiSelectedAndEnabled.
     */
    override fun showAncUiEnabledAndSelected() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_on)
        setNoiseControlSelection(this, 6)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancTextItem?.visibility = View.VISIBLE
    }

    /**
     * Performs a full switch to ANC. It selects ANC with mask 6, resets the bypass and ambience
     * icons to off, and makes the level row enabled and clickable again. It then lets
     * showAncLevelUiSelectedAndEnabled decide whether the ambience bar stays usable.
     */
    fun showAncModeSelected() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_on)
        setNoiseControlSelection(this, 6)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_off)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_off)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        ancLevelValue?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_enabled
            )
        )
        ancLevelValue?.setEnabled(true)
        ancLevelValue?.isClickable = true
        ancTextItem?.setEnabled(true)
        ancTextItem?.isClickable = true
        // Requires the active device to be a ShureVanHalenDevice; otherwise the cast throws.
        val ancLevel = presenter.getAncLevel(
            presenter.getActiveDevice() as ShureVanHalenDevice
        )
        showAncLevelUiSelectedAndEnabled(ancLevel)
        setNoiseControlModeLabel(context.resources.getString(R.string.anc_mode_label))
        showNoiseControlModeText()
        showMessage(container, container.activity, context.resources.getString(R.string.anc_mode_on))
    }

    /**
     * Mask 5 is binary 101, leaving only the bypass image selected. The mode text is hidden, and
     * ANC and the ambience bar both end disabled.
     */
    fun showBypassModeSelected() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_on)
        setNoiseControlSelection(this, 5)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        hideNoiseControlModeText()
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_off)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_off)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        disableAncUi()
        showAmbienceSeekbarUiDisabled()
    }

    /**
     * Selects ambience with mask 3, turns the other two icons off, disables the ANC row, and
     * enables the bar before announcing the mode.
     */
    fun showAmbienceModeSelected() {
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_on)
        setNoiseControlSelection(this, 3)
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_off)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_off)
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        disableAncUi()
        showAmbienceSeekbarUiEnabled()
        setNoiseControlModeLabel(context.resources.getString(R.string.device_environment_label))
        showNoiseControlModeText()
        showMessage(container, container.activity, context.resources.getString(R.string.environment_mode_on))
    }

    override fun showNoiseControlModeText() {
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusText?.visibility = View.VISIBLE
    }

    /**
     * Unlike the selected variants, this leaves the selection mask alone.
     */
    override fun showVhBypassUiDisabledAndNotSelected() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_off)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        noiseDivider?.visibility = View.VISIBLE
    }

    /**
     * Uses mask 5 so that only bypass is selected, and hides the mode text as
     * showBypassModeSelected does.
     */
    override fun showVhBypassUiDisabledAndSelected() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_disabled_and_selected)
        setNoiseControlSelection(this, 5)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color
            )
        )
        noiseDivider?.visibility = View.VISIBLE
        hideNoiseControlModeText()
    }

    /**
     * Keeps the divider visible and the selection mask unchanged.
     */
    override fun showVhBypassUiEnabledAndNotSelected() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_on_disabled)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        noiseDivider?.visibility = View.VISIBLE
    }

    override fun showVhBypassUiEnabledAndSelected() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_on)
        setNoiseControlSelection(this, 5)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        // The divider is hidden only in this bypass style; the other three make it visible.
        noiseDivider?.visibility = View.INVISIBLE
    }

    /**
     * Uses the disabled none icon but still selects it. Mask 7 is binary 0111, so only the none
     * image is selected.
     */
    override fun spatialNoneForHires() {
        spatialNoneImage?.setImageResource(R.drawable.ic_spatial_none_on_disabled)
        setSpatialSelection(this, 7)
    }

    /**
     * Greys the three choice labels and sets the bypass icon, leaving the ANC and ambience icons
     * and the selection flags unchanged.
     */
    override fun updateNoiseControlDefaultUi() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_on_disabled)
        bypassText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        ambienceText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
    }

    /**
     * Ambience takes precedence: if it is enabled, ambience is shown as selected even when the
     * playback mode is ANC. Otherwise, an ANC playback mode selects ANC, and any other mode falls
     * back to bypass.
     */
    fun updateNoiseControlState() {
        // Shadows the listeningDevice field with the presenter's active device, which must be a
        // ShureVanHalenDevice or the cast throws.
        val listeningDevice = presenter.getActiveDevice() as ShureVanHalenDevice
        if (presenter.isAmbienceEnabled(listeningDevice)) {
            disableAncUi()
            showVhBypassUiDisabledAndNotSelected()
            showAmbienceUiEnabledAndSelected()
            showNoiseControlModeText()
        } else if (listeningDevice.GetPlaybackMode() == PLAYBACK_MODES.eANC) {
            showAncUiEnabledAndSelected()
            val ancLevel = presenter.getAncLevel(listeningDevice)
            showAncLevelUiSelectedAndEnabled(ancLevel)
            showVhBypassUiDisabledAndNotSelected()
            showAmbienceUiDisabledAndNotSelected()
            // Needed because showAmbienceUiDisabledAndNotSelected, called just above, disables the
            // bar that showAncLevelUiSelectedAndEnabled had enabled for ANC_MAX_ENV. At any other
            // level the bar stays disabled.
            if (ancLevel == AncLevel.ANC_MAX_ENV) {
                showAmbienceSeekbarUiEnabled()
            }
            showNoiseControlModeText()
        } else {
            showBypassModeSelected()
        }
    }

    /**
     * The customize-slider row stops taking taps while the slider is off.
     */
    override fun disableCustomSliderUi() {
        customizeSliderItem?.isEnabled = false
    }

    /**
     * Branches on the enum's declaration position, not on named constants. Positions 7, 8 and 9
     * give the disabled-on style to music, cinema and podcast respectively, and any other position
     * changes nothing. Reordering the CUSTOMSLIDER_MODE constants changes which branch runs.
     */
    override fun updateSpatialAudioUi(spatialAudioMode: CUSTOMSLIDER_MODE) {
        when (spatialAudioMode.ordinal) {
            7 -> {
                spatialMusicImage?.setImageResource(R.drawable.ic_spatial_music_on_disabled)
                setSpatialSelection(this, 14)
                spatialMusicText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_sub_woofer
                    )
                )
            }
            8 -> {
                spatialCinemaImage?.setImageResource(R.drawable.ic_spatial_cinema_on_disabled)
                setSpatialSelection(this, 11)
                spatialCinemaText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_sub_woofer
                    )
                )
            }
            9 -> {
                spatialPodcastImage?.setImageResource(R.drawable.ic_spatial_podcast_on_disabled)
                setSpatialSelection(this, 13)
                spatialPodcastText?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_text_sub_woofer
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Puts all four spatial choices into their off-and-disabled look. Through disableSpatialNone
     * it also applies mask 15, which clears every selected flag, so callers start from nothing
     * selected.
     */
    fun resetSpatialUi() {
        disableSpatialNone()
        disableSpatialCinema()
        disableSpatialMusic()
        spatialPodcastImage?.setImageResource(R.drawable.ic_spatial_podcast_off_disabled)
        spatialPodcastText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun disableAllSpatialUi() {
        resetSpatialUi()
    }

    /**
     * Leaves ambienceText's listener in place; disableAncENVClickListeners also removes that one.
     */
    override fun disableAncClickListeners() {
        ancImage?.setOnClickListener(null)
        ancText?.setOnClickListener(null)
        ancLevelValue?.setOnClickListener(null)
        ancTextItem?.setOnClickListener(null)
        ambienceImage?.setOnClickListener(null)
        bypassText?.setOnClickListener(null)
        bypassImage?.setOnClickListener(null)
    }

    /**
     * Greys the ANC label and level and makes them non-clickable, but still refreshes the level
     * text from the active device, so the last level stays readable while disabled. The active
     * device must be a ShureVanHalenDevice or the cast throws.
     */
    override fun disableAncUi() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_off)
        ancTextItem?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color_disabled
            )
        )
        ancText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_prop_color_disabled
            )
        )
        ancLevelValue?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.device_property_level_disabled
            )
        )
        val ancLevel = presenter.getAncLevel(
            presenter.getActiveDevice() as ShureVanHalenDevice
        )
        ancLevelValue?.text = getVhAncLevel(context, ancLevel)
        ancLevelValue?.setEnabled(false)
        ancLevelValue?.isClickable = false
        ancTextItem?.setEnabled(false)
        ancTextItem?.isClickable = false
        ancTextItem?.visibility = View.VISIBLE
        ancLevelValue?.visibility = View.VISIBLE
    }

    /**
     * Clears all eight noise-control listeners that initNoiseControlClickListeners sets.
     */
    override fun disableAncENVClickListeners() {
        ancImage?.setOnClickListener(null)
        ancText?.setOnClickListener(null)
        ambienceText?.setOnClickListener(null)
        ancLevelValue?.setOnClickListener(null)
        ancTextItem?.setOnClickListener(null)
        ambienceImage?.setOnClickListener(null)
        bypassText?.setOnClickListener(null)
        bypassImage?.setOnClickListener(null)
    }

    /**
     * Clears seven of the eight, leaving ancLevelValue's listener attached.
     */
    override fun disableNoiseControlClickListeners() {
        ancImage?.setOnClickListener(null)
        ancText?.setOnClickListener(null)
        ancTextItem?.setOnClickListener(null)
        ambienceText?.setOnClickListener(null)
        ambienceImage?.setOnClickListener(null)
        bypassText?.setOnClickListener(null)
        bypassImage?.setOnClickListener(null)
    }

    /**
     * Along with disableSwitchConfig, enablePausePlus and enableSwitchConfig, posts one of codes 0
     * to 3 to the main looper; PausePlusRunnable does the work for each code.
     */
    override fun disablePausePlus() {
        Handler(Looper.getMainLooper()).post(
            PausePlusRunnable(
                this,
                3
            )
        )
    }

    override fun disableSpatialCinema() {
        spatialCinemaImage?.setImageResource(R.drawable.ic_spatial_cinema_off_disabled)
        spatialCinemaText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun disableSpatialMusic() {
        spatialMusicImage?.setImageResource(R.drawable.ic_spatial_music_off_disabled)
        spatialMusicText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    /**
     * Mask 15 sets all four bits, so no spatial image stays selected.
     */
    override fun disableSpatialNone() {
        spatialNoneImage?.setImageResource(R.drawable.ic_spatial_none_off_disabled)
        setSpatialSelection(this, 15)
        spatialNoneText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun disableSpatializerClickListeners() {
        spatialNoneImage?.setOnClickListener(null)
        spatialNoneText?.setOnClickListener(null)
        spatialMusicImage?.setOnClickListener(null)
        spatialMusicText?.setOnClickListener(null)
        spatialCinemaImage?.setOnClickListener(null)
        spatialCinemaText?.setOnClickListener(null)
        spatialPodcastImage?.setOnClickListener(null)
        spatialPodcastText?.setOnClickListener(null)
    }

    override fun disableSwitchConfig() {
        Handler(Looper.getMainLooper()).post(
            PausePlusRunnable(
                this,
                1
            )
        )
    }

    /**
     * Re-enables the level row and refreshes its label but leaves the colors and clickable flags
     * as disableAncUi set them. Clickability returns when something sets it, as
     * showAncModeSelected does; attaching a click listener also makes a view clickable.
     */
    override fun enableAncSelectionUi() {
        ancLevelValue?.setEnabled(true)
        ancTextItem?.setEnabled(true)
        val ancLevel = presenter.getAncLevel(
            presenter.getActiveDevice() as ShureVanHalenDevice
        )
        ancLevelValue?.text = getVhAncLevel(context, ancLevel)
        ancLevelValue?.visibility = View.VISIBLE
        ancTextItem?.visibility = View.VISIBLE
    }

    override fun enablePausePlus() {
        Handler(Looper.getMainLooper()).post(
            PausePlusRunnable(
                this,
                0
            )
        )
    }

    /**
     * Resets all four choices first, so exactly one mode's styling is applied on top of a blank
     * state.
     */
    override fun enableSpatialAudioMode(spatialAudioMode: SpatializedAudioMode) {
        resetSpatialUi()
        when (spatialAudioMode) {
            SpatializedAudioMode.eALL_OFF -> enableSpatialNone()
            SpatializedAudioMode.eCINEMA_EMULATION_OFF -> enableSpatialCinemaOff()
            SpatializedAudioMode.eCINEMA_EMULATION_ON -> enableSpatialCinemaOn()
            SpatializedAudioMode.eMUSIC_EMULATION_OFF -> enableSpatialMusicOff()
            SpatializedAudioMode.eMUSIC_EMULATION_ON -> enableSpatialMusicOn()
            SpatializedAudioMode.ePODCAST_EMULATION_OFF -> enableSpatialPodCastOff()
            SpatializedAudioMode.ePODCAST_EMULATION_ON -> enableSpatialPodCastOn()
        }
    }

    /**
     * The Off and On variants of each mode use the same icon and selection mask; only the text
     * color differs, with the accent color for On.
     */
    override fun enableSpatialCinemaOff() {
        spatialCinemaImage?.setImageResource(R.drawable.ic_spatial_cinema_on)
        setSpatialSelection(this, 11)
        spatialCinemaText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun enableSpatialCinemaOn() {
        spatialCinemaImage?.setImageResource(R.drawable.ic_spatial_cinema_on)
        setSpatialSelection(this, 11)
        spatialCinemaText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
    }

    override fun enableSpatialMusicOff() {
        spatialMusicImage?.setImageResource(R.drawable.ic_spatial_music_on)
        setSpatialSelection(this, 14)
        spatialMusicText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun enableSpatialMusicOn() {
        spatialMusicImage?.setImageResource(R.drawable.ic_spatial_music_on)
        setSpatialSelection(this, 14)
        spatialMusicText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
    }

    override fun enableSpatialNone() {
        spatialNoneImage?.setImageResource(R.drawable.ic_spatial_none_on)
        setSpatialSelection(this, 7)
        spatialNoneText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
    }

    override fun enableSpatialPodCastOff() {
        spatialPodcastImage?.setImageResource(R.drawable.ic_spatial_podcast_on)
        setSpatialSelection(this, 13)
        spatialPodcastText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_text_sub_woofer
            )
        )
    }

    override fun enableSpatialPodCastOn() {
        spatialPodcastImage?.setImageResource(R.drawable.ic_spatial_podcast_on)
        setSpatialSelection(this, 13)
        spatialPodcastText?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
    }

    override fun enableSwitchConfig() {
        Handler(Looper.getMainLooper()).post(
            PausePlusRunnable(
                this,
                2
            )
        )
    }

    /**
     * Kept in the companion and given the instance explicitly; Kotlin lets a companion read the
     * enclosing class's private fields, and these functions depend on that.
     */
    companion object {
        // Each set bit in i leaves the matching image unselected; a clear bit selects it.
        fun setNoiseControlSelection(vanHalenUi: VanHalenUi, i: Int) {
            // For example, mask 5 is binary 101: the ANC and ambience bits are set and the bypass
            // bit is clear, so only bypass is selected.
            val ancSelected = (i and 1) == 0
            val bypassSelected = (i and 2) == 0
            val ambienceSelected = (i and 4) == 0
            vanHalenUi.ancImage?.setSelected(ancSelected)
            vanHalenUi.bypassImage?.setSelected(bypassSelected)
            vanHalenUi.ambienceImage?.setSelected(ambienceSelected)
        }

        // Each set bit in i leaves the matching image unselected; a clear bit selects it.
        fun setSpatialSelection(vanHalenUi: VanHalenUi, i: Int) {
            // For example, 14 (1110) selects only music, 13 (1101) only podcast and 11 (1011) only
            // cinema. Note that the image order in the calls below differs from the bit order.
            val musicSelected = (i and 1) == 0
            val podcastSelected = (i and 2) == 0
            val cinemaSelected = (i and 4) == 0
            val noneSelected = (i and 8) == 0
            vanHalenUi.spatialMusicImage?.setSelected(musicSelected)
            vanHalenUi.spatialCinemaImage?.setSelected(cinemaSelected)
            vanHalenUi.spatialPodcastImage?.setSelected(podcastSelected)
            vanHalenUi.spatialNoneImage?.setSelected(noneSelected)
        }
    }
}
