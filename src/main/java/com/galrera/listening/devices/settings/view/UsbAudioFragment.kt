/*
 * Shows a screen for choosing a device's USB audio mode, with a communication/listening option and
 * a hi-res/conferencing option. On attach it takes the presenter from the host activity. When the
 * view is created, it reads the active device, registers listeners with the device manager, picks
 * a USBAudioModeInterface implementation by device type and marks the current mode. Tapping a mode
 * block stores that choice and shows a warning dialog, and the dialog's positive button applies
 * it. A disconnect, the loss of all devices, the toolbar back button or a missing presenter pops
 * the back stack, and onDestroy removes the listeners.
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
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.parentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator

open class UsbAudioFragment: Fragment() {
    private lateinit var mainCommunicator: MainCommunicator
    private var deviceManager: DeviceManager? = null
    private lateinit var listeningDevice: ShureListeningDevice
    private var devicePresenter: DevicePresenter? = null
    protected var listeningText: TextView? = null
    protected var conferenceText: TextView? = null
    protected var listeningHintText: TextView? = null
    protected var conferenceHintText: TextView? = null
    protected var poweredOffTipText: TextView? = null
    private var listeningCheck: ImageView? = null
    private var conferenceCheck: ImageView? = null
    protected var communicationBlockView: View? = null
    protected var hiResBlockView: View? = null

    /**
     * Handles the listening and conferencing modes; the implementation is chosen by the device type.
     */
    lateinit var usbAudioMode: USBAudioModeInterface

    /**
     * Holds the mode change picked by the last block tap until the warning dialog's positive
     * button runs it; cancelling leaves it stored, and the next tap replaces it.
     */
    private var pendingSelection: (() -> Unit)? = null

    /**
     * deviceListener is registered as a discovery listener too, so onNoDevicesFound can arrive
     * from both listeners; this flag makes the screen pop only once.
     */
    private var noDevicesPopped = false

    /**
     * Closes the screen when no devices are found or the peer disconnects.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            parentFragmentMgr?.let {
                // Popping after the fragment manager has saved its state is not allowed, so in
                // that case the screen stays open.
                if(!it.isStateSaved && !noDevicesPopped) {
                    noDevicesPopped = true
                    it.popBackStack()
                }
            }
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // Posting to the main looper makes the pop run on the main thread, whichever thread
            // delivers the callback.
            Handler(Looper.getMainLooper()).post {
                parentFragmentMgr?.let {
                    if(!it.isStateSaved) {
                        it.popBackStack()
                    }
                }
            }
        }
    }

    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                // Only the USB audio mode warning runs the stored selection; every other action is
                // ignored.
                DialogAction.USB_AUDIO_MODE_CHANGE_WARNING -> {
                    pendingSelection?.invoke()
                }
                else -> {}
            }
        }

        override fun onNegativeButtonClick(action: DialogAction) {}
    }

    /**
     * Closes the screen when the current device disconnects or no devices are found.
     */
    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onDeviceFound(device: ShureListeningDevice) {}
        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            // Only a disconnect of the device this screen was opened for closes it.
            if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                parentFragmentMgr?.let {
                    if(!it.isStateSaved) {
                        it.popBackStack()
                    }
                }
            }
        }
        override fun onNoDevicesFound() {
            parentFragmentMgr?.let {
                if(!it.isStateSaved && !noDevicesPopped) {
                    noDevicesPopped = true
                    it.popBackStack()
                }
            }
        }
        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}
        override fun onScanComplete() {}
    }

    private fun setupToolbar(view: View) {
        // Each toolbar call uses a safe call, so a layout without R.id.toolbar leaves the toolbar
        // untouched.
        val toolbar = view.findViewById(R.id.toolbar) as Toolbar?
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        toolbar?.title = getString(R.string.action_usb_audio_mode)
        toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener {
            parentFragmentMgr?.let {
                if(!it.isStateSaved) {
                    it.popBackStack()
                }
            }
        }
    }

    private fun updateUI(view: View) {
        listeningText = view.findViewById(R.id.textListening)
        conferenceText = view.findViewById(R.id.textConference)
        listeningCheck = view.findViewById(R.id.imgCheckListening)
        conferenceCheck = view.findViewById(R.id.imgCheckConferencing)
        conferenceHintText = view.findViewById(R.id.textConferenceHint)
        listeningHintText = view.findViewById(R.id.textListeningHint)
        poweredOffTipText = view.findViewById(R.id.textWhilePoweredOffTip)

        // Four modes map onto two rows: for example, eNormal marks the listening row the same way
        // eListening does, and eHI_RES marks the conferencing row like eConferencing.
        when (usbAudioMode.getUSBAudioMode()) {
            USBAudioModeInterface.USBAudioModes.eNormal, USBAudioModeInterface.USBAudioModes.eListening -> checkListening()
            USBAudioModeInterface.USBAudioModes.eConferencing, USBAudioModeInterface.USBAudioModes.eHI_RES -> checkConferencing()
        }
    }

    fun checkConferencing() {
        listeningCheck?.visibility = View.INVISIBLE
        conferenceCheck?.visibility = View.VISIBLE
    }

    /**
     * Communication mode is shown on the listening row, matching how updateUI displays it.
     */
    fun selectCommunicationMode() {
        usbAudioMode.setUSBAudioModeCommunication()
        checkListening()
    }

    /**
     * Hi-res mode is shown on the conferencing row, matching how updateUI displays it.
     */
    fun selectHiResMode() {
        usbAudioMode.setUSBAudioModeHiRes()
        checkConferencing()
    }

    fun checkListening() {
        listeningCheck?.visibility = View.VISIBLE
        conferenceCheck?.visibility = View.INVISIBLE
    }

    private fun showUsbAudioModeWarning() {
        context?.let {
            DeviceDialogHelper.showAlertDialog(
                it, arrayOf(
                    it.getString(R.string.usb_audio_mode_change_header),
                    it.getString(R.string.usb_audio_mode_change_message),
                    it.getString(R.string.usb_audio_mode_positive_btn_txt),
                    it.getString(R.string.cancel)
                ), DialogAction.USB_AUDIO_MODE_CHANGE_WARNING,
                dialogActionListener).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a MainCommunicator, devicePresenter stays null and onViewCreated
        // closes the screen.
        if(context is MainCommunicator){
            mainCommunicator = context
            devicePresenter = mainCommunicator.devicePresenter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.device_chibi_usb_audio_mode, container, false)
    }

    override fun onDestroy() {
        // Removes the three registrations made in onViewCreated; deviceManager is still null if
        // the view was never set up with a presenter.
        deviceManager?.apply {
            removeDiscoveryListener(deviceListener)
            removeListener(deviceListener)
            removeDiscoveryListener(deviceDiscoveryListener)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the presenter to return an active device, since the `!!` that follows throws on
        // null.
        devicePresenter?.let { presenter ->
            listeningDevice = presenter.getActiveDevice()!!
            deviceManager = mainCommunicator.deviceManager.also {
                it.registerDiscoveryListener(deviceListener)
                it.registerListener(deviceListener)
                it.registerDiscoveryListener(deviceDiscoveryListener)
            }

            setupToolbar(view)
            when {
                DeviceHelper.isChibiDevice(listeningDevice) -> {
                    usbAudioMode = ChibiAudioMode(listeningDevice, devicePresenter!!)
                }
                DeviceHelper.isVHDevice(listeningDevice) -> {
                    usbAudioMode = VhUsbAudioMode(listeningDevice, devicePresenter!!)
                }
            }

            // The two blocks do not change the mode directly: each tap first shows the warning
            // dialog, and the change only happens on its positive button.
            communicationBlockView = view.findViewById(R.id.communicationBlock)
            hiResBlockView = view.findViewById(R.id.hiResBlock)

            communicationBlockView?.setOnClickListener {
                pendingSelection = { selectCommunicationMode() }
                showUsbAudioModeWarning()
            }
            hiResBlockView?.setOnClickListener {
                pendingSelection = { selectHiResMode() }
                showUsbAudioModeWarning()
            }

            // Runs last because it reads the current mode from usbAudioMode, which is assigned
            // just above.
            updateUI(view)
        } ?: run {
            // Without a presenter there is no device to configure, so the screen closes itself.
            parentFragmentMgr?.let {
                if(!it.isStateSaved) {
                    it.popBackStack()
                }
            }
        }
    }
}
