/*
 * Builds and updates the device screen for a Chibi headset. loadUi binds the Chibi layout's views
 * and fills them from the presenter's device color, ANC level, ambience level, busy-light state
 * and USB audio mode, then attaches click, seek and switch listeners. User input leaves through
 * those listeners to the presenter or to ChibiClickListener, and device state comes back through
 * the overridden on... callbacks. Those callbacks drive three noise-control states (ANC, ambience
 * and bypass). Each set...On method switches the other two off, so at most one is highlighted at a
 * time. All views are nullable fields filled by loadUi, so loadUi must run first for any callback
 * to change what is visible.
 */
package com.galrera.listening.devices.main.ui

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.listening.R
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.types.AncLevel
import ui.chip.DeviceSwitchCheckedChangeListener
import app.ui.devicescreen.ChibiClickListener

/**
 *
 * This class which extends from @see [ShureHeadsetUi] provides the required implementation for the UI components that
 * needs to be displayed when a Chibi headset device is selected or is already connected to the device.
 *
 */
class ChibiUi(container: DeviceMainUiImpl, @JvmField val listeningDevice: ShureListeningDevice, presenter: DevicePresenter) : ShureHeadsetUi(container, listeningDevice, presenter) {

    /**
     * Views bound in loadUi. Each stays null until then, and every use goes through ?., so a
     * callback that arrives before loadUi, or an ID missing from the layout, leaves the screen
     * unchanged instead of throwing.
     */
    private var deviceImage: ImageView? = null
    private var ancImage: ImageView? = null
    private var ancText: TextView? = null
    private var bypassImage: ImageView? = null
    private var bypassText: TextView? = null
    private var ambienceImage: ImageView? = null
    private var ambienceText: TextView? = null
    private var noiseDivider: TextView? = null
    private var ancTextItem: TextView? = null
    private var ancTextItemValue: TextView? = null
    private var environmentLevel: TextView? = null
    /**
     * Ambience level control. It is hidden whenever ambience is off and is shown, together with
     * the environmentLevel label, by setAmbienceOn.
     */
    private var environmentLevelSeekBar: CustomSeekBarWithIntervals? = null
    private var modeLabel: TextView? = null
    private var ancStatus: TextView? = null
    private var btnControls: TextView? = null
    private var personalizeDivider: TextView? = null
    private var promptsNTones: TextView? = null
    private var usbAudioMode: TextView? = null
    private var usbAudioModeType: TextView? = null
    private var batteryNPower: TextView? = null
    private var busyLightSwitch: SwitchCompat? = null

    /**
     * Fixed value that does not depend on which listeningDevice was passed in.
     */
    override fun getDeviceType(): ShureListeningDeviceType {
        return ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE
    }

