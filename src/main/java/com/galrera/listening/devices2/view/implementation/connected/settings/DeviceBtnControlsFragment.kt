/*
 * Shows a connected device's button settings and sends the user's changes on. These are press
 * actions per side for single, double and triple presses, two switches (mute during calls and
 * volume ramp) and a reset-to-defaults dialog. Values come in through LiveData observed on
 * DevCtrlMainViewModel; the button-action map is turned into header and content rows for
 * DeviceBtnConfigAdapter. Switch changes, row taps and reset go out to
 * DevCtrlButtonCtrlsViewModel. The observers and switch handlers share the applyingModelValue flag
 * so that model-driven switch updates are not sent back. Both the system back button and the
 * toolbar arrow call onButtonControlBackTap.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.databinding.DeviceButtonControlsBinding
import com.galrera.listening.devices.settings.types.BtnConfigItem
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction
import com.galrera.listening.devices2.view.viewmodel.DevCtrlButtonCtrlsViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel

class DeviceBtnControlsFragment : Fragment(), CompoundButton.OnCheckedChangeListener {
    private var binding: DeviceButtonControlsBinding? = null
    private var dialog: Dialog? = null
    private var mainViewModel : DevCtrlMainViewModel = DevCtrlMainViewModel
    private val viewModel = DevCtrlButtonCtrlsViewModel
    private lateinit var adapter : DeviceBtnConfigAdapter
    private lateinit var listItems : ArrayList<BtnConfigItem>
    /**
     * True only while an observer is writing a switch, so the onCheckedChanged call that the write
     * triggers synchronously can tell a model update from a user tap.
     */
    private var applyingModelValue = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DeviceButtonControlsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * setupUI must run before initObservers because the buttonControls observer calls setData on
     * the lateinit adapter, which would throw if it were not yet assigned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUI(binding?.root)
        setupClickListeners()
        initObservers()

        // The callback is tied to viewLifecycleOwner, so it is removed with the view; it is
        // created enabled, so back presses go to the main view model instead of the default back
        // handling while this view exists.
        activity?.onBackPressedDispatcher?.addCallback (viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainViewModel.onButtonControlBackTap()
            }
        })
    }

    private fun setupUI(view: View?) {
        setupToolbar(view)
        // A row tap stores the tapped position in the main view model first, then asks the button
        // view model to open the next screen.
        adapter = DeviceBtnConfigAdapter { it ->
            mainViewModel.setButtonConfigPosition(it)
            openScreen()
        }
        (binding?.buttonControlsList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding?.buttonControlsList?.adapter = adapter
    }

    private fun openScreen() {
        viewModel.onButtonPressListItemTap()
    }

    private fun setupToolbar(v: View?) {
        val act = activity as? AppCompatActivity
        val toolbar = v?.findViewById<Toolbar>(R.id.toolbar)
        act?.setSupportActionBar(toolbar)
        toolbar?.title = getString(R.string.device_button_controls)
        // Without an attached context there is no icon, but the click listener below is still set.
        toolbar?.navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back) }
        toolbar?.setNavigationOnClickListener { mainViewModel.onButtonControlBackTap() }
    }

    private fun initObservers() {
        mainViewModel.buttonControls.observe(viewLifecycleOwner, Observer {
            it?.let { list ->
                listItems = convertToButtonControlList(list)
                adapter.setData(listItems);
            }
        })
        // Setting isChecked here fires onCheckedChanged when the value differs; applyingModelValue
        // keeps a model update from logging analytics or sending the value back to the view model.
        // The text still follows because setupClickListeners runs before initObservers.
        mainViewModel.hfpMute.observe(viewLifecycleOwner, Observer {
            it?.let {
                applyingModelValue = true
                binding?.muteUnmuteState?.isChecked = it
                applyingModelValue = false
            }
        })

        mainViewModel.volumeRamp.observe(viewLifecycleOwner, Observer {
            it?.let {
                applyingModelValue = true
                binding?.volumeState?.isChecked = it
                applyingModelValue = false
            }
        })
    }

    /**
     * Builds nine rows: a header for each press count (1x, 2x, 3x), each followed by a left and a
     * right row. The 2x and 3x groups reuse the 1x side-label strings. A key missing from the map
     * reads as null and shows the no-action text. For example, a map holding only
     * LEFT_2X=NextTrack gives row five the next-track text and every other content row the
     * no-action text.
     */
    private fun convertToButtonControlList(map: Map<ButtonPress, ButtonPressAction>): ArrayList<BtnConfigItem> {
        val tempList = ArrayList<BtnConfigItem>()
        var label = resources.getString(R.string.prompt_button_customization_press_1x)
        tempList.add(BtnConfigItem.createHeader(label, ""))
        var label1 = resources.getString(R.string.prompt_button_customization_press_1x_left_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.LEFT_1X])))
        label1 = resources.getString(R.string.prompt_button_customization_press_1x_right_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.RIGHT_1X])))

        label = resources.getString(R.string.prompt_button_customization_press_2x)
        tempList.add(BtnConfigItem.createHeader(label, ""))
        label1 = resources.getString(R.string.prompt_button_customization_press_1x_left_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.LEFT_2X])))
        label1 = resources.getString(R.string.prompt_button_customization_press_1x_right_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.RIGHT_2X])))

        label = resources.getString(R.string.prompt_button_customization_press_3x)
        tempList.add(BtnConfigItem.createHeader(label, ""))
        label1 = resources.getString(R.string.prompt_button_customization_press_1x_left_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.LEFT_3X])))
        label1 = resources.getString(R.string.prompt_button_customization_press_1x_right_side)
        tempList.add(BtnConfigItem.createContent(label1, convertEnumToString(map[ButtonPress.RIGHT_3X])))
        return tempList
    }

    /**
     * Null and any value not listed fall into else, which returns the same string as NoAction.
     */
    private fun convertEnumToString(value: ButtonPressAction?): String{
        when (value) {
            ButtonPressAction.PlayPauseToggle -> return resources.getString(R.string.action_bottom_sheet_play_pause)
            ButtonPressAction.NextTrack -> return resources.getString(R.string.action_bottom_sheet_next_track)
            ButtonPressAction.PrevTrack -> return resources.getString(R.string.action_bottom_sheet_previous_track)
            ButtonPressAction.VoiceAssistant -> return resources.getString(R.string.action_bottom_sheet_voice_assistant)
            ButtonPressAction.EnvironmentModeToggle -> return resources.getString(R.string.action_bottom_sheet_environment_mode)
            ButtonPressAction.NoAction -> return resources.getString(R.string.action_bottom_sheet_no_action)
            else -> return resources.getString(R.string.action_bottom_sheet_no_action)
        }
    }

    /**
     * Set every click that happens in this fragment
     *
     */
    private fun setupClickListeners() {
        val fragment = this
        binding?.apply {
            muteUnmuteState.setOnCheckedChangeListener(fragment)
            volumeState.setOnCheckedChangeListener(fragment)
            textReset.setOnClickListener{ onResetClicked()}
        }
    }

    /**
     * All the checked changes will hit this spot
     *
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the two switch ids are handled; a null view or any other id does nothing.
        when (buttonView?.id) {
            R.id.muteUnmuteState -> {
                muteUnMuteChecked(isChecked)
            }
            R.id.volumeState -> {
                volumeButtonChecked(isChecked)
            }
        }
    }

    /**
     * Unlike volumeButtonChecked, this keeps updating the text and description visibility while
     * applyingModelValue is set, so a model-driven change still redraws the labels; only analytics
     * and the view-model call are skipped. For example, the observer writing false hides
     * textMuteDesc without calling onMuteMicChange.
     */
    private fun muteUnMuteChecked(isChecked: Boolean){
        if (!applyingModelValue) Analytics.getInstance().onButtonDoublePressMuteChanged(isChecked)
        if(isChecked){
            if (!applyingModelValue) viewModel.onMuteMicChange(isChecked)
            binding?.textDuringCallSubP3?.text =
                resources.getString(R.string.prompt_button_customization_mute_un_mute)
            binding?.textMuteDesc?.visibility = View.VISIBLE
        }
        else{
            if (!applyingModelValue) viewModel.onMuteMicChange(isChecked)
            binding?.textDuringCallSubP3?.text =
                resources.getString(R.string.prompt_button_customization_do_nothing)
            binding?.textMuteDesc?.visibility = View.GONE
        }
    }

    private fun volumeButtonChecked(isChecked: Boolean){
        // The volume switch has no dependent text, so a model-driven change needs nothing beyond
        // the switch state the observer already set.
        if (applyingModelValue) return
        Analytics.getInstance().onAdjustVolWithButtonsChanged(isChecked)
        if(isChecked) {
            viewModel.onVolumeRampChange(isChecked)
        }
        else {
            viewModel.onVolumeRampChange(isChecked)
        }
    }

    /**
     * Does nothing when the fragment has no context. The four strings go to showAlertDialog in
     * this order: title, message, confirm and cancel. The returned dialog is kept so dismissDialog
     * can close it.
     */
    private fun onResetClicked(){
        val context = context
        if (context != null) {
            val content = arrayOf(
                    context.getString(R.string.reset_button_settings),
                    context.getString(R.string.reset_button_settings_message),
                    context.getString(R.string.reset_button_settings_confirm),
                    context.getString(R.string.cancel)
            )
            setDialog(DeviceDialogHelper.showAlertDialog(context, content, DialogAction.RESTORE_DEFAULT, dialogActionListener, true))
        }
    }

    /**
     * Dialog Setter
     */
    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    /**
     * Dialog Dismisser
     */
    fun dismissDialog() {
        // The dismissal runs on the main thread on a later loop turn, whatever thread called this.
        // If state has already been saved, it skips the dismissal and keeps the dialog reference.
        Handler(Looper.getMainLooper()).post(Runnable {
            if (!isStateSaved && dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
        })
    }

    /**
     * Created when the fragment is constructed, so it already exists when onResetClicked passes it
     * to the dialog helper.
     */
    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            // Confirming clears every custom button setting through the button view model, then
            // closes the dialog; cancelling only closes it.
            viewModel.resetAllCustomButtonConfig()
            dismissDialog()
        }

        override fun onNegativeButtonClick(action: DialogAction) {
            dismissDialog()
        }
    }
}
