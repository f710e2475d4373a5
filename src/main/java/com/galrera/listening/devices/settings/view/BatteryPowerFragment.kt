/*
 * Shows and edits a connected device's auto power-off setting: a switch for auto power and four
 * text rows for the off time, one of which carries a check mark. Setup in onViewCreated needs the
 * presenter that onAttach takes from the host. It then registers two listeners with the host's
 * device manager, reads the current values and wires each control to write back through the
 * presenter or manager. The listeners and the back arrow close the screen by popping the parent
 * back stack, and onDestroy unregisters the listeners.
 */
package com.galrera.listening.devices.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.presenter.DevicePresenter
import com.galrera.listening.devices.utils.DeviceHelper
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.mainscreen.MainCommunicator

class BatteryPowerFragment : Fragment(){

    private lateinit var mainCommunicator: MainCommunicator
    /**
     * Set in onViewCreated only when presenter is present, so any code outside that path must
     * check isInitialized as onDestroy does.
     */
    private lateinit var deviceManager: DeviceManager
    /**
     * The device whose settings are shown, taken from the manager's active device; disconnect
     * events are matched against it.
     */
    internal lateinit var device: ShureListeningDevice
    internal lateinit var presenter: DevicePresenter
    private var autoPowerSwitch: SwitchCompat? = null
    private var oneHourText: TextView? = null
    private var fourHoursText: TextView? = null
    private var tenMinutesText: TextView? = null
    private var neverText: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // presenter is set only when the host implements MainCommunicator and has made its device
        // presenter, which a host that the system recreates (after rotation or process restore)
        // has not yet; onViewCreated checks this and closes the screen otherwise.
        if(context is MainCommunicator){
            mainCommunicator = context
            presenter = mainCommunicator.devicePresenter ?: return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.device_battery_and_power,
            container,
            false
        )
    }

    override fun onDestroy() {
        // deviceListener is removed both as a discovery listener and as a plain listener because
        // onViewCreated registered it both ways.
        if (this::deviceManager.isInitialized) {
            deviceManager.removeDiscoveryListener(deviceListener)
            deviceManager.removeListener(deviceListener)
            deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(actionbar)
        actionbar?.title = getString(R.string.action_batter_power)
        actionbar?.navigationIcon = context?.getDrawableResource(com.galrera.listening.R.drawable.ic_back)
        // Popping after the manager has saved its state throws an IllegalStateException, so each
        // pop in this class is skipped once isStateSaved is true.
        actionbar?.setNavigationOnClickListener {
            getParentFragmentMgr()?.let {
                if (!it.isStateSaved) {
                    it.popBackStack()
                }
            }
        }

        oneHourText = view.findViewById<TextView>(R.id.text_item_1_hr)
        fourHoursText = view.findViewById<TextView>(R.id.text_item_4_hrs)
        tenMinutesText = view.findViewById<TextView>(R.id.text_item_10_minutes)
        neverText = view.findViewById<TextView>(R.id.text_item_never)
        autoPowerSwitch = view.findViewById<SwitchCompat?>(R.id.switchAutoPower)

        // deviceManager is assigned only in this branch, and the listeners registered here are the
        // ones onDestroy removes.
        if(this::presenter.isInitialized){
            deviceManager = mainCommunicator.deviceManager
            deviceManager.registerDiscoveryListener(deviceListener)
            deviceManager.registerListener(deviceListener)

            // Expects the manager to have an active device by now; a null result throws here.
            device = deviceManager.getActiveDevice()!!
            deviceManager.registerDiscoveryListener(deviceDiscoveryListener)

            // The checked state is set before the change listener is attached below, so loading
            // the stored value does not send it back to the device.
            autoPowerSwitch?.isChecked = deviceManager.isAutoPowerEnabled(device)

            val timeSelected = presenter.getTrueWirelessAutoPowerOffTime(device)
            // Picks the row whose check mark matches the stored time; any value outside these four
            // is shown as ten minutes.
            when (timeSelected) {
                ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER -> {
                    selectNever()
                }
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS -> {
                    selectTenMinutes()
                }
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS -> {
                    selectFourHours()
                }
                ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS -> {
                    selectOneHour()
                }
                else -> {
                    selectTenMinutes()
                }
            }

            // Each row sends its time through the presenter and moves the check mark at once,
            // without waiting for the device to confirm.
            oneHourText?.setOnClickListener{
                presenter.setTrueWirelessAutoPowerOffTime(device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e60_MINS)
                selectOneHour()
            }

            fourHoursText?.setOnClickListener {
                presenter.setTrueWirelessAutoPowerOffTime(device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e4_HRS)
                selectFourHours()
            }

            tenMinutesText?.setOnClickListener {
                presenter.setTrueWirelessAutoPowerOffTime(device, ShureListeningDevice.AUTO_POWER_OFF_TIME.e10_MINS)
                selectTenMinutes()
            }
            neverText?.setOnClickListener {
                presenter.setTrueWirelessAutoPowerOffTime(device, ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER)
                selectNever()
            }

            // Writes straight through the device manager rather than the presenter on each toggle.
            autoPowerSwitch?.setOnCheckedChangeListener { _, isChecked ->
                deviceManager.setAutoPowerStatus(device, isChecked)
            }
        }else {
            getParentFragmentMgr()?.let {
                if (!it.isStateSaved) {
                    it.popBackStack()
                }
            }
        }
    }

    /**
     * Puts the done icon at the right end of the ten-minute row and clears the drawables of the
     * other three, so exactly one row shows a mark; the other select functions follow the same
     * pattern for their own row.
     */
    internal fun selectTenMinutes(){
        tenMinutesText?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done,0)
        neverText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        oneHourText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        fourHoursText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
    }

    internal fun selectFourHours() {
        fourHoursText?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done,0)
        tenMinutesText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        neverText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        oneHourText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
    }

    internal fun selectOneHour() {
        oneHourText?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done,0)
        tenMinutesText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        fourHoursText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        neverText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
    }

    internal fun selectNever() {
        neverText?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_done,0)
        tenMinutesText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        oneHourText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
        fourHoursText?.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0)
    }

    /**
     * Closes the screen when the shown device disconnects or no devices are found; found devices
     * and scan completion are ignored.
     */
    private val deviceDiscoveryListener = object : DeviceManager.DiscoveryListener {
        override fun  onDeviceFound(device: ShureListeningDevice) {
            //Do nothing
        }

        override fun  onMultipleDevicesFound(deviceList: List<ShureListeningDevice>){
            //Do nothing
        }

        override fun  onDeviceDisconnected(device: ShureListeningDevice) {
            // Compares with DeviceHelper.areDevicesSame rather than by identity, so another device
            // dropping leaves this screen open.
            if(DeviceHelper.areDevicesSame(device, this@BatteryPowerFragment.device)){
                getParentFragmentMgr()?.let {
                    if(!it.isStateSaved){
                        it.popBackStack()
                    }
                }
            }
        }

        override fun  onNoDevicesFound() {
            getParentFragmentMgr()?.let {
                if(!it.isStateSaved){
                    it.popBackStack()
                }
            }
        }

        override fun  onScanComplete() {
            //Do nothing
        }
    }

    /**
     * Extends EmptyListener so only the two callbacks below need overriding; it is registered both
     * as a discovery listener and as a plain listener.
     */
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            getParentFragmentMgr()?.let {
                if(!it.isStateSaved){
                    it.popBackStack()
                }
            }
        }

        // Unlike onDeviceDisconnected above, this closes the screen for any peer disconnect
        // without checking which device it was.
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // Leave the screen on the main thread
            Handler(Looper.getMainLooper()).post {
                getParentFragmentMgr()?.let {
                    if(!it.isStateSaved){
                        it.popBackStack()
                    }
                }
            }
        }
    }
}
