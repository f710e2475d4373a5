/*
 * Builds the screen for a true-wireless device. It chooses the layout and the device image from
 * the peer connection state, and uses the active mic module to pick the image when the peers are
 * disconnected. All pause-plus calls are passed on to a PausePlusUi that it holds. It also shows
 * and hides a banner whose two text actions report back through Tw2ClickListener. loadUi inflates
 * the view and hands the root to that PausePlusUi.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.interfaces.ShureTruewirelessDevice.ACTIVE_MIC_MODULE
import com.galrera.interfaces.ShureTruewirelessDevice.PEER_CONNECTION_STATE
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter
import app.ui.devicescreen.Tw2ClickListener

class Tw2Ui(
    container: DeviceMainUiImpl,
    listeningDevice: ShureListeningDevice,
    presenter: DevicePresenter
) :
    TrueWirelessUi(container, listeningDevice, presenter), DeviceBannerUiView {
    /**
     * Built with the same container, device and presenter as this screen, so the four pause-plus
     * methods below forward to it unchanged.
     */
    private val pausePlusUi = PausePlusUi(container, listeningDevice, presenter)
    private var laterText: TextView? = null
    private var watchText: TextView? = null

    override fun disablePausePlusUi() {
        pausePlusUi.disablePausePlusUi()
    }

    override fun enablePausePlusUi() {
        pausePlusUi.enablePausePlusUi()
    }

    override fun loadUi() {
        val root: View = inflateView()
        pausePlusUi.loadUi(root)
    }

    override fun showPausePlusActiveMsg() {
        pausePlusUi.showPausePlusActiveMsg()
    }

    override fun showBanner() {
        container
            .findViewById<View>(ResourceIds.id.bannerContainer)
            .visibility = View.VISIBLE

        // These views are looked up again on each showBanner call. They stay null until the first
        // one, so the safe calls below do nothing if an id is not found.
        laterText = container.findViewById(ResourceIds.id.laterText)
        watchText = container.findViewById(ResourceIds.id.watchText)

        // 0: "later" action, 1: "watch" action
        laterText?.setOnClickListener(
            Tw2ClickListener(this, 0)
        )
        watchText?.setOnClickListener(
            Tw2ClickListener(this, 1)
        )
    }

    override fun hideBanner() {
        container
            .findViewById<ConstraintLayout>(ResourceIds.id.bannerContainer)
            .visibility = View.GONE
    }

    /**
     * Peer state eDISCONNECTED gives device_peer_disconnect, and any other state gives
     * device_apollo_prop_new. The cast throws ClassCastException if the device is not a
     * ShureTruewirelessDevice.
     */
    override val layoutId: Int get() {
        val peerStatus =
            (listeningDevice as ShureTruewirelessDevice).peerConnectionStatus

        return if (peerStatus == PEER_CONNECTION_STATE.eDISCONNECTED)
            ResourceIds.layout.device_peer_disconnect
        else ResourceIds.layout.device_apollo_prop_new
    }

    override val deviceImageResourceId: Int get() {
        val device = listeningDevice as ShureTruewirelessDevice
        return if (device.peerConnectionStatus ==
            PEER_CONNECTION_STATE.eDISCONNECTED
        ) {
            // Only reached while the peers are disconnected. Active module eRIGHT picks the
            // left-disconnected image, and any other module, including an unset one, picks the
            // right-disconnected image.
            if (device.GetActiveMicModule() == ACTIVE_MIC_MODULE.eRIGHT)
                ResourceIds.drawable.ic_apollo_left_disconnected
            else ResourceIds.drawable.ic_apollo_right_disconnected
        } else ResourceIds.drawable.ic_apollo_connected
    }
}
