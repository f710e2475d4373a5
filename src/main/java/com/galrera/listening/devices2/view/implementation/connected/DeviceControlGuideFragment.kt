/*
 * Shows a full-screen bottom sheet guide to a device's physical controls, taking the image and the
 * title and subtitle lists from the device model that DevCtrlMainViewModel publishes. onCreateView
 * sets the binding, then onViewCreated sets up the toolbar, the sheet-hidden listener and the
 * LiveData observers in that order. The toolbar's collapse icon and hiding the sheet both report
 * controlGuideBackTap to the view model. The sheet closes itself only when the view model's
 * dismissDialog value yields true.
 */
package com.galrera.listening.devices2.view.implementation.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceControlGuideBinding
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.view.dialog.FullScreenBottomSheetDialogFragment
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.helper.ui.ToolbarHelper

class DeviceControlGuideFragment : FullScreenBottomSheetDialogFragment() {

    private var binding: DeviceControlGuideBinding? = null

    /**
     * Referenced by name rather than constructed, so this fragment shares the one
     * DevCtrlMainViewModel instance with every other place that uses it.
     */
    private val viewModel = DevCtrlMainViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceControlGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu below is called, where the menu is emptied so no inherited
        // items show in the guide's toolbar.
        setHasOptionsMenu(true)
        setupUI()
        initBottomSheetListener()
        initObservers()
    }

    private fun setupUI() {
        setupToolbar(binding?.root)
    }

    private fun setupToolbar(view: View?) {
        val activity = activity as? AppCompatActivity
        // Manually set toolbar up arrow icon
        view?.let { ToolbarHelper.setupToolbar(it, activity, getString(R.string.device_control_guide)) }
        ToolbarHelper.showToolbarAsUp(activity)
        // Replaces the up arrow set by showToolbarAsUp with a collapse icon, so it has to run
        // after that call.
        binding?.appBar?.toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_collapse)
        binding?.appBar?.toolbar?.setNavigationOnClickListener {
            viewModel.controlGuideBackTap()
        }
    }

    private fun initBottomSheetListener() {
        setBottomSheetListener(object : BottomSheetListener {
            // Dragging the sheet closed counts as the same back action as tapping the toolbar
            // icon.
            override fun onStateHidden() {
                viewModel.controlGuideBackTap()
            }
        })
    }

    private fun initObservers() {
        viewModel.getDeviceModel.observe(viewLifecycleOwner, Observer {
            it?.let { onDeviceModel(it) }
        })

        viewModel.dismissDialog.observe(viewLifecycleOwner, Observer {
            // Only a true result from getValueIfNotHandled dismisses the sheet; a null or false
            // result leaves it open.
            it?.let { if (it.getValueIfNotHandled() == true) dismiss() }
        })
    }

    private fun onDeviceModel(it: DeviceModel) {
        val deviceControlTitle: List<String>
        val deviceControlSubtitle: List<String>
        val deviceImage: Int
        // DENALI and CHIBI share the denali arrays and image, and every other model falls through
        // to the telstar resources.
        if (it == DeviceModel.DENALI || it == DeviceModel.CHIBI) {
            deviceControlTitle = resources.getStringArray(R.array.denali_control_title).asList()
            deviceControlSubtitle = resources.getStringArray(R.array.denali_control_subtitle).asList()
            deviceImage = R.drawable.ic_denali_control
        } else {
            deviceControlTitle = resources.getStringArray(R.array.telstar_control_title).asList()
            deviceControlSubtitle = resources.getStringArray(R.array.telstar_control_subtitle).asList()
            deviceImage = R.drawable.telstar_active
        }

        // A new adapter is built on each model emission, so a later model replaces the whole list
        // rather than appending to it.
        binding?.deviceControlsList?.adapter = DeviceControlGuideAdapter(deviceControlTitle, deviceControlSubtitle)
        binding?.deviceImage?.setImageResource(deviceImage)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }
}
