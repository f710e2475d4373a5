/*
 * Shows the USB charging choice for one listening device as a check mark on either the "always" or
 * the "while powered off" row, and leaves the screen when that device goes away. onAttach takes
 * the host as a MainCommunicator. onActivityCreated then gets the DeviceManager from it, picks the
 * device, makes three listener registrations, sets up the toolbar and rows, and sets the first
 * mark from the device's USB charging state. Turning charging off goes through a confirmation
 * dialog whose positive button calls disableUsbCharging. The check images are the only state the
 * screen keeps for the choice, and onDestroy undoes the same three registrations.
 */
package com.galrera.listening.devices.settings.view

import android.app.Dialog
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
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator
import runnables.PopBackStackRunnable
import app.settings.listeners.DenaliBatteryPowerClickListener

/**
 * Settings screen for choosing whether USB charging is on "always" or only "while powered off" on
 * listeningDevice. Recreated by the system (after rotation or process restore), it edits the
 * active device, and closes when there is none yet.
 */
class DenaliBatteryPowerFragment() : Fragment() {

    /**
     * Set either by the one-argument constructor or, when still unset, from the active device in
     * onActivityCreated. The disconnect check, the dialog action and the initial marks all read
     * it, so it must be set before any of them run.
     */
    lateinit var listeningDevice: ShureListeningDevice

    /**
     * The no-argument constructor must stay, because the system recreates fragments through it.
     * The device passed here is not put in the arguments bundle, so it is gone after recreation.
     */
    constructor(listeningDevice: ShureListeningDevice) : this() {
        this.listeningDevice = listeningDevice
    }

    /**
     * Set in onAttach only when the host implements MainCommunicator. onActivityCreated reads it,
     * so any other host fails there with an uninitialized-property error.
     */
    private lateinit var mainCommunicator: MainCommunicator
    // Both registered discovery listeners report no devices; only the first pops this screen.
    private var noDevicesPopped = false
    /**
     * Taken from mainCommunicator at the start of onActivityCreated, before any early return.
     * onDestroy reads it again to unregister.
     */
    internal lateinit var deviceManager: DeviceManager

    private var alwaysText : TextView? = null
    private var alwaysTipText : TextView? = null
    private var whilePoweredOffText : TextView? = null
    private var whilePoweredOffTipText : TextView? = null
    private var alwaysCheckImage : ImageView? = null
    internal var whilePoweredOffCheckImage : ImageView? = null

    // The dialog reference is not kept.
    fun setDialog(dialog: Dialog?) {}

    /**
     * Pops back only when the disconnected device matches listeningDevice, so other devices
     * dropping off leave this screen open.
     */
    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun onDeviceDisconnected(device: ShureListeningDevice) {
            if (DeviceHelper.areDevicesSame(device, listeningDevice)) {
                // popBackStack throws IllegalStateException after onSaveInstanceState, so once
                // state is saved the pop is skipped and the screen simply stays.
                this@DenaliBatteryPowerFragment.getParentFragmentMgr()?.takeUnless { it.isStateSaved }?.popBackStack()
            }
        }

        override fun onDeviceFound(device: ShureListeningDevice) {}

        override fun onMultipleDevicesFound(deviceList: List<ShureListeningDevice>) {}

        override fun onNoDevicesFound() {
            if (noDevicesPopped) return
            noDevicesPopped = true
            this@DenaliBatteryPowerFragment.getParentFragmentMgr()?.takeUnless { it.isStateSaved }?.popBackStack()
        }

