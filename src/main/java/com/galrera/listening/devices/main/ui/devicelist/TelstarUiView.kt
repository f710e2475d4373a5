/*
 * Combines the device and true-wireless view contracts and redeclares loadUi.
 */
package com.galrera.listening.devices.main.ui.devicelist

import com.galrera.listening.devices.main.ui.DeviceUi
import com.galrera.listening.devices.main.ui.TrueWirelessUiView

interface TelstarUiView : DeviceUi, TrueWirelessUiView {
    override fun loadUi()
}
