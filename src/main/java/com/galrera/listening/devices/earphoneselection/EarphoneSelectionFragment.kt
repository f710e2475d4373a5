/*
 * Shows a full-screen bottom sheet where the user picks an earphone driver model for one listening
 * device. onCreateDialog builds the sheet, takes the device manager from the host
 * MainCommunicator, and hands row taps to a presenter built over EarphoneHelper's position map.
 * The presenter calls back into showSPLWarning and onSPLWarningAcknowledged. Acknowledging reports
 * the device and chosen model through the dismiss callback and closes both dialogs. setDevice must
 * run before an acknowledgment, and the host activity must implement MainCommunicator before
 * onCreateDialog runs.
 */
package com.galrera.listening.devices.earphoneselection

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice.EARPHONE_DRIVER_MODEL
import com.galrera.listening.R
import com.galrera.listening.devices.earphoneselection.presenter.EarphoneSelectionPresenterImpl
import com.galrera.listening.devices.earphoneselection.view.EarphoneSelectionAdapter
import com.galrera.listening.devices.earphoneselection.view.EarphoneSelectionView
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class EarphoneSelectionFragment : BottomSheetDialogFragment(), EarphoneSelectionView {

    /**
     * Supplied through setDevice and passed back unchanged in the dismiss callback. It is
     * lateinit, so reading it before setDevice throws.
     */
    private lateinit var device: ShureListeningDevice
    /**
     * Optional: when it is null, a selection still closes the sheet but nobody is told.
     */
    private var dismissCallback: EarphoneSelectionDismissCallback? = null
    internal lateinit var presenter: EarphoneSelectionPresenterImpl
    private lateinit var mainCommunicator: MainCommunicator
    private lateinit var deviceManager: DeviceManager
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    private var splWarningDialog: Dialog? = null

    /**
     * Registered in onCreateDialog and removed in onDismiss, so it only acts while the sheet
     * exists. dismissAllowingStateLoss lets the sheet close even if the event arrives after the
     * state has been saved.
     */
    private val deviceDiscoveryListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            splWarningDialog?.dismiss()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun createEarphoneSelectionScreen(): EarphoneSelectionFragment {
            val fragment = EarphoneSelectionFragment()
            // Not cancelable, so a tap outside the sheet does not close it. The back key is
            // handled separately by the key listener in onCreateDialog.
            fragment.isCancelable = false
            return fragment
        }
    }

    fun setDevice(device: ShureListeningDevice) {
        this.device = device
    }

    fun isShowing(): Boolean {
        // The dialog only exists after onCreateDialog, so the isInitialized check keeps calls made
        // before then from throwing.
        return ::bottomSheetDialog.isInitialized && bottomSheetDialog.isShowing
    }

    fun setEarphoneSelectionDismissCallback(earphoneSelectionDismissCallback: EarphoneSelectionDismissCallback) {
        this.dismissCallback = earphoneSelectionDismissCallback
    }

    fun dismissDialog() {
        if (::bottomSheetDialog.isInitialized && bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

    interface EarphoneSelectionDismissCallback {
        fun onEarphoneSelectionDismissed(device: ShureListeningDevice, earphoneDriverModel: EARPHONE_DRIVER_MODEL?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters the listener registered in onCreateDialog so the device manager no longer
        // calls into a closed fragment.
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setHasOptionsMenu(true)
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }
        val inflater = LayoutInflater.from(context)
        sheetView = inflater.inflateLayout(R.layout.earphones_list, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)
        setHasOptionsMenu(true)
        // Relies on onAttach having stored the host as MainCommunicator; otherwise this lateinit
        // read throws.
        deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        // The presenter is built here, after the dialog exists, so it is not ready before
        // onCreateDialog.
        presenter = EarphoneSelectionPresenterImpl(this, EarphoneHelper.getEarphoneMap())
        val toolbar = sheetView.findViewById<Toolbar>(R.id.toolbar)
        val appCompatActivity = activity as? AppCompatActivity
        ToolbarHelper.setupToolbar(sheetView, appCompatActivity, getString(R.string.choose_earphones_title))
        ToolbarHelper.showToolbarAsUp(appCompatActivity)
        toolbar.navigationIcon = context?.let { context -> ResourcesCompat.getDrawable(context.resources, R.drawable.ic_close, null) }
        toolbar.setNavigationOnClickListener { dismiss() }
        // Starts with -1, the same value getEarphonePosition gives when no model is set. Each
        // tapped position goes to the presenter, which resolves it through the map.
        sheetView.findViewById<RecyclerView>(R.id.earphonesList).adapter = EarphoneSelectionAdapter(context, -1) { selectedPos ->
            presenter.itemSelected(selectedPos)
        }
        // Reacts only on ACTION_UP so one key press closes the sheet once rather than on both down
        // and up. It returns true to consume the event.
        bottomSheetDialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                // Calls dismiss rather than cancel, so onCancel and the dismiss callback are not
                // reached from the back key.
                this@EarphoneSelectionFragment.dismiss()
                return@setOnKeyListener true
            } else return@setOnKeyListener false
        }
        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog, so sheetView is already inflated.
        BottomSheetHelper.setFullScreen(dialog, sheetView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any menu items so none appear on the toolbar that was set up as the activity's
        // action bar.
        menu.clear()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel is reported to the presenter with eA215 as the model.
        presenter.onDialogCancelled(EARPHONE_DRIVER_MODEL.eA215)
    }

    override fun showSPLWarning() {
        context?.let { context ->
            val items = arrayOf(
                    context.getString(android.R.string.dialog_alert_title),
                    context.getString(R.string.spl_caution_subtitle),
                    context.getString(R.string.txt_ok_button),
                    context.getString(R.string.cancel))
            // The strings are passed in order: title, message, positive button, negative button.
            // Button clicks go to the presenter's listener. The dialog is kept so that the
            // discovery listener and acknowledgment can close it.
            splWarningDialog = DeviceDialogHelper.showAlertDialog(context, items,
                    DialogAction.SPL_WARNING, presenter.dialogListener)
        }
    }

    override fun onSPLWarningAcknowledged(earphoneDriverModel: EARPHONE_DRIVER_MODEL?, selectedPos: Int) {
        // The callback runs before the dialogs close, so the receiver gets the device and model
        // while the sheet is still attached.
        dismissCallback?.onEarphoneSelectionDismissed(device, earphoneDriverModel)
        splWarningDialog?.dismiss()
        dismissAllowingStateLoss()
    }
}
