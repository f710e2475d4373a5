/*
 * Shows a bottom sheet where the user picks which action one left or right button press pattern
 * (1x, 2x or 3x) triggers. The shared view model's btnConfigPos value picks that pattern:
 * setHeader sets the header text, buttonPressType and the current action, then
 * addButtonConfigItems builds six rows with the current action marked. Tapping a row turns its
 * index into a ButtonPressAction, stores it through the view model for buttonPressType and
 * dismisses the sheet. setHeader must run before any row tap, because that is the only place
 * buttonPressType is assigned.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceButtonControlBottomSheetBinding
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import java.util.ArrayList

class DeviceBtnControlsBottomsheetFragment: BottomSheetDialogFragment() {

    /**
     * Assigned only in setHeader, and only for the six matched positions; a row tap before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var buttonPressType : ButtonPress
    private lateinit var adapter: DeviceBtnConfigBottomSheetAdapter
    /**
     * Stays null when the view model has no map or no entry for the chosen press, and then no row
     * is built as selected.
     */
    private var selectedItemBtnPressAction: ButtonPressAction? = null

    /**
     * Nullable, so every view access goes through a safe call.
     */
    private var binding: DeviceButtonControlBottomSheetBinding? = null
    /**
     * Referenced as an object rather than created per fragment, so this sheet reads and writes the
     * same LiveData as every other user of that object.
     */
    private val viewModel = DevCtrlMainViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog adds the root view itself.
        binding = DeviceButtonControlBottomSheetBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while this view
        // is alive, back presses on the activity's dispatcher go to the view model instead of the
        // default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBtnCtrlsListBackTap()
                }
            })
        setHasOptionsMenu(true)
        // setupUI must run before initObservers: LiveData can deliver its current value right
        // after observe, and that observer calls adapter.setData.
        setupUI()
        setupClickListeners()
        initObservers()
    }

    private fun setupUI(){
        // The callback gets the tapped row index, for example 2, which getBtnPressAction maps to
        // NextTrack before it is saved for the current buttonPressType.
        adapter = DeviceBtnConfigBottomSheetAdapter { clickedItem ->
            viewModel.setButtonConfigItem(buttonPressType, getBtnPressAction(clickedItem))
            dismiss()
        }

        binding?.bottomSheetListView?.adapter = adapter
    }

    private fun setupClickListeners(){
        binding?.textCancel?.setOnClickListener{
            dismiss()
        }
    }

    private fun initObservers(){
        // A null position is ignored. setHeader runs first because the rows' selected flags read
        // the selectedItemBtnPressAction it sets.
        viewModel.btnConfigPos.observe(viewLifecycleOwner) { integer: Int?->
            if (integer != null) {
                setHeader(integer)
                adapter.setData(addButtonConfigItems())
            }
        }

        viewModel.dismissDialog.observe(viewLifecycleOwner){
            // Only a true result closes the sheet; a null wrapper or any other value leaves it
            // open.
            val shouldDismiss = it?.getValueIfNotHandled()
            if (shouldDismiss == true) {
               dismiss()
            }
        }
    }

    private fun setHeader(btnListPos: Int) {
        // Positions with no branch here, such as 3 or 6, change nothing, so the header, press type
        // and selection from the previous position remain.
        when (btnListPos) {
            LIST_ITEM_POSITION_1 -> {
                // The header is the side string, an em dash and the press count string. The 2x and
                // 3x cases below reuse the same side strings.
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_left_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_1x)
                // If buttonControls has no value yet, this becomes null and no row is marked.
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.LEFT_1X)
                buttonPressType = ButtonPress.LEFT_1X
            }
            LIST_ITEM_POSITION_2 -> {
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_right_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_1x)
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.RIGHT_1X)
                buttonPressType = ButtonPress.RIGHT_1X
            }
            LIST_ITEM_POSITION_4 -> {
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_left_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_2x)
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.LEFT_2X)
                buttonPressType = ButtonPress.LEFT_2X
            }
            LIST_ITEM_POSITION_5 -> {
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_right_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_2x)
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.RIGHT_2X)
                buttonPressType = ButtonPress.RIGHT_2X
            }
            LIST_ITEM_POSITION_7 -> {
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_left_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_3x)
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.LEFT_3X)
                buttonPressType = ButtonPress.LEFT_3X
            }
            LIST_ITEM_POSITION_8 -> {
                binding?.textHeader?.text =
                    resources.getString(R.string.prompt_button_customization_press_1x_right_side) +
                            " — " + resources.getString(R.string.prompt_button_customization_press_3x)
                selectedItemBtnPressAction =
                    (viewModel.buttonControls.value)?.get(ButtonPress.RIGHT_3X)
                buttonPressType = ButtonPress.RIGHT_3X
            }
        }
    }

    private fun addButtonConfigItems(): ArrayList<BtnConfigBottomSheetItem> {
        // The row order here must match the BTN_PRESS_LIST_ITEM_POS constants that
        // getBtnPressAction uses; reordering one without the other saves a different action than
        // the row shown.
        val list: ArrayList<BtnConfigBottomSheetItem> = ArrayList<BtnConfigBottomSheetItem>()
        // Each row compares the current action with a different ButtonPressAction, so at most one
        // row is marked selected.
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_play_pause),
                selectedItemBtnPressAction == ButtonPressAction.PlayPauseToggle
            )
        )
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_environment_mode),
                selectedItemBtnPressAction == ButtonPressAction.EnvironmentModeToggle
            )
        )
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_next_track),
                selectedItemBtnPressAction == ButtonPressAction.NextTrack
            )
        )
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_previous_track),
                selectedItemBtnPressAction == ButtonPressAction.PrevTrack
            )
        )
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_voice_assistant),
                selectedItemBtnPressAction == ButtonPressAction.VoiceAssistant
            )
        )
        list.add(
            BtnConfigBottomSheetItem.createItem(
                resources.getString(R.string.action_bottom_sheet_no_action),
                selectedItemBtnPressAction == ButtonPressAction.NoAction
            )
        )
        return list
    }

    /**
     * Maps a row index back to an action. Any index outside 0 to 5, for example -1 or 6, also
     * gives NoAction.
     */
    private fun getBtnPressAction(btnPos: Int): ButtonPressAction{
        return when(btnPos){
            BTN_PRESS_LIST_ITEM_POS_0 -> {
                ButtonPressAction.PlayPauseToggle
            }
            BTN_PRESS_LIST_ITEM_POS_1 -> {
                ButtonPressAction.EnvironmentModeToggle
            }
            BTN_PRESS_LIST_ITEM_POS_2 -> {
                ButtonPressAction.NextTrack
            }
            BTN_PRESS_LIST_ITEM_POS_3 -> {
                ButtonPressAction.PrevTrack
            }
            BTN_PRESS_LIST_ITEM_POS_4 -> {
                ButtonPressAction.VoiceAssistant
            }
            BTN_PRESS_LIST_ITEM_POS_5 -> {
                ButtonPressAction.NoAction
            }
            else -> {
                ButtonPressAction.NoAction
            }
        }
    }

    /**
     * Row taps, Cancel and the dismissDialog event all close the sheet through this method, so
     * each of them notifies the view model the same way the back press does.
     */
    override fun dismiss() {
        viewModel.onBtnCtrlsListBackTap()
        super.dismiss()
    }
}

