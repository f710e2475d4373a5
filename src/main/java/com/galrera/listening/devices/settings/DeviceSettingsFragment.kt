/*
 * Shows and edits the settings of one connected listening device as a preference screen. The host
 * first hands over the device and a DeviceFeatureEnabler, and onCreatePreferences uses the enabler
 * to decide which rows are visible. onViewCreated then takes DeviceManager and ServerFwUpdate from
 * the MainCommunicator host, fills the rows from the device, and registers listeners whose
 * callbacks post UI updates to the main thread. User edits go to DeviceManager, and the device's
 * reported changes flow back through deviceListener. Firmware checks open an FwUpdaterFragment
 * sheet, and the screen pops itself once the device disconnects.
 */
package com.galrera.listening.devices.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.utils.ShureListeningDeviceTypeHelper
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.earphoneselection.EarphoneHelper
import com.galrera.listening.devices.extensions.parentFragmentMgr
import com.galrera.listening.devices.firmware.model.FirmwareInfo
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.helper.DeviceFeatureEnabler
import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManager.Codec
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
import com.galrera.listening.devices.main.model.DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
import com.galrera.listening.devices.main.model.DeviceManagerImpl.EmptyListener
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.helper.VersionFormatter
import com.galrera.listening.helper.ui.SnackbarHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.TutorialVideoFragmentFactory
import com.galrera.listening.settings.UserGuideFragmentFactory
import com.galrera.serverFirmwareUpdate.interfaces.FwManifestChecker

/**
 * Tag under which the firmware updater sheet is shown; showFwUpdateDialog passes the same string
 * literally.
 */
private const val TAG_FW_UPDATER = "FW Update"

/**
 * Keys of the rows in device_settings_main; the findPreference calls below use the same strings
 * written out directly.
 */
private const val PREF_DEVICE_NAME = "prefsDeviceName"

private const val PREF_SERIAL_NUMBER = "prefsSerialNumber"

private const val PREF_FIRMWARE_VERSION = "prefsDeviceFirmwareVersionR"

private const val PREF_FIRMWARE_VERSION_LEFT = "prefsDeviceFirmwareVersionL"

private const val PREF_CODEC = "prefsCodec"

private const val PREF_EARPHONE = "prefsEarphones"

private const val PREF_FW_UPDATE = "prefsFirmwareUpdate"

private const val PREF_AUTO_POWER = "prefsAutoPowerOn"

private const val PREF_AUTO_POWER_TEXT = "prefsAutoPowerText"

private const val PREF_CLEAR_PDL = "prefsClearPdl"

private const val PREF_USB_CHARGING = "prefsUsbCharging"

private const val PREF_USB_CHARGING_TEXT = "prefsUsbChargingText"

private const val PREF_ACTIVE_MIC = "prefsActiveMic"

private const val PREF_ACTIVE_MIC_TEXT = "prefsActiveMicText"

private const val PREF_BUTTON_CUSTOMIZATION = "prefsButtonCustomization"

private const val PREF_VOICE_PROMPT = "prefsVoicePrompt"

private const val PREF_BATTERY_PROMPT = "prefsBatteryPrompt"

private const val PREF_RESTORE_DEFAULT = "prefsRestoreDefault"

private const val PREF_USER_GUIDE = "prefsUserGuide"

private const val PREF_HOW_TO_VID = "prefsHowToVid"

/**
 * Fragment where the user can modify their device settings
 */
