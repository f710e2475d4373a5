/*
 * Reuses the UsbAudioFragment screen with different row labels and hints and with the powered-off
 * tip hidden. Each row's tap is bound to an explicit mode selection.
 */
package com.galrera.listening.devices.settings.view

import android.os.Bundle
import android.view.View
import com.galrera.listening.R

class VhUsbAudioFragment : UsbAudioFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listeningText?.setText(R.string.prompt_communication)
        listeningHintText?.setText(R.string.prompt_vh_conferencing_hint)

        conferenceText?.setText(R.string.prompt_hires_Listening)
        conferenceHintText?.setText(R.string.prompt_vh_listening_hint)

        poweredOffTipText?.visibility = View.GONE

        // Each block calls its own selection method instead of a shared toggle, so the tapped row
        // decides the resulting mode.
        communicationBlockView?.setOnClickListener { selectCommunicationMode() }
        hiResBlockView?.setOnClickListener { selectHiResMode() }
    }

}
