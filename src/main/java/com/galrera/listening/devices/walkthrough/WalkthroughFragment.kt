/*
 * Shows a device-specific walkthrough in a bottom sheet. onCreateDialog reads the device type from
 * the arguments and picks the matching walkthrough UI. It inflates that UI's view, then wires the
 * dialog, this fragment and a new presenter into the UI before loading it. The inflated view
 * becomes the dialog content, and onStart later stretches that content to full screen. The UI must
 * hold all of these before loadUi runs.
 */
package com.galrera.listening.devices.walkthrough

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.listening.devices.utils.BottomSheetHelper
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.devices.walkthrough.presenter.WalkthroughPresenterImpl
import com.galrera.listening.devices.walkthrough.view.ApolloWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.BaseWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.ChibiWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.DenaliWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.SyverenWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.TelstarWalkthroughUi
import com.galrera.listening.devices.walkthrough.view.VanHalenWalkthroughUi
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class WalkthroughFragment : BottomSheetDialogFragment() {

    lateinit var bottomSheetDialog : BottomSheetDialog
    lateinit var walkthroughUi: BaseWalkthroughUi
    var contentView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            bottomSheetDialog = dialog
        }
        // The key must match the one written by Walkthrough.createWalkthroughScreen.
        val deviceType = arguments?.getSerializable("headset_type") as ShureListeningDeviceType
        contentView = context?.let {
            // TW2 and TW2 UC share the Apollo UI, and both Van Halen types share one UI. Any other
            // type falls back to the Denali UI.
            walkthroughUi = when(deviceType){
                ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE-> DenaliWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE-> ChibiWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE-> TelstarWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE-> SyverenWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_TW2_BT_DEVICE-> ApolloWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_VAN_HALEN_BT_DEVICE-> VanHalenWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_VAN_HALEN_TEAMS_BT_DEVICE-> VanHalenWalkthroughUi(it)
                ShureListeningDeviceType.SHURE_TW2_UC_BT_DEVICE-> ApolloWalkthroughUi(it)
                else -> {
                    DenaliWalkthroughUi(it)
                }
            }
            // The inflated view is the result of let and so becomes contentView. With no context,
            // contentView stays null and no content is set.
            walkthroughUi.inflateView()
        }

        DialogHelper.removeDimBgDialog(bottomSheetDialog)
        walkthroughUi.setDialog(bottomSheetDialog)
        walkthroughUi.setFragment(this)
        // The presenter gets this UI as its view and the same device type, which it passes on when
        // the user guide link is clicked.
        walkthroughUi.setPresenter(WalkthroughPresenterImpl(walkthroughUi, deviceType))
        // Runs last so the UI already holds its dialog, fragment and presenter.
        walkthroughUi.loadUi()

        contentView?.let { bottomSheetDialog.setContentView(it)}

        return bottomSheetDialog
    }

    override fun onStart() {
        super<BottomSheetDialogFragment>.onStart()
        // Runs in onStart, once the dialog is being shown, so the sheet can be sized to full
        // screen around the content view.
        contentView?.let { BottomSheetHelper.setFullScreen(dialog, it) }
    }
}
