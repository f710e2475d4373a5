/*
 * Contract for screens shown while no device is connected: a page choice comes from the UI,
 * connecting-animation and paging calls go to it, and a Listener receives device selection,
 * add-device and next or previous taps.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.UrlId

interface DevCtrlNotConnectedUi {

    /*** FROM UI ***/

    fun setWebPage(pageId: UrlId)

    /*** TO UI (from business logic) ***/

    fun showConnectingAnimation(deviceModel: DeviceModel)

    fun hideConnectingAnimation()

    fun nextPage()

    fun prevPage()

    fun exitWalkthrough()

    fun exitLearnMore()

    // listener

    interface Listener : DeviceControlUi.TapListener {
        fun onSelectDevice(position: Int, deviceModel: DeviceModel)
        fun onAddDeviceTap()
        fun onNextTap()
        fun onPrevTap()
    }

    fun registerListener(listener: Listener)

    fun removeListener()
}
