/*
 * Calls the presenter makes on the add-device screen, plus setters for the presenter and for the
 * fragment the screen needs.
 */
package com.galrera.listening.devices.addevice.view

import androidx.fragment.app.Fragment
import com.galrera.listening.devices.addevice.presenter.AddDevicePresenter
import com.galrera.listening.devices.utils.ShureListeningDeviceType

internal interface AddDeviceView {
    fun setPresenter(presenter: AddDevicePresenter)
    fun showWalkthroughScreen(deviceType: ShureListeningDeviceType)
    fun inflate()
    fun setFragment(fragment: Fragment)
}
