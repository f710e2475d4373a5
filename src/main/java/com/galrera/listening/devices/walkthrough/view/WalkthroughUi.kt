/*
 * Defines the view side of the bottom-sheet walkthrough. The view is given its fragment, dialog
 * and presenter, inflates and loads itself, and sets up each screen by index. It also toggles the
 * back and done buttons, and exits or opens Bluetooth settings or a device user guide.
 */
package com.galrera.listening.devices.walkthrough.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.devices.walkthrough.presenter.WalkthroughPresenter

interface WalkthroughUi {
    fun setFragment(fragment: BottomSheetDialogFragment)
    fun setDialog(dialog: BottomSheetDialog)
    fun setPresenter(presenter: WalkthroughPresenter)
    fun inflateView() : View
    fun loadUi()
    fun setupUi(screenIndex: Int)
    fun hideBackButton()
    fun showBackButton()
    fun showDoneButton()
    fun exitScreen()
    fun navigateToBtSettings()
    fun navigateToUserGuide(deviceType: ShureListeningDeviceType)

}
