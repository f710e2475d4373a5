/*
 * A user-guide dialog tied to the device session that closes itself when the device manager
 * reports that no devices were found or that a peer disconnected. The host activity supplies the
 * device manager as a MainCommunicator. onActivityCreated registers the listener with that
 * manager, and onDestroyView removes the same listener. newInstance stores the guide resource id
 * in the arguments and shows the dialog at once.
 */
package com.galrera.listening.devices.settings

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.settings.UserGuideFragment

private const val PATH_RESOURCE_ID = "pathResourceID"
private const val USER_GUIDE = "USER_GUIDE"

class DeviceUserGuideFragment : UserGuideFragment() {
    /**
     * Set only in onAttach when the host is a MainCommunicator; onActivityCreated reads it
     * unconditionally.
     */
    lateinit var mainCommunicator: MainCommunicator
    private lateinit var deviceManager: DeviceManager

    private val deviceDiscoveryListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() = exitScreen()
        override fun onPeerDisconnected(device: ShureListeningDevice) = exitScreen()
    }

    private fun exitScreen() {
        // dismissAllowingStateLoss still works after state is saved, but popBackStack would throw
        // IllegalStateException then, so the pop is skipped in that case.
        dismissAllowingStateLoss()
        if (fragmentManager != null && !fragmentManager!!.isStateSaved) {
            fragmentManager?.popBackStack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    companion object {

        /**
         * The returned fragment has already been committed with tag USER_GUIDE, so callers must
         * not show it again.
         */
        fun newInstance(fragmentManager: FragmentManager, pathResourceId: Int): DeviceUserGuideFragment {
            val userGuide = DeviceUserGuideFragment()
            val bundle = Bundle()
            bundle.putInt(PATH_RESOURCE_ID, pathResourceId)
            userGuide.arguments = bundle
            userGuide.show(fragmentManager, USER_GUIDE)
            return userGuide
        }
    }

    override fun onDestroyView() {
        // Removed before super so a lost-device event can no longer reach exitScreen once the view
        // is gone.
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        super.onDestroyView()
    }
}
