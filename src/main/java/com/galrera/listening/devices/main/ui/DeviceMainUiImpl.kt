/*
 * Drives the device screen as a scrolling view for a presenter. Most DeviceMainUi callbacks post a
 * runnable holding this view and a numeric code to the main looper instead of touching views, so
 * they may be called from any thread. The per-model object in deviceUi is picked by device type,
 * or set to the firmware-mismatch UI, and many setters forward to it through the companion's
 * type-checked casts. Settings screens open either as dialogs on the activity's support fragment
 * manager or as back-stacked fragments in mainContainer. setPresenter and setFragment must come
 * before inflateView.
 */
package com.galrera.listening.devices.main.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.lottie.LottieAnimationView
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.ShureListeningDeviceType
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.R
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.addevice.AddDeviceFragment
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment
import com.galrera.listening.devices.control.DeviceControlFragment
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.firmware.ui.FwUpdaterFragment
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.helper.FwUpdateStateHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.devicelist.DeviceListView
import com.galrera.listening.devices.settings.CustomizeSliderFragment
import com.galrera.listening.devices.settings.SettingsEarphoneSelectionFragment
import com.galrera.listening.devices.settings.Tw2PromptToneConfigFragment
import com.galrera.listening.devices.settings.VanHalenPromptsFragment
import com.galrera.listening.devices.settings.VoicePromptFactory
import com.galrera.listening.devices.settings.view.BatteryPowerFragment
import com.galrera.listening.devices.settings.view.ChibiBtnCtrlsFragment
import com.galrera.listening.devices.settings.view.ChibiNVhBatteryPowerFragment
import com.galrera.listening.devices.settings.view.DenaliBatteryPowerFragment
import com.galrera.listening.devices.settings.view.MultipointModeFactory
import com.galrera.listening.devices.settings.view.UsbAudioModeFactory
import com.galrera.listening.devices.settings.view.bottomsheet.AncBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.EqBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.LBNBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.ResetBottomSheetFragment
import com.galrera.listening.devices.settings.view.spatialWalkthrough.SpatialAudioSliderFragment
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices.utils.ShureListeningDeviceTypeHelper
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.UserGuideFragmentFactory

import app.dispatch.DispatchRunnable
import app.device.command.DeviceCommand
import app.ui.callbacks.UiTask
import app.ui.devicescreen.BatteryLevelRunnable
import app.ui.devicescreen.ChargerStatusRunnable
import app.ui.devicescreen.DeviceMainUpdateRunnable
import app.ui.devicescreen.DeviceSetupRunnable

class DeviceMainUiImpl(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs), View.OnClickListener, DeviceMainUi {
    /**
     * Every later read of activity and of the parent fragment manager goes through this fragment,
     * so it has to be set before inflateView, bindViews or any navigation method runs.
     */
    override fun setFragment(fragment: Fragment) {
        fragmentCoordinator.fragment = fragment
    }

