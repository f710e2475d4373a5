/*
 * Carries out one deferred UI action, picked by an integer kind, on an untyped target and
 * argument, so a single Runnable class can be posted for many jobs. Each branch casts target and
 * argument to the types its kind expects, so a caller must pair kind with matching objects or the
 * cast throws ClassCastException. The branches cover these actions: rethrowing a fragment
 * strict-mode violation, forwarding an AncLevel, building the device list, binding a headset
 * detail screen, writing USB audio and multipoint labels, and selecting a volume entry.
 */
package app.ui.callbacks

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CallbackDispatcher
import app.listeners.ViewClickDispatcher
import app.ui.devicescreen.ShureHeadsetClickListener
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import com.galrera.listening.devices.main.ui.ShureHeadsetUi
import com.galrera.listening.devices.main.ui.VanHalenUi
import com.galrera.listening.devices.main.ui.devicelist.DeviceListAdapter
import com.galrera.listening.devices.main.ui.devicelist.DeviceListView
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

/** Runs one of several deferred actions on [target] and [argument], chosen by [kind]. */
class UiTask(val kind:Int, val target:Any?, val argument:Any?) : Runnable {

    @SuppressLint("RestrictedApi")
    override fun run() {
        // The when is a statement without else, so kinds 1, 8 to 16 and any other unlisted value
        // return without effect.
        when (kind) {
            0 -> {
                val name = target as String
                val violation = argument as Violation
                // Logging comes before the throw so the fragment name and violation are recorded
                // even though the throw leaves run.
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $name",
                    violation
                )
                throw violation
            }
            2 -> {
                // A bare cast like this smart-casts target for the rest of the branch, and throws
                // ClassCastException if target is not a DeviceMainUiImpl.
                target as DeviceMainUiImpl
                val ancLevel = argument as AncLevel

                // When asShureHeadsetUi returns null for the current device UI, the ?. call skips
                // the update.
                DeviceMainUiImpl.asShureHeadsetUi(target.deviceUi)?.onAncLevelChange(ancLevel)
            }
            3 -> {
                target as DeviceMainUiImpl
                val deviceList = argument as List<ShureListeningDevice>
                val deviceListView = DeviceListView(target, target.presenter)
                // The new view is stored on target before it is filled, replacing any earlier list
                // view. The show call then reads it back through that field.
                target.deviceListView = deviceListView

                deviceListView.setDeviceList(deviceList)
                target.deviceListView?.showDeviceListUi()
            }
            4 -> {
                target as ShureHeadsetUi
                argument as View
                val device: ShureListeningDevice = target.getDevice()
                ToolbarHelper.setupToolbar(
                    argument,
                    target.container.activity,
                    target.context.getString(R.string.device)
                )
                // The fields are bound from the root view before the presenter is asked for
                // battery state and accessories. findViewById yields null for any id the layout
                // lacks, which these nullable types accept.
                target.batteryText = argument.findViewById<TextView?>(R.id.batteryPercentText)
                target.batteryView =
                    argument.findViewById<BatteryViewImpl?>(R.id.batteryBar)
                target.deviceNameText = argument.findViewById<TextView?>(R.id.deviceNameText)
                target.howToVideosText = argument.findViewById(R.id.titleQuickStartAndVideos)
                target.quickStartDivider =
                    argument.findViewById<TextView?>(R.id.divider6)
                target.userGuideText = argument.findViewById(R.id.titleUserGuide)
                target.resetText = argument.findViewById(R.id.text_item_reset)
                target.deviceName = argument.findViewById<TextView?>(R.id.deviceName)
                target.serialNumber =
                    argument.findViewById<TextView?>(R.id.serialNumber)
                target.codec = argument.findViewById<TextView?>(R.id.codec)
                target.packageVersion =
                    argument.findViewById<TextView?>(R.id.packageVersion)
                target.checkForUpdate = argument.findViewById(R.id.titleCheckForUpdate)
                target.presenter.fetchBatteryState(device)
                target.presenter.loadDeviceAccessories()
                target.deviceNameText?.text = device.GetModelName()
                // target.context must be an AppCompatActivity, otherwise this cast throws.
                MiniPlayerMarginHelper.addBottomMargin(
                    target.context as AppCompatActivity,
                    target.container
                )
                // The three rows share one listener class, told apart by the indices 0, 1 and 2.
                // The update row uses ViewClickDispatcher with kind 17 instead.
                target.howToVideosText.apply {
                    setOnClickListener(ShureHeadsetClickListener(target, device, 0))
                }
                target.userGuideText.apply {
                    setOnClickListener(ShureHeadsetClickListener(target, device, 1))
                }
                target.resetText.apply {
                    setOnClickListener(ShureHeadsetClickListener(target, device, 2))
                }
                target.checkForUpdate.setOnClickListener(ViewClickDispatcher(target, 17))
                argument.setBackgroundColor(
                    ContextCompat.getColor(
                        target.context, R.color.bg_main
                    )
                )

                // The same root view is handed on last, after the background colour is set.
                target.fwLinkUi.loadUi(argument)
            }
            5 -> {
                target as DeviceManager.USB_AUDIO_PROFILE
                argument as VanHalenUi
                // Only eNORMAL shows the communication prompt, and every other profile shows the
                // hi-res prompt. Nothing is written when usbAudioModeValue is null.
                when (target) {
                    DeviceManager.USB_AUDIO_PROFILE.eNORMAL -> argument.usbAudioModeValue?.setText(
                        R.string.prompt_communication
                    )
                    else -> argument.usbAudioModeValue?.setText(R.string.prompt_hires)
                }
            }
            6 -> {
                target as DeviceManager.MULTI_POINT_PROFILE
                argument as VanHalenUi
                // eStatic shows the static label and any other profile shows the dynamic one. A
                // null multiPointValue leaves the label untouched.
                when (target) {
                    DeviceManager.MULTI_POINT_PROFILE.eStatic -> argument.multiPointValue?.setText(
                        R.string.device_settings_multi_point_static
                    )
                    else -> argument.multiPointValue?.setText(R.string.device_settings_multi_point_dynamic)
                }
            }
            7 -> {
                argument as View
                val deviceListView = target as DeviceListView
                // The toolbar is taken as non-null, so a layout without R.id.toolbar fails with
                // NullPointerException when the title is set.
                val toolbar = argument.findViewById<Toolbar>(R.id.toolbar)

                val context = deviceListView.context

                toolbar.title = context.getString(R.string.device)
                val devicesList =
                    argument.findViewById<RecyclerView>(R.id.devicesList)
                devicesList.layoutManager = LinearLayoutManager(context)

                // The adapter is kept on deviceListView as well as attached to the RecyclerView.
                // Item callbacks go through CallbackDispatcher with kind 4 on the same list view.
                deviceListView.adapter = DeviceListAdapter(deviceListView.deviceList, CallbackDispatcher(deviceListView, 4))
                devicesList.adapter = deviceListView.adapter
            }

            17 ->{
                target as VoicePromptFragment
                argument as DeviceManager.DeviceVolumeLevel
                // The level's index picks the entry in the volume preference list.
                target.selectListIndex(argument.index, target.volumePreference)
            }
        }

    }
}
