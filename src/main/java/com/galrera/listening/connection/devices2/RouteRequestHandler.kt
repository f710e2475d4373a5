/*
 * Declares two route operations: requesting the current route and forcing a route check.
 */
package com.galrera.listening.connection.devices2

interface RouteRequestHandler {
    fun requestCurrentRoute()
    fun forceRouteCheck()
}