    /**
     * Posts code 22 first and code 15 second; main-looper posts run in the order they are queued,
     * so 22 always runs before 15. deviceUi is cleared at once on the calling thread, so
     * forwarding setters become no-ops before either post runs.
     */
    override fun onNoDevicesFound() {
        dismissDialog()
        deviceUi = null
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                15
            )
        )
    }

    override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {
        // Hands the list to a UiTask with code 3 rather than a DeviceMainUpdateRunnable, because
        // this update carries data.
        Handler(Looper.getMainLooper()).post(UiTask(3, this, deviceList))
    }


    override fun onTimeOutError() {
    }

    override fun onPeerDisconnected() {
    }

    companion object {
        const val defaultValue: Int = 0
        /**
         * Only the three headset types tested here are cast; any other type, or a null UI, gives
         * null. For example, a Telstar UI yields null, so onInitialAncOn does nothing for it. If a
         * UI reports one of these types but is not this view type, the cast throws.
         */
        @JvmStatic fun asShureHeadsetUi(ui: DeviceUi?): ShureHeadsetUiView? {
            val deviceType = ui?.getDeviceType()
            return if (deviceType == ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE ||
                deviceType == ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE ||
                deviceType == ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE
            ) {
                ui as ShureHeadsetUiView
            } else null
        }

        /**
         * Unlike the headset check, this tests the device through DeviceHelper.isTrueWireless, not
         * the UI's reported type. A UI whose device passes that test must implement
         * TrueWirelessUiView, or the cast throws.
         */
        @JvmStatic fun asTrueWirelessUi(ui: DeviceUi?): TrueWirelessUiView? {
            return if (DeviceHelper.isTrueWireless(ui?.getDevice())) {
                ui as TrueWirelessUiView
            } else null
        }

        /**
         * Only TW2 and Syveren UIs are treated as banner views; every other type, or a null UI,
         * gives null.
         */
        @JvmStatic fun asDeviceBannerUi(ui: DeviceUi?): DeviceBannerUiView? {
            val deviceType = ui?.getDeviceType()
            return if (deviceType == ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE ||
                deviceType == ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE
            ) {
                ui as DeviceBannerUiView
            } else null
        }
    }

    /**
     * Set through setPresenter. Being lateinit, any use before that call throws
     * UninitializedPropertyAccessException, and inflateView, onResume and onDestroy all use it.
     */
    internal lateinit var presenter: DevicePresenter
    internal var noDeviceText: TextView? = null
    internal var purchaseText: TextView? = null
    internal var loadingPropsText: TextView? = null
    internal var addDeviceButton: Button? = null
    /**
     * These view fields stay null until bindViews runs after a layout inflation, which is why
     * every use goes through a safe call.
     */
    @JvmField internal var deviceListView: DeviceListView? = null

    internal var animationView: BeyondScreenSizeImageView? = null
    @JvmField internal var deviceImage: LottieAnimationView? = null
    internal var deviceControlFragment: DeviceControlFragment? = null
    /**
     * Holds the per-model UI for the device on screen, or null when no device or the device list
     * is showing. onNoDevicesFound, onBackPressed, createDeviceUi and loadFwMisMatchUi all replace
     * it, and the forwarding setters read it.
     */
    @JvmField internal var deviceUi: DeviceUi? = null
    /**
     * Kept so that onDeviceReady, loadFwMisMatchUi and onDestroy can dismiss the reset sheet's
     * dialogs before the screen changes.
     */
    internal var resetBottomSheet: ResetBottomSheetFragment? = null
    private var lbnBottomSheet: LBNBottomSheetFragment? = null
    private var ancBottomSheet: AncBottomSheetFragment? = null
    private var eqBottomSheet: EqBottomSheetFragment? = null
    /**
     * True only while newFwUpdateEventReceiver is registered. It keeps the receiver from being
     * registered twice across onDeviceReady and loadFwMisMatchUi, and tells onDestroy whether to
     * unregister.
     */
    internal var fwReceiverRegistered = false
    internal val loadingDialog = LoadingDialog(context)
    /**
     * Read by onPrepareOptionsMenu; each place that changes it calls invalidateOptionsMenu so the
     * menu is rebuilt with the new value.
     */
    internal var addDeviceItemVisible = true
    internal var dialog: Dialog? = null

    /**
     * Null when the fragment is not attached or its activity is not an AppCompatActivity; callers
     * skip showing dialogs in that case.
     */
    val activity: AppCompatActivity?
        get() = fragmentCoordinator.fragment.activity as? AppCompatActivity


    private val alertDialogListener: DialogHelper.AlertDialogListener =
        object : DialogHelper.AlertDialogListener {
            override fun onPositiveButtonClick() {
            }

            override fun onNegativeButtonClick() {
            }
        }

    /**
     * Passed to each firmware update sheet so that dismissing the sheet reports back to the
     * presenter.
     */
    private val bottomSheetCallback: FwUpdaterFragment.BottomSheetCallback =
        FwUpdaterFragment.BottomSheetCallback { presenter.onFwUpdateDialogDismissed() }

    /**
     * Listens for the local "new_fw_action" broadcast and asks the current device UI to show its
     * new-firmware link. Broadcasts that arrive while deviceUi is null are ignored.
     */
    internal val newFwUpdateEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (deviceUi != null) {
                deviceUi?.showNewFwLink()
            }
        }
    }

    fun addBottomMargin(view: View) {
        MiniPlayerMarginHelper.addBottomMargin(activity, view)
    }


    /**
     * The message array is ordered as title, message, positive button and negative button labels.
     * Only the positive button runs onConfirmAction; the negative button does nothing, so the
     * change is simply not made. The shown dialog is kept in the dialog field.
     */
    override fun confirmAncMaxChange(onConfirmAction: () -> Unit) {
        val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
            override fun onPositiveButtonClick(action: DialogAction) {
                onConfirmAction.invoke()
            }

            override fun onNegativeButtonClick(action: DialogAction) {
            }
        }
        context?.let {
            val messages = arrayOf(
                it.getString(R.string.confirm_anc_max_title),
                it.getString(R.string.confirm_anc_max_message),
                it.getString(R.string.device_settings_continue),
                it.getString(R.string.cancel),
            )

            dialog = DeviceDialogHelper.showAlertDialog(
                it,
                messages,
                DialogAction.CONFIRM_ANC_MAX, dialogActionListener, true
            )
        }
    }

    override fun createDeviceControlFragment(
        headSetTypes: ShureListeningDeviceType,
        controlGuideList: ArrayList<String>,
        controlGuideActionList: ArrayList<String>,
        deviceDcId: ByteArray
    ) {
        // The fragment is kept in a field and shown as a dialog. If the activity is unavailable,
        // it is created but not shown.
        deviceControlFragment = DeviceControlFragment.createDeviceControlScreen(
            headSetTypes,
            controlGuideList, controlGuideActionList,
            deviceDcId
        )
        activity?.supportFragmentManager?.let {
            (deviceControlFragment as DialogFragment?)?.show(
                it,
                "dialog"
            )
        }
    }

    override fun disableAmbienceControls() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(this, 20)
        )
    }

    override fun disablePausePlusUi() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(this, 4)
        )
    }

    /**
     * Posts code 22 and does not touch the dialog field directly, so it works the same from any
     * thread.
     */
    fun dismissDialog() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                22
            )
        )
    }

    override fun dismissEarphoneSelection() {
    }

    override fun enableAmbienceLevels() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                24
            )
        )
    }

    override fun enableAmbienceSwitch() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                7
            )
        )
    }

    override fun enablePausePlusUi() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                9
            )
        )
    }

    /**
     * Returns null when no device UI is set.
     */
    override fun getConnectedDeviceSerialNo(): String? {
        return deviceUi?.getDevice()?.GetSerialNumber()
    }

    override fun getDevicePropertyUiListener(): DeviceUi? {
        return deviceUi
    }

    override fun hideBanner() {
        Handler(Looper.getMainLooper()).post(DeviceMainUpdateRunnable(this, 0))
    }

    override fun hideLeftBattery() {
        Handler(Looper.getMainLooper()).post(DeviceMainUpdateRunnable(this,
            18))
    }

    /**
     * The log line runs on the calling thread at once; the view change waits for the posted code
     * 16.
     */
    override fun hideLoadingView() {
        Log.d("DeviceMainUiImpl", "hideLoadingView: ")
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                16
            )
        )
    }

    override fun hideRightBattery() {
        Handler(Looper.getMainLooper()).post(DeviceMainUpdateRunnable(this, 6))
    }

    /**
     * removeAllViews comes first so that repeated calls replace the layout instead of stacking
     * copies. bindViews must follow the inflation because it looks the views up by id. A pending
     * firmware failure shows one alert, then is logged and marked interrupted through
     * FwUpdateStateHelper. The presenter is asked for connected devices only at the end, once
     * views exist for its callbacks.
     */
    override fun inflateView() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.device_main, this, true)
        bindViews()
        val stateHelper: FwUpdateStateHelper = FwUpdateStateHelper
        if (stateHelper.wasUpdateFailed()) {
            val messages = arrayOf(
                resources.getString(R.string.fw_update_failed_header),
                resources.getString(R.string.fw_update_failed_msg),
                resources.getString(R.string.txt_ok_button)
            )
            DialogHelper.showAlertDialog(
                context, messages,
                alertDialogListener, false
            )
            stateHelper.logUpdateFailed()
            stateHelper.onUpdateInterrupted()
        }
        deviceImage?.setAnimation(R.raw.no_device_anim_new)
        deviceImage?.playAnimation()
        presenter.checkForConnectedDevices()
    }

    /**
     * Swaps the empty state for the connecting state: the no-device texts and add button are
     * hidden, the loading text is shown, and the connection animation plays. It also hides the
     * add-device menu item.
     */
    fun showConnectingState() {
        noDeviceText?.setVisibility(View.GONE)
        addDeviceButton?.visibility = View.GONE
        purchaseText?.setVisibility(View.GONE)
        loadingPropsText?.setVisibility(View.VISIBLE)
        animationView?.apply {
            visibility = View.VISIBLE
            setAnimation(R.raw.device_connection_anim_new)
            playAnimation()
        }
        addDeviceItemVisible = false
        activity?.invalidateOptionsMenu()
    }

    /**
     * The reset sheet's dialogs are dismissed first so they do not stay over the mismatch UI.
     * deviceUi is set synchronously, before posted code 21 runs, so forwarded calls already reach
     * the mismatch UI.
     */
    override fun loadFwMisMatchUi(device: ShureListeningDevice) {
        if (resetBottomSheet != null) {
            resetBottomSheet?.dismissAllDialog()
        }
        deviceUi = MismatchedFWUi(this, device, presenter)
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                21
            )
        )
        addDeviceItemVisible = false
        activity?.invalidateOptionsMenu()
        // Registering only when the flag is false keeps the receiver registered at most once, even
        // if this and onDeviceReady both run.
        if (!fwReceiverRegistered) {
            val intentFilter: IntentFilter? = IntentFilter("new_fw_action")
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(newFwUpdateEventReceiver!!, intentFilter!!)
            fwReceiverRegistered = true
        }
    }

    override fun navigateToPurchaseScreen() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("https://www.brand.example/en-US/headphones-earphones"))
        // The intent is an ACTION_VIEW on a web address, so the system picks the app that opens
        // it.
        context.navigateToIntent(intent)
    }


    /**
     * Adds rather than replaces, so the device screen stays under the slider screen, and the
     * back-stack entry lets back return to it. If the parent fragment manager is null, nothing
     * happens.
     */
    override fun navigateToSliderScreen(listeningDevice: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val customizeSliderFragment = CustomizeSliderFragment()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, customizeSliderFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun navigateToSpatialInfoScreen(listeningDevice: ShureListeningDevice) {
        val spatialAudioSliderFragment = SpatialAudioSliderFragment.createButtonControlsScreen()
        activity?.supportFragmentManager?.let {
            spatialAudioSliderFragment.show(it,"dialog")
        }
    }

    override fun navigateToUpdateScreen(
        device: ShureListeningDevice,
        updateAvailable: Boolean,
        version: String,
        serverFwUpdate: ServerFwUpdate
    ) {
        // The local activity value reads the property once, so the null check and the show use the
        // same activity.
        Log.d("DeviceMainUiImpl", "navigateToUpdateScreen() called with: device = $device, updateAvailable = $updateAvailable, version = $version")
        val deviceType: ShureListeningDeviceType = device.GetDeviceType()
        val bottomSheetDialogFragment =
            FwUpdaterFragment.createFirmwareUpdateScreen(deviceType, updateAvailable, version)
        val activity = activity
        // Device, server update and dismiss callback are all set before show, so the sheet has
        // them when it starts.
        bottomSheetDialogFragment.setDevice(device)
        bottomSheetDialogFragment.setServerFwUpdate(serverFwUpdate)
        bottomSheetDialogFragment.setBottomSheetCallback(bottomSheetCallback)
        activity?.supportFragmentManager?.let { bottomSheetDialogFragment.show(it,"FW Update")}
    }

    override fun onAddDeviceItemClicked() {
        presenter.addDeviceClicked()
    }

    /**
     * Uses a DispatchRunnable carrying the level and code 5, so the value reaches the main thread
     * with the update.
     */
    override fun onAmbienceLevelChange(value: Int) {
        Handler(Looper.getMainLooper()).post(
            DispatchRunnable(this, value, 5)
        )
    }

    override fun onAmbienceOff(headsetType: ShureListeningDeviceType) {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                12
            )
        )
    }

    override fun onAmbienceTurnedOn(headsetType: ShureListeningDeviceType) {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                25
            )
        )
    }

    override fun onAncLevelChange(value: AncLevel) {
        // AncLevel goes to the main thread inside a UiTask with code 2.
        Handler(Looper.getMainLooper()).post(UiTask(2, this, value))

    }

    override fun onAncTurnedOn(headsetType: ShureListeningDeviceType) {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                17
            )
        )
    }

    /**
     * Returns false only when a device UI is shown and the list holds more than one device. In
     * that case deviceUi is cleared, the presenter leaves the property screen and the list is
     * shown again. Every other case, including a single device, returns true.
     */
    override fun onBackPressed(): Boolean {
        if (deviceUi != null) {
            if (deviceListView?.hasMultiplesDevices() == true) {
                deviceUi = null
                presenter.exitPropertyScreen()
                deviceListView?.showDeviceListUi()
                return false
            }
        }
        return true
    }

    /**
     * The last argument selects the battery: this combined call passes 1, the left call passes 0
     * and the right call passes 2.
     */
    override fun onBatteryLevelChange(percentage: Int, charging: Boolean) {
        Handler(Looper.getMainLooper()).post(
            BatteryLevelRunnable(
                this,
                percentage,
                charging,
                1
            )
        )
    }

    override fun onBothAncAmbienceOff(headsetType: ShureListeningDeviceType) {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                19
            )
        )
    }

    override fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean) {
        Handler(Looper.getMainLooper()).post(ChargerStatusRunnable(this,device,charging))
    }

    /**
     * Dispatches by view id. bindViews registers only the purchase text and the add-device button,
     * so other ids are ignored.
     */
    override fun onClick(v: View) {
        if(v.id == R.id.purchaseText){
            presenter.purchaseClicked()
        } else if(v.id == R.id.addDeviceButton){
            presenter.addDeviceClicked()
        }
    }

    /**
     * Dismisses the reset sheet's dialogs and unregisters the receiver before telling the
     * presenter. The flag is reset so a later onDeviceReady can register again.
     */
    override fun onDestroy() {
        if (resetBottomSheet != null) {
            resetBottomSheet!!.dismissAllDialog()
        }
        if (fwReceiverRegistered) {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(newFwUpdateEventReceiver)
            fwReceiverRegistered = false
        }
        presenter.onDestroy()
    }

    override fun onDeviceDisconnected(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                26
            )
        )
    }

    /**
     * Device setup posts carry a code: 0 tutorial, 1 found, 2 removed from the list, 3 initial
     * ambience off and 4 initial ambience on, as passed by the methods here.
     */
    override fun onDeviceFound(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(DeviceSetupRunnable(
            this,device,
            1))
    }

    override fun onDeviceReady(device: ShureListeningDevice) {
        // The reset sheet's dialogs are closed before createDeviceUi replaces the device UI.
        if (resetBottomSheet != null) {
            resetBottomSheet!!.dismissAllDialog()
        }
        createDeviceUi(device)
        addDeviceItemVisible = false
        activity?.invalidateOptionsMenu()
        if (!fwReceiverRegistered) {
            val intentFilter: IntentFilter? = IntentFilter("new_fw_action")
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(newFwUpdateEventReceiver!!, intentFilter!!)
            fwReceiverRegistered = true
        }
    }

    override fun onInitialAmbienceOff(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(
            DeviceSetupRunnable(
                this, device,
                3
            )
        )
    }

    override fun onInitialAmbienceOn(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(
            DeviceSetupRunnable(
                this, device,
                4
            )
        )
    }

    /**
     * Not posted: the call runs on the caller's thread, and only when the UI passes the headset
     * cast.
     */
    override fun onInitialAncOff(device: ShureListeningDevice) {
        asShureHeadsetUi(deviceUi)?.onInitialAncOff(device)
    }

    override fun onInitialAncOn(device: ShureListeningDevice) {
        asShureHeadsetUi(deviceUi)?.onInitialAncOn(device)
    }

    override fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean) {
        Handler(Looper.getMainLooper()).post(
            BatteryLevelRunnable(
                this,
                percentage,
                charging,
                0
            )
        )
    }

    override fun onPause() {
        fragmentCoordinator.onPause()
    }

    /**
     * findItem gives null when the menu has no add-device item, and then nothing changes.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val findItem = menu.findItem(R.id.action_add_device)
        findItem?.isVisible = addDeviceItemVisible
    }


    /**
     * The earphone selection screen opens only when the presenter asks for it and reports an
     * active device. The coordinator's post-resume step runs in both cases.
     */
    override fun onResume() {
        if (presenter.shouldShowEarphoneSelection()) {
            val activeDeviceSerialNumber = presenter.getActiveDevice()
            if (activeDeviceSerialNumber != null) {
                showEarphoneSelectionScreen(activeDeviceSerialNumber)
            }
        }
        fragmentCoordinator.onPostResume()
    }

    override fun onRightBatteryLevelChange(percentage: Int, charging: Boolean) {
        Handler(Looper.getMainLooper()).post(
            BatteryLevelRunnable(
                this,
                percentage,
                charging,
                2
            )
        )
    }

    /**
     * Does nothing unless the hosting context implements MainCommunicator.
     */
    override fun openFWUpdateScreen() {
        if (context is MainCommunicator) {
            (context as MainCommunicator).openScreen("MainActivity.CHECKUPDATE", null)
        }
    }

    /**
     * Types not listed leave deviceUi as it was, which may be null or an older UI, yet code 14 is
     * still posted. The post runs after deviceUi is assigned, so the runnable sees the new UI.
     */
    fun createDeviceUi(device: ShureListeningDevice) {
        when (device.GetDeviceType()) {
            ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE -> deviceUi = DenaliUi(
                this, device, presenter
            )
            ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> deviceUi = ChibiUi(
                this, device, presenter
            )
            ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE -> deviceUi = TelstarUi(
                this, device, presenter
            )
            ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE -> deviceUi = SyverenUi(
                this, device, presenter
            )
            ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> deviceUi = VanHalenUi(
                this, device, presenter
            )
            ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE -> deviceUi = Tw2Ui(
                this, device, presenter
            )
            else -> {}
        }
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                14
            )
        )
    }

    /**
     * Toolbar setup reads activity, so the fragment must already be set. The view lookups return
     * null for ids missing from the inflated layout, and click listeners are set only on views
     * that exist.
     */
    fun bindViews() {
        ToolbarHelper.setupToolbar(
            this, activity, resources.getString(R.string.device_title)
        )
        noDeviceText = findViewById(R.id.noDeviceText)
        purchaseText = findViewById(R.id.purchaseText)
        loadingPropsText = findViewById(R.id.loadingPropsText)
        addDeviceButton = findViewById(R.id.addDeviceButton)
        animationView = findViewById(R.id.animationView)
        deviceImage = findViewById(R.id.deviceImage)
        findViewById<TextView>(R.id.purchaseText)?.setOnClickListener(this)
        findViewById<Button>(R.id.addDeviceButton)?.setOnClickListener(this)
    }

    /**
     * Unlike most updates here, this goes through the fragment coordinator as a command. It is
     * still posted to the main looper: the peer callbacks come on the device's reader thread, and
     * a device UI built there could replace deviceUi while the main thread inflates another.
     */
    override fun refreshForPeerStatusChange(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post {
            fragmentCoordinator.commitFragment(DeviceCommand(24, this, device) as () -> Unit)
        }
    }

    /**
     * Posted with setup code 2 so list changes happen on the main thread.
     */
    override fun removeDeviceFromList(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(
            DeviceSetupRunnable(
                this, device, 2
            )
        )
    }

    override fun setActivePhoneCallMicUILeft() {
        asTrueWirelessUi(deviceUi)?.setActivePhoneCallMicUILeft()
    }

    override fun setActivePhoneCallMicUIRight() {
        asTrueWirelessUi(deviceUi)?.setActivePhoneCallMicUIRight()
    }

    /**
     * These forwarding setters run on the caller's thread, are not posted, and do nothing while
     * deviceUi is null.
     */
    override fun setCodecUI(codec: String) {
        deviceUi?.setCodecUI(codec)
    }

    override fun setDeviceNameUI(deviceName: String) {
        deviceUi?.setDeviceNameUI(deviceName)
    }

    override fun setDeviceSerialNumber(deviceSerialNumber: String) {
        deviceUi?.setDeviceSerialNumber(deviceSerialNumber)
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    override fun setPackageVersionLeftUI(packageVersionLeft: String) {
        asTrueWirelessUi(deviceUi)?.setPackageVersionLeftUI(packageVersionLeft)
    }

    override fun setPackageVersionRightUI(packageVersionRight: String) {
        asTrueWirelessUi(deviceUi)?.setPackageVersionRightUI(packageVersionRight)
    }

    override fun setPackageVersionUI(packageVersion: String) {
        asShureHeadsetUi(deviceUi)?.setPackageVersionUI(packageVersion)
    }

    /**
     * Must be called before any method that uses the presenter; see the lateinit field.
     */
    override fun setPresenter(presenter: DevicePresenter) {
        this.presenter = presenter
    }

    override fun setQuickStartUI(modelName: String) {
        deviceUi?.setQuickStartGuide(modelName)
    }

    override fun setUserGuideUI(modelName: String) {
        deviceUi?.setUserGuideUI(modelName)
    }

    /**
     * Uses replace, unlike the settings screens, so the current fragment in mainContainer is
     * removed; the back-stack entry brings it back on back.
     */
    override fun showAddDeviceScreen() {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.mainContainer, AddDeviceFragment())
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    /**
     * The sheet is kept in a field and shown with the shared "dialog" tag, like the other bottom
     * sheets here.
     */
    override fun showAncSheet(listeningDevice: ShureListeningDevice) {
        ancBottomSheet = AncBottomSheetFragment.createAncScreen()
        activity?.supportFragmentManager?.let {
            (ancBottomSheet as DialogFragment?)?.show(it,"dialog")
        }
    }

    override fun showBanner() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                2
            )
        )
    }

    override fun showBatteryNPowerScreen(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val batteryPowerFragment = BatteryPowerFragment()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, batteryPowerFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }

    }

    /**
     * Same flow as the TW2 UC variant below; only the layout passed to newInstance differs. The
     * device is set on the fragment before it is added.
     */
    override fun showBtnControlsScreen(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val buttonConfigFragment = ButtonConfigFragment
                .newInstance(R.layout.layout_button_customization)
                .apply { setDevice(device) }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, buttonConfigFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun showBtnControlsScreenForTW2UC(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val buttonConfigFragment = ButtonConfigFragment
                .newInstance(R.layout.layout_button_customization_tw2_uc)
                .apply { setDevice(device) }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, buttonConfigFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun showChibiBtnctrlsScreen(listeningDevice: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val chibiBtnCtrlsFragment = ChibiBtnCtrlsFragment()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, chibiBtnCtrlsFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun showChibiNVhBatteryNPowerScreen(listeningDevice: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val chibiNVhBatteryPowerFragment = ChibiNVhBatteryPowerFragment()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, chibiNVhBatteryPowerFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    /**
     * The device must implement ShureTelstarDevice, because it is cast to read the earphone driver
     * model; any other device throws ClassCastException here.
     */
    override fun showEarphoneSelectionScreen(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val earphoneFragment = SettingsEarphoneSelectionFragment
                .createEarphoneSelectionScreen((device as ShureTelstarDevice).GetEarphoneDriverModel())
                .apply { this.device = device }
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.mainContainer, earphoneFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun showEqPresetSheet(
        sliderPosition: DeviceManager.CUSTOMIZED_SLIDER_POSITION,
        presetName: String
    ) {
        // Preset info is set on the sheet before show so the sheet has the presenter, slider
        // position and name from the start.
        eqBottomSheet = EqBottomSheetFragment.createEqBottomScreen()
        eqBottomSheet?.setPresetInfo(presenter, sliderPosition, presetName)
        activity?.supportFragmentManager?.let {
            (eqBottomSheet as DialogFragment?)?.show(it,"dialog")
        }
    }

    /**
     * Not posted to the main looper, so callers must be on a thread with a Looper, normally the
     * main thread.
     */
    override fun showInAppEqToast() {
        // Uses this view's own context, which is available even when the fragment is detached.
        Toast.makeText(context, R.string.prompt_in_app_eq_on_msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLeftBattery() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                1
            )
        )
    }

    override fun showLoadingView() {
        Log.d("DeviceMainUiImpl", "showLoadingView: ")
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                8
            )
        )
    }

    override fun showLowBatteryNotificationsScreen(listeningDevice: ShureListeningDevice) {
        lbnBottomSheet = LBNBottomSheetFragment.createLBNScreen()
        activity?.supportFragmentManager?.let {
            (lbnBottomSheet as DialogFragment?)?.show(it,"dialog")
        }
    }

    override fun showMultipointScreen(listeningDevice: ShureListeningDevice) {
        // The factory gets the activity, which may be null, and does its own showing.
        MultipointModeFactory.createMultipointModeFactoryFragment(activity,listeningDevice,presenter)
    }

    /**
     * The listening device is set on the fragment before the transaction adds it to mainContainer.
     */
    override fun showNewTw2PromptsNTonesScreen(listeningDevice: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            if (fragmentTransaction != null) {
                val tw2PromptToneConfigFragment = Tw2PromptToneConfigFragment()
                tw2PromptToneConfigFragment.setListeningDevice(listeningDevice)
                fragmentTransaction.add(R.id.mainContainer, tw2PromptToneConfigFragment)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()
            }
        }
    }

    override fun showNewVhPromptsNTones(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            if (fragmentTransaction != null) {
                val vanHalenPromptsFragment = VanHalenPromptsFragment()
                vanHalenPromptsFragment.setListeningDevice(device)
                fragmentTransaction.add(R.id.mainContainer, vanHalenPromptsFragment)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Which prompt screen is built depends on the feature enabler made for this device; the device
     * is then set on the fragment before it is added.
     */
    override fun showOldPromptsNTonesScreen(device: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val voicePromptFragment = VoicePromptFactory.createVoicePromptScreen(DeviceFeatureEnablerFactory.getFeatureEnabler(device))
            voicePromptFragment.setDevice(device)
            fragmentTransaction.add(R.id.mainContainer, voicePromptFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun showPausePlusActiveMsg() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                11
            )
        )
    }

    /**
     * Starts the presenter on the chosen device, then re-inflates the layout and shows the
     * connecting state. Unlike inflateView, it does not check for a failed firmware update or ask
     * for connected devices.
     */
    fun showPropertyScreen(shureListeningDevice: ShureListeningDevice) {
        presenter.initDevice(shureListeningDevice)
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.device_main,this,true)
        bindViews()
        showConnectingState()
    }

    /**
     * The sheet is stored so onDeviceReady, loadFwMisMatchUi and onDestroy can dismiss its dialogs
     * later.
     */
    override fun showResetDialog(device: ShureListeningDevice) {
        resetBottomSheet = ResetBottomSheetFragment.createResetScreen()
        activity?.supportFragmentManager?.let {
            (resetBottomSheet as DialogFragment?)?.show(it, "dialog")
        }
    }

    override fun showRightBattery() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                5
            )
        )
    }

    override fun showServerConnectionError() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                10
            )
        )
    }

    override fun showTutorialScreen(device: ShureListeningDevice) {
        Handler(Looper.getMainLooper()).post(
            DeviceSetupRunnable(
                this,
                device,
                0
            )
        )
    }

    /**
     * Like the multipoint screen, showing is left to the factory, which may receive a null
     * activity.
     */
    override fun showUsbAudioScreen(listeningDevice: ShureListeningDevice) {
        UsbAudioModeFactory.createUsbAudioModeFragment(activity,listeningDevice)
    }

    /**
     * The factory gets the parent fragment manager and the helper-mapped device type; with no
     * manager, nothing is shown.
     */
    override fun showUserGuideScreen(device: ShureListeningDevice) {
        val fragmentManager: FragmentManager? = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            UserGuideFragmentFactory.createDeviceUserGuideFragment(
                fragmentManager,
                ShureListeningDeviceTypeHelper.getDeviceType(device)
            )
        }
    }

    /**
     * Unlike the other battery screens, this fragment takes the device through its constructor.
     */
    override fun showWhenToChargeScreen(listeningDevice: ShureListeningDevice) {
        val fragmentManager = fragmentCoordinator.fragment.getParentFragmentMgr()
        if (fragmentManager != null) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            val denaliBatteryPowerFragment = DenaliBatteryPowerFragment(listeningDevice)
            fragmentTransaction.add(R.id.mainContainer, denaliBatteryPowerFragment)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }

    override fun turnOnAmbienceSwitch() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                13
            )
        )
    }

    /**
     * Posted with code 3, like the other view updates.
     */
    override fun updateEarphoneDriverText() {
        Handler(Looper.getMainLooper()).post(
            DeviceMainUpdateRunnable(
                this,
                3
            )
        )
    }

    internal val dialogListener: DeviceDialogHelper.DialogActionListener = object : DeviceDialogHelper.DialogActionListener
    {
        override fun onPositiveButtonClick(action: DialogAction) {
        }

        override fun onNegativeButtonClick(action: DialogAction) {
        }
    }


}
