/*
 * Opens the USB audio mode screen, choosing VhUsbAudioFragment for eSHURE_VAN_HALEN_BT_DEVICE and
 * the base UsbAudioFragment for eSHURE_CHIBI_BT_DEVICE. Other device types, or a null activity,
 * open nothing.
 */
package com.galrera.listening.devices.settings.view

import androidx.appcompat.app.AppCompatActivity
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R

class UsbAudioModeFactory private constructor() {

    companion object {

        fun createUsbAudioModeFragment(activity: AppCompatActivity?, listeningDevice: ShureListeningDevice) {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            val usbAudioModeFragment: UsbAudioFragment? = when(listeningDevice.GetDeviceType()) {
                ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE -> VhUsbAudioFragment()
                ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE -> UsbAudioFragment()
                else -> null
            }

            usbAudioModeFragment?.let {
                transaction?.add(R.id.mainContainer, it)
                // The back stack entry is what the fragment's popBackStack calls undo.
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        }
    }

}
