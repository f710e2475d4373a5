/*
 * Contract for developer actions that clear data, with results reported to one Listener.
 */
package com.galrera.listening.settings.devop.model

interface DevOpsModel {

    interface Listener {
        fun showMessage(msg: String)
    }

    fun clearAppData()
    fun clearRecentlyPlayed()
    fun setListener(listener: Listener)
}