open class DeviceSettingsFragment : BasePreferenceFragmentCompat(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

  /**
   * Set through setDevice; until then most of onViewCreated is skipped and getDevice returns null.
   */
  private lateinit var device: ShureListeningDevice

  private var fwUpdate: FirmwareUpdatePreference? = null
  private var clearPDL: Preference? = null
  /**
   * Built from the device in onViewCreated and passed both to the required-update check and to the
   * manual server check.
   */
  private var firmwareInfo: FirmwareInfo? = null
  private var usbChargingSwitch: CheckBoxPreference? = null
  private var autoPowerSwitch: CheckBoxPreference? = null
  private var earphoneConnected: Preference? = null
  /**
   * Holds the most recently shown updater sheet so that abortUpdate can reach it.
   */
  private var fwUpdaterFragment: FwUpdaterFragment? = null
  private var restoreDefault: Preference? = null
  private var autoPowerText: Preference? = null
  private var usbChargingText: Preference? = null
  private var buttonCustomizationText: Preference? = null
  private var activeMic: Preference? = null
  private var activeMicText: Preference? = null
  private var firmwareVersionRightPreference: Preference? = null
  private var firmwareVersionLeftPreference: Preference? = null
  /**
   * serverFwUpdate and deviceManager are filled in onViewCreated from mainCommunicator, so they
   * can be used only from that point on, including in onDestroyView.
   */
  private lateinit var serverFwUpdate: ServerFwUpdate
  private lateinit var mainCommunicator: MainCommunicator
  internal lateinit var deviceManager: DeviceManager
  /**
   * Decides row visibility in onCreatePreferences, so it must be set before the fragment is
   * created; when it is null, the canShow helpers report false.
   */
  private var deviceFeatureEnabler: DeviceFeatureEnabler? = null
  private var loadingDialog: LoadingDialog? = null

  /**
   * mainCommunicator is assigned only when the host context implements MainCommunicator;
   * onViewCreated reads it unconditionally, so any other host leaves the lateinit unset and fails
   * there.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is MainCommunicator) {
      mainCommunicator = context
    }
  }

  /**
   * Must be called before the fragment is created, because both onCreatePreferences and
   * onViewCreated check whether the device is initialized.
   */
  fun setDevice(device: ShureListeningDevice) {
    this.device = device
  }

  fun setDeviceFeatureEnabler(deviceFeatureEnabler: DeviceFeatureEnabler) {
    this.deviceFeatureEnabler = deviceFeatureEnabler
  }

  /**
   * Throws UninitializedPropertyAccessException if called before onViewCreated has run
   * setupDeviceManager.
   */
  fun getDeviceManager(): DeviceManager = deviceManager

  /**
   * Returns the device, or null if none has been set yet
   */
  fun getDevice(): ShureListeningDevice? = if (this::device.isInitialized) device else null

  /**
   * With readAgain set to false, setDefaultValues writes the XML defaults into shared preferences
   * only if that has not been done before. The setup calls that follow then only adjust visibility
   * and cache rows, because device state is read later in onViewCreated.
   */
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    PreferenceManager.setDefaultValues(ListeningApplication.getAppContext(), R.xml.device_settings_main, false)
    setPreferencesFromResource(R.xml.device_settings_main, rootKey)
    setupEarphoneConnectedPref()
    setupAutoPowerPref()
    setupButtonCustomizationPref()
    setupLowBatteryItemVisibility()
    setupUsbChargingVisibility()
    setupFirmwarePref()
    setupActiveMicVisibility()
  }

  /**
   * This only ever turns the rows on; when the enabler does not allow the active mic, the
   * visibility from the XML stays as it is.
   */
  private fun setupActiveMicVisibility() {
    activeMic = findPreference<Preference?>("prefsActiveMic")
    activeMicText = findPreference<Preference?>("prefsActiveMicText")
    if (canShowActiveMic(deviceFeatureEnabler)) {
      activeMic?.isVisible = true
      activeMicText?.isVisible = true
    }
  }

  /**
   * The enabler is checked for null here, so with no enabler both rows keep their XML visibility.
   */
  private fun setupUsbChargingVisibility() {
    usbChargingSwitch = findPreference<CheckBoxPreference?>("prefsUsbCharging")
    usbChargingText = findPreference<Preference?>("prefsUsbChargingText")
    deviceFeatureEnabler?.let {
      setupUsbChargingVisibility(canShowUsbCharging(deviceFeatureEnabler), usbChargingSwitch, usbChargingText)
    }
  }

  /**
   * Initializes the Earphones Connected section
   * depending on [DeviceFeatureEnabler] capabilities
   */
  private fun setupEarphoneConnectedPref() {
    // Unlike the other sections, this row is hidden outright when the enabler is null, because
    // canShowMaxSPLList returns false in that case.
    earphoneConnected = findPreference<Preference>("prefsEarphones")
    earphoneConnected?.isVisible = canShowMaxSPLList(deviceFeatureEnabler)
  }

  /**
   * Initializes the Auto Power section
   * depending on the enablers capabilities
   */
  private fun setupAutoPowerPref() {
    // With no enabler the block is skipped, and both rows keep the visibility they have in the
    // XML.
    autoPowerSwitch = findPreference<CheckBoxPreference?>("prefsAutoPowerOn")
    autoPowerText = findPreference<Preference?>("prefsAutoPowerText")
    deviceFeatureEnabler?.let {
      val canShowAutoPower = canShowAutoPowerFeature(deviceFeatureEnabler)
      setupAutoPowerVisibility(canShowAutoPower)
    }
  }

  private fun setupAutoPowerVisibility(canShowAutoPower: Boolean) {
    autoPowerSwitch?.isVisible = canShowAutoPower
    autoPowerText?.isVisible = canShowAutoPower
  }

  /**
   * The explanatory text is always hidden at this point; updateUsbChargingText shows it later,
   * once the device's charging state is known.
   */
  private fun setupUsbChargingVisibility(visible: Boolean,
                                         usbChargingSwitch: CheckBoxPreference?,
                                         usbChargingText: Preference?) {
    usbChargingSwitch?.isVisible = visible
    usbChargingText?.isVisible = false
  }

  /**
   * Initializes the button customization button
   * depending on [DeviceFeatureEnabler] capabilities
   */
  private fun setupButtonCustomizationPref() {
    buttonCustomizationText = findPreference<Preference?>("prefsButtonCustomization")
    deviceFeatureEnabler?.let {
      setupButtonCustomizationVisibility(canShowButtonCustomizationFeature(deviceFeatureEnabler))
    }
  }

  private fun setupButtonCustomizationVisibility(canShowButtonCustomization: Boolean) {
    buttonCustomizationText?.isVisible = canShowButtonCustomization
  }

  private fun setupLowBatteryItemVisibility() {
    // The null check in let is what makes the non-null assertion on the field hold.
    deviceFeatureEnabler?.let {
      findPreference<ListPreference?>("prefsBatteryPrompt")
              ?.isVisible = deviceFeatureEnabler!!.canShowLowBatteryNotification()
    }
  }

  /**
   * Order matters here: the device manager must be set up first, because the disconnect check and
   * every state read use it. Leaving right away on a lost device keeps the code from reading state
   * off a disconnected device. Rows are looked up before initListeners attaches their click
   * handlers.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupDeviceManager()
    serverFwUpdate = mainCommunicator.serverFwUpdate

    if (this::device.isInitialized) {
      // Leave the screen if the device is no longer connected
      if (DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
        exitScreen()
        return
      }

      // Created here and shown or dismissed only by fwUpdateListener while a manual manifest check
      // runs.
      loadingDialog = context?.let { LoadingDialog(it) }

      setupToolbar(view)
      MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, view)
      setupListPreference()
      setupAutoPowerState()
      setupUsbChargingState()
      setupActiveMicState()

      updateEarphoneConnectedSummary(deviceManager.getEarphoneModelConnected(device))
      updateCodecSummary(deviceManager.getAudioCodec(device))

      val deviceName = findPreference<Preference?>("prefsDeviceName")
      val serialNumber = findPreference<Preference?>("prefsSerialNumber")

      deviceName?.summary = device.GetModelName()
      serialNumber?.summary = device.GetSerialNumber()

      fwUpdate = findPreference("prefsFirmwareUpdate")
      clearPDL = findPreference("prefsClearPdl")
      restoreDefault = findPreference("prefsRestoreDefault")
      initListeners()

      // Computed before the required-update check so that the update indicator can light up as
      // soon as the screen opens.
      firmwareInfo = FirmwareInfoFactory.getFirmwareInfo(device)
      checkIfFwUpdateRequired(firmwareInfo)
      setupFirmware()
      registerManifestAutoCheckListener()
    }
  }

  private fun registerManifestAutoCheckListener() {
    serverFwUpdate.registerAutoCheckListener(manifestAutoCheckListener)
  }

  /**
   * Runs from onCreatePreferences, so it depends on setDevice having been called before creation;
   * the left-ear row is shown only for true-wireless devices.
   */
  private fun setupFirmwarePref() {
    if (this::device.isInitialized) {
      firmwareVersionRightPreference = findPreference<Preference?>("prefsDeviceFirmwareVersionR")
      firmwareVersionLeftPreference = findPreference<Preference?>("prefsDeviceFirmwareVersionL")
      firmwareVersionLeftPreference?.isVisible = DeviceHelper.isTrueWireless(device)
    }
  }

  /**
   * A true-wireless device shows its own version in the renamed right row and its peer's version,
   * read from DeviceManager, in the left row. Any other device shows only the right row, and a
   * version that VersionFormatter rejects is shown with ".0" appended.
   */
  private fun setupFirmware() {
    if (DeviceHelper.isTrueWireless(device)) {
      firmwareVersionRightPreference?.title = resources.getString(R.string.device_fw_version_right)
      firmwareVersionRightPreference?.summary = device.GetFirmwareVersion()
      firmwareVersionLeftPreference?.summary = getPeerFwVersion()
    } else {
      if (VersionFormatter.isFormatRight(device.GetFirmwareVersion())) {
        firmwareVersionRightPreference?.summary = device.GetFirmwareVersion()
      } else {
        firmwareVersionRightPreference?.summary = device.GetFirmwareVersion() + ".0"
      }
    }
  }

  private fun getPeerFwVersion(): String {
    return deviceManager.getPeerFwVersion(device)
  }

  /**
   * Turns on the update indicator and changes the row title. The work is posted to the main looper
   * because the auto-check callbacks that call this may arrive off the UI thread.
   */
  private fun onUpdateAvailable() {
    Handler(Looper.getMainLooper()).post {
      fwUpdate?.showIndicator = true
      fwUpdate?.title = resources.getString(R.string.device_settings_update_available)
    }
  }

  /**
   * Catches a disconnect that happened while exitScreen could not pop the back stack because the
   * fragment state was already saved.
   */
  override fun onResume() {
    super.onResume()
    if (isActiveDeviceDisconnected()) {
      exitScreen()
    }
  }

  private fun isActiveDeviceDisconnected(): Boolean {
    return (this::device.isInitialized && DeviceDisconnectHelper.shouldExitScreen(deviceManager, device))
  }

  /**
   * Both listeners are removed in showFwUpdateDialog and in onDestroyView, and bottomSheetCallback
   * registers them again.
   */
  private fun setupDeviceManager() {
    deviceManager = mainCommunicator.deviceManager
    deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
    deviceManager.registerListener(deviceListener)
  }

  /**
   * Makes the layout's toolbar the activity's action bar, titled with the model name; its back
   * arrow calls onBackPressed.
   */
  private fun setupToolbar(view: View) {
    val mainActivity = activity
    val appCompatActivity = mainActivity as? AppCompatActivity
    val toolbar: Toolbar? = view.findViewById<Toolbar?>(R.id.toolbar)
    appCompatActivity?.setSupportActionBar(toolbar)

    toolbar?.title = device.GetModelName()
    toolbar?.navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back) }
    toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        activity?.onBackPressed()
      }
    })
  }

  /**
   * Sets up the auto power section from the device's current auto power state
   */
  private fun setupAutoPowerState() {
    val autoPowerEnabled = isAutoPowerEnabled()
    updateAutoPowerUi(autoPowerEnabled)

    // Returning true lets the checkbox keep the new value at once; the device's later
    // onAutoPowerStatus callback sets the switch and text again from the device's actual state.
    autoPowerSwitch?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
      override
      fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        deviceManager.setAutoPowerStatus(device, o as Boolean)
        return true
      }
    }
  }

  private fun setupUsbChargingState() {
    val usbChargingEnabled = isUsbChargingEnabled()
    updateUsbChargingUi(usbChargingEnabled)
  }

  private fun setupActiveMicState() {
    // Any module value other than eLEFT, including an unexpected one, is shown as the right
    // earpiece.
    if (deviceManager.getActiveMicModule(device) == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eLEFT) {
      activeMic?.summary = getString(R.string.device_settings_active_mic_left)
    } else {
      activeMic?.summary = getString(R.string.device_settings_active_mic_right)
    }
  }

  /**
   * Each canShow helper returns false when the enabler is null, so a missing enabler hides or
   * skips every feature that depends on it.
   */
  private fun canShowMaxSPLList(deviceFeatureEnabler: DeviceFeatureEnabler?): Boolean {
    return deviceFeatureEnabler != null && deviceFeatureEnabler.canShowMaxSPLList()
  }

  private fun canShowAutoPowerFeature(deviceFeatureEnabler: DeviceFeatureEnabler?): Boolean {
    return deviceFeatureEnabler != null && deviceFeatureEnabler.canShowAutoPower()
  }

  private fun canShowButtonCustomizationFeature(deviceFeatureEnabler: DeviceFeatureEnabler?): Boolean {
    return deviceFeatureEnabler != null && deviceFeatureEnabler.canShowButtonCustomization()
  }

  private fun canShowUsbCharging(deviceFeatureEnabler: DeviceFeatureEnabler?): Boolean {
    return deviceFeatureEnabler != null && deviceFeatureEnabler.canShowUsbCharging()
  }

  private fun canShowActiveMic(deviceFeatureEnabler: DeviceFeatureEnabler?): Boolean {
    return deviceFeatureEnabler != null && deviceFeatureEnabler.canShowActiveMic()
  }

  private fun isAutoPowerEnabled(): Boolean {
    return deviceManager.isAutoPowerEnabled(device)
  }

  private fun isUsbChargingEnabled(): Boolean {
    return deviceManager.isUsbChargingEnabled(device)
  }

  /**
   * A null firmwareInfo skips the check; a required update only lights up the row and does not
   * open the updater.
   */
  private fun checkIfFwUpdateRequired(firmwareInfo: FirmwareInfo?) {
    firmwareInfo?.let {
      val modelName = device.GetModelName()

      if (serverFwUpdate.isUpdateRequired(modelName, firmwareInfo)) {
        onUpdateAvailable()
      }
    }
  }

  /**
   * Setup listeners
   */
  private fun initListeners() {
    // Each click listener returns true, which tells the preference framework that the click has
    // been handled.
    fwUpdate?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
      override
      fun onPreferenceClick(preference: Preference): Boolean {
        onFwUpdateClicked()
        return true
      }
    }

    clearPDL?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
      override
      fun onPreferenceClick(preference: Preference): Boolean {
        onClearPDLClicked()
        return true
      }
    }

    restoreDefault?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
      override
      fun onPreferenceClick(preference: Preference): Boolean {
        onRestoreDefaultClicked()
        return true
      }
    }

    earphoneConnected?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
      override
      fun onPreferenceClick(preference: Preference): Boolean {
        val model = deviceManager.getEarphoneModelConnected(device)
        // The selection screen starts from the earphone model currently reported by the device and
        // replaces the main container; it is added to the back stack, so Back returns to these
        // settings.
        val fragment = SettingsEarphoneSelectionFragment.createEarphoneSelectionScreen(model)

        fragment.device = device
        val fragmentManager = activity?.supportFragmentManager

        fragmentManager
                ?.beginTransaction()
                ?.replace(R.id.mainContainer, fragment as Fragment)
                ?.addToBackStack(null)
                ?.commit()

        return true
      }
    }

    // CheckBoxPreference toggles its checked state before the click listener runs, so the handler
    // sees the state the user just chose.
    usbChargingSwitch?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
      override
      fun onPreferenceClick(preference: Preference): Boolean {
        preference.let {
          onUsbChargingClicked(preference as CheckBoxPreference)
        }
        return true
      }
    }
  }

  /**
   * Turning charging on is sent straight to the device. Turning it off first asks for
   * confirmation, and the device is changed only on the positive button; Cancel re-checks the
   * switch in dialogActionListener.
   */
  private fun onUsbChargingClicked(usbChargingSwitch: CheckBoxPreference) {
    val context = context

    if (usbChargingSwitch.isChecked) { // turn usb charging back on
      deviceManager.enableUsbCharging(device)
    } else { // turn usb charging off

      context?.let { context ->
        val dialogText = context.getString(R.string.device_settings_usb_charging_dialog_title)
        val subtitleText = context.getString(R.string.device_settings_usb_charging_dialog_subtitle)
        val confirmFwUpdate = context.getString(R.string.device_settings_continue)
        val cancel = context.getString(R.string.cancel)

        dialog = (DeviceDialogHelper.showAlertDialog(context,
                arrayOf(dialogText, subtitleText, confirmFwUpdate, cancel),
                DialogAction.USB_CHARGING,
                dialogActionListener))
      }
    }
  }

  /**
   * dialogListener ignores both buttons, so this dialog only informs the user.
   */
  fun showServerErrorDialog() {
    context?.let { context ->
      DeviceDialogHelper.showAlertDialog(context,
              arrayOf(context.getString(R.string.server_update_error_title),
                      context.getString(R.string.server_update_error_msg),
                      context.getString(R.string.txt_ok_button)),
              DialogAction.UPDATE_WARNING,
              dialogListener)
    }
  }

  /**
   * The manifest listener is registered before the manual check starts, so no callback from that
   * check is missed. It stays registered until onDestroyView.
   */
  private fun onFwUpdateClicked() {
    serverFwUpdate.registerManifestListener(fwUpdateListener)
    serverFwUpdate.checkForUpdateManually(firmwareInfo)
  }

  /**
   * Receives the results of a manual check. Start and completion show and hide the loading dialog
   * on the main thread. A server update opens the updater with its version, while an app update or
   * no update opens it with serverUpdateAvailable set to false. An error shows the server error
   * dialog.
   */
  private val fwUpdateListener = object : ServerFwUpdate.ManifestListener {

    override fun onManifestCheckStarted() {
      Handler(Looper.getMainLooper()).post {
        loadingDialog?.show()
      }
    }

    override fun onManifestCheckCompleted() {
      Handler(Looper.getMainLooper()).post {
        loadingDialog?.dismiss()
      }
    }

    override fun onServerUpdateAvailable(filePath: String, firmwareVersion: String) {
      showFwUpdateDialog(true, firmwareVersion)
    }

    override fun onAppUpdateAvailable(version: String) {
      showFwUpdateDialog(false)
    }

    override fun onNoUpdateAvailable() {
      showFwUpdateDialog(false)
    }

    override fun onError(errorCode: FwManifestChecker.Listener.FW_CHECK_ERROR) {
      Handler(Looper.getMainLooper()).post {
        showServerErrorDialog()
      }
    }
  }

  /**
   * The PDL is cleared only after the user confirms, through the CLEAR_PDL branch of
   * dialogActionListener.
   */
  private fun onClearPDLClicked() {
    context?.let { context ->
      val dialogText = context.getString(R.string.clear_pdl_header)
      val dialogMessage = context.getString(R.string.clear_pdl_message)
      val confirm = context.getString(R.string.fw_update_confirm)
      val cancel = context.getString(R.string.cancel)

      dialog = (
              DeviceDialogHelper.showAlertDialog(
                      context,
                      arrayOf(dialogText, dialogMessage, confirm, cancel),
                      DialogAction.CLEAR_PDL,
                      dialogActionListener)
      )
    }
  }

  /**
   * The extra true argument is passed only for this confirmation; the reset itself runs from the
   * RESTORE_DEFAULT branch of dialogActionListener.
   */
  private fun onRestoreDefaultClicked() {
    context?.let { context ->
      val dialogText = context.getString(R.string.device_settings_restore_default)
      val dialogMessage = context.getString(R.string.restore_default_message)
      val confirm = context.getString(R.string.fw_update_confirm)
      val cancel = context.getString(R.string.cancel)

      dialog = (
              DeviceDialogHelper.showAlertDialog(
                      context,
                      arrayOf(dialogText, dialogMessage, confirm, cancel),
                      DialogAction.RESTORE_DEFAULT,
                      dialogActionListener,
                      true)
      )
    }
  }

  /**
   * Show the codec in the codec preference summary
   */
  fun updateCodecSummary(codec: Codec) {
    val codecPref = findPreference<Preference>("prefsCodec")
    // The when covers every Codec constant without an else branch, so adding a codec to the enum
    // makes this stop compiling until it gets a label.
    codecPref?.summary =
            when (codec) {
              Codec.UNKNOWN -> getString(R.string.device_settings_codec_na)
              Codec.SBC -> getString(R.string.device_settings_codec_sbc)
              Codec.MP3 -> getString(R.string.device_settings_codec_mp3)
              Codec.AAC -> getString(R.string.device_settings_codec_aac)
              Codec.FAST_STREAM -> getString(R.string.device_settings_codec_fast_stream)
              Codec.aptX -> getString(R.string.device_settings_codec_aptX)
              Codec.aptX_HD -> getString(R.string.device_settings_codec_aptX_hd)
              Codec.aptX_LL -> getString(R.string.device_settings_codec_aptX_ll)
              Codec.LDAC -> getString(R.string.device_settings_codec_ldac)
              Codec.aptX_ADAPTIVE -> getString(R.string.device_settings_codec_aptX_adaptive)
            }
  }

  /**
   * Set Earphone Connected summary as the earphone connected
   */
  fun updateEarphoneConnectedSummary(earphoneDriverModel: EARPHONE_DRIVER_MODEL?) {
    val earphoneModel = findPreference<Preference>("prefsEarphones")
    earphoneModel?.summary = context?.let { EarphoneHelper.getEarphoneModelName(it, earphoneDriverModel) }
  }

  /**
   * Public so that deviceListener can refresh both the checkbox and its subtitle from the state
   * the device reports.
   */
  fun updateAutoPowerUi(enabled: Boolean) {
    updateAutoPowerState(enabled)
    updateAutoPowerText(enabled)
  }

  private fun updateAutoPowerText(enabled: Boolean) {
    val autoPowerText = findPreference<Preference?>("prefsAutoPowerText")

    autoPowerText?.summary = if (enabled) {
      getString(R.string.device_settings_auto_power_on_subtitle)
    } else {
      getString(R.string.device_settings_auto_power_off_subtitle)
    }
  }

  private fun updateAutoPowerState(enabled: Boolean) {
    val autoPower = findPreference<CheckBoxPreference>("prefsAutoPowerOn")
    autoPower?.isChecked = enabled
  }

  fun updateUsbChargingUi(enabled: Boolean) {
    updateUsbChargingState(enabled)
    updateUsbChargingText(enabled)
  }

  private fun updateUsbChargingText(enabled: Boolean) {
    val defaultUsbChargingText = findPreference<Preference?>("prefsUsbChargingText")

    // The explanation shows only while charging is off and the feature is allowed; for example,
    // enabled = false with the feature allowed makes it visible, and enabled = true hides it.
    defaultUsbChargingText?.isVisible = canShowUsbCharging(deviceFeatureEnabler) && !enabled
  }

  private fun updateUsbChargingState(enabled: Boolean) {
    val usbCharging = findPreference<CheckBoxPreference>("prefsUsbCharging")
    usbCharging?.isChecked = enabled
  }

  private fun setupListPreference() {
    setupBatteryPrompt()
  }

  /**
   * Call function to Update Battery Prompt type
   */
  private fun setupBatteryPrompt() {
    // The change listener is attached before the current mode is written, so later user choices go
    // to the device.
    findPreference<ListPreference?>("prefsBatteryPrompt")
            ?.onPreferenceChangeListener = preferenceChangeListener
    updateBatteryPrompt(deviceManager.getLowBatteryPromptMode(device))
  }

  fun updateBatteryPrompt(lowBatteryPrompt: DeviceLowBatteryPrompt) {
    val batteryPrompt = findPreference<ListPreference?>("prefsBatteryPrompt")
    // The index is the position in the list's entries and entryValues arrays: for example,
    // PROMPT_ONCE gives 1, so the list takes entryValues[1] as its value and entries[1] as its
    // summary.
    val value = when (lowBatteryPrompt) {
      PROMPT_15_MINS -> 0
      PROMPT_ONCE -> 1
      NEVER_PROMPT -> 2
    }

    setListPrefValue(batteryPrompt, value)
  }

  private fun setListPrefValue(listPreference: ListPreference?, index: Int) {
    if (listPreference != null) {
      listPreference.value = listPreference.entryValues[index].toString()
      listPreference.summary = listPreference.entries[index]
    }
  }

  /**
   * The new value is compared in turn with the first three strings of the values array, and the
   * first match picks the mode. A value matching none of them leaves the device unchanged.
   */
  private fun onBatteryPromptChanged(preference: Preference, value: Int) {
    // With no context, strValues is null and nothing is sent to the device. Example: a value that
    // differs from the first entry but equals the second fails the first comparison, matches at
    // index 1, and sends PROMPT_ONCE.
    val strValues: Array<String>? = context?.resources?.getStringArray(R.array.device_settings_battery_prompt_values)

    strValues?.get(0)?.let { strValues?.let { _ ->
      if (value == Integer.parseInt(it)) {
        deviceManager.setDeviceLowBatteryPrompt(device, DeviceLowBatteryPrompt.PROMPT_15_MINS)
      }else strValues?.get(1)?.let {
        if (value == Integer.parseInt(it)) {
          deviceManager.setDeviceLowBatteryPrompt(device, DeviceLowBatteryPrompt.PROMPT_ONCE)
        }else strValues?.get(2)?.let {
          if (value == Integer.parseInt(it)) {
            deviceManager.setDeviceLowBatteryPrompt(device, DeviceLowBatteryPrompt.NEVER_PROMPT)
          }
        }
      }}}
  }

  private val preferenceChangeListener = object : Preference.OnPreferenceChangeListener {

    // The summary is set here directly because returning true persists the new value without
    // updating the summary. An unknown value gives index -1, and the summary is then cleared to
    // null.
    override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
      val value = o.toString()

      if (preference is ListPreference) {
        val index = preference.findIndexOfValue(value)
        preference.setSummary(if (index >= 0) preference.entries[index] else null)
      }

      when (preference.key) {
        "prefsBatteryPrompt" -> onBatteryPromptChanged(preference, Integer.parseInt(value))
      }
      return true
    }
  }

  /**
   * Device listeners are removed while the updater sheet is open, so that disconnect or state
   * callbacks do not pop or redraw this screen underneath it. bottomSheetCallback puts them back
   * when the sheet is dismissed.
   */
  fun showFwUpdateDialog(serverUpdateAvailable: Boolean, firmwareVersion: String = "") {
    deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
    deviceManager.removeListener(deviceListener)

    fwUpdaterFragment = FwUpdaterFragment.createFirmwareUpdateScreen(device.GetDeviceType(),
            serverUpdateAvailable, firmwareVersion
    )
    fwUpdaterFragment?.apply {
      setDevice(this@DeviceSettingsFragment.device)
      setServerFwUpdate(this@DeviceSettingsFragment.serverFwUpdate)
      setBottomSheetCallback(this@DeviceSettingsFragment.bottomSheetCallback)

      val activeFragmentManager = this@DeviceSettingsFragment.parentFragmentMgr
      activeFragmentManager?.let { fragmentManager ->
        show(fragmentManager, "FW Update")
      }
    }
  }

  /**
   * Returning this fragment routes the preference framework's fragment-start requests to
   * onPreferenceStartFragment below.
   */
  override fun getCallbackFragment(): Fragment = this

  /**
   * The voice prompt key, and any key not listed, replace the main container with a back-stack
   * entry. The user guide and tutorial keys hand the fragment manager to their factories and
   * return at once, leaving the transaction begun above uncommitted.
   */
  override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
    val activeFragmentManager = parentFragmentMgr
    activeFragmentManager?.apply {
      val transaction = beginTransaction()

      val fragment = when (pref?.key) {
        "prefsVoicePrompt" -> {
          val voicePromptFactory = VoicePromptFactory
          voicePromptFactory.createVoicePromptScreen(
                  deviceFeatureEnabler
          ).apply {
            (this as VoicePromptFragment).setDevice(device)
          }
        }

        "prefsUserGuide" -> {
          val device = device
          UserGuideFragmentFactory.createDeviceUserGuideFragment(activeFragmentManager, ShureListeningDeviceTypeHelper.getDeviceType(device))
          return true
        }

        "prefsHowToVid" -> {
          val device = device
          TutorialVideoFragmentFactory.createTutorialFragment(activeFragmentManager, device)
          return true
        }
        else -> VoicePromptFragment() // any other key opens the voice prompt screen
      }

      transaction.replace(R.id.mainContainer, fragment)
      transaction.addToBackStack(null)
      transaction.commit()
    }
    return true
  }

  /**
   * Either no devices at all or the loss of this screen's device closes any open dialog and leaves
   * the screen; other discovery events are ignored.
   */
  private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
    override fun onNoDevicesFound() {
      Log.d(this@DeviceSettingsFragment.javaClass.name, " onNoDevicesFound")

      dismissDialog()
      exitScreen()
    }

    override fun onScanComplete() = Unit

    override fun onDeviceFound(shureDevice: ShureListeningDevice) = Unit

    override fun onDeviceDisconnected(shureDevice: ShureListeningDevice) {
      // Only a disconnect of the device shown here counts; a disconnect of any other device is
      // ignored.
      if (DeviceHelper.areDevicesSame(shureDevice, device)) {
        dismissDialog()
        exitScreen()
      }
    }

    override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) = Unit
  }

  /**
   * popBackStack after the state has been saved throws IllegalStateException, so the pop is
   * skipped then; onResume repeats the disconnect check and leaves at that point instead.
   */
  private fun exitScreen() {
    parentFragmentMgr?.let {
      if (!it.isStateSaved) {
        it.popBackStack()
      }
    }
  }

  /**
   * Device callbacks may arrive off the UI thread, so each update is posted to the main looper
   * before it touches preferences. The auto power and USB charging changes are also reported to
   * analytics there.
   */
  private val deviceListener = object : EmptyListener() {
    override fun onAudioCodecChanged(codec: Codec) {
      Handler(Looper.getMainLooper()).post {
        updateCodecSummary(codec)
      }
    }

    override fun onLowBatteryPromptChange(freq: DeviceLowBatteryPrompt) {
      Handler(Looper.getMainLooper()).post {
        updateBatteryPrompt(freq)
      }
    }

    override fun onEarphoneDriverModelChange(earphoneDriver: EARPHONE_DRIVER_MODEL?) {
      Handler(Looper.getMainLooper()).post {
        updateEarphoneConnectedSummary(earphoneDriver)
      }
    }

    override fun onAutoPowerStatus(autoPowerEnabled: Boolean) {
      Handler(Looper.getMainLooper()).post {
        updateAutoPowerUi(autoPowerEnabled)
        Analytics.getInstance().onAutoPowerOnCaseRemovalChanged(autoPowerEnabled)
      }
    }

    override fun onUsbChargingStatusChanged(usbChargingEnabled: Boolean) {
      Handler(Looper.getMainLooper()).post {
        updateUsbChargingUi(usbChargingEnabled)
        Analytics.getInstance().onWhenToChargeChanged(usbChargingEnabled)
      }
    }

    override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) = Unit
  }

  /**
   * Runs the confirmed action for each dialog opened from this screen; actions not listed do
   * nothing.
   */
  private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
    override fun onPositiveButtonClick(action: DialogAction) {
      when (action) {
        DialogAction.CLEAR_PDL -> {
          deviceManager.clearPDL(device)
          Analytics.getInstance().logger.pdlCleared(device.GetModelName())
        }

        DialogAction.RESTORE_DEFAULT -> {
          // The snackbar is shown before the reset is sent; when there is no context it is
          // skipped, but the reset still runs.
          context?.let { context ->
            SnackbarHelper.showSnackbar(view, activity as AppCompatActivity?,
                    context.getString(R.string.device_settings_updating), Snackbar.LENGTH_SHORT)
          }
          deviceManager.restoreDefaultSettings(device)
          Analytics.getInstance().logger.factoryReset(
            device.GetModelName(),
            device.GetFirmwareVersion(),
            AnalyticsHelper.getDeviceFuelGauge(device),
            AnalyticsHelper.getHwID(device)
          )
        }

        DialogAction.USB_CHARGING -> deviceManager.disableUsbCharging(device)

        else -> {
        }
      }
    }

    // On Cancel the click had already unchecked the switch, but no command was sent, so
    // re-checking it brings the UI back in line with the device, which is still charging.
    override fun onNegativeButtonClick(action: DialogAction) {
      when (action) {
        DialogAction.USB_CHARGING -> {
          // cancel button was pressed
          usbChargingSwitch?.isChecked = true
        }
        else -> {
        }
      }
    }
  }

  private val dialogListener = object : DeviceDialogHelper.DialogActionListener {
    override fun onPositiveButtonClick(action: DialogAction) {}
    override fun onNegativeButtonClick(action: DialogAction) {}
  }

  /**
   * When the updater sheet closes, the screen leaves if the device has gone. Otherwise it
   * registers again the listeners that showFwUpdateDialog removed.
   */
  private val bottomSheetCallback = object : FwUpdaterFragment.BottomSheetCallback {
    override fun onDismiss() {
      if (DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
        exitScreen()
      }else {
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        deviceManager.registerListener(deviceListener)
      }
    }
  }

  /**
   * Any update found by the automatic check, whether firmware or app, only marks the firmware row.
   */
  private val manifestAutoCheckListener  = object : ServerFwUpdate.AutoCheckManifestListener {
    override fun onServerUpdateAvailable(filePath: String, firmwareVersion: String) {
      onUpdateAvailable()
    }

    override fun onAppUpdateAvailable(version: String) {
      onUpdateAvailable()
    }
  }

  /**
   * Every listener registered on deviceManager or serverFwUpdate is removed here, so no callback
   * reaches this fragment once its view is gone.
   */
  override fun onDestroyView() {
    deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
    deviceManager.removeListener(deviceListener)
    serverFwUpdate.removeManifestListener(fwUpdateListener)
    serverFwUpdate.removeAutoCheckListener(manifestAutoCheckListener)
    super.onDestroyView()
  }

  /**
   * Does nothing when no updater sheet has been created.
   */
  fun abortUpdate() {
    fwUpdaterFragment?.abortUpdate()
  }

  /**
   * Does nothing here; subclasses can override it to show a banner.
   */
  open fun setDeviceBanner(deviceBanner: DeviceBanner) {
  }
}
