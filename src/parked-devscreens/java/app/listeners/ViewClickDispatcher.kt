package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.sidesheet.a_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.t
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.devices.addevice.view.AddDeviceScreenView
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
import com.galrera.listening.equalizer2.view.EqMenuControls
import com.galrera.listening.equalizer2.view.EqPresetView
import com.galrera.listening.musiclibrary.detail.view.MusicDetailBaseView
import com.galrera.listening.settings.BaseBottomSheetFragment

/**
 * Click listener shared by several screens; [kind] selects which [target] handles the click.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 0 to 27 each expect one target type, and any other value is treated as a
     * VolumeBottomSheetFragment. A target of the wrong type throws ClassCastException on the first
     * click, not at construction.
     */
    override fun onClick(p0: View) {
        if (kind == 0) {
            val target = target as CustomListPreference
            // The cancel listener is optional, and the dialog closes even when none is set.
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
        } else if (kind == 4) {
            val target = target as AddDeviceScreenView
            AddDeviceScreenView.navigateBack(target)
            return
        } else if (kind == 5) {
            val target = target as MaterialDatePicker<*>
            val target2 = target
            target2.V.setEnabled(target.g().isSelectionComplete())
            target2.T.toggle()
            target2.I = if (target2.I != 1) 1 else 0
            target2.k(target2.T)
            target2.j()
            return
        } else if (kind == 6) {
            val target = target as c_2
            val editText = target.i
            // When i is null, the click does nothing.
            if (editText != null) {
                editText.text?.clear()
                target.q()
            }
            return
        } else if (kind == 7) {
            (target as i_2).u()
            return
        } else if (kind == 8) {
            val target = target as t
            if (target.f != null) {
                // Toggle between hidden and visible text, keeping the cursor position
                val selectionEnd = target.f.selectionEnd
                if (target.f != null && target.f.transformationMethod is PasswordTransformationMethod) {
                    target.f.transformationMethod = null
                } else {
                    target.f.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when there is no selection, and passing a negative index to
                // setSelection would throw.
                if (selectionEnd >= 0) {
                    target.f.setSelection(selectionEnd)
                }
                target.q()
            }
            return
        } else if (kind == 9) {
            EqMenuControls.onMenuClick(target as EqMenuControls, p0)
            return
        } else if (kind == 10) {
            EqPresetView.onAddNewPresetClicked(target as EqPresetView, p0)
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
            // Leaving this screen always reports the fixed eA215 driver model, whatever was
            // selected.
            target.presenter.onBackPressed(ShureTelstarDevice.EARPHONE_DRIVER_MODEL.eA215)
            return
        } else if (kind == 14) {
            val target = target as a_2
            if (target.o && target.isShowing) {
                // Read the theme's close-on-touch-outside flag once and cache it
                if (!target.q) {
                    val array = target.context
                        .obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                    // If the theme does not define the attribute, this defaults to true, so the
                    // sheet cancels.
                    target.p = array.getBoolean(0, true)
                    // The TypedArray is released right after the single read. Caching in p with q
                    // set means later clicks skip this lookup.
                    array.recycle()
                    target.q = true
                }
                if (target.p) {
                    // The sheet cancels only when it is shown, o is set and the cached flag allows
                    // it.
                    target.cancel()
                }
            }
            return
        } else if (kind == 15) {
            (target as BaseBottomSheetFragment).bottomSheetDialog.dismiss()
            return
        } else if (kind == 16) {
            val target = target as FwLinkUi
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
            val target2 = target.activity
            // Going through the dispatcher runs any registered back callbacks. A detached fragment
            // has no activity, and the click is then ignored.
            target2?.onBackPressedDispatcher?.onBackPressed()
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
            val target2 = target
            // The NavController is looked up from the clicked view, so that view must sit inside a
            // navigation host. Otherwise Navigation throws IllegalStateException.
            Navigation.findNavController(p0).navigate(target2)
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
