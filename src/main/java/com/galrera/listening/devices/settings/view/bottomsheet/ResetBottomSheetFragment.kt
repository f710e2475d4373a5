/*
 * Presents a reset sheet with two actions, clearing the PDL and restoring factory defaults, each
 * behind an AlertDialog confirmation whose positive button routes through dialogActionListener to
 * the DeviceManager. On attach the fragment takes the DeviceManager and the active device from a
 * MainCommunicator host and registers two listeners, which are removed in onDestroyView. When
 * discovery reports no devices or a peer disconnect, every open dialog closes and the back stack
 * is popped. A timeout only hides the loading dialog that a factory reset shows.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.helper.ui.SnackbarHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.detail.view.LoadingDialog
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class ResetBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Holds the most recent confirmation dialog so that dismissAllDialog can close it when the
     * device goes away.
     */
    internal var currentDialog: Dialog? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var sheetView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var device:ShureListeningDevice
    private lateinit var deviceManager: DeviceManager
    private lateinit var mainCommunicator: MainCommunicator

    companion object {
        fun createResetScreen(): ResetBottomSheetFragment {
            val frag = ResetBottomSheetFragment()
            frag.arguments = Bundle()

            return frag
        }
    }

    /**
     * Both events end the same way: close everything this fragment shows, then pop back.
     */
    private val deviceDiscoveryListener = object: DeviceManagerImpl.EmptyListener(){
        override fun onNoDevicesFound() {
            dismissAllDialog()
            navigateBack()
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            dismissAllDialog()
            navigateBack()
        }
    }

    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        // Hides the loading dialog left showing by the factory reset path, then runs the base
        // handler.
        override fun onTimeOutError() {
            loadingDialog?.dismiss()
            super.onTimeOutError()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setHasOptionsMenu(true)

        if (dialog is BottomSheetDialog)
            bottomSheetDialog = dialog

        sheetView = View.inflate(context, R.layout.sheet_reset, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        // The factory sets an empty arguments bundle; without one the sheet still shows, but its
        // buttons do nothing.
        if (arguments != null) {
            sheetView.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            sheetView.findViewById<TextView>(R.id.text_clear_pdl).setOnClickListener {
                createConfirmClearPDLDialog(activity)
            }
            sheetView.findViewById<TextView>(R.id.text_restore_factory).setOnClickListener {
                createFactoryDefaultDialog(activity)
            }
        }
        return bottomSheetDialog
    }

    /**
     * Empties the menu passed in, which also drops items that the activity or other fragments
     * already added to it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * Closes the loading dialog, then the pending confirmation, then the sheet itself.
     */
    fun dismissAllDialog(){
        loadingDialog?.dismiss()
        currentDialog?.dismiss()
        dismissDialog()
    }

    fun dismissDialog(){
        // Listeners are registered in onAttach and can fire before onCreateDialog assigns this
        // field, so the check avoids a lateinit exception.
        if (::bottomSheetDialog.isInitialized){
            if(bottomSheetDialog.isShowing)
                bottomSheetDialog.dismiss()
        }
    }

    fun navigateBack() {
        if (activity == null) {
            return
        }

        val fragMgr = activity?.supportFragmentManager
        // Popping the back stack after the activity has saved its state would throw, so in that
        // case the call is skipped and the screen stays.
        if (fragMgr?.isStateSaved == true) {
            return
        }
        fragMgr?.popBackStack()
    }

    // ------------------------------------------
    // Clear PDL
    // ------------------------------------------
    private fun createConfirmClearPDLDialog(activity: Activity?) {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(R.string.confirm_clear)
            setMessage(R.string.confirm_clear_pdl_message)
            setPositiveButton(R.string.clear
            ) { dialog, _ ->
                dialogActionListener.onPositiveButtonClick(DialogAction.CLEAR_PDL)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
        }
        // Kept so a disconnect can close it; the negative button only dismisses and never calls
        // dialogActionListener.
        currentDialog = builder.create()
        currentDialog?.show()
    }

    // ------------------------------------------
    // Factory Default
    // ------------------------------------------
    private fun createFactoryDefaultDialog(activity: Activity?) {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(R.string.confirm_default)
            setMessage(R.string.confirm_default_message)
            setPositiveButton(R.string.settings_default
            ) { dialog, _ ->
                dialogActionListener.onPositiveButtonClick(DialogAction.RESTORE_DEFAULT)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
        }
        currentDialog = builder.create()
        currentDialog?.show()
    }

    override fun onDestroyView() {
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        deviceManager.removeListener(deviceListener)
        super.onDestroyView()
    }

    /**
     * registerListeners reads mainCommunicator, so a host that doesn't implement MainCommunicator,
     * or that has no active device, makes this throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        loadingDialog = LoadingDialog(context)
        if (context is MainCommunicator)
            mainCommunicator = context
        registerListeners()
        // After registering, leaves at once if DeviceDisconnectHelper reports that the screen
        // should close for this device.
        if(::device.isInitialized && DeviceDisconnectHelper.shouldExitScreen(deviceManager, device))
            navigateBack()
    }

    fun registerListeners() {
        deviceManager = mainCommunicator.deviceManager
        // The !! makes a missing active device throw instead of leaving device unset.
        device = deviceManager.getActiveDevice()!!
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        deviceManager.registerListener(deviceListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerListeners()
    }


    // ------------------------------------------
    // Callbacks
    // ------------------------------------------
    internal val dialogActionListener = object :
        DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.CLEAR_PDL -> {
                    // Acts on the device captured at registration and logs only its model name.
                    deviceManager.clearPDL(device)
                    Analytics.getInstance().logger.pdlCleared(device.GetModelName())
                }
                DialogAction.RESTORE_DEFAULT -> {
                    val context = context
                    if (context != null) {
                        SnackbarHelper.showSnackbar(
                            view,
                            activity as AppCompatActivity?,
                            context.getString(R.string.device_settings_updating),
                            -1
                        )
                    }
                    // Within this class, only the timeout callback or dismissAllDialog hides the
                    // loading dialog again.
                    loadingDialog?.show()
                    deviceManager.restoreDefaultSettings(device)
                    Analytics.getInstance().logger.factoryReset(
                        device.GetModelName(),
                        device.GetFirmwareVersion(),
                        AnalyticsHelper.getDeviceFuelGauge(device),
                        AnalyticsHelper.getHwID(device)
                    )
                }
                else -> {
                }
            }
        }

        override fun onNegativeButtonClick(action: DialogAction) {}
    }
}
