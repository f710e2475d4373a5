/*
 * Declares the callbacks that a DevicePresenter uses to drive the main device screen: showing
 * discovery results, battery and charging state, ANC and ambience state, firmware and device info
 * text, and navigation to the many per-feature screens. The presenter is attached through
 * setPresenter, and methods taking a ShureListeningDevice act on that device. Lifecycle and menu
 * hooks (onPause, onResume, onDestroy, onPrepareOptionsMenu, onBackPressed) are forwarded to the
 * implementation. getDevicePropertyUiListener exposes the per-device DeviceUi, when one exists, so
 * property changes can reach the device-specific layout.
 */
package com.galrera.listening.devices.main.ui

import android.view.Menu
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.main.types.AncLevel

interface DeviceMainUi {
    /**
     * Nullable, so callers must handle the case where no serial number is available.
     */
    fun getConnectedDeviceSerialNo(): String?
    fun updateEarphoneDriverText()
    fun setQuickStartUI(modelName: String)
    fun setUserGuideUI(modelName: String)
    fun setFragment(fragment: Fragment)
    fun onInitialAncOn(device: ShureListeningDevice)
    fun onInitialAmbienceOn(device: ShureListeningDevice)
    fun onInitialAncOff(device: ShureListeningDevice)
    fun openFWUpdateScreen()
    /**
     * Carries everything the update screen needs: whether an update exists, the version string and
     * the ServerFwUpdate handle for the download.
     */
    fun navigateToUpdateScreen(
        device: ShureListeningDevice,
        updateAvailable: Boolean,
        version: String,
        serverFwUpdate: ServerFwUpdate
    )

    fun showLowBatteryNotificationsScreen(listeningDevice: ShureListeningDevice)
    fun showChibiNVhBatteryNPowerScreen(listeningDevice: ShureListeningDevice)
    fun onInitialAmbienceOff(device: ShureListeningDevice)
    fun onAmbienceTurnedOn(headsetType: ShureListeningDevice.ShureListeningDeviceType)
    fun onAmbienceOff(headsetType: ShureListeningDevice.ShureListeningDeviceType)
    fun onAmbienceLevelChange(value: Int)
    fun onAncTurnedOn(headsetType: ShureListeningDevice.ShureListeningDeviceType)
    fun onAncLevelChange(value: AncLevel)
    fun navigateToPurchaseScreen()
    fun navigateToSpatialInfoScreen(listeningDevice: ShureListeningDevice)
    fun navigateToSliderScreen(listeningDevice: ShureListeningDevice)
    /**
     * Opens the preset sheet for a slider position defined by DeviceManager, labelled with the
     * given preset name.
     */
    fun showEqPresetSheet(sliderPosition: DeviceManager.CUSTOMIZED_SLIDER_POSITION, presetName: String)
    fun onPeerDisconnected()
    fun onPause()
    fun onResume()
    fun onDestroy()
    fun onPrepareOptionsMenu(menu: Menu)
    fun refreshForPeerStatusChange(device: ShureListeningDevice)
    fun setDeviceNameUI(deviceName: String)
    fun setDeviceSerialNumber(deviceSerialNumber: String)
    fun setPackageVersionUI(packageVersion: String)
    fun setCodecUI(codec: String)
    fun setPackageVersionLeftUI(packageVersionLeft: String)
    fun setPackageVersionRightUI(packageVersionRight: String)
    fun onBothAncAmbienceOff(headsetType: ShureListeningDevice.ShureListeningDeviceType)
    fun removeDeviceFromList(device: ShureListeningDevice)
    fun showAncSheet(listeningDevice: ShureListeningDevice)
    fun showChibiBtnctrlsScreen(listeningDevice: ShureListeningDevice)
    fun showBtnControlsScreenForTW2UC(device: ShureListeningDevice)
    fun showBtnControlsScreen(device: ShureListeningDevice)
    fun showBatteryNPowerScreen(device: ShureListeningDevice)
    fun showNewTw2PromptsNTonesScreen(listeningDevice: ShureListeningDevice)
    fun showOldPromptsNTonesScreen(device: ShureListeningDevice)
    fun showNewVhPromptsNTones(device: ShureListeningDevice)
    fun showTutorialScreen(device: ShureListeningDevice)
    fun showUserGuideScreen(device: ShureListeningDevice)
    fun showWhenToChargeScreen(listeningDevice: ShureListeningDevice)
    fun showUsbAudioScreen(listeningDevice: ShureListeningDevice)
    fun showEarphoneSelectionScreen(device: ShureListeningDevice)
    fun dismissEarphoneSelection()
    /**
     * Builds the control-guide fragment for a headset type from two string lists and the raw
     * device DCID bytes.
     */
    fun createDeviceControlFragment(
        headSetTypes: ShureListeningDevice.ShureListeningDeviceType,
        controlGuideList: ArrayList<String>,
        controlGuideActionList: ArrayList<String>,
        deviceDcid: ByteArray,
    )

    fun setActivePhoneCallMicUILeft()
    fun setActivePhoneCallMicUIRight()
    /**
     * Reports a charging state change for one device; the battery level callbacks below carry the
     * percentage separately.
     */
    fun onChargerStatusChange(device: ShureListeningDevice, charging: Boolean)
    fun hideRightBattery()
    fun showRightBattery()
    /**
     * The left and right variants serve earbuds reported per side, and each can be hidden
     * independently; onBatteryLevelChange covers a single combined level.
     */
    fun onRightBatteryLevelChange(percentage: Int, charging: Boolean)
    fun hideLeftBattery()
    fun showLeftBattery()
    fun onLeftBatteryLevelChange(percentage: Int, charging: Boolean)
    fun onBatteryLevelChange(percentage: Int, charging: Boolean)
    fun onDeviceReady(device: ShureListeningDevice)
    /**
     * Discovery ends in one of three callbacks: several devices, exactly one device, or none.
     */
    fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>)
    fun onDeviceFound(device: ShureListeningDevice)
    fun onNoDevicesFound()
    fun onDeviceDisconnected(device: ShureListeningDevice)
    /**
     * Links the view to its presenter; the other callbacks assume this has been called.
     */
    fun setPresenter(presenter: DevicePresenter)
    fun showAddDeviceScreen()
    fun loadFwMisMatchUi(device: ShureListeningDevice)
    fun onAddDeviceItemClicked()
    /**
     * Returns null when no device-specific UI is currently loaded.
     */
    fun getDevicePropertyUiListener(): DeviceUi?
    fun disablePausePlusUi()
    fun enablePausePlusUi()
    fun showPausePlusActiveMsg()
    fun hideBanner()
    fun showBanner()
    fun enableAmbienceLevels()
    fun disableAmbienceControls()
    fun turnOnAmbienceSwitch()
    fun enableAmbienceSwitch()
    fun inflateView()
    fun showMultipointScreen(listeningDevice: ShureListeningDevice)
    /**
     * Receives the action to run on confirmation; the implementation decides whether to call it.
     */
    fun confirmAncMaxChange(onConfirmAction: () -> Unit)
    /**
     * Returns a Boolean so the caller can tell whether the back press was handled here.
     */
    fun onBackPressed(): Boolean
    fun showInAppEqToast()
    fun showServerConnectionError()
    fun onTimeOutError()
    fun hideLoadingView()
    fun showLoadingView()
    fun showResetDialog(device: ShureListeningDevice)
}
