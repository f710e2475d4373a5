/*
 * Contract for the button-controls screen: one tap comes from the UI, three updates go to it, and
 * the Listener repeats those three updates while inheriting the tap from TapListener.
 */
package com.galrera.listening.devices2.view.interfaces

interface DevCtrlButtonCtrlsUi {

    /*** FROM UI ***/

    fun onButtonPressListItemTap()

    /*** TO UI (from business logic) ***/

    fun onMuteMicChange(muteMicValue: Boolean)

    fun onVolumeRampChange(volumeState: Boolean)

    fun resetAllCustomButtonConfig()

    // listener

    interface Listener : DeviceControlUi.TapListener {
        fun onVolumeRampChange(volumeState: Boolean)
        fun onMuteMicChange(muteMicValue: Boolean)
        fun resetAllCustomButtonConfig()
    }

    fun registerListener(listener: Listener)

    fun removeListener()
}
