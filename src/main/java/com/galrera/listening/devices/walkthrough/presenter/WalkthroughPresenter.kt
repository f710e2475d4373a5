/*
 * Declares what the walkthrough UI can ask of its presenter: click handling, reading and setting
 * the screen index, last-screen checks, and the device type used for links.
 */
package com.galrera.listening.devices.walkthrough.presenter

import com.galrera.listening.devices.utils.ShureListeningDeviceType

interface WalkthroughPresenter {

    fun onViewInflated()
    fun linkClicked(linkType: LinkType)
    fun closeClicked()
    fun nextClicked()
    fun backClicked()
    fun getScreenIndex():Int
    fun setScreenIndex(screenNum:Int)
    fun isLastScreen(screenIndex:Int):Boolean
    fun setHeadsetType(deviceType: ShureListeningDeviceType)
}
