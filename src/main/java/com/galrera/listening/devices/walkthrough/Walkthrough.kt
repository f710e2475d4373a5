/*
 * Builds the walkthrough sheet for a device type, storing the type under the "headset_type"
 * argument that WalkthroughFragment reads.
 */
package com.galrera.listening.devices.walkthrough

import android.os.Bundle
import com.galrera.listening.devices.utils.ShureListeningDeviceType

object Walkthrough {
    fun createWalkthroughScreen(deviceType: ShureListeningDeviceType) =
        WalkthroughFragment().apply {
            var bundle = Bundle()
            bundle.putSerializable("headset_type", deviceType)
            arguments = bundle
        }
}
