/*
 * Wraps a device controller: it registers a discovery listener at construction, runs scans through
 * a two-state machine (Idle, Scanning), turns scan results into ShureBtDevice wrappers kept in a
 * set, and reports each completed scan to registered DeviceManager.Listener objects. Controller
 * callbacks pass through DeviceDiscoveryListenerImpl into the machine, which forwards each event
 * to its current state. Only Idle acts on start, and only Scanning acts on stop and complete,
 * while availability events are handled in either state. A MAC address given to startDiscovery
 * narrows the next scan result to that device.
 */
package com.galrera.listening.devices2.model.implementation

import android.util.Log
import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureChibiDevice
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureDeviceDiscoveryListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureListeningDeviceCntrlr
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTw1Device
import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.helper.logger.LoggerFactory
import com.galrera.listening.devices2.model.implementation.common.ShureBtDeviceImpl
import com.galrera.listening.devices2.model.implementation.devices.ApolloDeviceImpl
import com.galrera.listening.devices2.model.implementation.devices.ChibiDeviceImpl
import com.galrera.listening.devices2.model.implementation.devices.DenaliDeviceImpl
import com.galrera.listening.devices2.model.implementation.devices.SyverenDeviceImpl
import com.galrera.listening.devices2.model.implementation.devices.TelstarDeviceImpl
import com.galrera.listening.devices2.model.nullclasses.devices.NullBtDevice
import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice

/**
 * Tag for the android Log calls below, whereas the log field is tagged with the class name.
 */
private const val TAG = "devices2.model.impl."

/**
 * Discovers devices through the ShureListeningDeviceCntrlr using the
 * [startDiscovery] and [stopDiscovery] functions
 */
class DeviceManagerImpl(private val deviceController: ShureListeningDeviceCntrlr) : DeviceManager {
    /**
     * The logger is cloned from the factory's prototype when this object is built, so a later
     * setProtoLogger does not change it.
     */
    private val log = LoggerFactory.createLogger(DeviceManagerImpl::class.java.name)
    private val connectedDeviceList = HashSet<ShureBtDevice>()

    /**
     * Delegating machine: every event goes to the current state, which may call setState on this
     * object to move on.
     */
    private val deviceDiscoverySM = object : DeviceDiscoverySM {
        // Starts in Idle, and 'this' is the machine itself, passed so the state can switch it.
        private var state: DeviceDiscoveryState = Idle(this)

        override fun setState(state: DeviceDiscoveryState) {
            // The old state's onExit runs before the swap and the new state's onEntry after it;
            // both are empty in Idle and Scanning.
            this.state.onExit()
            this.state = state
            this.state.onEntry()
        }

        override fun start() { state.start() }

        override fun stop() { state.stop() }

        override fun complete(devList: List<ShureListeningDevice>?) { state.complete(devList) }

        override fun deviceAvailable(listeningDevice: ShureListeningDevice?) { state.deviceAvailable(listeningDevice) }

        override fun deviceUnavailable(listeningDevice: ShureListeningDevice?) {
            state.deviceUnavailable(listeningDevice)
        }

        override fun onEntry() { }

        override fun onExit() { }
    }

    init {
        // Registered in init, so controller callbacks are routed to the machine from construction
        // on, starting in Idle.
        deviceController.RegisterListener(DeviceDiscoveryListenerImpl())
    }
    /**
     * This will notify listeners of discovered devices.
     */
    override fun startDiscovery(macAddress: String) {
        log.i("startScan w/address")
        // Stored before start so that onScanComplete keeps only the device with this address.
        targetMacAddress = macAddress
        // Only Idle reacts: it starts the controller scan and moves to Scanning. While Scanning
        // this is ignored, though the target address above has already been replaced.
        deviceDiscoverySM.start()
    }

    override fun startDiscovery() {
        log.i("startScan()")
        // Clearing the address makes onScanComplete keep the whole list.
        targetMacAddress = ""
        deviceDiscoverySM.start()
    }

    override fun stopDiscovery() {
        log.i("stopScan")
        // Only Scanning reacts, by stopping the controller scan and returning to Idle; in Idle
        // this does nothing.
        deviceDiscoverySM.stop()
    }

    private var targetMacAddress: String = ""
    /**
     * No Client is set on this handler here, so an exception thrown by a listener is caught and
     * dropped.
     */
    internal val listeners = ListenerHandler<DeviceManager.Listener>()

    /**
     * Rebuilds the set from the reported list. Example: three devices with a target address
     * matching one of them leave one wrapper. A null list leaves the set empty, but listeners are
     * still notified.
     */
    private fun onScanComplete(devList: List<ShureListeningDevice>?) {
        Log.d(TAG, "onScanComplete() called with: devList = $devList")
        connectedDeviceList.clear()
        devList?.let { list ->
            // only keep the targeted device when a MAC address was given
            val devicesToAdd = if (targetMacAddress.isNotEmpty()) {
                list.filter { targetMacAddress == it.GetDeviceMACAddress() }
            } else {
                list
            }
            devicesToAdd.forEach {
                // A device of a type not matched in createBtDeviceFrom is still added, as a
                // NullBtDevice.
                connectedDeviceList.add(createBtDeviceFrom(it))
            }
        }

        // Each listener gets its own copy, so changes it makes do not reach the internal set.
        listeners.notify { it.onScanComplete(HashSet(connectedDeviceList)) }
    }

    private fun onDeviceAvailable(device: ShureListeningDevice?) {
    }

