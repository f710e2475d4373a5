/*
 * Tracks which audio output the Android MediaRouter is playing through and reports it to a
 * connection listener and a route-change listener. A MediaRouter callback registered at
 * construction feeds selected and changed routes into the abstract handleRouteChange. Subclasses
 * turn a RouteInfo into a type and name pair and call the pair overload, which compares the pair
 * with the current selection and notifies only on a change or when forced. A TreeMap of known
 * device types to names is updated by external add and remove calls, route removal and Bluetooth
 * discovery, and it supplies stored names and fallbacks. cleanup() unregisters the router
 * callback.
 */
package com.galrera.listening.connection.devices2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.connection.devices2.MediaRouting.ConnectionListener
import com.galrera.listening.connection.devices2.MediaRouting.RouteChangeListener
import com.galrera.listening.helper.SdkHelper
import java.util.TreeMap

/**
 * This is the debounce window for onRouteChanged: only the last change inside 50 ms is handled.
 */
private const val ROUTE_DELAY_MS = 50L

/**
 * getDevice compares route names with these values exactly, while the Bluetooth value is matched
 * as a substring of the route description in getDevice and onRouteRemoved.
 */
private const val DEV_NAME_HEADPHONES = "Headphones"
private const val DEV_DESC_BLUETOOTH = "Bluetooth"
private const val DEV_NAME_PHONE = "Phone"
private const val DEV_NAME_USB = "USB"

const val TAG_ROUTER = "devices2.model.impl.MediaRouting"