    override fun loadUi() {
        // The inherited overload takes the layout ID and returns the root view that every lookup
        // below searches.
        val rootView: View = loadUi(R.layout.device_chibi_prop_new)
        deviceImage = rootView.findViewById(R.id.deviceImage)
        modeLabel = rootView.findViewById(R.id.deviceModeLabel)
        ancStatus = rootView.findViewById(R.id.ancStatus)
        // Only eWHITE gets the white artwork. Red, black, undefined and any other color fall back
        // to the default headphone image.
        deviceImage?.setImageResource(
            when (presenter.getDeviceColor(listeningDevice)) {
                ShureListeningDevice.DEVICE_COLOR.eRED -> R.drawable.ic_chibi_headphone
                ShureListeningDevice.DEVICE_COLOR.eBLACK -> R.drawable.ic_chibi_headphone
                ShureListeningDevice.DEVICE_COLOR.eWHITE -> R.drawable.ic_chibi_headphone_white
                ShureListeningDevice.DEVICE_COLOR.eUNDEFINED -> R.drawable.ic_chibi_headphone
                else -> R.drawable.ic_chibi_headphone
            }
        )
        ancImage = rootView.findViewById(R.id.imgChibiANC)
        ancText = rootView.findViewById(R.id.chibiANCText)
        bypassImage = rootView.findViewById(R.id.imgChibiByPass)
        bypassText = rootView.findViewById(R.id.chibiByPassText)
        ambienceImage = rootView.findViewById(R.id.imgChibiAmbience)
        ambienceText = rootView.findViewById(R.id.chibiAmbienceText)
        noiseDivider = rootView.findViewById(R.id.chibiNoiseDivider)

        ancTextItem = rootView.findViewById(R.id.chibiANCTextItem)
        ancTextItemValue = rootView.findViewById(R.id.chibiANCTextItemValue)
        environmentLevel = rootView.findViewById(R.id.chibiEnvironmentLevel)
        environmentLevelSeekBar = rootView.findViewById(R.id.chibiEnvironmentLevelSeekbar)
        btnControls = rootView.findViewById(R.id.chibiBtnctrls)
        personalizeDivider = rootView.findViewById(R.id.chibi_personalize_divider1)
        promptsNTones = rootView.findViewById(R.id.chibiPromptsNTones)
        usbAudioMode = rootView.findViewById(R.id.chibiUsbAudioMode)
        usbAudioModeType = rootView.findViewById(R.id.chibiUsbAudioModeType)
        batteryNPower = rootView.findViewById(R.id.chibiBatteryNPower)
        busyLightSwitch = rootView.findViewById(R.id.chibiSwitchBusyLight)
        presenter.checkAncState(listeningDevice)
        val ancLevel = presenter.getAncLevel(listeningDevice)
        // The ANC level text is filled once here from the presenter. Later changes arrive through
        // onAncLevelChange.
        ancTextItemValue?.text = getAncLevel(context, ancLevel)
        // Each clickable view gets its own integer code. ChibiClickListener receives that code
        // together with this UI and chooses the action from it.
        ancTextItemValue?.setOnClickListener(ChibiClickListener(this, 3))

        // Caps the ambience bar at 10. It is set before the stored level is assigned below, so
        // that level is applied against this range.
        environmentLevelSeekBar?.max = 10

        environmentLevelSeekBar?.setOnSeekBarChangeListener(object : CustomSeekBarWithIntervals.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {}
            // Only the stop-tracking callback writes to the device, so a drag sends one
            // setAmbienceValue with the final position rather than one per step. onProgressChanged
            // is left empty.
            override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                val progress = seekBar.progress
                presenter.setAmbienceValue(listeningDevice, progress)
            }
            override fun onProgressChanged(progress: Int) {}
        })

        presenter.checkAmbienceState(listeningDevice)
        val progress = presenter.getAmbienceLevel(listeningDevice)
        environmentLevelSeekBar?.progress = progress
        // The switch state is set before its change listener is attached further down. Loading the
        // stored value therefore does not fire DeviceSwitchCheckedChangeListener as if the user
        // had toggled it.
        busyLightSwitch?.isChecked = presenter.isChibiOrVhBusyLightEnabled(listeningDevice)

        val mode = presenter.getUsbAudioMode(listeningDevice)

        // Any mode other than eLISTENING, including unexpected values, is shown as conferencing.
        if (mode == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) {
            usbAudioModeType?.setText(R.string.prompt_listening)
        } else {
            usbAudioModeType?.setText(R.string.prompt_conferencing)
        }

        // Together with the code given above, twelve views share the codes 0 to 11 with no
        // repeats, so each view maps to exactly one case in ChibiClickListener.
        ancImage?.setOnClickListener(ChibiClickListener(this, 0))
        ancText?.setOnClickListener(ChibiClickListener(this, 5))
        bypassImage?.setOnClickListener(ChibiClickListener(this, 6))
        bypassText?.setOnClickListener(ChibiClickListener(this, 7))
        ambienceImage?.setOnClickListener(ChibiClickListener(this, 8))
        ambienceText?.setOnClickListener(ChibiClickListener(this, 9))

        btnControls?.setOnClickListener(ChibiClickListener(this, 10))
        promptsNTones?.setOnClickListener(ChibiClickListener(this, 11))
        usbAudioMode?.setOnClickListener(ChibiClickListener(this, 1))
        usbAudioModeType?.setOnClickListener(ChibiClickListener(this, 2))
        batteryNPower?.setOnClickListener(ChibiClickListener(this, 4))
        // The busy light uses DeviceSwitchCheckedChangeListener with its own code, separate from the click
        // codes.
        busyLightSwitch?.setOnCheckedChangeListener(DeviceSwitchCheckedChangeListener(this, 2))

        //Personalize section to be visible for specific devices
        val deviceFeatureEnabler = DeviceFeatureEnablerFactory.getFeatureEnabler(listeningDevice)
        // The button-controls row and its divider are always shown or hidden together, based on
        // the enabler returned for this device.
        val btnCtrlsVisibility = deviceFeatureEnabler.canShowBtnControls()
        if (btnCtrlsVisibility) {
            btnControls?.visibility = View.VISIBLE
            personalizeDivider?.visibility = View.VISIBLE
        } else {
            btnControls?.visibility = View.GONE
            personalizeDivider?.visibility = View.GONE
        }
    }

    /**
     * Makes the same view changes as onInitialAncOn and also shows a confirmation message through
     * the container's activity. The initial variant shows no message.
     */
    override fun onAncOn() {
        val message: String = context.getString(R.string.anc_mode_label)
        showModeLabel(message)
        setAncOn()
        val resources: Resources = context.resources
        showMessage(this.container, this.container.activity, resources.getString(R.string.anc_mode_on))
    }

    /**
     * Changes only the text. Whether the level row is visible is left to setAncOn and setAncOff.
     */
    override fun onAncLevelChange(value: AncLevel) {
        ancTextItemValue?.text = getAncLevel(context, value)
    }

    /**
     * Follows the same pattern as onAncOn: label, highlight, then a message. onInitialAmbienceOn
     * makes the same view changes without the message.
     */
    override fun onAmbienceOn() {
        val message: String = context.getString(R.string.device_environment_label)
        showModeLabel(message)
        setAmbienceOn()
        val resources: Resources = context.resources
        showMessage(container, container.activity, resources.getString(R.string.environment_mode_on))
    }

    override fun onInitialAncOn(device: ShureListeningDevice) {
        val message: String = context.getString(R.string.anc_mode_label)
        showModeLabel(message)
        setAncOn()
    }

    override fun onInitialAmbienceOn(device: ShureListeningDevice) {
        val message: String = context.getString(R.string.device_environment_label)
        showModeLabel(message)
        setAmbienceOn()
    }

    /**
     * Hides the mode label and status along with ANC. Unlike onBothAncAmbienceOff, it does not
     * highlight bypass.
     */
    override fun onInitialAncOff(device: ShureListeningDevice) {
        modeLabel?.visibility = View.INVISIBLE
        ancStatus?.visibility = View.INVISIBLE
        setAncOff()
    }

    override fun onInitialAmbienceOff(device: ShureListeningDevice) {
        setAmbienceOff()
    }

    /**
     * Clears only the ambience views. The mode label and bypass are untouched, so the screen can
     * show no active mode until another callback arrives.
     */
    override fun onAmbienceOff() {
        setAmbienceOff()
    }

    /**
     * Bypass is the state shown when both ANC and ambience are off. setBypassOn already clears the
     * other two, and then the mode label and status are hidden.
     */
    override fun onBothAncAmbienceOff() {
        setBypassOn()
        modeLabel?.visibility = View.INVISIBLE
        ancStatus?.visibility = View.INVISIBLE
    }

    /**
     * Moves the bar to the device's value and forwards it with presenter.ambienceChanged. The seek
     * listener above writes to the device only in onStopTrackingTouch, not on progress changes.
     */
    override fun onAmbienceLevelChange(value: Int) {
        environmentLevelSeekBar?.progress = value
        presenter.ambienceChanged(value)
    }

    /**
     * Highlights ANC in the accent color, shows its level row, and turns bypass and ambience off.
     * The ...On methods call only the private ...Off methods, which never call back into an ...On
     * method, so there is no recursion.
     */
    fun setAncOn() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_on)
        ancText?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        ancTextItem?.visibility = View.VISIBLE
        ancTextItemValue?.visibility = View.VISIBLE
        this.setBypassOff()
        this.setAmbienceOff()
    }


    /**
     * Restores the off image and white text and removes the level row from the layout with GONE,
     * so it takes no space.
     */
    private fun setAncOff() {
        ancImage?.setImageResource(R.drawable.ic_noise_control_anc_off)
        ancText?.setTextColor(ContextCompat.getColor(context, R.color.white))
        ancTextItem?.visibility = View.GONE
        ancTextItemValue?.visibility = View.GONE
    }

    /**
     * noiseDivider becomes INVISIBLE while bypass is active and VISIBLE again in setBypassOff, so
     * it keeps its space in the layout either way.
     */
    fun setBypassOn() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_on)
        bypassText?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        noiseDivider?.visibility = View.INVISIBLE
        this.setAncOff()
        this.setAmbienceOff()
    }

    private fun setBypassOff() {
        bypassImage?.setImageResource(R.drawable.ic_noise_control_bypass_off)
        bypassText?.setTextColor(ContextCompat.getColor(context, R.color.white))
        noiseDivider?.visibility = View.VISIBLE
    }

    /**
     * Shows the environment label and bar, then clears bypass and ANC.
     */
    fun setAmbienceOn() {
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_on)
        ambienceText?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        environmentLevel?.visibility = View.VISIBLE
        environmentLevelSeekBar?.visibility = View.VISIBLE
        this.setBypassOff()
        this.setAncOff()
    }

    private fun setAmbienceOff() {
        ambienceImage?.setImageResource(R.drawable.ic_noise_control_env_off)
        ambienceText?.setTextColor(ContextCompat.getColor(context, R.color.white))
        environmentLevel?.visibility = View.GONE
        environmentLevelSeekBar?.visibility = View.GONE
    }

    /**
     * Used by the ANC and ambience on-callbacks. The mode label and ancStatus always become
     * visible together, just as onInitialAncOff and onBothAncAmbienceOff hide the same pair.
     */
    private fun showModeLabel(message: String) {
        modeLabel?.text = message
        modeLabel?.visibility = View.VISIBLE
        ancStatus?.visibility = View.VISIBLE
    }
}
