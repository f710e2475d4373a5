/*
 * Shows the screen used while no device is connected. It inflates a data-bound layout, gives it
 * the shared view model and the view lifecycle, sets the toolbar title, and then observes two view
 * model streams. The device-model stream switches between a waiting animation (unknown device) and
 * a device picture with a connecting animation. The URL-id stream opens a web page. A result that
 * comes back with this fragment's request code is passed to the view model as a back tap.
 */
package com.galrera.listening.devices2.view.implementation.idle

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrera.listening.R
import com.galrera.listening.databinding.NoDevConnectedFragmentBinding
import com.galrera.listening.devices.main.ui.BeyondScreenSizeImageView
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.helper.ui.ToolbarHelper

/**
 * Request code sent with the web page intent and matched again in onActivityResult; a result with
 * any other code is only logged.
 */
private const val REQUEST_CODE_WEBPAGE = 200
private const val URL_PURCHASE = "https://www.headphone-maker.example/en-US/headphones-earphones"

class NoDevConnectedFragment : Fragment() {

    // view model
    private val viewModel = DevCtrlNotConnectedViewModel

    // data binding
    private var binding: NoDevConnectedFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NoDevConnectedFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment keeps no views after they are destroyed; every later use
        // goes through binding?. and so does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
        // requireView succeeds here because onCreateView has already returned the root. The
        // toolbar call casts the host to AppCompatActivity and throws ClassCastException under any
        // other host.
        setupToolbar(requireView())
        setupObservers()
    }

    private fun setupBinding() {
        binding?.let {
            it.viewModel = viewModel
        }
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
        }
    }

    private fun setupToolbar(view: View) {
        ToolbarHelper.setupToolbar(view, activity as AppCompatActivity, getString(R.string.device))
    }

    private fun setupObservers() {
        // onDeviceConnectingTo - show device connection animation
        viewModel.displayConnecting.observe(viewLifecycleOwner, Observer {
            displayConnectingTo(it)
        })
        // Only a non-null value from getValueIfNotHandled reaches handleUrlId. Both observers are
        // tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.urlId.observe(viewLifecycleOwner, Observer { urlId -> urlId.getValueIfNotHandled()?.let { handleUrlId(it) } })
    }

    private fun handleUrlId(urlId: UrlId) {
        // Only LEARN_MORE opens a page; every other UrlId is ignored.
        when (urlId) {
            UrlId.LEARN_MORE -> {
                openPurchaseLink()
            }
            else -> {}
        }
    }

    private fun openPurchaseLink() {
        Intent(Intent.ACTION_VIEW).run {
            data = Uri.parse(URL_PURCHASE)
            this@NoDevConnectedFragment.navigateToIntent(this, REQUEST_CODE_WEBPAGE)
        }
    }

    private fun displayConnectingTo(deviceModel: DeviceModel) {
        val imageView: ImageView? = binding?.deviceImage
        val animationView: BeyondScreenSizeImageView? = binding?.connectingAnimationView

        // The layout's connecting flag is false only for UNKNOWN. That case plays the waiting
        // animation and returns before any device picture is set.
        binding?.connecting = deviceModel != DeviceModel.UNKNOWN

        if (deviceModel == DeviceModel.UNKNOWN) {
            //show waiting for device added animation
            binding?.noDeviceAnimationView?.run {
                setAnimation(R.raw.no_device_anim_new)
                playAnimation()
            }
            return
        }

        // animation starting
        val deviceImgId: Int = when (deviceModel) {
            // DENALI and CHIBI share one picture, and any model not named here falls back to
            // telstar_active; for example, APOLLO gives ic_apollo_connected.
            DeviceModel.SYVEREN -> R.drawable.ic_syveren_active
            DeviceModel.APOLLO -> R.drawable.ic_apollo_connected
            DeviceModel.DENALI, DeviceModel.CHIBI -> R.drawable.sbh_2350_active
            else -> R.drawable.telstar_active
        }
        imageView?.setImageResource(deviceImgId)
        animationView?.run {

            setAnimation(R.raw.device_connection_anim_new)
            playAnimation()
        }
    }

    /**
     * When a result arrives with REQUEST_CODE_WEBPAGE, the view model treats it as a back tap,
     * whatever the result code or data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("NoDevConnected", "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        when (requestCode) {
            REQUEST_CODE_WEBPAGE -> viewModel.onBackTap()
        }
    }

    companion object {
        fun newInstance(): NoDevConnectedFragment {
            return NoDevConnectedFragment()
        }
    }
}
