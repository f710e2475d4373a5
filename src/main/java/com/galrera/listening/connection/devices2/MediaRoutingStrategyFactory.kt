/*
 * Chooses the routing implementation for the running hardware: a device-specific variant when
 * Build.PRODUCT matches either codename constant, ignoring case, and MediaRoutingImpl otherwise.
 */
package com.galrera.listening.connection.devices2

import android.content.Context
import android.os.Build

private const val CODENAME_PIXEL1 = "sailfish"
private const val CODENAME_PIXEL1_XL = "marlin"

object MediaRoutingStrategyFactory {
    fun createRoutingStrategy(context: Context,
                              routeChangeListener: MediaRouting.RouteChangeListener,
                              routedDevice: RoutedDevice): MediaRouting {
        // The comparison ignores case, so an uppercase product string still selects the variant.
        return if (CODENAME_PIXEL1.equals(Build.PRODUCT, true)
            || CODENAME_PIXEL1_XL.equals(Build.PRODUCT, true)) {
            Pixel1MediaRoutingImpl(context, routeChangeListener, routedDevice)
        } else {
            MediaRoutingImpl(context, routeChangeListener, routedDevice)
        }
    }
}
