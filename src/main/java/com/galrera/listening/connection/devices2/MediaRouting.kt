/*
 * Combines active-route results, device connection events and route requests in one routing
 * interface. A single ConnectionListener slot receives connect and disconnect events.
 */
package com.galrera.listening.connection.devices2

interface MediaRouting: BtActiveRequestHandler.ActiveBtRouteResultListener, DeviceConnectedListener,
    RouteRequestHandler {
    interface RouteChangeListener {
        fun onMediaRouteChanged()
    }

    interface ConnectionListener {
        fun onDeviceConnected(deviceType: DeviceType, name: String)
        fun onDeviceDisconnected(deviceType: DeviceType, name: String)
    }

    fun setConnectionListener(listener: ConnectionListener)
    fun removeConnectionListener()
    fun cleanup()
}
