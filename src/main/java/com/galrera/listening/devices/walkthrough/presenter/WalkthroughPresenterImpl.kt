/*
 * Steps one device type's walkthrough through four screens, numbered 0 to 3. screenIndex points
 * one past the screen on display. Next shows the screen at screenIndex and then increments it.
 * Back shows the screen at screenIndex minus two and then decrements it.
 */
package com.galrera.listening.devices.walkthrough.presenter

import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.devices.walkthrough.view.WalkthroughUi

class WalkthroughPresenterImpl(private val view: WalkthroughUi, private var deviceType: ShureListeningDeviceType) : WalkthroughPresenter{

    // Sets up the given screen and the back/done buttons that belong to it
    private fun showScreen(screenIndex: Int) {
        view.setupUi(screenIndex)

        // Screen 0 has no back button, and screens 1 and 2 have one. Screen 3, the last, shows
        // Done and hides Back.
        when(screenIndex){
            0 ->
                view.hideBackButton()
            in 1..2 ->
                view.showBackButton()
            else ->
                if(isLastScreen(screenIndex)){
                    view.showDoneButton()
                    view.hideBackButton()
                }else {
                    view.hideBackButton()
                }
        }

    }
    private var screenIndex = 0

    override fun onViewInflated() {
        showScreen(screenIndex)
        // Screen 0 is now shown, so the next screen to show is 1.
        screenIndex++
    }

    override fun linkClicked(linkType: LinkType) {
        when(linkType){
            LinkType.BT_SETTINGS -> view.navigateToBtSettings()
            LinkType.USERGUIDE -> {view.navigateToUserGuide(deviceType)}
        }
    }

    override fun closeClicked() {
        view.exitScreen()
    }

    override fun nextClicked() {
        // Index 4 means screen 3 is showing, so Next closes the walkthrough.
        if (screenIndex == 4) {
            view.exitScreen()
            return
        }
        showScreen(screenIndex)
        screenIndex++
    }

    override fun backClicked() {
        // Below 2, screen 0 is showing and there is nothing to go back to. For example, at index 3
        // (screen 2 shown), Back shows screen 1 and sets the index to 2.
        if (screenIndex < 2) return
        showScreen(screenIndex - 2)
        screenIndex--
    }

    override fun getScreenIndex(): Int {
        return screenIndex
    }

    override fun setScreenIndex(screenNum: Int) {
        this.screenIndex = screenNum
    }

    override fun isLastScreen(screenIndex: Int): Boolean {
        // Screen 3 is the final one of the four.
        return (screenIndex == 3)
    }

    override fun setHeadsetType(deviceType: ShureListeningDeviceType) {
        this.deviceType = deviceType
    }
}
