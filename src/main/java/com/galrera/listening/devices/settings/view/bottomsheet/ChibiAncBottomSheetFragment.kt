/*
 * Shows a bottom sheet for choosing one of three ANC levels for the active listening device.
 * onAttach takes the device manager from the hosting activity and resolves the active device
 * before onCreateDialog inflates the layout, binds the radio buttons, wires their clicks and
 * checks the button for the current level. Picking a level sends it to the device manager and
 * dismisses the sheet, and cancel only dismisses it. When DeviceDisconnectHelper.shouldExitScreen
 * returns true during attach, the fragment pops the activity back stack instead.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class ChibiAncBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        fun createChibiAncScreen(): ChibiAncBottomSheetFragment {
            val bsFragment =  ChibiAncBottomSheetFragment()
            val bundle = Bundle()
            // An empty bundle still makes arguments non-null, which is what lets onCreateDialog
            // run the UI setup.
            bsFragment.arguments = bundle

            return bsFragment
        }
    }

    private lateinit var mainCommunicator: MainCommunicator
    private lateinit var deviceManager: DeviceManager
    private lateinit var sheetView: View
    private var radioButtonMax: RadioButton? = null
    private var radioButtonNormal: RadioButton? = null
    private var radioButtonLight: RadioButton? = null

    lateinit var device: ShureListeningDevice
    lateinit var bottomSheetDialog : BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setHasOptionsMenu(true)
        // The lines below read bottomSheetDialog, so they rely on the super dialog being a
        // BottomSheetDialog.
        if(dialog is BottomSheetDialog){
            bottomSheetDialog = dialog
        }

        sheetView = View.inflate(context, R.layout.sheet_chibi_anc, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        // Arguments are non-null when the fragment is built through createChibiAncScreen.
        if(arguments != null){
            setupUI()
            setupClickListeners()
            setupAncLevel()
        }

        return bottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // mainCommunicator is set only when the host implements MainCommunicator, and
        // setupDeviceManager reads it right after.
        if (context is MainCommunicator) {
            mainCommunicator = context
        }

        setupDeviceManager()

        // setupDeviceManager has just assigned device, so this check passes once it returns.
        if(this::device.isInitialized) {
            if (DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
                exitScreen()
            }
        }
    }

    private fun setupDeviceManager() {
        deviceManager = mainCommunicator.deviceManager
        // Throws if the device manager has no active device.
        device = deviceManager.getActiveDevice()!!
    }

    private fun setupUI(){
        radioButtonMax = sheetView.findViewById(R.id.radioButtonMax)
        radioButtonNormal = sheetView.findViewById(R.id.radioButtonNormal)
        radioButtonLight = sheetView.findViewById(R.id.radioButtonLight)
    }

    private fun setupClickListeners(){
        sheetView.findViewById<TextView>(R.id.text_cancel).setOnClickListener { dismissDialog() }

        // Each level button writes its level to the device and closes the sheet in one tap.
        radioButtonMax?.setOnClickListener{
            deviceManager.setAncValue(device, AncLevel.ANC_MAX)
            dismissDialog()
        }

        radioButtonNormal?.setOnClickListener{
            deviceManager.setAncValue(device, AncLevel.ANC_NORMAL)
            dismissDialog()
        }

        radioButtonLight?.setOnClickListener{
            deviceManager.setAncValue(device, AncLevel.ANC_LIGHT)
            dismissDialog()
        }
    }

    private fun setupAncLevel() {
        val ancLevel = deviceManager.getAncLevel(device)
        updateAnc(ancLevel)
    }

    /**
     * Levels other than these three leave every button unchecked.
     */
    private fun updateAnc(ancLevel: AncLevel) {
        when(ancLevel) {
            AncLevel.ANC_MAX -> radioButtonMax?.isChecked = true
            AncLevel.ANC_NORMAL -> radioButtonNormal?.isChecked = true
            AncLevel.ANC_LIGHT -> radioButtonLight?.isChecked = true
            else -> return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes the options items while the sheet is shown.
        menu.clear()
    }

    fun dismissDialog(){
        // Guards against calls made before onCreateDialog has assigned the dialog.
        if(this::bottomSheetDialog.isInitialized) {
            if(bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    private fun exitScreen() {
        if(activity != null){
            // Popping after the state is saved would throw IllegalStateException, so the pop is
            // skipped then.
            if (activity?.supportFragmentManager?.isStateSaved == false){
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }
}