    private fun onDeviceUnavailable(device: ShureListeningDevice?) {
        if (device == null) return
        // Matches by the underlying controller device that each wrapper holds.
        val foundDevice = connectedDeviceList.find { (it as ShureBtDeviceImpl).shureListeningDevice == device }
        foundDevice?.let {
            // The entry leaves the set before the wrapper is told it disconnected; a device not in
            // the set is ignored.
            connectedDeviceList.remove(foundDevice)
            (it as ShureBtDeviceImpl).onDisconnected()
        }
    }

    /**
     * Returns a copy of the currently connected devices.
     */
    override fun getConnectedDeviceList(): HashSet<ShureBtDevice> {
        return HashSet(connectedDeviceList)
    }

    /**
     * Use the supplied listener to notify clients of device related events and state change
     * notifications
     */
    override fun registerListener(listener: DeviceManager.Listener) { listeners.add(listener) }

    override fun removeListener(listener: DeviceManager.Listener) { listeners.remove(listener) }

    /**
     * Must be set before a scan completes with a Syveren or Apollo device, or createBtDeviceFrom
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceBanner: DeviceBanner

    override fun setDeviceBanner(deviceBanner: DeviceBanner){
        this.deviceBanner = deviceBanner
    }

    private fun createBtDeviceFrom(listeningDevice: ShureListeningDevice): ShureBtDevice {
        Log.d(TAG, "createBtDeviceFrom() called with: listeningDevice = ${listeningDevice.GetDeviceType()}")
        // Picks the wrapper by the device's interface type; only the Syveren and Apollo wrappers
        // receive deviceBanner, and any other type yields a NullBtDevice.
        return when (listeningDevice) {
            /* CAUTION: order of casting must be most derived to least derived
               of the 'is' hierarchy below to prevent casting to the parent class */
            is ShureDenaliDevice -> DenaliDeviceImpl(listeningDevice)
            is ShureChibiDevice -> ChibiDeviceImpl(listeningDevice)
            is ShureTw1Device -> TelstarDeviceImpl(listeningDevice)
            is ShureSyverenDevice -> SyverenDeviceImpl(listeningDevice, deviceBanner)
            is ShureApolloDevice -> ApolloDeviceImpl(listeningDevice, deviceBanner)
            else -> NullBtDevice()
        }
    }

    /**
     * The machine is itself a state so it can receive every event, plus setState for transitions.
     */
    interface DeviceDiscoverySM : DeviceDiscoveryState {
        fun setState(state: DeviceDiscoveryState)
    }

    /**
     * Events a state can receive; onEntry and onExit bracket the time a state is current.
     */
    interface DeviceDiscoveryState {
        fun onEntry()
        fun onExit()
        fun start()
        fun stop()
        fun complete(devList: List<ShureListeningDevice>?)
        fun deviceAvailable(listeningDevice: ShureListeningDevice?)
        fun deviceUnavailable(listeningDevice: ShureListeningDevice?)
    }

    /**
     * Defaults ignore start, stop and complete, while availability events always reach the outer
     * handlers, so subclasses override only the events they act on.
     */
    abstract inner class DeviceDiscoveryBaseState : DeviceDiscoveryState {
        override fun onEntry() { }
        override fun onExit() { }
        override fun start() { }
        override fun stop() { }
        override fun complete(devList: List<ShureListeningDevice>?) { }
        override fun deviceAvailable(listeningDevice: ShureListeningDevice?) {
            onDeviceAvailable(listeningDevice)
        }

        override fun deviceUnavailable(listeningDevice: ShureListeningDevice?) {
            onDeviceUnavailable(listeningDevice)
        }
    }

    inner class Idle(
        private val stateMachine: DeviceDiscoverySM
    ) : DeviceDiscoveryBaseState() {
        override fun start() {
            // Starts the controller scan, then switches to a new Scanning state holding the same
            // machine.
            deviceController.StartScan()
            stateMachine.setState(Scanning(stateMachine))
        }
    }

    inner class Scanning(
        private val stateMachine: DeviceDiscoverySM
    ) : DeviceDiscoveryBaseState() {
        override fun stop() {
            deviceController.StopScan()
            stateMachine.setState(Idle(stateMachine))
        }

        override fun complete(devList: List<ShureListeningDevice>?) {
            // A completion arriving while Idle, such as after stopDiscovery, falls to the empty
            // base method, so results reach listeners only from Scanning.
            onScanComplete(devList)
            // Back to Idle, so each further scan needs another startDiscovery.
            stateMachine.setState(Idle(stateMachine))
        }
    }

    //inner class to gain access to the enclosing state machine
    inner class DeviceDiscoveryListenerImpl : ShureDeviceDiscoveryListener {
        override fun onScanComplete(deviceList: List<ShureListeningDevice>?) {
            deviceDiscoverySM.complete(deviceList)
        }

        /**
         * Every device family's available and unavailable callback maps to the same two machine
         * events; the family is told apart later by type in createBtDeviceFrom.
         */
        override fun onDenaliDeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)
        }

        override fun onDenaliDeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }

        override fun onTelstarDeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)

        }

        override fun onTelstarDeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }

        override fun onChibiDeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)
        }

        override fun onChibiDeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }

        override fun onSyverenDeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)
        }

        override fun onSyverenDeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }

        override fun onTw2DeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)
        }

        override fun onTw2DeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }

        override fun onVanHalenDeviceAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceAvailable(device)
        }

        override fun onVanHalenDeviceUnAvailable(device: ShureListeningDevice?) {
            deviceDiscoverySM.deviceUnavailable(device)
        }
    }
}
