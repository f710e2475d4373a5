/*
 * Callbacks for fetchDistinctId: the App Set id, or the failure.
 */
package com.galrera.analytics.utils

interface DistinctIdListener {
    fun onIdAvailable(id: String)
    fun onFailToFetchId(exception: Exception)
}
