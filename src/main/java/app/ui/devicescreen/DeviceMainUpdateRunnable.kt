/*
 * Runs one UI update on a DeviceMainUiImpl, with the update chosen by the setupType fixed at
 * construction, so callers can post this one class for many different screen changes. Most cases
 * narrow ui.deviceUi through the DeviceMainUiImpl.as… helpers and call through safe calls, so a
 * null result makes that case do nothing. The cases that rebuild the screen or leave it also
 * unregister the firmware-update receiver, using fwReceiverRegistered so that unregistering
 * happens once per registration.
 */
package app.ui.devicescreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction

class DeviceMainUpdateRunnable(private val ui: DeviceMainUiImpl, private val setupType: Int) : Runnable {

    override fun run() {
        when (setupType) {
            0 -> DeviceMainUiImpl.asDeviceBannerUi(ui.deviceUi)?.hideBanner()

            1 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.showLeftBattery()

            2 -> DeviceMainUiImpl.asDeviceBannerUi(ui.deviceUi)?.showBanner()

            3 -> ui.deviceUi?.loadUi()

            4 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.disablePausePlusUi()

            5 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.showRightBattery()

            6 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.hideRightBattery()

            7 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.enableAmbienceSwitch()

            8 -> ui.loadingDialog.show()

            9 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.enablePausePlusUi()

            // The title, message and OK-label strings go to the helper as one array in that order,
            // tagged DialogAction.UPDATE_WARNING and reported to ui.dialogListener.
            10 -> {
                DeviceDialogHelper.showAlertDialog(
                    ui.context,
                    arrayOf(
                        ui.context.getString(ResourceIds.string.server_update_error_title),
                        ui.context.getString(ResourceIds.string.server_update_error_msg),
                        ui.context.getString(ResourceIds.string.txt_ok_button)
                    ),
                    DialogAction.UPDATE_WARNING, ui.dialogListener
                )
            }

            11 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.showPausePlusActiveMsg()

            12 -> ui.deviceUi?.onAmbienceOff()

            13 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.turnOnAmbienceSwitch()

            // Same steps as case 21, but an IllegalStateException is caught here, logged, and
            // followed by a fresh check for connected devices instead of escaping the runnable.
            14 -> {
                try {
                    ui.animationView?.visibility = View.GONE
                    ui.deviceUi?.loadUi()
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "Device not in Ready State")
                    ui.presenter.checkForConnectedDevices()
                }
            }

            // Rebuilds the no-device screen from scratch: any control dialog is dismissed and
            // every child view is removed before device_main is inflated straight into ui.
            15 -> {
                ui.deviceControlFragment?.dismissDialog()
                ui.removeAllViews()
                LayoutInflater.from(ui.context).inflate(ResourceIds.layout.device_main, ui, true)

                // Must follow the inflation so the view fields point at the newly created views
                // and not at the removed ones.
                ui.bindViews()

                ui.deviceImage?.apply {
                    setAnimation(ResourceIds.raw.no_device_anim_new)
                    playAnimation()
                }

                ui.loadingPropsText?.visibility = View.GONE
                ui.noDeviceText?.visibility = View.VISIBLE
                ui.addDeviceButton?.visibility = View.VISIBLE
                ui.purchaseText?.visibility = View.VISIBLE
                // Set before invalidateOptionsMenu so the rebuilt menu can read the new value.
                ui.addDeviceItemVisible = true
                ui.activity?.invalidateOptionsMenu()

                if (ui.fwReceiverRegistered) {
                    LocalBroadcastManager.getInstance(ui.context).unregisterReceiver(ui.newFwUpdateEventReceiver)
                    ui.fwReceiverRegistered = false
                }
                ui.resetBottomSheet?.dismissAllDialog()
            }

            16 -> ui.loadingDialog.dismiss()

            17 -> DeviceMainUiImpl.asShureHeadsetUi(ui.deviceUi)?.onAncOn()

            18 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.hideLeftBattery()

            19 -> DeviceMainUiImpl.asShureHeadsetUi(ui.deviceUi)?.onBothAncAmbienceOff()

            20 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.disableAmbienceControls()

            21 -> {
                ui.animationView?.visibility = View.GONE
                ui.deviceUi?.loadUi()
            }

            // The field is cleared after dismissing so later checks of ui.dialog see that no
            // dialog is open.
            22 -> ui.dialog?.let {
                it.dismiss()
                ui.dialog = null
            }

            23 -> ui.resetBottomSheet?.dismissAllDialog()

            24 -> DeviceMainUiImpl.asTrueWirelessUi(ui.deviceUi)?.enableAmbienceLevels()

            25 -> ui.deviceUi?.onAmbienceOn()

            else -> {
                // Any setupType outside 0–25, including negative values, lands here: the device UI
                // is dropped, the device list is shown, and the receiver is unregistered as in
                // case 15.
                ui.deviceUi = null
                ui.deviceListView?.showDeviceListUi()
                if (ui.fwReceiverRegistered) {
                    LocalBroadcastManager.getInstance(ui.context).unregisterReceiver(ui.newFwUpdateEventReceiver)
                    ui.fwReceiverRegistered = false
                }
            }
        }
    }

    companion object {
        /**
         * Used only by the log line in case 14.
         */
        private const val TAG = "DeviceMainUiImpl"
    }

}
