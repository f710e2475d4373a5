/*
 * Shows a bottom sheet where the user chooses how often the active device warns about low battery:
 * every 15 minutes, once, or never. onAttach gets the device manager and active device from the
 * MainCommunicator host, and pops the back stack if DeviceDisconnectHelper says the screen should
 * close. onCreateDialog then inflates the sheet, connects the cancel text and the three radio
 * buttons to LbnClickListener, and checks the button that matches the device's current mode.
 * dismissDialog lets other code close the sheet without tripping over an unbuilt or hidden dialog.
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
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import app.ui.bottomsheet.LbnClickListener

class LBNBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    lateinit var mainCommunicator: MainCommunicator

    /**
     * These stay null unless arguments are present, so every access below goes through a safe
     * call.
     */
    var prompt15MinsButton : RadioButton? = null
    var promptOnceButton : RadioButton? = null
    var neverPromptButton : RadioButton? = null

    internal lateinit var device: ShureListeningDevice
    lateinit var deviceManager: DeviceManager

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setHasOptionsMenu(true)

        if(dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        sheetView = View.inflate(context, ResourceIds.layout.sheet_lbn, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)
        val arguments = arguments

        // Arguments exist only when the sheet is built by createLBNScreen, which sets an empty
        // Bundle.
        if(arguments!=null) {
            prompt15MinsButton = sheetView.findViewById(ResourceIds.id.radioButton15Mins)
            promptOnceButton = sheetView.findViewById(ResourceIds.id.radioButtonOnce)
            neverPromptButton = sheetView.findViewById(ResourceIds.id.radioButtonNone)

            val cancelButton = sheetView.findViewById<TextView>(ResourceIds.id.text_cancel)

            // The number given to each listener tells LbnClickListener which control was tapped: 0
            // for cancel, and 1 to 3 for the prompt buttons in their order on the sheet.
            cancelButton.setOnClickListener(LbnClickListener(this,0))
            prompt15MinsButton?.setOnClickListener(LbnClickListener(this,1))
            promptOnceButton?.setOnClickListener(LbnClickListener(this,2))
            neverPromptButton?.setOnClickListener(LbnClickListener(this,3))

            // Shows the device's stored mode; if the mode matches none of the three branches, no
            // button is checked.
            when (deviceManager.getLowBatteryPromptMode(device)) {
                DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS -> {
                    prompt15MinsButton?.isChecked=true
                }
                DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE -> {
                    promptOnceButton?.isChecked=true
                }
                DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT -> {
                    neverPromptButton?.isChecked=true
                }
            }
        }
        return bottomSheetDialog
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Together with setHasOptionsMenu(true) in onCreateDialog, this removes every item from
        // the options menu while the sheet is active.
        menu.clear()
    }


    fun dismissDialog() {
        // The initialization check keeps a call made before onCreateDialog from throwing, and
        // isShowing skips a sheet that is already closed.
        if (::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    companion object {
        fun createLBNScreen(): LBNBottomSheetFragment {
            val fragment = LBNBottomSheetFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context as MainCommunicator
        }
        // onCreateDialog runs after this and reads deviceManager and device, so both must be set
        // here.
        deviceManager = mainCommunicator.deviceManager
        device = deviceManager.getActiveDevice()!!
        if (::device.isInitialized && DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
            // A pop is skipped once state is saved, because the fragment manager rejects back
            // stack changes after that point.
            if (activity?.supportFragmentManager?.isStateSaved == false) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }
}
