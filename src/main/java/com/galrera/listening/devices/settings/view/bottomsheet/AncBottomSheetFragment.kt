/*
 * Shows a bottom sheet of radio buttons for choosing the active device's ANC level, plus a cancel
 * control. onAttach must run first: it takes the device manager and active device from the host,
 * which must implement MainCommunicator, and registers deviceListener. onCreateDialog then reads
 * the device to hide or relabel options, gives each control a numbered AncClickListener and checks
 * the current level. deviceListener calls exitScreen when no devices remain, and onDestroy
 * unregisters it from both lists.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.ui.bottomsheet.AncClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class AncBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var mainCommunicator: MainCommunicator
    internal lateinit var deviceManager: DeviceManager
    internal lateinit var device: ShureListeningDevice
    private lateinit var sheetView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private var maxRadioButton: RadioButton? = null
    private var normalRadioButton: RadioButton? = null
    private var lightRadioButton: RadioButton? = null
    private var maxEnvRadioButton: RadioButton? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Needed so that onCreateOptionsMenu below is called and can empty the host's menu.
        setHasOptionsMenu(true)

        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        val inflatedView = View.inflate(context, R.layout.sheet_anc, null)
        sheetView = inflatedView

        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        // Buttons are only wired when arguments exist; createAncScreen always sets an empty
        // Bundle, so a sheet built through it takes this branch.
        arguments?.let {
            maxRadioButton =
                sheetView.findViewById(R.id.radioButtonMax)
            normalRadioButton =
                sheetView.findViewById(R.id.radioButtonNormal)
            lightRadioButton =
                sheetView.findViewById(R.id.radioButtonLight)
            maxEnvRadioButton =
                sheetView.findViewById(R.id.radioButtonMaxENV)

            // Chibi devices get no max-environment option; every other device shows it.
            if (DeviceHelper.isChibiDevice(device)) {
                maxEnvRadioButton?.visibility = View.GONE
            } else {
                maxEnvRadioButton?.visibility = View.VISIBLE
            }

            // VH devices keep the same four buttons but with different labels.
            if (DeviceHelper.isVHDevice(device)) {
                lightRadioButton?.text = getString(R.string.action_anc_level_light)
                normalRadioButton?.text = getString(R.string.action_anc_level_moderate)
                maxRadioButton?.text = getString(R.string.anc_level_max)
                maxEnvRadioButton?.text = getString(R.string.action_anc_level_max_aware)
            }

            // The number tells AncClickListener which control was tapped: 0 cancel, 1 max, 2
            // normal, 3 light, 4 max environment.
            sheetView.findViewById<TextView>(R.id.text_cancel).setOnClickListener(AncClickListener(this,0))
            maxRadioButton?.setOnClickListener(AncClickListener(this,1))
            normalRadioButton?.setOnClickListener(AncClickListener(this,2))
            lightRadioButton?.setOnClickListener(AncClickListener(this,3))
            maxEnvRadioButton?.setOnClickListener(AncClickListener(this,4))

            // Pre-checks the button for the level the device reports, so the sheet opens on the
            // current setting.
            when (deviceManager.getAncLevel(device)) {
                AncLevel.ANC_MAX -> maxRadioButton?.isChecked = true
                AncLevel.ANC_NORMAL -> normalRadioButton?.isChecked = true
                AncLevel.ANC_LIGHT -> lightRadioButton?.isChecked = true
                AncLevel.ANC_MAX_ENV -> maxEnvRadioButton?.isChecked = true
            }
        }
        return bottomSheetDialog
    }

    /**
     * Safe to call before onCreateDialog has run, because it checks that the dialog exists first.
     */
    fun dismissDialog() {
        if (::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    fun exitScreen() {
        // popBackStack throws IllegalStateException once the FragmentManager has saved its state,
        // so the exit is skipped entirely in that case.
        if (activity?.supportFragmentManager != null && !activity!!.supportFragmentManager.isStateSaved) {
            activity?.supportFragmentManager?.popBackStack()
            // The dialog does not exist yet when leaving straight from onAttach
            if (::bottomSheetDialog.isInitialized) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    // Leaves the screen once no device can be found any more
    private val deviceListener: DeviceManagerImpl.EmptyListener = object  : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }
    }

    /**
     * The host must implement MainCommunicator and have an active device; otherwise the lateinit
     * read or the !! throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }

        deviceManager = mainCommunicator.deviceManager
        device = deviceManager.getActiveDevice()!!
        // The same listener is registered for discovery and general events, and both registrations
        // are undone in onDestroy.
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)

        if (::device.isInitialized) {
            // Leaves at once if the helper reports the device as gone, before any dialog is built.
            if (DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
                exitScreen()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes whatever items the host added, so no toolbar actions show while the sheet is
        // open.
        menu.clear()
    }

    override fun onDestroy() {
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        super.onDestroy()
    }

    companion object {
        /**
         * The empty Bundle matters because onCreateDialog only sets up its buttons when arguments
         * is not null.
         */
        fun createAncScreen(): AncBottomSheetFragment {
            val ancScreen = AncBottomSheetFragment()
            val args = Bundle()
            ancScreen.arguments = args
            return ancScreen
        }
    }
}
