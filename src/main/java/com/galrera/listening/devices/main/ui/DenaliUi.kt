/*
 * Builds the property screen for one headset type and keeps it in step with the presenter.
 * `loadUi` inflates the layout and binds views. It wires clicks and the ambience seek bar to
 * presenter calls, then seeds the ANC level text and ambience level from the presenter. The mode
 * callbacks, both the `onInitial*` ones and the change-driven ones, switch between ambience and
 * ANC. Each one sets the mode label and status visibility, enables the seek bar or the ANC level,
 * and disables the other. Views are nullable and accessed with safe calls, so a mode callback
 * arriving before `loadUi` changes no view.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.types.AncLevel
import listeners.ClickHandler
import kotlin.math.max

class DenaliUi(
    container: DeviceMainUiImpl,
    val listeningDevice: ShureListeningDevice,
    presenter: DevicePresenter
) : ShureHeadsetUi(container, listeningDevice, presenter), View.OnClickListener {

    private var btnControlsLabel: TextView? = null
    private var promptsAndTonesLabel: TextView? = null
    private var lowBatteryLabel: TextView? = null
    private var whenToChargeLabel: TextView? = null
    private var whenToChargeDivider: TextView? = null
    private var ancLabel: TextView? = null
    private var ancLevelView: TextView? = null
    private var ancStatusView: TextView? = null
    private var deviceModeLabel: TextView? = null

    /**
     * Ambience level control with stops 0 to 10, configured in `loadUi`.
     */
    private var ambienceSeekBar: CustomSeekBarWithIntervals? = null

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType {
        return ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE
    }

    /**
     * Used by both the initial and the change-driven ambience-on paths, which also set the same
     * label text just before calling it.
     */
    private fun showAmbienceControls() {
        val environmentModeLabel =
            context.resources.getString(R.string.device_environment_label)
        deviceModeLabel?.text = environmentModeLabel
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusView?.visibility = View.VISIBLE
        ambienceSeekBar?.enableSeekbar()
    }

    override fun onAmbienceOn() {
        val ambienceModeLabel =
            context.getString(R.string.device_environment_label)
        deviceModeLabel?.text = ambienceModeLabel
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusView?.visibility = View.VISIBLE
        // Enters ambience mode and greys out the ANC level. Unlike `onInitialAmbienceOn`, it also
        // posts a message.
        showAmbienceControls()
        disableAncLevelUi()
        showMessage(
            container,
            container.activity,
            context.resources.getString(
                R.string.environment_mode_on
            )
        )
    }

    override fun onAmbienceOff() {
        // Only disables the bar; the mode label and status view keep their current text and
        // visibility.
        ambienceSeekBar?.disableSeekbar()
    }

    override fun onAncOn() {
        deviceModeLabel?.text = context.getString(R.string.anc_mode_label)
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusView?.visibility = View.VISIBLE
        // ANC and ambience are shown as exclusive, so turning ANC on disables the ambience bar.
        ambienceSeekBar?.disableSeekbar()
        enableAncLevelUi()
        showMessage(
            container,
            container.activity,
            context.resources.getString(
                R.string.anc_mode_on
            )
        )
    }

    override fun onBothAncAmbienceOff() {
        ambienceSeekBar?.disableSeekbar()
        disableAncLevelUi()
        // INVISIBLE rather than GONE keeps the layout space, so the rows below do not shift.
        deviceModeLabel?.visibility = View.INVISIBLE
        ancStatusView?.visibility = View.INVISIBLE
    }

    private var deviceImageView: ImageView? = null

    private fun enableAncLevelUi() {

        ancLabel?.apply {
            setTextColor(ContextCompat.getColor(this@DenaliUi.context, R.color.device_prop_color))
        }

        ancLevelView?.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@DenaliUi.context,
                    R.color.device_property_level_enabled
                )
            )
            // Only the level view is enabled or disabled; the label beside it just changes colour.
            isEnabled = true
        }
    }

    private fun disableAncLevelUi() {
        ancLabel?.apply {
            setTextColor(ContextCompat.getColor(this@DenaliUi.context, R.color.device_prop_color_disabled))
        }
        ancLevelView?.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@DenaliUi.context,
                    R.color.device_property_level_disabled
                )
            )
            isEnabled = false
        }
    }

    override fun loadUi() {
        val denaliPropertiesView =
            loadUi(R.layout.device_denali_prop_new)

        deviceImageView =
            denaliPropertiesView.findViewById(R.id.deviceImage)

        promptsAndTonesLabel =
            denaliPropertiesView.findViewById(R.id.text_item_prompts_n_tones)
        lowBatteryLabel =
            denaliPropertiesView.findViewById(R.id.text_item_lbn)
        whenToChargeLabel =
            denaliPropertiesView.findViewById(R.id.text_item_when_to_charge)
        whenToChargeDivider =
            denaliPropertiesView.findViewById(R.id.divider_when_to_charge)
        deviceModeLabel =
            denaliPropertiesView.findViewById(R.id.deviceModeLabel)

        promptsAndTonesLabel?.setOnClickListener(this)
        lowBatteryLabel?.setOnClickListener(this)
        whenToChargeLabel?.setOnClickListener(this)
        deviceImageView?.setOnClickListener(this)

        btnControlsLabel =
            denaliPropertiesView.findViewById(R.id.text_item_btnctrls)
        // The button-controls row and its divider are always shown for this device.
        btnControlsLabel?.visibility = View.VISIBLE
        val btnControlDivider: TextView =
            denaliPropertiesView.findViewById(R.id.btnControlDivider)
        btnControlDivider.visibility = View.VISIBLE
        btnControlsLabel?.setOnClickListener(this)

        ancLevelView =
            denaliPropertiesView.findViewById(R.id.ancLevel)
        ancLabel =
            denaliPropertiesView.findViewById(R.id.text_item_anc)
        val ancText = context.getString(R.string.device_anc_level)
        ancLabel?.apply {
            this.text = ancText
        }

        ancStatusView =
            denaliPropertiesView.findViewById(R.id.ancStatus)

        // All views touched by the mode callbacks are bound before the presenter's state checks
        // run.
        presenter.checkAncState(listeningDevice)
        val currentAncLevel =
            presenter.getAncLevel(listeningDevice)
        ancLevelView?.apply {
            text = getAncLevel(this@DenaliUi.context, currentAncLevel)
            // Tapping the level text is handled by a `ClickHandler` built with 5, this UI and the
            // device.
            setOnClickListener(ClickHandler(5, this@DenaliUi, listeningDevice))
        }

        ambienceSeekBar =
            denaliPropertiesView.findViewById(R.id.levelSeekbar)
        // Setting `max` first creates the stops; the `progress` setter ignores values until they
        // exist, and this also resets progress to 0.
        ambienceSeekBar?.max = 10
        ambienceSeekBar?.setOnSeekBarChangeListener(
            object : CustomSeekBarWithIntervals.OnSeekBarChangeListener {
                override fun onProgressChanged(progress: Int) {
                }

                override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                }

                override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                    val progress = seekBar.progress
                    // Runs on both release and cancel, so the presenter gets the bar's progress
                    // each time a gesture ends, even when it is unchanged.
                    presenter.setAmbienceValue(listeningDevice, progress)
                }
            })
        presenter.checkAmbienceState(listeningDevice)
        var ambienceLevel = presenter.getAmbienceLevel(listeningDevice)
        // Negative levels are shown as 0. Levels above 10 are ignored by the bar's setter and
        // leave it at 0.
        val newAmbienceLevel = max(ambienceLevel, 0)
        ambienceSeekBar?.progress = newAmbienceLevel
        // The presenter's raw level is read again and passed on, not the clamped bar value.
        ambienceLevel = presenter.getAmbienceLevel(listeningDevice)
        presenter.onDeviceUiSetupComplete(
            listeningDevice,
            ambienceLevel,
            ancLevelView?.text.toString()
        )
        // The when-to-charge row and its divider are shown only if the feature enabler allows USB
        // charging for this device.
        if (DeviceFeatureEnablerFactory.getFeatureEnabler(listeningDevice)
                .canShowUsbCharging()
        ) {
            whenToChargeLabel?.visibility = View.VISIBLE
            whenToChargeDivider?.visibility = View.VISIBLE
        } else {
            whenToChargeLabel?.visibility = View.GONE
            whenToChargeDivider?.visibility = View.GONE
        }
    }

    override fun onAmbienceLevelChange(value: Int) {
        // Only the displayed value is clamped; the presenter receives the raw `value`, including
        // negatives.
        val newAmbienceLevel = max(value, 0)
        ambienceSeekBar?.progress = newAmbienceLevel
        presenter.ambienceChanged(value)
    }

    override fun setQuickStartGuide(modelName: String) {
        // The model name is ignored; this device never shows the quick start guide.
        hideQuickStartGuide()
    }

    /**
     * The presenter receives the same formatted text that is displayed, not the `AncLevel` value.
     */
    override fun onAncLevelChange(value: AncLevel) {
        ancLevelView?.text = getAncLevel(context, value)
        ancLevelView?.let {
            presenter.ancChanged(
                it.text.toString()
            )
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            R.id.text_item_prompts_n_tones -> {
                presenter.onPromptsNTonesClicked(listeningDevice)
            }
            R.id.text_item_lbn -> {
                presenter.onLowBatteryNotificationsClicked(listeningDevice)
            }
            R.id.text_item_when_to_charge -> {
                presenter.onWhenToChargeClicked(listeningDevice)
            }
            // The button-controls row and the device image open the same presenter action; other
            // ids are ignored.
            R.id.text_item_btnctrls, R.id.deviceImage -> {
                presenter.deviceImageClicked(listeningDevice)
            }
        }
    }

    override fun onInitialAmbienceOff(device: ShureListeningDevice) {
        // Leaves the mode label and status view untouched, like `onAmbienceOff`.
        ambienceSeekBar?.disableSeekbar()
    }

    override fun onInitialAmbienceOn(device: ShureListeningDevice) {
        // Same UI changes as `onAmbienceOn`, but no message is shown and the ANC level is not
        // disabled.
        val environmentModeLabel =
            context.getString(R.string.device_environment_label)
        deviceModeLabel?.text = environmentModeLabel
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusView?.visibility = View.VISIBLE
        showAmbienceControls()
    }

    /**
     * Hides the mode label and status and greys out the ANC level, leaving the ambience bar
     * untouched.
     */
    override fun onInitialAncOff(device: ShureListeningDevice) {
        deviceModeLabel?.visibility = View.INVISIBLE
        ancStatusView?.visibility = View.INVISIBLE
        disableAncLevelUi()
    }

    /**
     * Same as `onAncOn` without the message and without disabling the ambience bar.
     */
    override fun onInitialAncOn(device: ShureListeningDevice) {
        deviceModeLabel?.text = context.getString(R.string.anc_mode_label)
        deviceModeLabel?.visibility = View.VISIBLE
        ancStatusView?.visibility = View.VISIBLE
        enableAncLevelUi()
    }
}
