/*
 * Shows the devices the user can add, taken from deviceList on the DevCtrlNotConnectedViewModel
 * object, and sends picks and back actions to it. The toolbar is set up once the activity exists,
 * and each deviceList emission then replaces the whole adapter. Both the system back button and
 * the toolbar's home item call onBackTap.
 */
package com.galrera.listening.devices2.view.implementation.idle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceSelectionBinding
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel
import com.galrera.listening.helper.ui.ToolbarHelper

class DeviceSelectionFragment : Fragment() {
    companion object {
        fun newInstance() = DeviceSelectionFragment()
    }

    var binding: DeviceSelectionBinding? = null
    val viewModel = DevCtrlNotConnectedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DeviceSelectionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar(binding?.root)
        viewModel.deviceList.observe(viewLifecycleOwner, Observer {
            it?.let { deviceList ->
                binding?.devicesList?.adapter = DeviceSelectionAdapter(deviceList) { position ->
                    viewModel.onSelectDevice(position, deviceList[position].model)
                }
            }
        })

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackTap()
            }
        })
    }

    private fun setupToolbar(view: View?) {
        // Required so this fragment receives onOptionsItemSelected for the home item.
        setHasOptionsMenu(true)
        val baseActivity = activity as AppCompatActivity?
        view?.let { ToolbarHelper.setupToolbar(it,
                baseActivity, resources.getString(R.string.add_device)) }
        ToolbarHelper.showToolbarAsUp(baseActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow shown by showToolbarAsUp arrives as android.R.id.home.
            android.R.id.home -> viewModel.onBackTap()
        }
        return super.onOptionsItemSelected(item)
    }
}
