/*
 * A settings screen that switches a connected headset between listening and conferencing USB audio
 * modes. onAttach captures the host as MainCommunicator, and onActivityCreated then registers
 * listeners with the device manager, resolves the device and presenter if the constructor did not
 * supply them, binds the views and marks the current mode. Tapping the unselected option opens a
 * confirmation dialog, and its positive button flips the mode through the presenter. The screen
 * pops itself when the device list empties or this device disconnects, and onDestroy unregisters
 * every listener.
 */
package com.galrera.listening.devices.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureHeadsetDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator

/**
 * ChibiUsbAudioFragment is responsible for logic flow behind the elements of
 * device_chibi_usb_audio_mode.xml. Recreated by the system (after rotation or process restore), it
 * takes the host's presenter and edits the active device, and closes when there is none yet.
 */

class ChibiUsbAudioFragment() : Fragment() {

    /**
     * These are set by the secondary constructor only; after the system recreates the fragment,
     * only the no-arg constructor runs, so onActivityCreated fills them from the host.
     */
    lateinit var listeningDevice: ShureListeningDevice
    lateinit var presenter: DevicePresenter

    constructor(listeningDevice: ShureListeningDevice, presenter: DevicePresenter) : this() {
        this.listeningDevice = listeningDevice
        this.presenter = presenter
    }

    private var textListening: TextView? = null
    private var textConferencing: TextView? = null
    private var imgCheckListening: ImageView? = null
    private var imgCheckConferencing: ImageView? = null
    /**
     * This comes from mainCommunicator and is initialised in setupDeviceManager; onDestroy reads
     * it to unregister.
     */
    private lateinit var deviceManager: DeviceManager
    /**
     * This stays uninitialised if the host does not implement MainCommunicator, and
     * setupDeviceManager would then throw on first access.
     */
    private lateinit var mainCommunicator: MainCommunicator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    private fun setupDeviceManager() {
        deviceManager = mainCommunicator.deviceManager
        // The same deviceListener is registered both as a discovery listener and as a general
        // listener; onDestroy removes both registrations.
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.device_chibi_usb_audio_mode, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupDeviceManager()
        if (!this::listeningDevice.isInitialized) {
            presenter = mainCommunicator.devicePresenter
            // If no device is active, exitScreen runs and its Unit result ends this method, so the
            // views, click listeners and second discovery listener are never set up.
            listeningDevice = presenter.getActiveDevice() ?: return exitScreen()
        }
        // This is registered only after listeningDevice is known, because its disconnect check
        // compares against that device.
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        setupToolbar(view)
        setupView(view)
        setupClickListeners()
        setInitialStatusOfUsbAudioMode()
    }

    private fun setupToolbar(view: View?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(view?.findViewById(R.id.toolbar))
        view?.findViewById<Toolbar>(R.id.toolbar)?.title =
            getString(R.string.action_usb_audio_mode)
        view?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon =
            context?.getDrawableResource(R.drawable.ic_back)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setInitialStatusOfUsbAudioMode() {
        when {
            // Any mode other than eLISTENING shows the conferencing check.
            presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING -> {
                checkListening()
            }
            else -> {
                checkConferencing()
            }
        }
    }

    private fun setupView(view: View?) {
        view?.apply {
            textListening = findViewById(R.id.textListening)
            textConferencing = findViewById(R.id.textConference)
            imgCheckListening = findViewById(R.id.imgCheckListening)
            imgCheckConferencing = findViewById(R.id.imgCheckConferencing)
        }
    }

    /**
     * Each option reacts only while the other mode is active. For example, with eLISTENING active,
     * tapping the listening text or icon does nothing, while tapping the conferencing text or icon
     * opens the dialog.
     */
    private fun setupClickListeners() {
        textListening?.setOnClickListener {
            if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eCONFERENCING) {
                onUsbAudioModeClicked()
            }
        }
        textConferencing?.setOnClickListener {
            if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) {
                onUsbAudioModeClicked()
            }
        }

        imgCheckListening?.setOnClickListener {
            if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eCONFERENCING) {
                onUsbAudioModeClicked()
            }
        }
        imgCheckConferencing?.setOnClickListener {
            if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) {
                onUsbAudioModeClicked()
            }
        }
    }

    /**
     * Only one check icon is visible at a time; INVISIBLE keeps the hidden icon's layout space.
     */
    private fun checkListening() {
        imgCheckListening?.visibility = View.VISIBLE
        imgCheckConferencing?.visibility = View.INVISIBLE
    }

    private fun checkConferencing() {
        imgCheckListening?.visibility = View.INVISIBLE
        imgCheckConferencing?.visibility = View.VISIBLE
    }

    private fun onUsbAudioModeClicked() {
        // No dialog is shown if the fragment is already detached and context is null.
        context?.apply {
            // The strings go in the order header, message, positive label, cancel label.
            val dialogStringList =
                arrayOf(
                    getString(R.string.usb_audio_mode_change_header),
                    getString(R.string.usb_audio_mode_change_message),
                    getString(R.string.usb_audio_mode_positive_btn_txt),
                    getString(R.string.cancel)
                )
            DeviceDialogHelper.showAlertDialog(
                this,
                dialogStringList,
                DialogAction.USB_AUDIO_MODE_CHANGE_WARNING,
                dialogActionListener
            ).show()
        }
    }

    private fun exitScreen() {
        val parentFragmentMgr = this.getParentFragmentMgr()
        parentFragmentMgr?.run {
            // popBackStack after the state is saved would throw IllegalStateException, so in that
            // case the screen stays open.
            if (!isStateSaved) {
                popBackStack()
            }
        }
    }

    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        // Cancelling leaves the device mode and the check icons unchanged.
        override fun onNegativeButtonClick(action: DialogAction) {
        }

        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.USB_AUDIO_MODE_CHANGE_WARNING -> {
                    // The current mode is read again when the user confirms, and the opposite mode
                    // is written. For example, eLISTENING becomes eCONFERENCING and the
                    // conferencing check shows. The icons are updated directly rather than read
                    // back from the device.
                    if (presenter.getUsbAudioMode(listeningDevice) == ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING) {
                        presenter.setUsbAudioMode(
                            listeningDevice,
                            ShureHeadsetDevice.USB_AUDIO_MODE.eCONFERENCING
                        )
                        checkConferencing()
                    } else {
                        presenter.setUsbAudioMode(
                            listeningDevice,
                            ShureHeadsetDevice.USB_AUDIO_MODE.eLISTENING
                        )
                        checkListening()
                    }
                }
                else -> {}
            }
        }
    }

    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            // This disconnect event closes the screen only when DeviceHelper judges the
            // disconnected device to be the one being edited; other devices are ignored.
            if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                exitScreen()
            }
        }

        override fun onDeviceFound(device: ShureListeningDevice) {
        }

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {
        }

        override fun onScanComplete() {
        }
    }

    /**
     * Only the no-devices and peer-disconnect callbacks are overridden; every other callback keeps
     * the EmptyListener behaviour.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // The back press is posted to the main looper, so it runs on the UI thread whatever
            // thread delivered the callback. It fires for any peer disconnect, without comparing
            // devices.
            Handler(Looper.getMainLooper()).post {
                activity?.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // All three registrations made in setupDeviceManager and onActivityCreated are removed
        // here, before super.onDestroy.
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        super.onDestroy()
    }
}
