/*
 * Declares the equalizer base presenter's duties: setup and teardown, listener registration,
 * device and equalizer info queries, reacting to the on/off switch, the current preset and the
 * selected tab.
 */
package com.galrera.listening.equalizer.base.presenter

interface EqBasePresenter {
    fun init()

    fun cleanup()
    fun getActiveDeviceInfo()
    fun registerListeners()

    fun removeListeners()

    fun getEqInfo()

    fun onSwEqInfoInitialized()

    fun onHwEqInfoInitialized()

    fun isEqEnabled(): Boolean

    fun getDeviceName(): String

    fun onEqSwitchOn()

    fun onEqSwitchOff()

    fun getCurrentPreset()

    fun getSelectedEqTab(): Int

    fun setSelectedEqTab(currentTab: Int)
}