        override fun onScanComplete() {}
    }

    /**
     * Registered both as a discovery listener and as a device listener. Only these two callbacks
     * act; every other callback keeps the EmptyListener behaviour.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // Posting to the main looper runs the pop on the main thread, after the current
            // message, whichever thread delivers the peer disconnect.
            Handler(Looper.getMainLooper()).post(
                PopBackStackRunnable(this@DenaliBatteryPowerFragment, 7)
            )
        }

        override fun onNoDevicesFound() {
            if (noDevicesPopped) return
            noDevicesPopped = true
            this@DenaliBatteryPowerFragment.getParentFragmentMgr()?.takeUnless { it.isStateSaved }?.popBackStack()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden image's space in the layout.
     */
    fun showUsbChargingEnabled(){
        alwaysCheckImage?.visibility = View.VISIBLE
        whilePoweredOffCheckImage?.visibility = View.INVISIBLE
    }

    private val dialogActionListener = object : DeviceDialogHelper.DialogActionListener {
        // Confirming disables charging on the device first, then moves the mark to "while powered
        // off". The marks are not re-read from the device afterwards.
        override fun onPositiveButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.USB_CHARGING -> {
                    deviceManager.disableUsbCharging(listeningDevice)
                    alwaysCheckImage?.visibility = View.INVISIBLE
                    whilePoweredOffCheckImage?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // Cancelling sends nothing to the device and puts the mark back on "always", which is the
        // state charging is still in.
        override fun onNegativeButtonClick(action: DialogAction) {
            when (action) {
                DialogAction.USB_CHARGING -> {
                    showUsbChargingEnabled()
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing while the fragment is detached, since context is then null and apply is
     * skipped.
     */
    fun showUsbChargingDialog() {
        context?.apply {
            val options = arrayOf(
                getString(ResourceIds.string.device_settings_usb_charging_dialog_title),
                getString(ResourceIds.string.device_settings_usb_charging_dialog_subtitle),
                getString(ResourceIds.string.device_settings_continue),
                getString(ResourceIds.string.cancel)
            )
            setDialog(DeviceDialogHelper.showAlertDialog(this, options, DialogAction.USB_CHARGING, dialogActionListener))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceManager = mainCommunicator.deviceManager
        // A fragment recreated through the no-argument constructor has no device yet, so it falls
        // back to the active one. With no active device it returns here, before any listener is
        // registered or any view is wired.
        if (!this::listeningDevice.isInitialized) listeningDevice = deviceManager.getActiveDevice() ?: run {
            getParentFragmentMgr()?.takeUnless { it.isStateSaved }?.popBackStack()
            return
        }
        // Each of these three registrations has a matching removal in onDestroy, so adding or
        // dropping one here needs the same change there.
        deviceManager.registerDiscoveryListener(deviceListener)
        deviceManager.registerListener(deviceListener)
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        val view = this.view
        val activity = this.activity
        /* Device Menu Bar */
        val appCompatActivity = activity as? AppCompatActivity?
        val toolbar: Toolbar? = view?.findViewById(ResourceIds.id.toolbar)

        // Makes the toolbar the activity's action bar. This is skipped when the host is not an
        // AppCompatActivity, but the title, icon and back handler below are still set.
        appCompatActivity?.setSupportActionBar(toolbar)
        toolbar?.title = getString(ResourceIds.string.action_batter_power)
        toolbar?.navigationIcon = context?.getDrawableResource(ResourceIds.drawable.ic_back)
        toolbar?.setNavigationOnClickListener(DenaliBatteryPowerClickListener(this,0))

        /** Component GUI */
        view?.apply {
            alwaysText = findViewById(ResourceIds.id.textAlways)
            alwaysTipText = findViewById(ResourceIds.id.textTipAlways)
            whilePoweredOffText = findViewById(ResourceIds.id.textWhilePoweredOff)
            whilePoweredOffTipText = findViewById(ResourceIds.id.textWhilePoweredOffTip)
            alwaysCheckImage = findViewById(ResourceIds.id.imgCheckAlways)
            whilePoweredOffCheckImage = findViewById(ResourceIds.id.imgCheckWhilePoweredOff)
        }

        // All three views of each row take clicks, and each gets its own
        // DenaliBatteryPowerClickListener instance with its own number.
        alwaysText?.setOnClickListener(DenaliBatteryPowerClickListener(this,1))
        alwaysTipText?.setOnClickListener(DenaliBatteryPowerClickListener(this,2))
        alwaysCheckImage?.setOnClickListener(DenaliBatteryPowerClickListener(this,3))
        whilePoweredOffText?.setOnClickListener(DenaliBatteryPowerClickListener(this,4))
        whilePoweredOffTipText?.setOnClickListener(DenaliBatteryPowerClickListener(this,5))
        whilePoweredOffCheckImage?.setOnClickListener(DenaliBatteryPowerClickListener(this,6))

        // The first marks come from the device, not from saved instance state, so after recreation
        // they match the device.
        if (deviceManager.isUsbChargingEnabled(listeningDevice)){
            showUsbChargingEnabled()
        } else {
            alwaysCheckImage?.visibility = View.INVISIBLE
            whilePoweredOffCheckImage?.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    /**
     * Inflates without attaching to the container. The views are looked up later, in
     * onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ResourceIds.layout.device_denali_battery_and_power, container, false)
    }

    /**
     * Also runs when onActivityCreated returned early with no device. In that case these removals
     * are for listeners that were never registered.
     */
    override fun onDestroy() {
        deviceManager.removeDiscoveryListener(deviceListener)
        deviceManager.removeListener(deviceListener)
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        super.onDestroy()
    }
}
