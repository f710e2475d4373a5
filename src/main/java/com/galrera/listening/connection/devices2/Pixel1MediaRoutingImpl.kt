package com.galrera.listening.connection.devices2

import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.mediarouter.media.MediaRouter

/**
 * Device media routing for Pixel 1.
 *
 * Route changes to Bluetooth are ignored while the Bluetooth adapter is disabled.
 **/
class Pixel1MediaRoutingImpl(context: Context, routeChangeListener: MediaRouting.RouteChangeListener, routedDevice: RoutedDevice)
    : BaseMediaRoutingImpl(context, routeChangeListener, routedDevice) {

    /**
     * Bluetooth routes reported while the adapter is off are dropped; every other route, and
     * Bluetooth with the adapter on, goes to the base handler with the looked-up device pair.
     */
    override fun handleRouteChange(routeInfo: MediaRouter.RouteInfo, forceRouteCheck: Boolean) {
        val device= getDevice(routeInfo)
        // Only the DeviceType in device.first is checked before delegating.
        if (!isBtRouteAndBtDisabled(device.first)) {
            handleRouteChange(device, forceRouteCheck)
        }
    }

    /**
     * Returns true if the device of the route is BT type and the BT adapter is disabled.
     */
    private fun isBtRouteAndBtDisabled(deviceType: DeviceType): Boolean {
        if (deviceType == DeviceType.DEVICE_BLUETOOTH) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (!adapter.isEnabled) {
                return true
            }
        }
        return false
    }

}
