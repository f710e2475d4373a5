/*
 * Opens the multipoint settings screen for a device. Only the eSHURE_VAN_HALEN_BT_DEVICE type gets
 * a VhMultiPointFragment; any other type, or a null activity, adds nothing.
 */
package com.galrera.listening.devices.settings.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.main.presenter.DevicePresenter

class MultipointModeFactory {
    companion object{
         fun createMultipointModeFactoryFragment(
            activity: AppCompatActivity?,
            listeningDevice: ShureListeningDevice,
            presenter: DevicePresenter
        ){

            val fragmentManager = activity?.supportFragmentManager
            var transaction =  fragmentManager?.beginTransaction()
            var mMultipointModeFactoryFragment :
                    Fragment? = null
            mMultipointModeFactoryFragment = when (listeningDevice.GetDeviceType()) {
                ShureListeningDevice.ShureListeningDeviceType.eSHURE_VAN_HALEN_BT_DEVICE-> {
                    VhMultiPointFragment(listeningDevice,presenter)
                }
                else -> {
                    null
                    }
            }
            if (mMultipointModeFactoryFragment != null) {
                // Added on top of whatever is in the main container rather than replacing it, and
                // put on the back stack, so Back removes it and shows what was beneath.
                transaction?.add(ResourceIds.id.mainContainer, mMultipointModeFactoryFragment)
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        }
    }
}
