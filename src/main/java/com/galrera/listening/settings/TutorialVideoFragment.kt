/*
 * Shows a tutorial page whose URL arrives in the arguments under "link", and closes itself when
 * device discovery finds nothing or a connected device drops. The host activity must implement
 * MainCommunicator. onAttach stores the host, onActivityCreated takes its device manager and
 * registers discoveryListener, and onDestroyView unregisters the listener. Both listener callbacks
 * dismiss the sheet, then pop the back stack only if the fragment manager has not yet saved its
 * state.
 */
package com.galrera.listening.settings

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.mainscreen.MainCommunicator

/**
 * The how to tutorial fragment.
 */
class TutorialVideoFragment : BaseBottomSheetFragment() {

    /**
     * holds reference to app's main communicator.
     */
    lateinit var mainCommunicator: MainCommunicator

    /**
     * holds reference to app's device manager.
     */
    lateinit var deviceManager: DeviceManager

    companion object {
        fun newInstance(fragmentManager: FragmentManager, link: String): TutorialVideoFragment {
            val frag = TutorialVideoFragment()
            val bundle = Bundle()

            bundle.putString("link", link)

            // assign arguments to fragment
            frag.arguments = bundle
            frag.show(fragmentManager, "TUTORIAL")

            return frag
        }
    }

    /**
     * Options menu handling is switched on here so that onCreateOptionsMenu below runs and can
     * clear the menu.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        // enable setting menu in toolbar
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)

        return bottomSheetDialog
    }

    /**
     * Relies on onAttach having set mainCommunicator; if the host does not implement
     * MainCommunicator, the lateinit access throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // get device manager
        deviceManager = mainCommunicator.deviceManager

        // register listener
        deviceManager.registerDiscoveryListener(discoveryListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            this.mainCommunicator = context
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * Unregistering here pairs with the registration in onActivityCreated, so callbacks stop
     * reaching a fragment whose view is gone.
     */
    override fun onDestroyView() {
        // remove discovery listener
        deviceManager.removeDiscoveryListener(discoveryListener)

        super.onDestroyView()
    }

    override fun getTitle(): String {
        return getString(R.string.how_to_video)
    }

    override fun getDocumentPath(): String {
        return arguments?.getString("link", "") ?: ""
    }

    override fun shouldApplyDarkTheme(): Boolean = false

    override fun shouldDisableDrag(): Boolean = true

    /**
     * Listener to be notified devices finished discovery or a peer had disconnected and take
     * appropriate action.
     */
    private val discoveryListener = object : DeviceManagerImpl.EmptyListener() {

        override fun onNoDevicesFound() {
            dismissAllowingStateLoss()
            // popBackStack throws IllegalStateException once state is saved, so the pop is skipped
            // in that case; dismissAllowingStateLoss above still closes the sheet.
            if (fragmentManager != null && !fragmentManager!!.isStateSaved) {
                fragmentManager?.popBackStack()
            }
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            dismissAllowingStateLoss()
            if (fragmentManager != null && !fragmentManager!!.isStateSaved) {
                fragmentManager?.popBackStack()
            }
        }
    }

}
