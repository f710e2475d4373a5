/*
 * Wraps a numeric task code and two untyped operands in a Runnable, so one class can stand for
 * many deferred actions on UI, device and player objects. The constructor only stores the values,
 * and run() picks the action by kind and casts target and argument to the types that action
 * expects, so callers must pair each kind with matching operands. Kind 18 takes its operands in
 * reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crashlog

import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment
import com.galrera.listening.devices.firmware.ui.FwUpdateView
import com.galrera.listening.devices.main.model.Device
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.equalizer2.view.BasePresetAdapter
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.view.AudioSource
import com.galrera.listening.player.view.PlayerDetail
import com.galrera.listening.player.waveprogress.model.WaveformFetchThread
import com.galrera.listening.player.waveprogress.types.WaveformData
import player.ui.EqButtonListener

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable
{
    // Each kind casts target and argument to fixed types, so a mismatched pair throws
    // ClassCastException at run time; any kind not listed goes to the strict-mode branch.
    @Suppress("UNCHECKED_CAST")
    override fun run()
    {
        when (kind)
        {
            // Passes the loaded Typeface to the callback; a null argument fails the non-null cast
            // and throws.
            5 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)

            // Element types are erased, so this cast checks only that argument is a List; wrong
            // elements fail later, when the adapter reads them.
            16 -> (target as BasePresetAdapter).setList(argument as List<Preset>)

            18 ->
            {
                // Here target holds the new checked state and argument holds the fragment.
                val checked = target as Boolean?
                val fragment = argument as ButtonConfigFragment
                // A null state, or a fragment with no volumeSwitch, leaves the switch as it is.
                if (checked != null) {
                    val toggle = fragment.volumeSwitch
                    if (toggle != null) {
                        toggle.isChecked = checked
                    }
                }
            }

            21 ->
            {
                val source = target as AudioSource
                val type = argument as ConnectionManager.DeviceType
                // Maps the output type to an icon, so DEVICE_USB gives ic_output_usb; any type not
                // listed, including any other enum value, shows the built-in icon.
                val icon = when (type) {
                    ConnectionManager.DeviceType.DEVICE_HEADPHONES -> com.galrera.listening.R.drawable.ic_output_headphone
                    ConnectionManager.DeviceType.DEVICE_BLUETOOTH -> com.galrera.listening.R.drawable.ic_output_bluetooth
                    ConnectionManager.DeviceType.DEVICE_USB -> com.galrera.listening.R.drawable.ic_output_usb
                    else -> com.galrera.listening.R.drawable.ic_output_builtin
                }
                source.audioSourceButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }

            22 ->
            {
                val eqButton = target as EqButtonListener
                val bands = argument as Array<Preset.Band>
                eqButton.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.galrera.listening.R.drawable.ic_eq, 0, 0, 0)
                val context = eqButton.context
                // The manual EQ label is formatted into the text_placeholder string; kind 23 uses
                // the localized preset name instead.
                eqButton.titleView.text = context.getString(com.galrera.listening.R.string.text_placeholder,
                    context.getString(com.galrera.listening.R.string.title_eq_manual))
                eqButton.graphView.visibility = View.VISIBLE
                eqButton.graphView.setBands(bands)
            }

            23 ->
            {
                val eqButton = target as EqButtonListener
                // Makes the same title and graph update as kind 22, but the name and bands come
                // from a named preset rather than a bare band array.
                val preset = argument as Preset
                eqButton.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.galrera.listening.R.drawable.ic_eq, 0, 0, 0)
                val context = eqButton.context
                eqButton.titleView.text = context.getString(com.galrera.listening.R.string.text_placeholder,
                    LocaleHelper.localizePresetName(context, preset))
                eqButton.graphView.visibility = View.VISIBLE
                eqButton.graphView.setBands(preset.bands)
            }

            24 ->
            {
                val detail = target as PlayerDetail
                val items = argument as Array<String>
                // Shows a dialog built from the string array in the player detail's context, with
                // its replaceQueueDialogListener attached.
                DialogHelper.showAlertDialog(detail.context, items, detail.replaceQueueDialogListener, true)
            }

            25 -> FwUpdateView.setFirmwareAvailableState(target as FwUpdateView, argument as String)

            27 ->
            {
                val device = target as Device
                val manager = argument as DeviceManagerImpl
                Log.d("DeviceManagerImpl", "initializeDevice:" + device.device)
                // Every listener the manager holds is registered on the device before init() is
                // called, so all of them are attached when initialization runs; an element that is
                // not a DeviceManager.Listener throws on the cast.
                val iterator = manager.listeners.iterator()
                while (iterator.hasNext()) {
                    device.registerListener(iterator.next() as DeviceManager.Listener)
                }
                device.init()
            }

            28 ->
            {
                val thread = target as WaveformFetchThread
                val data = argument as WaveformData
                // Peaks are delivered only if the fetch thread has not been interrupted, and are
                // silently dropped when the thread has no listener.
                if (!thread.isInterrupted) {
                    thread.listener?.onPeaksFetched(data)
                }
            }

            else ->
            {
                val policy = target as FragmentStrictMode.Policy
                val violation = argument as Violation
                // A policy without a listener throws NullPointerException at the !! operator, and
                // a non-Policy target fails the cast.
                policy.listener!!.onViolation(violation)
            }
        }
    }
}
