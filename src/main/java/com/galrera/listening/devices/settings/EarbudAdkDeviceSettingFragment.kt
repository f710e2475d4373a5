/*
 * Specializes the device settings screen for the devices that DeviceSettingsFactory sends here.
 * While its view exists it listens to the device manager, and a peer-disconnect event, or a peer
 * found already disconnected on resume, pops the parent back stack. A tap on the how-to-video
 * preference hides the device banner and opens a tutorial for the current device. Other preference
 * taps go to the base class.
 */
package com.galrera.listening.devices.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices.main.model.DeviceBanner
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.settings.TutorialVideoFragmentFactory

/**
 * Repeats the private key from DeviceSettingsFragment.kt; the two strings must stay equal for this
 * override to catch the tap.
 */
private const val PREF_HOW_TO_VID = "prefsHowToVid"

/**
 * Fragment for device specific settings of the device.
 */
internal class EarbudAdkDeviceSettingFragment : DeviceSettingsFragment() {

    companion object {
        /**
         * Creates a new instance of an EarbudAdkDeviceSettingFragment
         */
        fun create(): EarbudAdkDeviceSettingFragment {
            return EarbudAdkDeviceSettingFragment()
        }
    }

    // Leaves the screen on the main thread once the peer earbud disconnects.
    private val deviceListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onPeerDisconnected(device: ShureListeningDevice) {
            // Posting to the main looper runs the back-stack pop on the UI thread, whichever
            // thread delivers the callback.
            Handler(Looper.getMainLooper()).post {
                exitScreen()
            }
        }
    }
    /**
     * Reading this before setDeviceBanner runs throws, so the how-to-video tap needs the banner
     * supplied first.
     */
    private lateinit var deviceBanner: DeviceBanner

    override fun setDeviceBanner(deviceBanner: DeviceBanner) {
        this.deviceBanner = deviceBanner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with removeListener in onDestroyView, so the listener lives exactly as
        // long as the view.
        deviceManager.registerListener(deviceListener)
    }

    override fun onResume() {
        super.onResume()
        getDevice()?.let {
            // Rechecked on each resume, so an existing disconnect also closes the screen, not just
            // a later event.
            if(deviceManager.isPeerDisconnected(it)) {
                exitScreen()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        deviceManager.removeListener(deviceListener)
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // With no parent manager, the tap is reported handled and nothing opens.
        val fragment =
            getParentFragmentMgr() ?: return true
        return when (pref?.key) {
            PREF_HOW_TO_VID -> {
                deviceBanner.hide()
                getDevice()?.let {
                    TutorialVideoFragmentFactory.createTutorialFragment(
                        fragment,
                        it
                    )
                }
                // The tap counts as handled even when getDevice() is null and no video opens.
                true
            }
            else -> {
                super.onPreferenceStartFragment(caller, pref)
            }
        }
    }

    fun exitScreen() {
        getParentFragmentMgr()
           ?.takeUnless {it.isStateSaved}
           ?.run {
               this.popBackStack()
           }
    }
}
