/*
 * Controls the "new firmware" link for one device. loadUi finds the container, wires the link
 * click, and sets initial visibility from the presenter's isFwUpdateRequired. Until loadUi runs
 * the container is null, so show and hide do nothing.
 */
package com.galrera.listening.devices.main.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ViewClickDispatcher
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter

class FwLinkUi(val listeningDevice: ShureListeningDevice, val presenter: DevicePresenter) {

    var fwLinkContainer: ConstraintLayout? = null

    fun loadUi(view: View) {
        fwLinkContainer = view.findViewById(ResourceIds.id.fwLinkContainer)
        val txtLink: TextView = view.findViewById(ResourceIds.id.textFirmwareLink)
        // Each click goes through ViewClickDispatcher, tagged with 16.
        txtLink.setOnClickListener(ViewClickDispatcher(this, 16))

        if (presenter.isFwUpdateRequired(listeningDevice)) {
            showNewFwLink()
        } else {
            hideNewFwLink()
        }
    }

    fun showNewFwLink() {
        fwLinkContainer?.visibility = View.VISIBLE
    }

    fun hideNewFwLink() {
        fwLinkContainer?.visibility = View.GONE
    }

}
