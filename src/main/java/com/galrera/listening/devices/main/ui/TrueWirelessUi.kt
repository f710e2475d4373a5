/*
 * Builds and drives the device screen for a true-wireless listening device, hosted inside a
 * DeviceMainUiImpl container. inflateView must run first: it replaces the container's content,
 * binds views, attaches listeners and asks the presenter for battery and ambience state. The
 * presenter then calls the TrueWirelessUiView overrides to push battery, ambience and text updates
 * into the bound views. Subclasses supply the layout and device image. Most text views are
 * lateinit and are bound only when the peer earbud is connected and firmware matches, so the
 * setters for them need that branch of inflateView to have run, or the lateinit access throws.
 */
package com.galrera.listening.devices.main.ui

import app.listeners.ViewClickDispatcher
import ui.chip.DeviceSwitchCheckedChangeListener
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.R
import com.galrera.listening.devices.earphoneselection.EarphoneHelper
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import app.ui.devicescreen.AmbienceSwitchListener
import app.ui.devicescreen.TrueWirelessClickListener

/**
 * The container supplies the context, the activity and the view host. The same presenter is handed
 * to fwLinkUi, so both send device commands through one instance.
 */
abstract class TrueWirelessUi(
        val container: DeviceMainUiImpl,
        val listeningDevice: ShureListeningDevice,
        @JvmField val presenter: DevicePresenter,
) : TrueWirelessUiView {

  /**
   * The layout inflated by inflateView; it must contain every id looked up there, including the
   * two battery containers that share child ids.
   */
  abstract val layoutId: Int

  /**
   * Drawn into deviceImage right after inflation, whatever the peer state.
   */
  abstract val deviceImageResourceId: Int
  override fun getDevice(): ShureListeningDevice = listeningDevice
  override fun getDeviceType(): ShureListeningDevice.ShureListeningDeviceType = listeningDevice.GetDeviceType()

  /**
   * These lateinit views are bound only in the connected, firmware-matched branch of inflateView.
   */
  private lateinit var deviceName: TextView
  private lateinit var serialNumber: TextView
  private lateinit var codec: TextView
  private lateinit var packageVersionLeft: TextView
  private lateinit var packageVersionRight: TextView
  private lateinit var checkForUpdate: TextView
  /**
   * Battery views are nullable and are bound on every inflate. The safe calls make battery
   * callbacks that arrive before inflateView do nothing.
   */
  private var leftBatteryBar: BatteryViewImpl? = null
  private var rightBatteryBar: BatteryViewImpl? = null
  private var leftBatteryPercentText: TextView? = null
  private var rightBatteryPercentText: TextView? = null
  private lateinit var activePhoneCallMic: TextView

  /**
   * Read once at construction, so the container must already have a context.
   */
  private val context: Context = container.context
  /**
   * Created eagerly; inflateView calls loadUi on it in both the mismatched and the matched
   * branches.
   */
  private val fwLinkUi = FwLinkUi(listeningDevice, presenter)
  override fun getFwLinkUi(): FwLinkUi = fwLinkUi

  private lateinit var deviceImage: ImageView

  internal var timestamp: Long = 0

  /**
   * Ambience views are bound after the peer check, so they exist even when the peer is
   * disconnected.
   */
  protected var ambienceStatusText: TextView? = null
  internal var ambienceSwitch: SwitchCompat? = null
  private var ambienceSeekbar: CustomSeekBarWithIntervals? = null
  private lateinit var btnControlsText: TextView
  private lateinit var promptsNTonesText: TextView
  private lateinit var batteryNPowerText: TextView
  private lateinit var earPhonesConnectedText: TextView
  private lateinit var earPhonesText: TextView
  private lateinit var busyLightSwitch: SwitchCompat
  private lateinit var busyLightPromptTip: TextView
  private lateinit var howToVideosText: TextView
  private lateinit var userGuideText: TextView
  private lateinit var resetText: TextView

  /**
   * Unlike onAmbienceOn, this leaves the seekbar's enabled state as it was.
   */
  override fun turnOnAmbienceSwitch() {
    val ancOnString = context.getString(R.string.anc_on)
    ambienceStatusText?.text = ancOnString
    ambienceSwitch?.isChecked = true
    val message = context.resources.getString(R.string.environment_mode_on)
    showMessage(container, container.activity, message)
  }

  /**
   * The user-driven variant shows a message; the onInitial variants set the same state silently
   * for first display.
   */
  override fun onAmbienceOn() {
    val ancOnString = context.getString(R.string.anc_on)
    ambienceStatusText?.text = ancOnString
    ambienceSwitch?.isChecked = true
    ambienceSeekbar?.enableSeekbar()
    val message = context.resources.getString(R.string.environment_mode_on)
    showMessage(container, container.activity, message)
  }

  override fun enableAmbienceSwitch() {
    ambienceSwitch?.isEnabled = true
  }

  override fun enableAmbienceLevels() {
    ambienceSeekbar?.enableSeekbar()
  }

  override fun onAmbienceOff() {
    val ancOnString = context.getString(R.string.anc_off)
    ambienceStatusText?.text = ancOnString
    ambienceSwitch?.isChecked = false
    ambienceSeekbar?.disableSeekbar()
    val message = context.resources.getString(R.string.environment_mode_off)
    showMessage(container, container.activity, message)
  }

  /**
   * Used by inflateView for the starting state; the device argument is not read.
   */
  override fun onInitialAmbienceOff(device: ShureListeningDevice) {
    ambienceSwitch?.isChecked = false
    val ancOnString = context.getString(R.string.anc_off)
    ambienceStatusText?.text = ancOnString
    ambienceSeekbar?.disableSeekbar()
  }

  override fun onInitialAmbienceOn(device: ShureListeningDevice) {
    ambienceSwitch?.isChecked = true
    val ancOnString = context.getString(R.string.anc_on)
    ambienceStatusText?.text = ancOnString
    ambienceSeekbar?.enableSeekbar()
  }

  /**
   * Only disables the controls; the switch's checked state and the status text stay as they were.
   */
  override fun disableAmbienceControls() {
    ambienceSeekbar?.disableSeekbar()
    ambienceSwitch?.isEnabled = false
  }

  /**
   * Negative values leave the seekbar where it is but still reach the presenter. For example, -1
   * keeps the current progress and calls ambienceChanged(-1).
   */
  override fun onAmbienceLevelChange(value: Int) {
    if (value >= 0) ambienceSeekbar?.progress = value
    presenter.ambienceChanged(value)
  }

  /**
   * The bar and the percent text get the same percentage and charging flag, so they stay in step.
   */
  override fun onBatteryLeftLevelChange(percentage: Int, charging: Boolean) {
    setBatteryIcon(leftBatteryBar, percentage, charging)
    setBatteryText(leftBatteryPercentText, percentage, charging)
  }

  override fun onBatteryRightLevelChange(percentage: Int, charging: Boolean) {
    setBatteryIcon(rightBatteryBar, percentage, charging)
    setBatteryText(rightBatteryPercentText, percentage, charging)
  }

  /**
   * Casts to ShureTruewirelessDevice, which throws ClassCastException for any other device. A
   * single charging flag is applied to both buds, with each bud's level read fresh from the
   * device.
   */
  override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
    val trueWirelessDevice = device as ShureTruewirelessDevice

    val batteryLevelLeft = trueWirelessDevice.GetLeftFuelGaugePercentageLevel()
    val batteryLevelRight = trueWirelessDevice.GetRightFuelGaugePercentageLevel()

    setBatteryIcon(leftBatteryBar, batteryLevelLeft, charging)
    setBatteryText(leftBatteryPercentText, batteryLevelLeft, charging)
    setBatteryIcon(rightBatteryBar, batteryLevelRight, charging)
    setBatteryText(rightBatteryPercentText, batteryLevelRight, charging)
  }

  /**
   * This and the next four setters write lateinit views and need the matched branch of inflateView
   * to have run.
   */
  override fun setDeviceNameUI(deviceName: String) {
    this.deviceName.text = deviceName
  }

  override fun setDeviceSerialNumber(deviceSerialNumber: String) {
    serialNumber.text = deviceSerialNumber
  }

  override fun setCodecUI(codec: String) {
    this.codec.text = codec
  }

  override fun setPackageVersionLeftUI(packageVersionLeft: String) {
    this.packageVersionLeft.text = packageVersionLeft
  }

  override fun setPackageVersionRightUI(packageVersionRight: String) {
    this.packageVersionRight.text = packageVersionRight
  }

  /**
   * GONE rather than INVISIBLE, so the layout collapses the space of a hidden bud's battery.
   */
  override fun showLeftBattery() {
    leftBatteryBar?.visibility = View.VISIBLE
    leftBatteryPercentText?.visibility = View.VISIBLE
  }

  override fun hideLeftBattery() {
    leftBatteryBar?.visibility = View.GONE
    leftBatteryPercentText?.visibility = View.GONE
  }

  override fun showRightBattery() {
    rightBatteryBar?.visibility = View.VISIBLE
    rightBatteryPercentText?.visibility = View.VISIBLE
  }

  override fun hideRightBattery() {
    rightBatteryBar?.visibility = View.GONE
    rightBatteryPercentText?.visibility = View.GONE
  }

  override fun showPausePlusActiveMsg() {
  }

  /**
   * Writes a lateinit view bound only in the matched branch.
   */
  override fun setActivePhoneCallMicUIRight() {
    activePhoneCallMic.text =
            context.getString(R.string.device_settings_active_mic_right)
  }

  override fun setActivePhoneCallMicUILeft() {
    activePhoneCallMic.text =
            context.getString(R.string.device_settings_active_mic_left)
  }

  /**
   * Joins the model name and the localized suffix with one space, for example "M" plus the suffix
   * gives "M <suffix>".
   */
  override fun setUserGuideUI(modelName: String) {
    val userGuideTitle = modelName + " " + context.getString(R.string.user_guide)
    userGuideText.text = userGuideTitle
  }

  override fun setQuickStartGuide(modelName: String) {
    val quickStarTitle = modelName + " " +
            context.getString(R.string.how_to_video)
    howToVideosText.text = quickStarTitle
  }

  /**
   * Must run before any presenter callback that touches a lateinit view. It returns the inflated
   * root after the ambience state is applied and the presenter has been told that setup is done.
   */
  fun inflateView(): View {
    // Clears earlier content so that repeated calls don't stack layouts.
    container.removeAllViews()
    // Inflated without a parent and then added, so the layout params come from addView.
    val view = View.inflate(context, layoutId, null)
    container.addView(view)

    // Sets up the toolbar with an empty title.
    ToolbarHelper.setupToolbar(view, container.activity, "")
    val deviceNameText = view.findViewById<TextView>(R.id.deviceNameText)
    deviceImage = view.findViewById(R.id.deviceImage)
    deviceNameText.text = listeningDevice.GetModelName()
    deviceImage.setImageResource(deviceImageResourceId)

    //----- BATTERY----------
    val batteryLeftContainer: LinearLayout = view.findViewById(R.id.batteryLeftContainer)
    // Both containers use the same child ids, so each lookup is scoped to its container rather
    // than to the root view.
    val leftBatteryLabelText: TextView =
            batteryLeftContainer.findViewById(R.id.batteryPercentLabel)
    leftBatteryBar = batteryLeftContainer.findViewById(R.id.batteryBar)
    leftBatteryPercentText = batteryLeftContainer.findViewById(R.id.batteryPercentText)
    val leftLabel = context.getString(R.string.device_left_battery)
    leftBatteryLabelText.text = leftLabel

    val batteryRightContainer: LinearLayout = view.findViewById(R.id.batteryRightContainer)
    val rightBatteryLabelText: TextView =
            batteryRightContainer.findViewById(R.id.batteryPercentLabel)
    rightBatteryBar = batteryRightContainer.findViewById(R.id.batteryBar)
    rightBatteryPercentText = batteryRightContainer.findViewById(R.id.batteryPercentText)
    val rightLabel = context.getString(R.string.device_right_battery)
    rightBatteryLabelText.text = rightLabel

    // Battery state is requested before the peer check, so the battery views fill in even when the
    // peer is disconnected.
    presenter.fetchBatteryState(listeningDevice)
    // Any device that is not a ShureTruewirelessDevice throws here.
    val truewirelessDevice = listeningDevice as ShureTruewirelessDevice
    // When the peer is not connected, only the battery and ambience parts of the screen are wired.
    if (ShureTruewirelessDevice.PEER_CONNECTION_STATE.eCONNECTED ==
            truewirelessDevice.getPeerConnectionStatus()) {
      // On a firmware mismatch only the firmware link UI loads, and the other lateinit views stay
      // unbound.
      if (presenter.isFwMismatched(truewirelessDevice)) {
        fwLinkUi.loadUi(view)
      } else {
        val deviceTipText = view.findViewById<TextView>(R.id.deviceTipText)
        promptsNTonesText = view.findViewById(R.id.text_item_prompts_n_tones)
        batteryNPowerText = view.findViewById(R.id.text_item_battery_n_power)
        earPhonesConnectedText = view.findViewById(R.id.text_item_earphones_connected)
        btnControlsText = view.findViewById(R.id.text_item_btnctrls)
        earPhonesText = view.findViewById(R.id.text_item_earphones_name)
        busyLightSwitch = view.findViewById(R.id.switchBusyLight)
        howToVideosText = view.findViewById(R.id.titleQuickStartAndVideos)
        userGuideText = view.findViewById(R.id.titleUserGuide)
        resetText = view.findViewById(R.id.text_item_reset)
        busyLightPromptTip = view.findViewById(R.id.busyLightPromptTip)
        deviceName = view.findViewById(R.id.deviceName)
        serialNumber = view.findViewById(R.id.serialNumber)
        codec = view.findViewById(R.id.codec)
        packageVersionLeft = view.findViewById(R.id.packageVersionLeft)
        packageVersionRight = view.findViewById(R.id.packageVersionRight)
        activePhoneCallMic = view.findViewById(R.id.activePhoneCallMic)
        checkForUpdate = view.findViewById(R.id.titleCheckForUpdate)
        busyLightSwitch.isChecked =
                presenter.isBusyLightEnabled(listeningDevice)
        // This if-expression picks the tip text and, as a side effect, shows or hides the earphone
        // rows.
        busyLightPromptTip.text =
                if (DeviceHelper.isApolloDevice(listeningDevice)) {
                  earPhonesConnectedText.visibility = View.VISIBLE
                  earPhonesText.visibility = View.VISIBLE
                  // Relies on the Apollo check implying a ShureTelstarDevice; otherwise the cast
                  // throws.
                  val earphoneModel =
                          (listeningDevice as ShureTelstarDevice).GetEarphoneDriverModel()

                  val earphoneName = EarphoneHelper.getEarphoneModelName(
                          context, earphoneModel)

                  earPhonesText.text = earphoneName
                  context.getString(R.string.prompt_busy_light_tip_text_adapter)
                } else {
                  earPhonesConnectedText.visibility = View.GONE
                  earPhonesText.visibility = View.GONE
                  context.getString(R.string.prompt_busy_light_tip_text_earphone)
                }

        // The integer tells TrueWirelessClickListener which item was tapped; reset uses 0.
        deviceImage.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 1))
        btnControlsText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 2))
        promptsNTonesText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 3))
        batteryNPowerText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 4))
        earPhonesConnectedText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 5))
        earPhonesText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 6))
        howToVideosText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 7))
        userGuideText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 8))
        resetText.setOnClickListener(TrueWirelessClickListener(this, listeningDevice, 0))
        // The update entry goes through ViewClickDispatcher with its own code rather than through
        // TrueWirelessClickListener.
        checkForUpdate.setOnClickListener(ViewClickDispatcher(this, 19))

        // Attached after isChecked is set above, so the initial value does not fire this listener.
        busyLightSwitch.setOnCheckedChangeListener(DeviceSwitchCheckedChangeListener(this, 4))
        // Requires the container's context to be an AppCompatActivity, or the cast throws.
        MiniPlayerMarginHelper.addBottomMargin(
                context as AppCompatActivity,
                container)
        // The firmware link UI is loaded here as well, so it is present in both firmware states.
        fwLinkUi.loadUi(view)
        presenter.loadDeviceAccessories()
      }
    }

    ambienceStatusText = view.findViewById(R.id.ambienceStatus)
    ambienceSwitch = view.findViewById(R.id.switchAmbience)
    ambienceSeekbar = view.findViewById(R.id.levelSeekbar)
    // The initial state is applied before the switch listener is attached, so setting isChecked
    // here does not reach AmbienceSwitchListener.
    if (presenter.isAmbienceEnabled(listeningDevice)) {
      onInitialAmbienceOn(listeningDevice)
    } else {
      onInitialAmbienceOff(listeningDevice)
    }
    ambienceSwitch?.setOnCheckedChangeListener(AmbienceSwitchListener(
            this, listeningDevice, 1))

    // Progress runs from 0 to 10.
    ambienceSeekbar?.max = 10
    ambienceSeekbar?.setOnSeekBarChangeListener(object :
            CustomSeekBarWithIntervals.OnSeekBarChangeListener {
      override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
      }

      // The level is sent to the device only when the drag ends, not on each step, which keeps
      // device writes to one per gesture.
      override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
        presenter.setAmbienceValue(listeningDevice, seekBar.progress)
      }

      override fun onProgressChanged(progress: Int) {}
    })

    // A negative level leaves the seekbar at its default position.
    val level = presenter.getAmbienceLevel(listeningDevice)
    if (level >= 0) ambienceSeekbar?.progress = level
    // Runs last, after all views and listeners exist. The presenter is queried again for the level
    // it receives here.
    presenter.onDeviceUiSetupComplete(listeningDevice, presenter.getAmbienceLevel(listeningDevice))
    return view
  }
}
