/*
 * Shows a bottom sheet where the user picks the action for one button press (left or right side,
 * single, double or triple) on a listening device. A caller builds it with
 * createButtonControlsScreen, hands over the press type, device, listener and Bluetooth profile
 * through setPosition, and then shows it. onAttach takes the DeviceManager from the host activity
 * before onCreateDialog uses it to build the presenter. onCreateDialog sets the header and fills
 * the list from the presenter; tapping a row saves that action through the presenter and closes
 * the sheet. All behaviour branches on whether the profile is A2DP or not.
 */
package com.galrera.listening.devices.buttonconfig.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDevice.BUTTON_PRESS_TYPE
import com.galrera.listening.ListeningApplication
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.buttonconfig.helper.BluetoothProfile
import com.galrera.listening.devices.buttonconfig.helper.ButtonConfigListener
import com.galrera.listening.devices.buttonconfig.presenter.BtnConfigBottomSheetPresenterImpl
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem
import com.galrera.listening.devices.settings.view.bottomsheet.BtnConfigBottomSheetAdapter
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

/**
 * Holds no saved state. Every input lives in lateinit fields that setPosition fills, so an
 * instance that the system recreates starts without them.
 */
class BtnConfigBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only by setPosition. It picks the header text and is the press type whose action gets
     * saved.
     */
    private lateinit var buttonPressType: BUTTON_PRESS_TYPE
    private lateinit var device: ShureListeningDevice
    private lateinit var buttonConfigListener: ButtonConfigListener
    private lateinit var presenter: BtnConfigBottomSheetPresenterImpl

    private lateinit var sheetView: View
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var mainCommunicator: MainCommunicator
    private lateinit var deviceManager: DeviceManager
    private lateinit var buttonCustomizationListItems: ArrayList<BtnConfigBottomSheetItem>

    /**
     * A2DP selects the side-aware header, the A2DP item list and setA2DPBtnConfig. Any other
     * profile selects the HFP list and setHFPButtonConfig.
     */
    private lateinit var bluetoothProfile: BluetoothProfile
    private lateinit var adapter: BtnConfigBottomSheetAdapter

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A sheet that the system recreates (after rotation or process restore) never got
        // setPosition, so it closes; the user opens it again from its row.
        if (!this::device.isInitialized) {
            dismissAllowingStateLoss()
            return dialog as BottomSheetDialog
        }
        setHasOptionsMenu(true)
        context?.let {
            // deviceManager is assigned in onAttach, which the fragment lifecycle runs before
            // onCreateDialog, so it is ready here.
            presenter = BtnConfigBottomSheetPresenterImpl(
                ListeningApplication.getAppContext(),
                device, deviceManager, buttonPressType
            )
        }
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        // A null parent is passed because setContentView below supplies the container; the
        // SuppressLint on this method silences the lint warning about it.
        sheetView = LayoutInflater.from(this.context).inflate(
            ResourceIds.layout.sheet_button_customization, null
        )

        bottomSheetDialog.let {
            it.setContentView(sheetView)
            DialogHelper.removeDimBgDialog(it)
            // arguments is non-null when the sheet was made by createButtonControlsScreen. Without
            // it the sheet opens with no header text, no list and a cancel label that does
            // nothing.
            if (arguments != null) {
                if (bluetoothProfile == BluetoothProfile.A2DP) {
                    sheetView.findViewById<TextView>(ResourceIds.id.text_header)
                        .apply {
                            // Each A2DP header is side label, space, em dash, space, count label.
                            // With a left label L and a 1x label P, the result reads "L — P".
                            val single_tap1 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_left_side)} " + "\u2014" +
                                        " ${resources.getString(ResourceIds.string.prompt_button_customization_press_1x)}"
                            val single_tap2 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_right_side)} " + "\u2014" +
                                        " ${resources.getString(ResourceIds.string.prompt_button_customization_press_1x)}"
                            val double_tap1 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_left_side)} " + "\u2014" + " ${resources.getString(
                                    ResourceIds.string.prompt_button_customization_press_2x
                                )}"
                            val double_tap2 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_right_side)} " + "\u2014" + " ${resources.getString(
                                    ResourceIds.string.prompt_button_customization_press_2x
                                )}"
                            val triple_tap1 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_left_side)} " + "\u2014" + " ${resources.getString(
                                    ResourceIds.string.prompt_button_customization_press_3x
                                )}"
                            val triple_tap2 =
                                "${resources.getString(ResourceIds.string.prompt_button_customization_press_1x_right_side)} " + "\u2014" + " ${resources.getString(
                                    ResourceIds.string.prompt_button_customization_press_3x
                                )}"
                            // Press types not listed here leave whatever text the layout gives
                            // text_header.
                            when (buttonPressType) {
                                BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS -> {
                                    text = single_tap1
                                }
                                BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS -> {
                                    text = single_tap2
                                }
                                BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> {
                                    text = double_tap1
                                }
                                BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> {
                                    text = double_tap2
                                }
                                BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> {
                                    text = triple_tap1
                                }
                                BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> {
                                    text = triple_tap2
                                }
                                else -> {}
                            }
                        }
                } else {
                    // The non-A2DP header has no side label, and only the left double and triple
                    // presses set text. Every other press type keeps the layout's text.
                    sheetView.findViewById<TextView>(ResourceIds.id.text_header).apply {
                        when (buttonPressType) {
                            BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> {
                                val double_tap =
                                    resources.getString(ResourceIds.string.prompt_button_customization_press_2x)
                                text = double_tap
                            }
                            BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> {
                                val triple_tap =
                                    resources.getString(ResourceIds.string.prompt_button_customization_press_3x)
                                text = triple_tap
                            }
                            else -> {}
                        }
                    }
                }

                // Cancel only closes the sheet and saves nothing.
                sheetView.findViewById<TextView>(ResourceIds.id.text_cancel).setOnClickListener {
                    dismissDialog()
                }

                // The item callback saves the chosen action of the sheet's profile through the
                // presenter, and only then dismisses the sheet. The device reports the change back
                // to buttonConfigListener.
                adapter =
                    BtnConfigBottomSheetAdapter { count, position ->
                        if (bluetoothProfile == BluetoothProfile.A2DP) {
                            presenter.getA2DPItemAction(count, position)
                                ?.let { presenter.setA2DPBtnConfig(device, buttonPressType, it) }
                        } else {
                            presenter.getHFPItemAction(count, position)
                                ?.let { presenter.setHFPButtonConfig(device, buttonPressType, it) }
                        }
                        // This runs even when the presenter returns null for the tapped row. The
                        // sheet then closes without saving anything.
                        dismissDialog()
                    }

                // Because of the safe call, a layout without this RecyclerView still builds the
                // adapter and its data but shows no rows.
                sheetView.findViewById<RecyclerView>(ResourceIds.id.bottom_sheet_recycler_view)
                    ?.apply {
                        setHasFixedSize(true)
                        // The qualified this is needed because, inside apply, a bare adapter would
                        // refer to the RecyclerView's own property.
                        adapter = this@BtnConfigBottomSheetFragment.adapter
                    }

                // The same profile decides both the list shown here and which getXItemAction call
                // the adapter callback uses, so a tapped row is looked up in the list it came
                // from.
                buttonCustomizationListItems = if (bluetoothProfile ==
                    BluetoothProfile.A2DP
                ) {
                    presenter.getA2DPItems()
                } else {
                    presenter.getHFPItems()
                }
                adapter.setData(buttonCustomizationListItems)
            }
        }

        return bottomSheetDialog
    }

    /**
     * Safe to call before the dialog exists or after it has closed. The isInitialized check covers
     * a sheet that never built its dialog, and isShowing avoids a second dismiss. Dismissing the
     * dialog also removes the DialogFragment.
     */
    fun dismissDialog() {
        if (this::bottomSheetDialog.isInitialized) {
            if (bottomSheetDialog.isShowing)
                bottomSheetDialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainCommunicator. The next line reads mainCommunicator
        // regardless, and it throws if the field was never set.
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
        deviceManager = mainCommunicator.deviceManager

        if (this::device.isInitialized) {
            // Only runs when setPosition came before attach. If the helper says this device's
            // screen should close, the back stack is popped.
            val shouldExitScreen = DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)
            if (shouldExitScreen) {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    if (!fragmentManager.isStateSaved) {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Together with setHasOptionsMenu(true) in onCreateDialog, clearing the menu removes the
     * host's menu items while the sheet is attached.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * This must be called after construction and before the sheet is shown, since onAttach and
     * onCreateDialog read these fields. Calling it again before showing overwrites all four
     * values.
     */
    fun setPosition(
        buttonPressType: BUTTON_PRESS_TYPE,
        device: ShureListeningDevice,
        customButtonCfgListViewListener: ButtonConfigListener,
        bluetoothProfile: BluetoothProfile
    ) {
        this.buttonPressType = buttonPressType
        this.device = device
        this.buttonConfigListener = customButtonCfgListViewListener
        this.bluetoothProfile = bluetoothProfile
    }

    companion object {
        fun createButtonControlsScreen(): BtnConfigBottomSheetFragment {
            val fragment = BtnConfigBottomSheetFragment()
            // An empty Bundle is enough. onCreateDialog checks only that arguments is non-null and
            // never reads its contents.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
