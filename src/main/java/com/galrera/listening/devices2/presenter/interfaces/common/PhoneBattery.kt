/*
 * Gives the phone's battery percentage, with register and unregister calls.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

interface PhoneBattery {
    fun getPercentage(): Int

    fun register()
    fun unregister()
}
