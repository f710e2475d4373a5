/*
 * Handles clicks for many screens with one listener class, choosing the behavior from the integer
 * kind given at construction. Most branches close a dialog or bottom sheet, trigger back
 * navigation through the target's activity, or pass the click to a presenter. Kind 23 is
 * different: it treats the target as navigation directions and navigates using the controller
 * found from the clicked view. Every branch casts target to the type it expects, so pairing a kind
 * with the wrong target throws ClassCastException. Kinds with no branch, such as 4 through 10, 14
 * and anything above 27, fall into the last branch and dismiss the volume bottom sheet.
 */
package app.listeners

import android.view.View
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.buttonconfig.view.BtnConfigBottomSheetFragment
import com.galrera.listening.devices.control.DeviceControlFragment
import com.galrera.listening.devices.earphoneselection.EarphoneSelectionFragment
import com.galrera.listening.devices.main.ui.FwLinkUi
import com.galrera.listening.devices.main.ui.ShureHeadsetUi
import com.galrera.listening.devices.main.ui.TelstarUi
import com.galrera.listening.devices.main.ui.TrueWirelessUi
import com.galrera.listening.devices.settings.BaseV2PromptToneConfigFragment
import com.galrera.listening.devices.settings.CustomizeSliderFragment
import com.galrera.listening.devices.settings.SettingsEarphoneSelectionFragment
import com.galrera.listening.devices.settings.view.ChibiBtnCtrlsFragment
import com.galrera.listening.devices.settings.view.VhMultiPointFragment
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.devices.settings.view.bottomsheet.LanguageBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.VolumeBottomSheetFragment
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference
import com.galrera.listening.devices.settings.view.spatialWalkthrough.SpatialAudioSliderFragment
import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView
import com.galrera.listening.settings.BaseBottomSheetFragment

/**
 * Click listener shared by several screens; [kind] selects which [target] handles the click.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val target = target as CustomListPreference
            // The button listener is optional. When none is set, the cancel callback is skipped,
            // but the dialog still closes.
            target.buttonListener?.onCancelClicked()
            target.dismissDialog()
            return
        } else if (kind == 1) {
            val target = target as SpatialAudioSliderFragment
            target.dismissDialog()
            return
        } else if (kind == 2) {
            val target = target as MusicDetailBaseView
            target.handleBackPress()
            return
        } else if (kind == 3) {
            (target as MediaRouteChooserDialog).dismiss()
            return
        } else if (kind == 11) {
            val target = target as BtnConfigBottomSheetFragment
            target.dismissDialog()
            return
        } else if (kind == 12) {
            (target as DeviceControlFragment).bottomSheetDialog.dismiss()
            return
        } else if (kind == 13) {
            val target = target as EarphoneSelectionFragment
            // Passes the same fixed earphone model constant to the presenter's back handling,
            // whichever view was clicked.
            target.presenter.onBackPressed(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215)
            return
        } else if (kind == 15) {
            (target as BaseBottomSheetFragment).bottomSheetDialog.dismiss()
            return
        } else if (kind == 16) {
            val target = target as FwLinkUi
            // The listening device is read from the UI at click time, not when the listener was
            // built.
            target.presenter.onNewFwLinkClicked(target.listeningDevice)
            return
        } else if (kind == 17) {
            (target as ShureHeadsetUi).presenter.onCheckForUpdateClicked()
            return
        } else if (kind == 18) {
            (target as TelstarUi).presenter.onCheckForUpdateClicked()
            return
        } else if (kind == 19) {
            (target as TrueWirelessUi).presenter.onCheckForUpdateClicked()
            return
        } else if (kind == 20) {
            val target = target as BaseV2PromptToneConfigFragment
            // Going through the activity's back dispatcher lets any registered back callbacks run
            // first. If the fragment has no activity, the click does nothing.
            target.activity?.onBackPressedDispatcher?.onBackPressed()
            return
        } else if (kind == 21) {
            (target as CustomizeSliderFragment).activity?.onBackPressed()
            return
        } else if (kind == 22) {
            val target = target as SettingsEarphoneSelectionFragment
            target.exitScreen()
            return
        } else if (kind == 23) {
            val target = target as NavDirections
            // The navigation controller is looked up from the clicked view, so that view must sit
            // inside a navigation host. Otherwise the lookup throws IllegalStateException.
            Navigation.findNavController(view).navigate(target)
            return
        } else if (kind == 24) {
            (target as ChibiBtnCtrlsFragment).activity?.onBackPressed()
            return
        } else if (kind == 25) {
            (target as VhMultiPointFragment).activity?.onBackPressed()
            return
        } else if (kind == 26) {
            (target as VoicePromptFragment).activity?.onBackPressed()
            return
        } else if (kind == 27) {
            (target as LanguageBottomSheetFragment).bottomSheetDialog.dismiss()
            return
        } else {
            (target as VolumeBottomSheetFragment).bottomSheetDialog.dismiss()
            return
        }

    }
}
