/*
 * Passes each call straight to the view: inflateView builds the screen, and deviceClicked opens
 * the walkthrough for the picked device type.
 */
package com.galrera.listening.devices.addevice.presenter

import com.galrera.listening.devices.addevice.view.AddDeviceView
import com.galrera.listening.devices.utils.ShureListeningDeviceType

internal class AddDevicePresenterImpl(private val view: AddDeviceView) : AddDevicePresenter {
    override fun inflateView() {
        view.inflate()
    }

    override fun deviceClicked(deviceType: ShureListeningDeviceType) {
        view.showWalkthroughScreen(deviceType)
    }
}
