/*
 * Syveren true-wireless screen. It picks its layout and product image from the peer connection
 * state, the device colour and the active mic module. Pause Plus calls are forwarded to a
 * PausePlusUi, and a banner can be shown or hidden. loadUi inflates the screen through the
 * inherited inflateView and hands the new view to the PausePlusUi. The banner methods look views
 * up in the container, so they need a loaded layout that contains bannerContainer.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter
import app.ui.devicescreen.SyverenClickListener

class SyverenUi(container: DeviceMainUiImpl,
                 listeningDevice: ShureListeningDevice,
                 presenter: DevicePresenter) : TrueWirelessUi(container, listeningDevice, presenter), DeviceBannerUiView {


    var laterText: TextView? = null
    var watchText: TextView? = null
    /**
     * Built with the same container, device and presenter; the three Pause Plus overrides forward
     * to it unchanged.
     */
    private val pausePlusUi = PausePlusUi(container, listeningDevice, presenter)

    override fun enablePausePlusUi() =  pausePlusUi.enablePausePlusUi()
    override fun showPausePlusActiveMsg() = pausePlusUi.showPausePlusActiveMsg()
    override fun disablePausePlusUi() = pausePlusUi.disablePausePlusUi()

    /**
     * Evaluated on every read. A disconnected peer selects the peer-disconnect layout, and any
     * other state selects the full Syveren layout. The cast throws ClassCastException unless the
     * device is a ShureTruewirelessDevice.
     */
    override val layoutId: Int
        get(){
            with(listeningDevice as ShureTruewirelessDevice){
                return if (peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED) {
                    ResourceIds.layout.device_peer_disconnect
                } else {
                    ResourceIds.layout.device_syveren_prop_new
                }
            }
        }


    /**
     * Example: a red device with the peer disconnected and the right mic module active gives
     * syveren_red_left_inactive; with the peer connected it gives ic_syveren_red. Undefined colour
     * reuses the black images, white uses the tan images when disconnected, and any other colour
     * gives ic_syveren_active.
     */
    override val deviceImageResourceId: Int
        get(){
                // Throws ClassCastException unless the device is a ShureSyverenDevice.
                with((listeningDevice as ShureSyverenDevice)){
                    // With the peer disconnected, the earpiece opposite the active mic module is shown as inactive
                    when(GetDeviceColor()){
                        ShureListeningDevice.DEVICE_COLOR.eRED ->{
                            return if(peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED){
                                if(GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) ResourceIds.drawable.syveren_red_left_inactive
                                else ResourceIds.drawable.syveren_red_right_inactive
                            } else ResourceIds.drawable.ic_syveren_red
                        }


                        ShureListeningDevice.DEVICE_COLOR.eBLACK ->{
                            return if(peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED){
                                if(GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) ResourceIds.drawable.syveren_black_left_inactive
                                else ResourceIds.drawable.syveren_black_right_inactive
                            } else ResourceIds.drawable.ic_syveren_black
                        }

                        ShureListeningDevice.DEVICE_COLOR.eWHITE ->{
                            return if(peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED){
                                if(GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) ResourceIds.drawable.syveren_tan_left_inactive
                                else ResourceIds.drawable.syveren_tan_right_inactive
                            } else ResourceIds.drawable.ic_syveren_white
                        }

                        ShureListeningDevice.DEVICE_COLOR.eUNDEFINED ->{
                            return if(peerConnectionStatus == ShureTruewirelessDevice.PEER_CONNECTION_STATE.eDISCONNECTED){
                                if(GetActiveMicModule() == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eRIGHT) ResourceIds.drawable.syveren_black_left_inactive
                                else ResourceIds.drawable.syveren_black_right_inactive
                            } else ResourceIds.drawable.ic_syveren_black
                        }
                        else ->  return ResourceIds.drawable.ic_syveren_active
                    }
                }
        }


    /**
     * Inflation must come first because pausePlusUi.loadUi receives the newly inflated view.
     */
    override fun loadUi() {
        val view = inflateView()
        pausePlusUi.loadUi(view)
    }

    /**
     * The views are looked up again on every call. If bannerContainer is absent, findViewById
     * returns null and the visibility assignment throws NullPointerException. Fresh listeners
     * replace earlier ones; the two differ only in the integer 0 or 1 they are built with.
     */
    override fun showBanner() {
        container.findViewById<View>(ResourceIds.id.bannerContainer).visibility = View.VISIBLE
        laterText = (container.findViewById<TextView>(ResourceIds.id.laterText))
        watchText = (container.findViewById<TextView>(ResourceIds.id.watchText))
        laterText?.setOnClickListener(SyverenClickListener(this, 0))
        watchText?.setOnClickListener(SyverenClickListener(this, 1))
    }

    override fun hideBanner() {
        // Only the container is hidden; laterText and watchText keep their references and
        // listeners.
        container.findViewById<ConstraintLayout>(ResourceIds.id.bannerContainer).visibility = View.GONE
    }
}
