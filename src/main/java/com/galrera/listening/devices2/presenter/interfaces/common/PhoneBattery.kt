package com.galrera.listening.devices2.presenter.interfaces.common

interface PhoneBattery {
    val percentage: Int

    /**
     * Pair each register() with an unregister() call.
     */
    fun register()
    fun unregister()
}
