/*
 * Hosts the device screen: it inflates the base layout, takes the DeviceMainUi view from it, wires
 * a model and presenter to that view, and relays lifecycle, menu and back-press events to it. The
 * host activity supplies the device manager and firmware update source through MainCommunicator
 * and also receives the presenter. Calls depend on order: onAttach must capture the host before
 * onViewCreated reads it, and the relayed callbacks assume onViewCreated has already set
 * deviceMainUi.
 */
package com.galrera.listening.devices.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.helper.DeviceFeatureEnablerFactory
import com.galrera.listening.devices.main.model.DeviceBannerImpl
import com.galrera.listening.devices.main.model.DeviceModelImpl
import com.galrera.listening.devices.main.presenter.DevicePresenterImpl
import com.galrera.listening.devices.main.ui.DeviceMainUi
import com.galrera.listening.mainscreen.MainCommunicator

class DeviceFragment : Fragment() {
    private lateinit var deviceMainUi: DeviceMainUi

    private lateinit var mainCommunicator: MainCommunicator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MainCommunicator; otherwise the field stays unset and
        // onViewCreated fails when reading it.
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    /**
     * Delegates to the UI and needs deviceMainUi to be set by onViewCreated.
     */
    fun onBackPressed(): Boolean {
        return deviceMainUi.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_device_main, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.devices_base, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because the view can be destroyed without onViewCreated having set the UI.
        if (::deviceMainUi.isInitialized) {
            deviceMainUi.onDestroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add-device click goes to the UI, yet the superclass result is still returned.
        if (item.itemId == R.id.action_add_device) {
            deviceMainUi.onAddDeviceItemClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        deviceMainUi.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        deviceMainUi.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        deviceMainUi.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this fragment contributes options menu items
        setHasOptionsMenu(true)

        // The layout must hold a DeviceMainUi with id device_base, and it gets the fragment before
        // its presenter.
        deviceMainUi = view.findViewById(R.id.device_base)
        deviceMainUi.setFragment(this)

        val deviceManager = mainCommunicator.deviceManager
        val fwUpdate = mainCommunicator.serverFwUpdate
        // The model combines the host's device manager and firmware update source with a banner
        // built on the application context.
        val deviceModel = DeviceModelImpl(
            ListeningApplication.getAppContext(), deviceManager, fwUpdate, DeviceBannerImpl(
                ListeningApplication.getAppContext()
            )
        )
        val devicePresenter = DevicePresenterImpl(
            deviceMainUi, deviceModel, Analytics.getInstance().logger,
            DeviceFeatureEnablerFactory.getFeatureEnabler(null)
        )
        // The UI and the host both keep the presenter, and the view is inflated only once both
        // hold it.
        deviceMainUi.setPresenter(devicePresenter)
        mainCommunicator.devicePresenter = devicePresenter
        devicePresenter.inflateView()
    }
}
