/*
 * Shows a bottom sheet where the user picks a low, medium or high volume for a listening device.
 * createVolumeScreen builds the sheet with its parent fragment, device and managers, and attaches
 * an empty arguments bundle. onCreateDialog then inflates the layout, removes the background dim,
 * and asks DeviceManager for the device's current level so it can highlight that entry. It also
 * wires the three entries to VolumeClickListener, which gets this fragment and a shared index
 * holder. The dependencies live only in lateinit fields set by the secondary constructor, so an
 * instance recreated by the system has none and closes itself.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.bottomsheet.VolumeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.BaseV2PromptToneConfigFragment
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import kotlin.jvm.internal.Ref

class VolumeBottomSheetFragment(): BottomSheetDialogFragment() {

    lateinit var parent: BaseV2PromptToneConfigFragment
    lateinit var device: ShureListeningDevice
    lateinit var mainCommunicator : MainCommunicator
    lateinit var deviceManager: DeviceManager

    /**
     * This secondary constructor is the only place the four dependencies are set. The primary
     * no-argument constructor leaves them uninitialized, and onCreateDialog checks for that
     * through device alone.
     */
    constructor(
        parent: BaseV2PromptToneConfigFragment,
        device: ShureListeningDevice,
        mainCommunicator : MainCommunicator,
        deviceManager: DeviceManager
    ) : this() {
        this.parent = parent
        this.device = device
        this.mainCommunicator = mainCommunicator
        this.deviceManager = deviceManager
    }

    internal lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    internal lateinit var textLow : TextView
    internal lateinit var textMedium : TextView
    internal lateinit var textHigh : TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // A sheet that the system recreates (after rotation or process restore) has no device, so
        // it closes; the user opens it again from its row.
        if (!this::device.isInitialized) {
            dismissAllowingStateLoss()
            return dialog
        }
        setHasOptionsMenu(true)

        // The dialog from BottomSheetDialogFragment is a BottomSheetDialog, so this assignment
        // happens. setContentView and the return below rely on it.
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        sheetView = View.inflate(context, R.layout.volume_bottm_sheet, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        // arguments is non-null only when the fragment was built through createVolumeScreen.
        // Otherwise the sheet shows with no entry highlighted and no click handlers, the cancel
        // text included.
        if (arguments != null) {
            textLow = sheetView.findViewById(R.id.textLow)
            textMedium = sheetView.findViewById(R.id.textMedium)
            textHigh = sheetView.findViewById(R.id.textHigh)
            val cancelText = sheetView.findViewById<TextView>(R.id.text_cancel)
            cancelText.setOnClickListener { dismiss() }

            // Exactly one entry gets the accent colour to mark the current level; for example,
            // MEDIUM colours only textMedium. The other two keep their layout colour, and nothing
            // is coloured if the fragment has no context.
            when (deviceManager.getVolumeLevel(device)) {
                DeviceManager.DeviceVolumeLevel.LOW -> {
                    context?.let {
                        textLow.setTextColor(it.getColor(R.color.colorAccent))
                    }
                }

                DeviceManager.DeviceVolumeLevel.MEDIUM -> {
                    context?.let {
                        textMedium.setTextColor(it.getColor(R.color.colorAccent))
                    }
                }

                DeviceManager.DeviceVolumeLevel.HIGH -> {
                    context?.let {
                        textHigh.setTextColor(it.getColor(R.color.colorAccent))
                    }
                }
            }

            // Index of the last clicked volume item, shared by the click listeners below
            val selectedLevel = Ref.IntRef()
            // Clicking an entry records its index (0 low, 1 medium, 2 high), sets that level on
            // the device, shows it on the parent's row and closes the sheet.
            textLow.setOnClickListener(VolumeClickListener(selectedLevel, this, 0))
            textMedium.setOnClickListener(VolumeClickListener(selectedLevel, this, 1))
            textHigh.setOnClickListener(VolumeClickListener(selectedLevel, this, 2))
        }
        return bottomSheetDialog
    }

    companion object {
        fun createVolumeScreen(
            parent: BaseV2PromptToneConfigFragment,
            device: ShureListeningDevice,
            mainCommunicator: MainCommunicator,
            deviceManager: DeviceManager
        ): VolumeBottomSheetFragment {
           // The Bundle holds no values; attaching it is what lets onCreateDialog take its
           // arguments != null branch.
           val fragment = VolumeBottomSheetFragment(parent, device, mainCommunicator,deviceManager)
                val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    interface ContentItemClickListener {
        fun onVolumeItemClick(selectedVolumePrompt: String)
    }

}
