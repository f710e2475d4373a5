/*
 * Shows a bottom sheet that lists the host's EQ presets so the user can pick one for a customized
 * slider on the active device. A caller builds it with createEqBottomScreen and must call
 * setPresetInfo before showing it, because onCreateDialog uses presetName to tell a normal launch
 * from a system recreation. onAttach takes the device manager from the MainCommunicator host and
 * registers a listener that leaves the screen once no devices remain; onDestroy removes it again.
 * A tapped row comes back through onItemClick, which passes the preset, device and slider position
 * to the presenter and closes the sheet.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class EqBottomSheetFragment : BottomSheetDialogFragment(), EqBottomSheetAdapter.ContentItemClickListener {

    private var presetRecyclerView: RecyclerView? = null

    lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    lateinit var mainCommunicator: MainCommunicator

    private lateinit var device: ShureListeningDevice
    lateinit var deviceManager: DeviceManager
    /**
     * Stays empty until onCreateDialog copies the host's preset list, and is only filled when
     * arguments are present.
     */
    var eqList: List<Preset> = ArrayList()

    private lateinit var sliderPosition: DeviceManager.CUSTOMIZED_SLIDER_POSITION
    /**
     * Name of the preset now on the slider, which the adapter uses to mark its row; whether it is
     * initialized also shows whether setPresetInfo ran.
     */
    lateinit var presetName: String

    /**
     * Leaves the screen when no devices are found.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {

        override fun onNoDevicesFound() {
            exitScreen()
        }
    }

    /**
     * Pops this fragment off the back stack (if state isn't saved yet) and
     * dismisses the bottom sheet.
     */
    private fun exitScreen() {
        // A null activity or an already saved state skips both steps, since popping the back stack
        // after state is saved throws IllegalStateException.
        if (activity?.supportFragmentManager?.isStateSaved == false) {
            activity?.supportFragmentManager?.popBackStack()
            // The dialog only exists once onCreateDialog has run
            if (::bottomSheetDialog.isInitialized) {
                bottomSheetDialog.dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            // The host must implement MainCommunicator, because onAttach and onCreateDialog read
            // the device manager and preset lists from it.
            mainCommunicator = context as MainCommunicator
        }
        // Recreated by the system (after rotation or process restore), the sheet never got
        // setPresetInfo, and the host has no device manager yet: onCreateDialog closes it.
        if (!this::presetName.isInitialized) return
        deviceManager = mainCommunicator.deviceManager
        device = deviceManager.getActiveDevice()!!
        // The same listener goes on both channels, so a "no devices" report from either one calls
        // exitScreen; onDestroy removes both.
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
        // Checks once at attach time, since the device may already be gone before any listener
        // event arrives.
        if (::device.isInitialized && DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
            exitScreen()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A sheet that the system recreates has no preset info, so it closes; the user opens it
        // again from its slider value.
        if (!this::presetName.isInitialized) {
            dismissAllowingStateLoss()
            return dialog
        }
        setHasOptionsMenu(true)

        // The content view and dim removal below go through bottomSheetDialog, so they rely on
        // this branch having set it.
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }

        sheetView = View.inflate(context, ResourceIds.layout.sheet_eq, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        val arguments = arguments
        // Only createEqBottomScreen sets arguments (an empty Bundle); without them the sheet shows
        // no list.
        if (arguments != null) {
            eqList = mainCommunicator.eqPresetLists

            presetRecyclerView = sheetView.findViewById(ResourceIds.id.eq_presets)
            presetRecyclerView?.layoutManager = LinearLayoutManager(context)
            // With no activity attached, the adapter stays null and the list is empty.
            presetRecyclerView?.adapter =
                activity?.let { EqBottomSheetAdapter(eqList, it, presetName, this) }
        }
        return bottomSheetDialog
    }

    override fun onDestroy() {
        // A recreated sheet closes before it registers anything.
        if (this::deviceManager.isInitialized) {
            deviceManager.removeDiscoveryListener(deviceListener)
            deviceManager.removeListener(deviceListener)
        }
        super.onDestroy()
    }

    override fun onItemClick(preset: Preset) {
        // Uses the presenter and slider position given to setPresetInfo, with the device fetched
        // in onAttach.
        presenter.selectedSliderEqPreset(device, sliderPosition, preset)
        bottomSheetDialog.dismiss()
    }

    private lateinit var presenter: DevicePresenter
    /**
     * These values are not written to saved state, so they are lost when the system recreates the
     * fragment, and it then closes itself.
     */
    fun setPresetInfo(presenter: DevicePresenter, sliderPosition: DeviceManager.CUSTOMIZED_SLIDER_POSITION, presetName: String) {
        this.presenter = presenter
        this.sliderPosition = sliderPosition
        this.presetName = presetName
    }

    companion object {
        fun createEqBottomScreen(): EqBottomSheetFragment {
            val fragment = EqBottomSheetFragment()
            // The empty Bundle makes arguments non-null, which is what turns on the list setup in
            // onCreateDialog.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
