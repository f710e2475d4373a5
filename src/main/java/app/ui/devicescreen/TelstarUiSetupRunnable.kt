/*
 * Fills a TelstarUi's device screen from the given root view and reports to the presenter when the
 * screen is ready. Setup type 0 does the full setup: it binds the many text and divider fields,
 * shows the earphone model name, attaches click listeners, adds the mini-player margin, loads the
 * firmware link UI and asks for accessories. Any other value does only the shared part: toolbar,
 * name, icon, battery views and ambience controls. Both paths end with onDeviceUiSetupComplete, so
 * it runs only after the views it may touch are set.
 */
package app.ui.devicescreen

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ViewClickDispatcher
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.earphoneselection.EarphoneHelper
import com.galrera.listening.devices.main.ui.TelstarUi
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

class TelstarUiSetupRunnable(
    private val ui: TelstarUi,
    private val view: View,
    private val setupType: Int
) : Runnable {

    override fun run() {
        when (setupType) {
            0 -> {
                val presenter = ui.presenter
                val device = ui.getDevice()
                val container = ui.container
                ToolbarHelper.setupToolbar(view, container.activity, "")

                val deviceNameText = view.findViewById<TextView>(ResourceIds.id.deviceNameText)
                // deviceImage is assigned before the icon is set; if the layout lacks that id, the
                // safe call below leaves the image unset.
                ui.deviceImage = view.findViewById(ResourceIds.id.deviceImage)

                deviceNameText.setText(device.GetModelName())
                ui.deviceImage?.setImageResource(ui.getDeviceIconRes())

                ui.setupBatteryViews(view, device)

                ui.promptsNTonesText = view.findViewById(ResourceIds.id.text_item_prompts_n_tones)
                ui.lowBatteryNotification = view.findViewById(ResourceIds.id.low_battery_notification)
                ui.earPhonesConnectedText = view.findViewById(ResourceIds.id.text_item_earphones_connected)
                ui.earPhonesText = view.findViewById(ResourceIds.id.text_item_earphones_name)
                ui.btnControlsText = view.findViewById(ResourceIds.id.titleButtonControls)
                ui.userGuideText = view.findViewById(ResourceIds.id.titleUserGuide)
                ui.resetText = view.findViewById(ResourceIds.id.text_item_reset)
                ui.deviceNameText = view.findViewById(ResourceIds.id.deviceName)
                ui.serialNumberText = view.findViewById(ResourceIds.id.serialNumber)
                ui.codecText = view.findViewById(ResourceIds.id.codec)
                ui.packageVersionLeftText = view.findViewById(ResourceIds.id.packageVersionLeft)
                ui.packageVersionRightText = view.findViewById(ResourceIds.id.packageVersionRight)
                ui.activePhoneCallMicText = view.findViewById(ResourceIds.id.activePhoneCallMic)
                ui.checkForUpdate = view.findViewById(ResourceIds.id.titleCheckForUpdate)
                ui.quickStartDivider = view.findViewById(ResourceIds.id.divider8)
                ui.quickStartAndVideosLayout = view.findViewById(ResourceIds.id.titleQuickStartAndVideos)
                ui.buttonControlsDivider = view.findViewById(ResourceIds.id.divider9)

                // This path needs the device to be a ShureTelstarDevice; any other type makes the
                // cast throw ClassCastException.
                val earphoneDriverModel = (
                        device as ShureTelstarDevice
                        ).GetEarphoneDriverModel()

                // earPhonesText was bound a few lines above, so this must stay after the
                // findViewById block.
                ui.earPhonesText.setText(
                    EarphoneHelper.getEarphoneModelName(
                        ui.context,
                        earphoneDriverModel
                    )
                )

                ui.setupAmbienceControls(view, device)

                // Every listener captures the same ui and device and differs only in its integer
                // code: 0 for the reset item, and 1 through 7 for the image and the other rows in
                // order.
                ui.deviceImage?.setOnClickListener(TelstarClickListener(ui, device, 1))
                ui.promptsNTonesText.setOnClickListener(TelstarClickListener(ui, device, 2))
                ui.lowBatteryNotification.setOnClickListener(TelstarClickListener(ui, device, 3))
                ui.earPhonesConnectedText.setOnClickListener(TelstarClickListener(ui, device, 4))
                ui.earPhonesText.setOnClickListener(TelstarClickListener(ui, device, 5))
                ui.btnControlsText.setOnClickListener(TelstarClickListener(ui, device, 6))
                ui.userGuideText.setOnClickListener(TelstarClickListener(ui, device, 7))
                ui.resetText.setOnClickListener(TelstarClickListener(ui, device, 0))
                // The update item goes through the shared ViewClickDispatcher with code 18, not
                // through a TelstarClickListener.
                ui.checkForUpdate.setOnClickListener(
                    ViewClickDispatcher(
                        ui,
                        18
                    )
                )

                // ui.context must be an AppCompatActivity here, or the cast throws.
                MiniPlayerMarginHelper.addBottomMargin(
                    (ui.context as AppCompatActivity),
                    container
                )

                ui.fwLinkUi.loadUi(view)
                presenter.loadDeviceAccessories()
                // getAmbienceLevel is evaluated first, as an argument, so the presenter gets the
                // level read at this moment.
                presenter.onDeviceUiSetupComplete(device, presenter.getAmbienceLevel(device))
            }

            else -> {
                // This path binds no text fields or click listeners; those TelstarUi fields keep
                // whatever values they held before.
                val device = ui.getDevice()
                ToolbarHelper.setupToolbar(view, ui.container.activity, "")

                val deviceNameText = view.findViewById<TextView>(ResourceIds.id.deviceNameText)
                ui.deviceImage = view.findViewById(ResourceIds.id.deviceImage)

                deviceNameText.setText(device.GetModelName())
                ui.deviceImage?.setImageResource(ui.getDeviceIconRes())

                ui.setupBatteryViews(view, device)
                ui.setupAmbienceControls(view, device)

                val presenter = ui.presenter
                presenter.onDeviceUiSetupComplete(device, presenter.getAmbienceLevel(device))
            }
        }
    }

}