abstract class BaseMediaRoutingImpl(
    context: Context,
    private val routeChangeListener: RouteChangeListener,
    private val routedDevice: RoutedDevice
) : MediaRouting {

    private val router: MediaRouter = MediaRouter.getInstance(context)
    /**
     * Holds known devices keyed by type, in the TreeMap's key order, which onNoActiveBtDeviceFound
     * uses to pick a fallback. Names may be null, and the map keeps at most one name per type.
     */
    private val devices = TreeMap<DeviceType, String?>()
    /**
     * Holds the last handled device type, which starts as the speaker.
     */
    private var selectedType = DeviceType.DEVICE_SPEAKER
    private var connectionListener: ConnectionListener? = null
    private val mediaRouterCallback = MediaRouterCallback()
    /**
     * This main-looper handler is used only to debounce route changes.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registers for live-audio routes, so callbacks can arrive as soon as the object exists;
     * cleanup() removes the registration.
     */
    init {
        router.addCallback(
            MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
                .build(),
            mediaRouterCallback
        )
    }

    /**
     * Evaluates the router's default route rather than the selected one, and does not force
     * notification.
     */
    override fun requestCurrentRoute() {
        val route = router.defaultRoute
        Log.d(TAG_ROUTER, "requestCurrentRoute: $route")
        handleRouteChange(route)
    }

    override fun setConnectionListener(listener: ConnectionListener) {
        connectionListener = listener
    }

    override fun removeConnectionListener() {
        connectionListener = null
    }

    /**
     * Subclasses convert the route here, and passing true for forceRouteCheck makes listeners get
     * notified even when nothing changed.
     */
    abstract fun handleRouteChange(route: RouteInfo, forceRouteCheck: Boolean = false)

    /**
     * For example, if the current type is SPEAKER and the pair is (BLUETOOTH, "Buds"), the type
     * changes. The device is then stored, the connection listener and analytics are notified, and
     * because the route is Bluetooth the route-change listener fires. After that selectedType
     * becomes BLUETOOTH. The same pair arriving again does nothing unless forced.
     */
    fun handleRouteChange(device: Pair<DeviceType, String>, forceRouteCheck: Boolean = false) {
        Log.d(TAG_ROUTER, "handleRouteChange() called with: device = [${device.first}]${device.second}")

        // A headphones type may be replaced by the routed device's type; see canFindRoutedDevice.
        val deviceType = findDevTypeWhenHeadphoneRoute(device.first)
        // For USB, the name stored in the map replaces the route's name.
        val deviceName = getDeviceName(deviceType, device.second)

        val hasTypeChange = deviceType != getCurrentDeviceType()
        val hasNameChange = deviceName != getCurrentDeviceName()
        val hasChange = hasTypeChange || hasNameChange

        if (forceRouteCheck || hasChange) {
            notifyConnection(deviceType, deviceName)
            notifyAnalytics(deviceType, deviceName)
            notifyRouteChangedBtSpeaker(deviceType)
        }
        // This is assigned even when nothing changed, so selectedType always reflects the last
        // handled route.
        selectedType = deviceType
    }

    /**
     * The checks run in order: the exact Headphones name, the exact USB name, the Bluetooth flag
     * or description, and then Phone with a known USB entry. Anything else is a speaker that keeps
     * the route's name, so a route named Phone with no USB entry yields (SPEAKER, "Phone"). A null
     * name or description counts as empty.
     */
    fun getDevice(routeInfo: RouteInfo): Pair<DeviceType, String> {
        val deviceName = routeInfo.name?.toString() ?: ""
        val deviceDescription = routeInfo.description?.toString() ?: ""

        var deviceType = DeviceType.DEVICE_SPEAKER

        when {
            deviceName == DEV_NAME_HEADPHONES -> {
                deviceType = DeviceType.DEVICE_HEADPHONES
            }
            deviceName == DEV_NAME_USB -> {
                deviceType = DeviceType.DEVICE_USB
                return Pair(deviceType, getDeviceName(deviceType)) //use the stored USB device name
            }
            // Because this runs after the name tests, a Bluetooth route named Headphones is still
            // typed as headphones.
            routeInfo.isBluetooth || deviceDescription.contains(DEV_DESC_BLUETOOTH) -> {
                deviceType = DeviceType.DEVICE_BLUETOOTH
            }
            deviceName == DEV_NAME_PHONE && devices.containsKey(DeviceType.DEVICE_USB) -> {
                // A "Phone" route while a USB device is connected is treated as the USB device
                deviceType = DeviceType.DEVICE_USB
                return Pair(deviceType, getDeviceName(deviceType)) //use the stored USB device name
            }
        }
        return Pair(deviceType, deviceName)
    }

    /**
     * Records the device under its type, replacing any earlier name, and then tells the connection
     * listener if one is set.
     */
    private fun notifyConnection(deviceType: DeviceType, deviceName: String) {
        Log.d(TAG_ROUTER, "notifyConnection: type:$deviceType name:$deviceName")
        addDevice(deviceType, deviceName)
        connectionListener?.onDeviceConnected(deviceType, deviceName)
    }

    private fun findDevTypeWhenHeadphoneRoute(deviceType: DeviceType): DeviceType {
        return if (canFindRoutedDevice(deviceType)) {
            routedDevice.findRoutedDeviceType()
        } else {
            deviceType
        }
    }

    private fun getDeviceName(deviceType: DeviceType, name: String): String {
        return if (deviceType == DeviceType.DEVICE_USB) {
            getDeviceName(deviceType) //use the stored USB device name
        } else {
            name
        }
    }

    /**
     * Remapping needs three things: a headphones type, more than one known device, and a true
     * SdkHelper.isAtleastPie(). With only one known device, the headphones type is kept.
     */
    private fun canFindRoutedDevice(deviceType: DeviceType): Boolean {
        val doTypesMatch = deviceType == DeviceType.DEVICE_HEADPHONES
        val hasLimitedDevices = devices.size > 1

        return hasLimitedDevices && SdkHelper.isAtleastPie() && doTypesMatch
    }

    /**
     * Types other than these three are not logged.
     */
    private fun notifyAnalytics(deviceType: DeviceType, name: String) {
        when (deviceType) {
            DeviceType.DEVICE_HEADPHONES -> Analytics.getInstance().logger.deviceConnected(name, "Wired earphones")
            DeviceType.DEVICE_BLUETOOTH -> Analytics.getInstance().logger.deviceConnected(name, "Bluetooth earphones")
            DeviceType.DEVICE_USB -> Analytics.getInstance().logger.deviceConnected(name, "USB audio interface")
            else -> {}
        }
    }

    /**
     * Fires the route-change listener when the route is Bluetooth, or when it is the speaker while
     * a Bluetooth device is still recorded.
     */
    private fun notifyRouteChangedBtSpeaker(deviceType: DeviceType) {
        val isBtRoute = deviceType == DeviceType.DEVICE_BLUETOOTH

        val isBtSpeakerRoute_On =
            devices.containsKey(DeviceType.DEVICE_BLUETOOTH)
            && deviceType == DeviceType.DEVICE_SPEAKER

        if (isBtRoute || isBtSpeakerRoute_On) {
            notifyMediaRouteChanged()
        }
    }

    private fun notifyMediaRouteChanged() {
        routeChangeListener.onMediaRouteChanged()
    }

    private fun addDevice(deviceType: DeviceType, name: String?) {
        devices[deviceType] = name
    }

    /**
     * Only records the device in the map; no listener is notified.
     */
    override fun addConnectedDevice(deviceType: DeviceType, name: String) {
        val connectedDevice = name
        addDevice(deviceType, connectedDevice)
        Log.d(TAG_ROUTER, "addConnectedDevice() called with: deviceType = $deviceType, name = $connectedDevice, devices:${devices.entries.toList()}")
    }

    override fun removeConnectedDevice(deviceType: DeviceType) {
        removeDevice(deviceType)
        Log.d(TAG_ROUTER, "removeConnectedDevice() called with: deviceType = $deviceType, devices:${devices.entries.toList()}")
    }

    private fun removeDevice(deviceType: DeviceType) {
        devices.remove(deviceType)
    }

    /**
     * Only Bluetooth routes are removed from the map, and any other removed route is ignored.
     */
    fun onRouteRemoved(routeInfo: RouteInfo) {
        val isBluetoothDevice = routeInfo.isBluetooth || routeInfo.description?.contains(DEV_DESC_BLUETOOTH) == true

        if (isBluetoothDevice) {
            removeDevice(DeviceType.DEVICE_BLUETOOTH)
        }
    }

    /**
     * Makes Bluetooth the current type and tells the listener unconditionally, bypassing the
     * change check in handleRouteChange.
     */
    override fun onActiveBtDeviceFound(name: String) {
        selectedType = DeviceType.DEVICE_BLUETOOTH
        devices[selectedType] = name
        Log.d(TAG_ROUTER, "onActiveBtDeviceFound() called with: name = $name, devices:${devices.entries.toList()}")
        connectionListener?.onDeviceConnected(selectedType, name)
    }

    /**
     * When Bluetooth is current and only one device is known, this falls back to the speaker.
     * Otherwise it picks the first non-Bluetooth key in map order: for example, {HEADPHONES,
     * BLUETOOTH} gives HEADPHONES. If the map is empty, Bluetooth stays current. The listener is
     * always notified, with the stored name or an empty string.
     */
    override fun onNoActiveBtDeviceFound() {
        if (selectedType == DeviceType.DEVICE_BLUETOOTH) {
            if (devices.size == 1) {
                selectedType = DeviceType.DEVICE_SPEAKER
            } else {
                selectedType = devices.keys.firstOrNull { it != DeviceType.DEVICE_BLUETOOTH } ?: selectedType
            }
        }
        connectionListener?.onDeviceConnected(selectedType, getCurrentDeviceName())
    }

    /**
     * Uses the router's selected route and forces notification even when the type and name are
     * unchanged.
     */
    override fun forceRouteCheck() {
        val selectedRoute = router.selectedRoute
        Log.d(TAG_ROUTER, "requestRouteCheck: $selectedRoute")
        handleRouteChange(selectedRoute, true)
    }

    override fun cleanup() {
        router.removeCallback(mediaRouterCallback)
    }

    private fun getCurrentDeviceType(): DeviceType = selectedType

    private fun getCurrentDeviceName(): String = getDeviceName(selectedType)

    /**
     * Returns an empty string when the type has no entry or has a null name.
     */
    private fun getDeviceName(deviceType: DeviceType): String {
        return devices[deviceType] ?: ""
    }

    private inner class MediaRouterCallback : MediaRouter.Callback() {
        /**
         * Ignores the route argument and handles router.selectedRoute instead.
         */
        override fun onRouteSelected(router: MediaRouter, route: RouteInfo) {
            Log.d(TAG_ROUTER, "onRouteSelected: selectedRoute" + router.selectedRoute)
            handleRouteChange(router.selectedRoute)
        }

        /**
         * Only logs and changes no state.
         */
        override fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) {
            Log.d(TAG_ROUTER, "onRouteUnselected() called with: router = $router, route = $route, reason = $reason")
        }

        override fun onRouteChanged(router: MediaRouter, route: RouteInfo) {
            Log.d(TAG_ROUTER, "onRouteChanged: ${route.connectionState}, selected:${router.selectedRoute}, route:$route")

            // Debounce route changes so only the latest one is handled
            handler.removeCallbacksAndMessages(null)
            // The posted block captures this route, and the clear above drops any earlier pending
            // block, so only the last of several quick changes is handled.
            handler.postDelayed({
                handleRouteChange(route)
            }, ROUTE_DELAY_MS)
        }

        override fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {
            Log.d(TAG_ROUTER, "onRouteRemoved: $route")
            // Calls the outer method explicitly, because this callback's own onRouteRemoved
            // shadows it.
            this@BaseMediaRoutingImpl.onRouteRemoved(route)
        }
    }
}
