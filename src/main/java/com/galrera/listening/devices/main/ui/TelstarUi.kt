/*
 * Builds and refreshes the device screen for a true-wireless listening device and answers
 * presenter callbacks through TelstarUiView. inflateView clears the container and picks one of two
 * layouts by peer connection state. It then posts a TelstarUiSetupRunnable with mode 0 or 1, so
 * setup runs after the new view is added. The setup methods look up views into this object's
 * fields and wire listeners that send user changes to the presenter. Presenter callbacks then
 * write device state back into those fields. Nullable fields are updated through safe calls, so an
 * update that arrives before setup is dropped; lateinit fields throw if read before they are
 * assigned.
 */
package com.galrera.listening.devices.main.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.inflate
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.ui.devicelist.TelstarUiView
import app.ui.devicescreen.AmbienceSwitchListener
import app.ui.devicescreen.TelstarUiSetupRunnable

/**
 * Holds references to the views of the current device layout, so every rebuild through inflateView
 * replaces what these fields should point at.
 */
class TelstarUi(
    val container: DeviceMainUiImpl,
    val listeningDevice: ShureListeningDevice,
    @JvmField val presenter: DevicePresenter
) : TelstarUiView {
    override fun getDevice(): ShureListeningDevice = listeningDevice
    /**
     * Read once at construction, so it always stays the container's context.
     */
    internal val context: Context = container.context
    var modelText: TextView? = null
    lateinit var packageVersionLeftText: TextView
    lateinit var packageVersionRightText: TextView
    lateinit var codecText: TextView
    lateinit var activePhoneCallMicText: TextView
    lateinit var quickStartAndVideosLayout: TextView
    lateinit var quickStartDivider: TextView
    lateinit var buttonControlsDivider: TextView
    var leftBatteryView: BatteryViewImpl? = null
    var rightBatteryView: BatteryViewImpl? = null
    var leftBatteryPercentText: TextView? = null
    var rightBatteryPercentText: TextView? = null
    var ambienceStatusText: TextView? = null
    var ambienceSwitch: SwitchCompat? = null
    var ambienceSeekbar: CustomSeekBarWithIntervals? = null
    var ambienceLevelText: TextView? = null
    var ambienceTitleText: TextView? = null
    var peerStatusText: TextView? = null
    var micStatusText: TextView? = null
    lateinit var btnControlsText: TextView
    lateinit var userGuideText: TextView
    var quickStartLabel: TextView? = null
    var deviceImage: ImageView? = null
    lateinit var deviceNameText: TextView
    lateinit var serialNumberText: TextView
    lateinit var promptsNTonesText: TextView
    lateinit var lowBatteryNotification: TextView
    lateinit var earPhonesConnectedText: TextView
    lateinit var earPhonesText: TextView
    lateinit var resetText: TextView
    lateinit var checkForUpdate: TextView
    /**
     * Created eagerly with the same device and presenter, so it exists even before any layout is
     * inflated.
     */
    internal val fwLinkUi: FwLinkUi = FwLinkUi(listeningDevice, presenter)
    override fun getFwLinkUi(): FwLinkUi = fwLinkUi

    /**
     * Casts the device to ShureTruewirelessDevice, which throws ClassCastException for any other
     * device type. When the peer is eDISCONNECTED and the active mic module is eRIGHT, the
     * left-disconnected drawable is returned; when it is disconnected with any other mic module,
     * the right-disconnected drawable is returned; any peer state other than eDISCONNECTED gives
     * the connected drawable.
     */
    fun getDeviceIconRes(): Int {
        val telstar = getDevice() as ShureTruewirelessDevice
        return if (telstar.getPeerConnectionStatus() == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED) {
            if (telstar.GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) {
                R.drawable.ic_apollo_left_disconnected
            } else {
                R.drawable.ic_apollo_right_disconnected
            }
        } else {
            R.drawable.ic_apollo_connected
        }
    }

    /**
     * Views are looked up first because onInitialAmbienceOn and onInitialAmbienceOff write to
     * these fields; if the layout lacks an id, the field stays null and later calls on it do
     * nothing.
     */
    fun setupAmbienceControls(view: View, device: ShureListeningDevice) {
        ambienceStatusText = view.findViewById(R.id.ambienceStatus)
        ambienceSwitch = view.findViewById(R.id.switchAmbience)
        ambienceSeekbar = view.findViewById(R.id.levelSeekbar)

        //Set initial ambienceMode ON/OFF
        if (presenter.isAmbienceEnabled(device)) {
            onInitialAmbienceOn(device)
        } else {
            onInitialAmbienceOff(device)
        }

        //Set user's modifications
        ambienceSwitch?.setOnCheckedChangeListener(
            AmbienceSwitchListener(
                this,
                device,
                0)
        )
        // Progress runs from 0 to 10 inclusive, so presenter levels are expected on that scale.
        ambienceSeekbar?.max = 10
        ambienceSeekbar?.setOnSeekBarChangeListener(object: CustomSeekBarWithIntervals.OnSeekBarChangeListener{
            override fun onProgressChanged(progress: Int) {
                //no-op
            }

            override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                //no-op
            }

            // The level goes to the presenter only when the user lifts their finger, so dragging
            // from 2 to 7 sends a single value of 7 and nothing in between.
            override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                val value = seekBar.progress
                presenter.setAmbienceValue(device, value)
            }

        })
        // A negative level leaves the seekbar at its current progress; for example, -1 is skipped,
        // while 0 sets the seekbar to its minimum.
        val presetValue = presenter.getAmbienceLevel(device)
        if (presetValue >= 0) {
            ambienceSeekbar?.progress = presetValue
        }
    }

    /**
     * Both containers use the same child ids, so each lookup is scoped to its own container to
     * keep the left and right views apart.
     */
    fun setupBatteryViews(view: View, device: ShureListeningDevice) {
        val batteryLeftContainer = view.findViewById<LinearLayout>(R.id.batteryLeftContainer)
        val batteryPercentLeftLabel =
            batteryLeftContainer.findViewById<TextView>(R.id.batteryPercentLabel)
        leftBatteryView = batteryLeftContainer.findViewById(R.id.batteryBar)
        leftBatteryPercentText = batteryLeftContainer.findViewById(R.id.batteryPercentText)
        batteryPercentLeftLabel.setText(context.getString(R.string.device_left_battery))

        val batteryRightContainer = view.findViewById<LinearLayout>(R.id.batteryRightContainer)
        val batteryPercentRightLabel = batteryRightContainer.findViewById<TextView>(R.id.batteryPercentLabel)
        rightBatteryView = batteryRightContainer.findViewById(R.id.batteryBar)
        rightBatteryPercentText = batteryRightContainer.findViewById(R.id.batteryPercentText)
        batteryPercentRightLabel.setText(context.getString(R.string.device_right_battery))

        // Called last so the battery callbacks it may trigger find the view fields already
        // assigned.
        presenter.fetchBatteryState(device)
    }

    override fun disableAmbienceControls() {
        ambienceSeekbar?.disableSeekbar()
        ambienceSwitch?.setEnabled(false)
    }

    override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType = getDevice().GetDeviceType()

    override fun enableAmbienceLevels() {
        ambienceSeekbar?.enableSeekbar()
    }

    override fun enableAmbienceSwitch() {
        ambienceSwitch?.setEnabled(true)
    }

    /**
     * removeAllViews runs first so the container holds only the newly inflated layout. Only
     * eCONNECTED gets the full property layout; any other peer state gets the disconnect layout.
     * View.post puts setup on the view's message queue after addView, and the last argument tells
     * the runnable which layout it is setting up.
     */
    fun inflateView(): View {
        container.removeAllViews()
        val isPeerConnected = (getDevice() as ShureTruewirelessDevice).getPeerConnectionStatus() ==
            ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED
        return if (isPeerConnected) {
            val deviceView = container.inflate(context, R.layout.device_telstar_prop_new)
            container.addView(deviceView)
            deviceView.post(TelstarUiSetupRunnable(this@TelstarUi, deviceView, 0))
            deviceView
        } else {
            val deviceView = container.inflate(context, R.layout.device_peer_disconnect)
            container.addView(deviceView)
            deviceView.post(TelstarUiSetupRunnable(this@TelstarUi, deviceView, 1))
            deviceView
        }
    }

    /**
     * Each call inflates a fresh layout and reruns setup, dropping the old views.
     */
    override fun loadUi() {
        inflateView()
    }

    /**
     * Non-negative values move the seekbar, but the presenter is told about every value, negative
     * ones included.
     */
    override fun onAmbienceLevelChange(value: Int) {
        val presetValue = value
        if (presetValue >= 0) {
            ambienceSeekbar?.progress = presetValue
        }
        presenter.ambienceChanged(value)
    }

    /**
     * Matches onInitialAmbienceOff but also shows a message, so it is meant for changes that
     * happen after the screen is set up.
     */
    override fun onAmbienceOff() {
        val message = context.resources.getString(R.string.environment_mode_off)
        ambienceStatusText?.setText(context.getString(R.string.anc_off))
        ambienceSwitch?.setChecked(false)
        ambienceSeekbar?.disableSeekbar()
        showMessage(container, this.container.activity, message)
    }

    override fun onAmbienceOn() {
        val message = context.resources.getString(R.string.environment_mode_on)
        ambienceStatusText?.setText(context.getString(R.string.anc_on))
        ambienceSwitch?.setChecked(true)
        ambienceSeekbar?.enableSeekbar()
        showMessage(container, this.container.activity, message)
    }

    /**
     * Updates the bar and the text with the same percentage and charging flag; if
     * setupBatteryViews has not run, both are null and nothing changes.
     */
    override fun onBatteryLeftLevelChange(percentage: Int, charging: Boolean) {
        setBatteryIcon(leftBatteryView, percentage, charging)
        setBatteryText(leftBatteryPercentText, percentage, charging)
    }

    override fun onBatteryRightLevelChange(percentage: Int, charging: Boolean) {
        setBatteryIcon(rightBatteryView, percentage, charging)
        setBatteryText(rightBatteryPercentText, percentage, charging)
    }

    /**
     * Reads both levels again from the device instead of using cached values, and applies the
     * single charging flag to both sides.
     */
    override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
        val telstarDevice = device as ShureTruewirelessDevice
        val batteryPercentLeft = telstarDevice.GetLeftFuelGaugePercentageLevel()
        val batteryPercentRight = telstarDevice.GetRightFuelGaugePercentageLevel()

        setBatteryIcon(leftBatteryView, batteryPercentLeft, charging)
        setBatteryText(leftBatteryPercentText, batteryPercentLeft, charging)
        setBatteryIcon(rightBatteryView, batteryPercentRight, charging)
        setBatteryText(rightBatteryPercentText, batteryPercentRight, charging)
    }

    /**
     * Set UI for initial ambience off
     */
    override fun onInitialAmbienceOff(device: ShureListeningDevice) {
        // Silent counterpart of onAmbienceOff, used during setup so no message is shown when the
        // screen opens.
        ambienceSwitch?.setChecked(false)
        ambienceStatusText?.setText(context.getString(R.string.anc_off))
        ambienceSeekbar?.disableSeekbar()
    }

    /**
     * Set UI for initial ambience on
     */
    override fun onInitialAmbienceOn(device: ShureListeningDevice) {
        ambienceSwitch?.setChecked(true)
        ambienceStatusText?.setText(context.getString(R.string.anc_on))
        ambienceSeekbar?.enableSeekbar()
    }

    /**
     * activePhoneCallMicText is lateinit, so this and the other plain setters below throw if they
     * are called before the field is assigned.
     */
    override fun setActivePhoneCallMicUILeft() {
        activePhoneCallMicText.setText(context.getString(R.string.device_settings_active_mic_left))
    }

    override fun setActivePhoneCallMicUIRight() {
        activePhoneCallMicText.setText(context.getString(R.string.device_settings_active_mic_right))
    }

    override fun setCodecUI(codec: String) {
        codecText.setText(codec)
    }

    override fun setDeviceNameUI(deviceName: String) {
        deviceNameText.setText(deviceName)
    }

    override fun setDeviceSerialNumber(deviceSerialNumber: String) {
        serialNumberText.setText(deviceSerialNumber)
    }

    override fun setPackageVersionLeftUI(packageVersionLeft: String) {
        packageVersionLeftText.setText(packageVersionLeft)
    }

    override fun setPackageVersionRightUI(packageVersionRight: String) {
        packageVersionRightText.setText(packageVersionRight)
    }

    /**
     * Always hides the quick-start entry and its divider and shows button controls, whatever model
     * name is passed.
     */
    override fun setQuickStartGuide(modelName: String) {
        quickStartDivider.visibility = View.GONE
        quickStartAndVideosLayout.visibility = View.GONE
        btnControlsText.visibility = View.VISIBLE
        buttonControlsDivider.visibility = View.VISIBLE
    }

    override fun setUserGuideUI(modelName: String) {
        // The text is the model name, a space, then the user guide string; for example, a model
        // name "A" gives "A " followed by that string.
        userGuideText.text = "$modelName ${context.getString(R.string.user_guide)}"
    }

    /**
     * Shows the bar and the percentage text together, so the two are always shown or hidden as a
     * pair.
     */
    override fun showLeftBattery() {
        leftBatteryView?.visibility = View.VISIBLE
        leftBatteryPercentText?.visibility = View.VISIBLE
    }

    override fun showRightBattery() {
        rightBatteryView?.visibility = View.VISIBLE
        rightBatteryPercentText?.visibility = View.VISIBLE
    }

    override fun showPausePlusActiveMsg() {
        // no-op
    }

    override fun hideLeftBattery() {
        leftBatteryView?.visibility = View.GONE
        leftBatteryPercentText?.visibility = View.GONE
    }

    override fun hideRightBattery() {
        rightBatteryView?.visibility = View.GONE
        rightBatteryPercentText?.visibility = View.GONE
    }

    /**
     * Unlike onAmbienceOn, this leaves the seekbar's enabled state unchanged and only sets the
     * switch, the status text and the message.
     */
    override fun turnOnAmbienceSwitch() {
        val message = context.resources.getString(R.string.environment_mode_on)
        ambienceStatusText?.setText(context.getString(R.string.anc_on))
        ambienceSwitch?.setChecked(true)
        showMessage(container, this.container.activity, message)
    }
}
