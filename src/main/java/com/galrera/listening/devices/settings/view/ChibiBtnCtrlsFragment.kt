/*
 * Shows a phone-call mute switch for the device the presenter reports as active, and closes itself
 * when that device goes away. onAttach takes the presenter from the host activity when it is a
 * MainCommunicator. onViewCreated then takes the device manager from it, registers two listeners,
 * sets up the toolbar and loads the switch from the presenter. onDestroy unregisters those
 * listeners. The listeners close the screen through exitScreen when no devices are found or the
 * shown device disconnects, or by posting a PopBackStackRunnable when a peer disconnects.
 */
package com.galrera.listening.devices.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.parentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import ui.chip.DeviceSwitchCheckedChangeListener
import runnables.PopBackStackRunnable

class ChibiBtnCtrlsFragment : Fragment() {
    private lateinit var mainCommunicator: MainCommunicator
    private lateinit var deviceManager: DeviceManager
    internal lateinit var listeningDevice: ShureListeningDevice
    internal lateinit var presenter: DevicePresenter
    private var phoneCallsMuteSwitch: SwitchCompat? = null
    /**
     * Set on the first pop request and never cleared, so later exit triggers from any listener do
     * nothing.
     */
    private var exitRequested = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a MainCommunicator, presenter stays uninitialized; onViewCreated
        // checks for that and exits.
        if (context is MainCommunicator) {
            mainCommunicator = context
            presenter = mainCommunicator.devicePresenter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.device_chibi_btn_ctrls, container, false)
    }

    override fun onDestroy() {
        // deviceListener was registered both as a discovery listener and as a general listener, so
        // it is removed from both; each removal pairs with a registration in onViewCreated.
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)

        val activity = activity as? AppCompatActivity
        val toolbar = view.findViewById<Toolbar?>(R.id.toolbar)
        activity?.setSupportActionBar(toolbar)
        toolbar?.title = getString(R.string.device_button_controls)
        // Without an attached context the icon is set to null.
        toolbar?.navigationIcon = context?.let { cont -> cont.getDrawableResource(R.drawable.ic_back) }
        // The back arrow pops directly, without the saved-state and repeat checks in exitScreen.
        toolbar?.setNavigationOnClickListener { this.parentFragmentMgr?.popBackStack() }

        phoneCallsMuteSwitch = view.findViewById(R.id.switchPhoneCallsMute)
        addBottomMargin(view)
        if (::presenter.isInitialized) {
            // Closes the screen if the presenter has no active device; every listener below
            // compares against this device.
            val activeDevice = presenter.getActiveDevice()
            if (activeDevice == null) {
                exitScreen()
                return
            }
            listeningDevice = activeDevice
            // The stored value is applied before the change listener is attached, so loading it
            // does not reach that listener.
            phoneCallsMuteSwitch?.isChecked = presenter.isPhoneCallsMuteEnabled(listeningDevice)
            phoneCallsMuteSwitch?.setOnCheckedChangeListener(
                DeviceSwitchCheckedChangeListener(
                    this,
                    6
                )
            )
        } else {
            exitScreen()
        }
    }

    fun addBottomMargin(view: View) {
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, view)
    }

    // Leaves this screen unless the fragment manager has already saved its state.
    private fun exitScreen() {
        // Does nothing when there is no parent fragment manager.
        parentFragmentMgr?.let {
            // Popping the back stack after the state is saved throws IllegalStateException, so the
            // pop is skipped then. Both registered discovery listeners report no devices, so the
            // screen is popped once.
            if (!it.isStateSaved && !exitRequested) {
                exitRequested = true
                it.popBackStack()
            }
        }
    }

    private val deviceDiscoveryListener: DeviceManager.DiscoveryListener =
        object : DeviceManager.DiscoveryListener {
            override fun onNoDevicesFound() {
                exitScreen()
            }

            override fun onDeviceFound(device: ShureListeningDevice) {}
            override fun onDeviceDisconnected(device: ShureListeningDevice) {
                // Only a disconnect of the device this screen was opened for closes it; other
                // devices are ignored.
                if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                    exitScreen()
                }
            }

            override fun onScanComplete() {}
            override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}
        }

    /**
     * Only these two callbacks are overridden; every other callback comes from EmptyListener.
     */
    private val deviceListener: DeviceManagerImpl.EmptyListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // The runnable is queued on the main thread's looper, so it runs there after the
            // current message rather than inside this callback.
            Handler(Looper.getMainLooper()).post(PopBackStackRunnable(this@ChibiBtnCtrlsFragment, 5))
        }
    }
}
