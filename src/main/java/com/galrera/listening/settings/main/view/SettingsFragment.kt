/*
 * Shows the settings screen as a list. When the view is created, it takes the device manager from
 * the host activity, builds a model and presenter, and fills a RecyclerView adapter with the
 * presenter's items. Device-manager callbacks for no devices, device ready, and peer connected or
 * disconnected each call loadData. loadData rebuilds the list, so the peer-disconnected flag and
 * the device-specific entries follow the current device. Tapping an item with a non-empty action
 * id navigates to that screen, and the listeners added in onViewCreated are removed in
 * onDestroyView after presenter cleanup.
 */
package com.galrera.listening.settings.main.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import com.galrera.listening.settings.main.model.SettingsModel
import com.galrera.listening.settings.main.model.SettingsModelImpl
import com.galrera.listening.settings.main.presenter.SettingsItemAction
import com.galrera.listening.settings.main.presenter.SettingsPresenter
import com.galrera.listening.settings.main.presenter.SettingsPresenterImpl

class SettingsFragment : MainBaseFragment(), SettingsView {

    companion object {
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    /**
     * Set only when the host context implements MainCommunicator; onViewCreated and onDestroyView
     * both read it, so the host activity must implement that interface.
     */
    private lateinit var mainCommunicator: MainCommunicator
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    private lateinit var presenter: SettingsPresenter
    private lateinit var adapter: SettingsAdapter
    private lateinit var deviceManager: DeviceManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.settings, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupList runs, because isPeerDisConnected reads deviceManager.
        deviceManager = mainCommunicator.deviceManager
        // The same listener object receives both discovery and device events, and both
        // registrations are undone in onDestroyView.
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        deviceManager.registerListener(deviceDiscoveryListener)

        val appContext = ListeningApplication.getAppContext()
        val settingsModel: SettingsModel =
            SettingsModelImpl(appContext, deviceManager, mainCommunicator.serverFwUpdate)
        // The presenter, UI setup and first load happen only while the fragment has a context;
        // otherwise presenter and adapter stay uninitialised.
        context?.let {
            presenter = SettingsPresenterImpl(
                this,
                SettingsItemAction.getActionList(),
                settingsModel
            )
            setupUI(view)
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupUI(view: View) {
        setupToolbar(view)
        setupList(view)
        initListener()
        addMargin(view)
    }

    private fun setupToolbar(view: View) {
        val appCompatActivity = activity as AppCompatActivity?
        ToolbarHelper.setupToolbar(
            view,
            appCompatActivity,
            title = appCompatActivity?.getString(R.string.settings)
        )
    }

    private fun setupList(view: View) {
        val deviceSettingsTitle = resources.getString(R.string.device_settings_active_mic_title)
        val deviceSerialNumberTitle = resources.getString(R.string.device_serial_no)
        val analyticTitle = resources.getString(R.string.analytics)
        val fwUpdateTitle = resources.getString(R.string.device_settings_firmware_update)
        val analyticsShareTitle = resources.getString(R.string.analytics_share)
        // Read when the adapter is built; loadData rebuilds the adapter so this flag follows the peer.
        val isPeerDisconnected = isPeerDisConnected()
        // The click callback ignores its first two arguments and uses only the tapped item.
        adapter = SettingsAdapter(
            deviceSettingsTitle,
            deviceSerialNumberTitle,
            analyticTitle,
            fwUpdateTitle,
            analyticsShareTitle,
            isPeerDisconnected
        ) { _, _, item ->
            if (item.actionId.isNotEmpty()) {
                openScreen(item.actionId)
            }
        }
        val settingsList = view.findViewById<RecyclerView>(R.id.listSettings)
        settingsList.setHasFixedSize(false)
        settingsList.isNestedScrollingEnabled = false
        settingsList.adapter = adapter
    }

    private fun isPeerDisConnected(): Boolean {
        var isPeerDisconnected = false
        // Yields false when there is no active device; otherwise the device manager decides for
        // that device.
        deviceManager.getActiveDevice().also { device ->
            isPeerDisconnected = device?.let { deviceManager.isPeerDisconnected(it) } ?: false
        }
        return isPeerDisconnected
    }

    private fun addMargin(view: View) {
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, view)
    }

    private fun loadData() {
        val dataSet = presenter.getItems()
        // Null when there is no active device, in which case no entry is removed.
        val deviceType = deviceManager.getActiveDevice()?.GetDeviceType()
        // Drop the device video entry for Denali and Telstar BT devices
        if (deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE ||
            deviceType == ShureListeningDevice.ShureListeningDeviceType.eSHURE_TELSTAR_BT_DEVICE
        ) {
            // singleOrNull picks the single item with that action id, and its index is then
            // removed from dataSet in place.
            dataSet.removeAt(dataSet.indexOf(dataSet.singleOrNull { it.actionId == "MainActivity.USERDEVICEVIDEO" }))
        }
        // Fills the current adapter first; the UI-thread block then calls setupList, which builds
        // a new adapter with a freshly read peer state, and submits the same list to it.
        adapter.submitList(dataSet)
        activity?.runOnUiThread {
            view?.let {
                setupList(it)
                adapter.submitList(dataSet)
            }
            // Runs even when the view is gone, refreshing whichever adapter is current.
            adapter.notifyDataSetChanged()
        }
    }

    private fun openScreen(action: String) {
        navigateToScreen(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter cleanup runs before the device listeners are removed.
        presenter.cleanup()
        // Read again from mainCommunicator rather than the field, then both registrations made in
        // onViewCreated are removed.
        val deviceManager = mainCommunicator.deviceManager
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        deviceManager.removeListener(deviceDiscoveryListener)
    }

    private fun initListener() {

    }

    /**
     * Overrides four EmptyListener callbacks; each logs the event and reloads the list through
     * loadData.
     */
    private val deviceDiscoveryListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            Log.i(TAG, "onNoDevicesFound")
            loadData()
        }

        override fun onDeviceReady(device: ShureListeningDevice) {
            Log.i(
                TAG,
                "onDeviceReady. ModelName: ${device.GetModelName()} " +
                        "SerialNo: ${device.GetSerialNumber()} " +
                        "Codec: ${device.GetAudioCodec()}"
            )
            loadData()
        }


        override fun onPeerDisconnected(device: ShureListeningDevice) {
            Log.i(TAG, "onPeerDisconnected")
            loadData()
        }

        override fun onPeerConnected(device: ShureListeningDevice) {
            Log.i(TAG, "onPeerConnected")
            loadData()
        }

    }
}
/**
 * File-private log tag shared by the listener callbacks above.
 */
private const val TAG = "SettingsFragment"
