/*
 * Relays the button-controls screen's actions (mic mute, volume ramp, resetting custom buttons,
 * list-item taps) to one registered listener and keeps no state of its own. A new registration
 * replaces the previous listener, and calls made while none is registered are dropped.
 */
package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.ViewModel
import com.galrera.listening.devices2.view.interfaces.DevCtrlButtonCtrlsUi

object DevCtrlButtonCtrlsViewModel : ViewModel(), DevCtrlButtonCtrlsUi {
    private var uiListener: DevCtrlButtonCtrlsUi.Listener? = null

    override fun registerListener(listener: DevCtrlButtonCtrlsUi.Listener) {
        uiListener = listener
    }

    override fun removeListener() {
        this.uiListener = null
    }

    override fun onMuteMicChange(muteMicValue: Boolean) {
        uiListener?.onMuteMicChange(muteMicValue)
    }

    override fun onVolumeRampChange(volumeState: Boolean) {
        uiListener?.onVolumeRampChange(volumeState)
    }

    override fun resetAllCustomButtonConfig() {
        uiListener?.resetAllCustomButtonConfig()
    }

    override fun onButtonPressListItemTap() {
        uiListener?.onButtonPressListItemTap()
    }
}
