/*
 * Lets the user choose which earphone model is attached to the current device and writes that
 * choice to the device manager. The factory stores the connected model's list position in the
 * arguments, and the caller must assign device. onActivityCreated takes the device manager from
 * the MainCommunicator host and registers one listener through two calls; only when device is set
 * does it build the presenter and adapter. List taps go to the presenter, and the selection
 * returns through showSPLWarning and onSPLWarningAcknowledged. The screen pops itself when devices
 * are lost or, on resume, when DeviceDisconnectHelper says it should.
 */
package com.galrera.listening.devices.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTelstarDevice
import com.galrera.listening.R
import com.galrera.listening.devices.earphoneselection.EarphoneHelper
import com.galrera.listening.devices.earphoneselection.presenter.EarphoneSelectionPresenterImpl
import com.galrera.listening.devices.earphoneselection.view.EarphoneSelectionAdapter
import com.galrera.listening.devices.earphoneselection.view.EarphoneSelectionView
import com.galrera.listening.devices.helper.DeviceDisconnectHelper
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.mainscreen.MainCommunicator
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

private const val KEY_POSITION = "pos"

class SettingsEarphoneSelectionFragment : Fragment(), EarphoneSelectionView {

    private lateinit var mainCommunicator: MainCommunicator

    private lateinit var deviceManager: DeviceManager

    /**
     * Must be assigned after createEarphoneSelectionScreen and before onActivityCreated; otherwise
     * the layout inflates but no presenter or adapter is built.
     */
    lateinit var device: ShureListeningDevice

    internal lateinit var presenter: EarphoneSelectionPresenterImpl

    private lateinit var adapter: EarphoneSelectionAdapter

    /**
     * Holds the SPL warning dialog so exitScreen can close it along with the screen.
     */
    private var dialog: Dialog? = null

    /**
     * The same object is passed to registerDiscoveryListener and registerListener, and it is
     * removed from both in onDestroyView.
     */
    private val deviceDiscoveryListener = object : DeviceManagerImpl.EmptyListener() {
        override fun onNoDevicesFound() {
            exitScreen()
        }

        override fun onPeerDisconnected(device: ShureListeningDevice) {
            exitScreen()
        }
    }

    internal fun exitScreen() {
        dialog?.dismiss()
        val fragmentManager = activity?.supportFragmentManager
        // The pop is skipped once state is saved, which would otherwise throw
        // IllegalStateException; the dialog is still dismissed.
        if (fragmentManager != null && !fragmentManager.isStateSaved) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            mainCommunicator = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context)
            .inflateLayout(R.layout.earphones_list, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        deviceManager = mainCommunicator.deviceManager
        deviceManager.registerDiscoveryListener(deviceDiscoveryListener)
        deviceManager.registerListener(deviceDiscoveryListener)
        // The listeners are registered before this check, so even a screen without a device exits
        // when devices are lost.
        if (!::device.isInitialized) return
        presenter = EarphoneSelectionPresenterImpl(this, EarphoneHelper.getEarphoneMap())
        view?.apply {
            val backButton = findViewById<ImageView>(R.id.back_btn_about)
            val toolbarText = findViewById<TextView>(R.id.toolbar_text)
            toolbarText.text = activity?.getString(R.string.earphones_connected_title)
            backButton.setOnClickListener { activity?.onBackPressed() }

            val earphonesList = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.earphonesList)
            MiniPlayerMarginHelper.addBottomMargin((activity as AppCompatActivity?), earphonesList)
            // Falls back to -1 when there are no arguments or no key; for example, a factory call
            // whose model maps to position 2 makes the adapter start with item 2 selected.
            val selectedPos: Int = arguments?.getInt(KEY_POSITION, -1) ?: -1
            // The qualifier is needed because inside view?.apply a bare context would resolve to
            // the View's context.
            adapter = EarphoneSelectionAdapter(this@SettingsEarphoneSelectionFragment.context, selectedPos) { position ->
                presenter.itemSelected(position)
            }
            earphonesList.adapter = adapter

        }
    }

    override fun showSPLWarning() {
        context?.also {
            // The labels are passed in the order title, caution message, OK button, cancel button.
            val strArray = arrayOf<String>(it.getString(android.R.string.dialog_alert_title), it.getString(R.string.spl_caution_subtitle), it.getString(R.string.txt_ok_button), it.getString(R.string.cancel))
            // The dialog's button callbacks go to the presenter's dialogListener, not to this
            // fragment.
            dialog = DeviceDialogHelper.showAlertDialog(it, strArray, DialogAction.SPL_WARNING, presenter.dialogListener)
        }
    }

    override fun onSPLWarningAcknowledged(model: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?, selectedPos: Int) {
        // A null model leaves both the adapter selection and the device unchanged.
        if (model != null) {
            adapter.selectedPos = selectedPos
            deviceManager.setEarphoneModelConnected(device, model)
        }
    }

    override fun onDestroyView() {
        // Mirrors both registrations made in onActivityCreated.
        deviceManager.removeDiscoveryListener(deviceDiscoveryListener)
        deviceManager.removeListener(deviceDiscoveryListener)
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        // Guarded because DeviceDisconnectHelper needs the device; deviceManager was already
        // assigned in onActivityCreated.
        if (::device.isInitialized) {
            if (DeviceDisconnectHelper.shouldExitScreen(deviceManager, device)) {
                exitScreen()
            }
        }
    }

    companion object {
        /**
         * Only the list position is stored here; the caller still has to set device on the
         * returned fragment.
         */
        fun createEarphoneSelectionScreen(earphoneModelConnected: ShureTelstarDevice.EARPHONE_DRIVER_MODEL?): SettingsEarphoneSelectionFragment {
            val fragment = SettingsEarphoneSelectionFragment()
            val selectedPos = EarphoneHelper.getEarphonePosition(earphoneModelConnected)
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, selectedPos)
            fragment.arguments = bundle
            return fragment
        }
    }
}
