/*
 * Lets the user switch a device's multi-point mode between static and dynamic, and closes itself
 * when that device goes away. The device and presenter come from the secondary constructor. When
 * the system rebuilt the fragment through the empty constructor, onActivityCreated gets them from
 * the host MainCommunicator instead. Reads and writes go through a VhMultiPointMode wrapper around
 * the presenter, and the two check-mark images mirror its current value. Listeners added to the
 * DeviceManager in onActivityCreated are removed in onDestroy, and every exit path goes through
 * exitScreen, so the back stack is popped at most once.
 */
package com.galrera.listening.devices.settings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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

/**
 * Screen for choosing a device's multi-point mode, static or dynamic. Exactly one of the two check
 * marks is visible at a time. Recreated by the system (after rotation or process restore), it takes
 * the host's presenter and edits the active device, and closes when there is none yet.
 */
class VhMultiPointFragment() : Fragment(), View.OnClickListener {

    /**
     * Set either by the secondary constructor or by onActivityCreated when the constructor was
     * skipped; onActivityCreated uses its isInitialized state to tell the two cases apart.
     */
    lateinit var listeningDevice: ShureListeningDevice
    lateinit var presenter: DevicePresenter

    /**
     * A fragment rebuilt by the system goes through the empty constructor, so these values are not
     * carried over and must be recovered from the host.
     */
    constructor(listeningDevice: ShureListeningDevice, presenter: DevicePresenter) : this() {
        this.listeningDevice = listeningDevice
        this.presenter = presenter
    }

    private lateinit var mainCommunicator: MainCommunicator  // Assigned in onAttach
    /**
     * Taken from mainCommunicator in onActivityCreated; onDestroy reads it to unregister the
     * listeners.
     */
    private lateinit var deviceManager: DeviceManager
    lateinit var vhMultiPointMode: VhMultiPointInterface
    private var textStatic: TextView? = null
    private var textDynamic: TextView? = null
    private var textStaticHint: TextView? = null
    private var textDynamicHint: TextView? = null
    private var staticCheck: ImageView? = null
    private var dynamicCheck: ImageView? = null
    /**
     * Becomes true only once a pop is actually issued, so repeated disconnect or no-device
     * callbacks cannot pop further screens.
     */
    private var exitRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.device_vh_multi_point_mode, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Requires onAttach to have found a MainCommunicator host; reading the lateinit field
        // before it is assigned throws.
        deviceManager = mainCommunicator.deviceManager
        if (!this::listeningDevice.isInitialized) {
            presenter = mainCommunicator.devicePresenter
            // With no active device there is nothing to edit, so the screen asks to close and
            // returns before any listener is registered or any view is wired.
            listeningDevice = presenter.getActiveDevice() ?: return exitScreen()
        }
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)

        // If the device is disconnected while we're in this fragment, pop this back stack
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)

        // configure application bar
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)

        toolbar?.title = getString(R.string.device_settings_multi_point)
        toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }

        // Built here rather than in a constructor because the presenter and device may only just
        // have been filled in above.
        vhMultiPointMode = VhMultiPointMode(listeningDevice, presenter)

        view?.let {
            textStatic = it.findViewById(R.id.textStatic)
            textDynamic = it.findViewById(R.id.textDynamic)
            staticCheck = it.findViewById(R.id.imgCheckStatic)
            dynamicCheck = it.findViewById(R.id.imgCheckDynamic)
            textStaticHint = it.findViewById(R.id.textStaticHint)
            textDynamicHint = it.findViewById(R.id.textDynamicHint)
        }

        textStatic?.setOnClickListener(this)
        textDynamic?.setOnClickListener(this)
        textStaticHint?.setOnClickListener(this)
        textDynamicHint?.setOnClickListener(this)

        // set check marks
        when (vhMultiPointMode.getMultiPointMode()) {
            VhMultiPointInterface.MultiPointModes.eStatic -> {
                // INVISIBLE rather than GONE keeps the hidden check's space, so the row layout
                // does not shift when the marks swap.
                staticCheck?.visibility = View.VISIBLE
                dynamicCheck?.visibility = View.INVISIBLE
            }
            VhMultiPointInterface.MultiPointModes.eDynamic -> {
                dynamicCheck?.visibility = View.VISIBLE
                staticCheck?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs before onActivityCreated; if the host is not a MainCommunicator, the field stays
     * unassigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    /**
     * The label and hint of each row share this handler, so tapping either one selects that mode.
     * Example: the mode is dynamic and the user taps textStaticHint, so static is written and the
     * static check appears; a second tap sees static and does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        // change state ... but only if it is opposite to the current state
        if (id == R.id.textStatic || id == R.id.textStaticHint) {
            if (vhMultiPointMode.getMultiPointMode() == VhMultiPointInterface.MultiPointModes.eDynamic) {
                vhMultiPointMode.setMultiPointModeStatic()

                staticCheck?.visibility = View.VISIBLE
                dynamicCheck?.visibility = View.INVISIBLE
            }
        } else if (id == R.id.textDynamic || id == R.id.textDynamicHint) {
            if (vhMultiPointMode.getMultiPointMode() == VhMultiPointInterface.MultiPointModes.eStatic) {
                vhMultiPointMode.setMultiPointModeDynamic()

                dynamicCheck?.visibility = View.VISIBLE
                staticCheck?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Unregisters the same listener instances that onActivityCreated added, so the manager can
     * match them.
     */
    override fun onDestroy() {
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)

        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)

        super.onDestroy()
    }

    // Pops this screen once, unless the fragment manager's state is already saved
    private fun exitScreen() {
        if (exitRequested) return
        val fragmentManager = parentFragmentMgr
        // Popping after the state has been saved would throw, so the pop is skipped and
        // exitRequested stays false, which lets a later callback try again.
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            exitRequested = true
            fragmentManager.popBackStack()
        }
    }

    /**
     * Devices are compared with DeviceHelper.areDevicesSame, so only a disconnect of the edited
     * device closes the screen; found-device and scan callbacks are ignored.
     */
    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                exitScreen()
            }
        }

        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onDeviceFound(device: ShureListeningDevice) { }
        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}
        override fun onScanComplete() {}
    }

    /**
     * Overrides only onNoDevicesFound, closing the screen when the manager reports that no devices
     * remain.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }
    }
}
