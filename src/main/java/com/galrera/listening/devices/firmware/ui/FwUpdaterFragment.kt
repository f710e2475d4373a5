/*
 * Hosts the firmware-update screen in a bottom-sheet dialog and builds its presenter from the
 * fragment arguments and a device set beforehand. Callers create it with
 * createFirmwareUpdateScreen, which fills the arguments, and then must call setDevice before the
 * dialog is created. They may also set the server update and the dismiss callback. During creation
 * the layout's update container is cast to FwUpdateScreenView, wired with this fragment, the
 * device type, the presenter and the callback, and then inflated through the presenter. Back-key
 * releases are afterwards handed to that view.
 */
package com.galrera.listening.devices.firmware.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.FwUpdatePresenterFactory
import com.galrera.listening.devices.firmware.model.FirmwareInfoFactory
import com.galrera.listening.devices.firmware.model.FwUpdateModelImpl
import com.galrera.listening.devices.firmware.presenter.FwUpdateProgressTimerImpl
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class FwUpdaterFragment : BottomSheetDialogFragment() {
    /**
     * Set only when the attaching context implements MainCommunicator; onCreateDialog reads its
     * device manager to build the model.
     */
    private lateinit var mainCommunicator: MainCommunicator
    internal var serverFwUpdate: ServerFwUpdate? = null
    internal var bottomSheetCallback: BottomSheetCallback? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    private lateinit var fwUpdateView: FwUpdateScreenView

    /**
     * Must be set through setDevice before onCreateDialog; without it the dialog dismisses itself
     * at once.
     */
    internal lateinit var device: ShureListeningDevice

    @SuppressLint("InflateParams")
    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        val layoutInflater = LayoutInflater.from(context)

        sheetView = layoutInflater.inflateLayout(R.layout.firmware_base, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        if (!this::device.isInitialized) {
            dismiss()
            return bottomSheetDialog
        }
        arguments?.let {
            val deviceType = it.getSerializable(DEVICE_TYPE) as ShureListeningDevice.ShureListeningDeviceType
            // FW_VERSION is stored only when a server update is available, otherwise the default
            // applies. For example, createFirmwareUpdateScreen(type, false, "1.0") reaches
            // setServerFwVersion with an empty string, and the non-null assertion holds.
            val fwVersion = it.getString(FW_VERSION, "")
            val isServerUpdateAvail = it.getBoolean(SERVER_UPDATE_AVAIL,false)
            fwUpdateView = sheetView.findViewById<View>(R.id.fwUpdateContainer) as FwUpdateScreenView
            fwUpdateView.setFragment(this)
            fwUpdateView.setDeviceType(deviceType)
            // Without firmware info the dialog is returned before the presenter is built and
            // before the back-key listener is attached.
            val firmwareInfo = FirmwareInfoFactory.getFirmwareInfo(device) ?: return bottomSheetDialog
            val fwDeviceManager = mainCommunicator.deviceManager
            val fwModel = FwUpdateModelImpl(device,fwDeviceManager, firmwareInfo)
            val analyticsLogger = Analytics.getInstance().logger
            val presenterTimer = FwUpdateProgressTimerImpl()
            val updatePresenter = FwUpdatePresenterFactory.createPresenter(deviceType,fwUpdateView, fwModel, analyticsLogger,presenterTimer,serverFwUpdate)
            updatePresenter.setServerUpdateAvailable(isServerUpdateAvail)
            updatePresenter.setServerFwVersion(fwVersion!!)
            fwUpdateView.setPresenter(updatePresenter)
            fwUpdateView.setBottomSheetCallback(bottomSheetCallback)
            // Inflation goes through the presenter only after the view has its fragment, type,
            // presenter and callback, all of which the view's setup relies on.
            updatePresenter.inflateView()
        }
        // Hand the back key to the update view
        bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && fwUpdateView.onBackPressed()
        }
        return bottomSheetDialog
    }

    fun abortUpdate() {
        fwUpdateView.abortUpdate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers dialogs that returned before the view was assigned, such as when no
        // device was set.
        if (this::fwUpdateView.isInitialized) fwUpdateView.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including the immediate one when no device was set.
        bottomSheetCallback?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        BottomSheetHelper.setFullScreen(dialog, sheetView)
    }

    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback
    }

    fun setDevice(shureListeningDevice: ShureListeningDevice) {
        device = shureListeningDevice
    }

    fun setServerFwUpdate(serverFwUpdate: ServerFwUpdate?) {
        this.serverFwUpdate = serverFwUpdate
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface BottomSheetCallback {
        fun onDismiss()
    }

    companion object {
        const val SERVER_UPDATE_AVAIL: String = "server_update_avail"
        const val FW_VERSION: String = "fw_version"
        const val DEVICE_TYPE: String = "headset_type"

        @JvmStatic
        fun createFirmwareUpdateScreen(
            headSetType: ShureListeningDevice.ShureListeningDeviceType,
            serverUpdateAvailable: Boolean=false,
            version: String = ""
        ): FwUpdaterFragment {
            Log.d(
                "FwUpdate",
                "createFirmwareUpdateScreen() called with: headSetType = " + headSetType + ", serverUpdateAvailable = " + serverUpdateAvailable + ", version = "+ version
            )
            val dfuBottomSheet = FwUpdaterFragment()

            val bundle = Bundle()
            bundle.putSerializable(DEVICE_TYPE,headSetType)
            bundle.putBoolean(SERVER_UPDATE_AVAIL,serverUpdateAvailable)
            if(serverUpdateAvailable) {
                bundle.putString(FW_VERSION,version)
            }
            dfuBottomSheet.arguments = bundle

            return dfuBottomSheet
        }
    }
}
