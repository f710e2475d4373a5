/*
 * Shows the firmware-mismatch layout for a true-wireless device, with a banner offering two
 * actions and a device image chosen by device type and colour. It reuses TrueWirelessUi for
 * inflation and owns its own FwLinkUi for the firmware link. loadUi only inflates the view, and
 * showBanner and hideBanner toggle the banner container that inflation produced.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.devicescreen.MismatchedFwClickListener
import com.galrera.interfaces.ShureApolloDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTw1Device
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter

class MismatchedFWUi(
    container: DeviceMainUiImpl,
    listeningDevice: ShureListeningDevice,
    presenter: DevicePresenter,
) : TrueWirelessUi(container, listeningDevice, presenter), DeviceBannerUiView {

    /**
     * Created with the same device and presenter, and returned by getFwLinkUi for the DeviceUi
     * firmware-link defaults.
     */
    private val fwLinkUi = FwLinkUi(listeningDevice, presenter)
    private var laterText: TextView? = null
    private var watchText: TextView? = null

    /**
     * Each call looks up the views again and attaches new listeners, so calling it repeatedly
     * replaces the earlier handlers.
     */
    override fun showBanner() {
        val bannerContainer: View = container.findViewById(ResourceIds.id.bannerContainer)
        bannerContainer.visibility = View.VISIBLE
        laterText = container.findViewById(ResourceIds.id.laterText)
        watchText = container.findViewById(ResourceIds.id.watchText)

        // The two texts share one listener class, told apart by index 0 for laterText and 1 for
        // watchText.
        laterText?.setOnClickListener(MismatchedFwClickListener(this, 0))
        watchText?.setOnClickListener(MismatchedFwClickListener(this, 1))
    }

    /**
     * Only hides the container; the text references and listeners stay in place.
     */
    override fun hideBanner() {
        container.findViewById<ConstraintLayout>(ResourceIds.id.bannerContainer).visibility = View.GONE
    }

    override val layoutId: Int get() = ResourceIds.layout.device_fw_mismatch
    override fun getFwLinkUi(): FwLinkUi {
        return fwLinkUi
    }

    /**
     * Tw1 is checked before Syveren, so a device matching both gets the Tw1 icon. Tw1, Apollo and
     * any other type all use the same icon.
     */
    override val deviceImageResourceId: Int get() {
        return if (listeningDevice is ShureTw1Device) {
            ResourceIds.drawable.ic_apollo_connected
        } else if (listeningDevice is ShureSyverenDevice) {
            // Red, black and white get matching icons, undefined shares the black one, and any
            // other colour value gets ic_syveren_active.
            when ((listeningDevice as ShureSyverenDevice).GetDeviceColor()) {
                ShureListeningDevice.DEVICE_COLOR.eRED -> ResourceIds.drawable.ic_syveren_red
                ShureListeningDevice.DEVICE_COLOR.eBLACK -> ResourceIds.drawable.ic_syveren_black
                ShureListeningDevice.DEVICE_COLOR.eWHITE -> ResourceIds.drawable.ic_syveren_white
                ShureListeningDevice.DEVICE_COLOR.eUNDEFINED -> ResourceIds.drawable.ic_syveren_black
                else -> ResourceIds.drawable.ic_syveren_active
            }
        } else if (listeningDevice is ShureApolloDevice) {
            ResourceIds.drawable.ic_apollo_connected
        } else {
            ResourceIds.drawable.ic_apollo_connected
        }
    }

    /**
     * Inflation is delegated to TrueWirelessUi, which uses layoutId.
     */
    override fun loadUi() {
        inflateView()
    }
}
