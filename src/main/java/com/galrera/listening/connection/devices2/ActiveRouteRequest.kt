/*
 * Holds mutable flags for a route request; a forced route check is allowed only when no request is
 * pending or in progress, and clear() leaves forceCheck untouched.
 */
package com.galrera.listening.connection.devices2

class ActiveRouteRequest(
    var pendingRequest: Boolean = false,
    var reqInProgress: Boolean = false,
    var forceCheck: Boolean = false
) {

    fun canForceRouteCheck(): Boolean {
        return !pendingRequest && !reqInProgress
    }

    fun clear() {
        pendingRequest = false
        reqInProgress = false
    }
}