// region CONSTANTS - [ Sets the Header to pin-point button press type such as "Left Side — Press 1x"]
private const val LIST_ITEM_POSITION_1 = 1  // Left 1x
/**
 * Values 3 and 6 have no constant, so setHeader ignores those positions.
 */
private const val LIST_ITEM_POSITION_2 = 2  // Right 1x
private const val LIST_ITEM_POSITION_4 = 4  // Left 2x
private const val LIST_ITEM_POSITION_5 = 5  // Right 2x
private const val LIST_ITEM_POSITION_7 = 7  // Left 3x
private const val LIST_ITEM_POSITION_8 = 8  // Right 3x
// endregion

// region CONSTANTS - [ List BottomSheet ButtonPressAction ]
private const val BTN_PRESS_LIST_ITEM_POS_0 = 0  // Play/Pause
/**
 * Each value is a row index in the list from addButtonConfigItems and must follow that list's
 * order.
 */
private const val BTN_PRESS_LIST_ITEM_POS_1 = 1  // Environment Mode
private const val BTN_PRESS_LIST_ITEM_POS_2 = 2  // Next Track
private const val BTN_PRESS_LIST_ITEM_POS_3 = 3  // Prev Track
private const val BTN_PRESS_LIST_ITEM_POS_4 = 4  // Voice Assist
private const val BTN_PRESS_LIST_ITEM_POS_5 = 5  // No Action
// endregion
