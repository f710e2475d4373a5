/*
 * Abstract base for a headset's main-screen UI. It writes device strings into text views, rebuilds
 * the screen from a layout, and forwards battery and charger events to the battery setters. The
 * lateinit views are not assigned in this class, so they must be set after loadUi inflates a
 * layout and before any setter runs. fwLinkUi and context are fixed at construction from the
 * constructor arguments.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.TextView
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.extensions.inflate
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import app.ui.callbacks.UiTask

abstract class ShureHeadsetUi(internal val container: DeviceMainUiImpl,
                              private val listeningDevice: ShureListeningDevice,
                              @JvmField internal val presenter: DevicePresenter) : ShureHeadsetUiView {


    /**
     * Reading any lateinit view before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceName: TextView
    lateinit var serialNumber: TextView
    lateinit var packageVersion: TextView
    lateinit var codec: TextView
    /**
     * Unlike the other views, the battery views are nullable; they are passed unchanged to
     * setBatteryIcon and setBatteryText.
     */
    var batteryView: BatteryViewImpl? = null
    var batteryText: TextView? = null
    lateinit var quickStartText: TextView
    lateinit var quickStartDivider: TextView
    lateinit var userGuideText: TextView
    lateinit var howToVideosText: TextView
    lateinit var newFwLinkText: TextView
    lateinit var deviceNameText: TextView
    lateinit var resetText: TextView
    lateinit var checkForUpdate: TextView
    override fun getDevice(): ShureListeningDevice = listeningDevice
    /**
     * Built once during construction, so getFwLinkUi returns this same instance for the object's
     * lifetime.
     */
    internal val fwLinkUi = FwLinkUi(listeningDevice, presenter)
    override fun getFwLinkUi(): FwLinkUi = fwLinkUi
    /**
     * Taken from the container once and used to resolve every string resource here.
     */
    internal val context = container.context

    override fun setDeviceNameUI(deviceName: String) {
        this.deviceName.text = deviceName
    }

    override fun setDeviceSerialNumber(deviceSerialNumber: String) {
        serialNumber.text = deviceSerialNumber
    }

    override fun setCodecUI(codec: String) {
        this.codec.text = codec
    }

    override fun setPackageVersionUI(packageVersion: String) {
        this.packageVersion.text = packageVersion
    }

    /**
     * Hides only the divider and the how-to-videos entry; quickStartText keeps its visibility.
     */
    fun hideQuickStartGuide() {
        quickStartDivider.visibility = View.GONE
        howToVideosText.visibility = View.GONE
    }

    override fun setQuickStartGuide(modelName: String) {
        // The text is the model name, one space, then the localized label, for example "X"
        // followed by the how-to-video string.
        val message = "$modelName ${context.getString(ResourceIds.string.how_to_video)}"
        howToVideosText.text = message
    }

    override fun setUserGuideUI(modelName: String) {
        val message = "$modelName ${context.getString(ResourceIds.string.user_guide)}"
        userGuideText.text = message
    }

    /**
     * Clearing the container first leaves the new layout as its only child. The UiTask is posted
     * to the view's queue, so it runs on the UI thread after loadUi has already returned the view.
     */
    fun loadUi(layout: Int): View {
        container.removeAllViews()
        val v = container.inflate(context, layout)
        container.addView(v)
        v.post(UiTask(4, this, v))
        return v
    }

    override fun onBatteryLevelChange(percentage: Int, charging: Boolean) {
        setBatteryText(batteryText, percentage, charging)
        setBatteryIcon(batteryView, percentage, charging)
    }

    override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
        // Charger events carry no percentage, so the level is read from the device's fuel gauge.
        // The cast throws ClassCastException for any other device type.
        val batteryPercent = (device as ShureHeadsetDevice).GetFuelGaugeBatteryLevel()
        setBatteryText(batteryText, batteryPercent, charging)
        setBatteryIcon(batteryView, batteryPercent, charging)
    }
}
