/*
 * Default routing strategy: it logs each route change, resolves the route info to a device with
 * getDevice, and hands that device to the base class together with the unchanged force-check flag.
 */
package com.galrera.listening.connection.devices2

import android.content.Context
import android.util.Log

import androidx.mediarouter.media.MediaRouter

internal class MediaRoutingImpl(context: Context,
                                 routeChangeListener: MediaRouting.RouteChangeListener,
                                 routedDevice: RoutedDevice):
    BaseMediaRoutingImpl(context, routeChangeListener, routedDevice) {

    override fun handleRouteChange(routeInfo: MediaRouter.RouteInfo, forceRouteCheck: Boolean) {
        Log.d("devices2.model.impl.MediaRouting",
            "handleRouteChange() called with: routeInfo = [${routeInfo.name}]" + routeInfo.isBluetooth)
        handleRouteChange(getDevice(routeInfo), forceRouteCheck)
    }
}
