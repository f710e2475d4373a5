/*
 * Shows the screen for a connected device by listening to DevCtrlMainViewModel and reacting to
 * what it publishes. Each device model it receives causes a model-specific property layout to be
 * swapped into the main container. That layout then gets its toolbar, ambience seek bar, bottom
 * margin and how-to banner set up, and the child settings fragment is replaced. Other observers
 * turn one-shot events into snackbars, into navigation to how-to videos or user guides, and into
 * banner visibility changes. They also update the left and right disconnect flags on the Apollo
 * layout. Every observer is tied to the view lifecycle, and both binding references are cleared
 * when the view is destroyed.
 */
package com.galrera.listening.devices2.view.implementation.connected

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.galrera.listening.R
import com.galrera.listening.databinding.Device2BannerBinding
import com.galrera.listening.databinding.DeviceApolloPropertiesBinding
import com.galrera.listening.databinding.DeviceChibiPropertiesBinding
import com.galrera.listening.databinding.DeviceDenaliPropertiesBinding
import com.galrera.listening.databinding.DeviceMainFragmentBinding
import com.galrera.listening.databinding.DeviceSyverenPropertiesBinding
import com.galrera.listening.databinding.DeviceTelstarPropertiesBinding
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals
import com.galrera.listening.devices2.helper.HowToVideoHelper
import com.galrera.listening.devices2.helper.UserGuideHelper
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.TwModule
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.view.implementation.connected.settings.DeviceSettingsFragment
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.helper.ui.SnackbarHelper
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

private const val TAG = "DeviceConnectedFragment"

class DeviceConnectedFragment : Fragment(), View.OnClickListener {
    /**
     * Refers to DevCtrlMainViewModel itself rather than constructing an instance, so this fragment
     * shares its state with everything else that uses it.
     */
    private val viewModel = DevCtrlMainViewModel
    /**
     * Main layout binding; it is null before onCreateView and after onDestroyView, which is why
     * every use goes through a safe call.
     */
    private var binding: DeviceMainFragmentBinding? = null
    /**
     * Holds a binding only while the current property layout is the Apollo one, and is the only
     * binding that onPeerStateChange updates.
     */
    private var apolloPropertiesBinding: DeviceApolloPropertiesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?
        , savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment returns the root and the framework adds it
        // to the container.
        binding = DeviceMainFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are dropped with the view and registered again
        // if the view is recreated; LiveData then redelivers the latest device model, which
        // rebuilds the property layout.
        initObservers()
    }

    private fun initObservers() {
        // Every non-null model rebuilds the whole property area, even when it equals the previous
        // model.
        viewModel.getDeviceModel.observe(viewLifecycleOwner, {
            it?.let { setContentView(it) }
        })

        // A null result from getValueIfNotHandled skips the message, so no snackbar is shown.
        viewModel.showToast.observe(viewLifecycleOwner, {
            it?.getValueIfNotHandled()?.let(::handleToastMessageEvent)
        })

        viewModel.urlId.observe(viewLifecycleOwner, {
            it?.getValueIfNotHandled()?.let(::handleUrlId)
        })

        // The emitted Boolean is passed unchanged as the disconnected flag for that side.
        viewModel.hideLeftModule.observe(viewLifecycleOwner, {
            it?.let {
                onPeerStateChange(it, TwModule.LEFT)
            }
        })
        viewModel.hideRightModule.observe(viewLifecycleOwner, {
            it?.let {
                onPeerStateChange(it, TwModule.RIGHT)
            }
        })

        viewModel.watchHowToVideos.observe(viewLifecycleOwner, {
            // The banner is hidden before navigating, so it is already gone if this screen is
            // shown again.
            if (it?.getValueIfNotHandled() != null) {
                hideHowToBanner()
                openHowToVideos()
            }
        })

        viewModel.watchLaterHowToVideos.observe(viewLifecycleOwner, {
            if (it?.getValueIfNotHandled() != null) hideHowToBanner()
        })
        // hideBanner and showBanner react to any non-null value, whatever that value is.
        viewModel.hideBanner.observe(viewLifecycleOwner, {
            if (it != null) hideHowToBanner()
        })
        viewModel.showBanner.observe(viewLifecycleOwner, {
            if (it != null) showHowToBanner()
        })
    }

    private fun hideHowToBanner() {
        // The banner is looked up on each call because it belongs to the property layout, which
        // setContentView can replace.
        val bannerView = requireView().findViewById<View>(R.id.banner)
        bannerView.visibility = View.GONE
    }

    private fun showHowToBanner() {
        val bannerView = requireView().findViewById<View>(R.id.banner)
        bannerView.visibility = View.VISIBLE
    }

    private fun handleUrlId(urlId: UrlId) {
        // Only the how-to video and three user guide ids lead anywhere; any other UrlId is
        // ignored.
        when (urlId) {
            UrlId.HOW_TO_VIDEO -> openHowToVideos()
            UrlId.DENALI_USER_GUIDE -> openUserGuide(urlId)
            UrlId.TELSTAR_USER_GUIDE -> openUserGuide(urlId)
            UrlId.CHIBI_USER_GUIDE -> openUserGuide(urlId)
            else -> {}
        }
    }

    private fun openHowToVideos() {
        val direction = DeviceConnectedFragmentDirections.actionDeviceMainFragmentToDevice2TutorialVideoFragment(
            HowToVideoHelper.getHowToVideoLink()
        )

        findNavController().navigate(direction)
    }

    private fun onPeerStateChange(disconnected: Boolean, module: TwModule) {
        Log.d(TAG, "onPeerDisconnected() called with: disconnected = $disconnected, module = $module")
        // peerDisconnected is true while either module is disconnected, and left and right keep
        // their own flags. Nothing changes before an Apollo layout is bound, or after
        // onDestroyView.
        if (module == TwModule.LEFT) {
            apolloPropertiesBinding?.leftDisconnected = disconnected
        } else {
            apolloPropertiesBinding?.rightDisconnected = disconnected
        }
        // For example, left=true and right=false give true; a later left=false with right still
        // false turns it back to false.
        apolloPropertiesBinding?.peerDisconnected =
            apolloPropertiesBinding?.leftDisconnected == true || apolloPropertiesBinding?.rightDisconnected == true

        // Pushes the three flags to the views now rather than on the next frame.
        apolloPropertiesBinding?.executePendingBindings()
    }

    private fun setContentView(deviceModel: DeviceModel) {
        // The Denali layout is the default, used for DENALI and for any model not matched below.
        @LayoutRes var layoutId = R.layout.device_denali_properties
        when (deviceModel) {
            DeviceModel.CHIBI -> layoutId = R.layout.device_chibi_properties
            DeviceModel.TELSTAR -> layoutId = R.layout.device_telstar_properties
            DeviceModel.SYVEREN -> layoutId = R.layout.device_syveren_properties
            DeviceModel.APOLLO -> layoutId = R.layout.device_apollo_properties
            else -> { }
        }

        // Here binding?.deviceMainContainer reads the fragment's main binding, because a local val
        // is not in scope in its own initializer. With attachToParent true, the property layout is
        // added into that container on every model emission, after the previous one is removed.
        binding?.deviceMainContainer?.removeAllViews()
        // Cleared before inflating so that, if the new model is not Apollo, peer events stop
        // reaching the replaced layout.
        apolloPropertiesBinding = null
        // The concrete generated type of this binding decides which branch setupBindingProperties
        // takes.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            layoutId,
            binding?.deviceMainContainer,
            true
        )
        setupBindingProperties(binding)
        // replace() removes any settings fragment already in settingsContainer, so repeated model
        // emissions leave one; commit() runs the change asynchronously, after this method returns.
        createDeviceSettings()
    }

    private fun setupBindingProperties(binding: ViewDataBinding) {
        // Lets LiveData used in the layout's expressions update the views while the fragment view
        // is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        // Data binding variable ids shared by all device property layouts
        binding.setVariable(8, R.color.device_prop_color)
        binding.setVariable(5, R.color.device_prop_color_disabled)
        binding.setVariable(9, R.color.device_property_level_enabled)
        binding.setVariable(6, R.color.device_property_level_disabled)
        binding.setVariable(22, viewModel)
        // Applies the variables before sub-views are read below.
        binding.executePendingBindings()

        // These stay null for any binding not matched below; setupToolbar and initListeners then
        // do nothing, and handleTW2Banner still asks for the banner status.
        var appBarLayout: AppBarLayout? = null
        var ambienceSeekBar: CustomSeekBarWithIntervals? = null
        var rootContainer: ViewGroup? = null
        var bannerContainer: Device2BannerBinding? = null
        when (binding) {
            is DeviceDenaliPropertiesBinding -> {
                appBarLayout = binding.appBar.appBar
                ambienceSeekBar = binding.deviceAmbienceProp.levelSeekbar
                rootContainer = binding.rootContainer
            }
            is DeviceChibiPropertiesBinding -> {
                appBarLayout = binding.appBar.appBar
                ambienceSeekBar = binding.deviceAmbienceProp.levelSeekbar
                rootContainer = binding.rootContainer
            }
            is DeviceTelstarPropertiesBinding -> {
                // The Telstar binding exposes appBar as nullable, so appBarLayout can stay null
                // for that layout.
                appBarLayout = binding.appBar?.appBar
                ambienceSeekBar = binding.deviceAmbienceProp.levelSeekbar
                rootContainer = binding.rootContainer
            }
            is DeviceSyverenPropertiesBinding -> {
                appBarLayout = binding.appBar.appBar
                ambienceSeekBar = binding.deviceAmbienceProp.levelSeekbar
                rootContainer = binding.rootContainer
            }
            is DeviceApolloPropertiesBinding -> {
                appBarLayout = binding.appBar.appBar
                ambienceSeekBar = binding.deviceAmbienceProp.levelSeekbar
                rootContainer = binding.rootContainer
                // Set only here, which makes the Apollo layout the only one whose disconnect flags
                // follow peer state.
                apolloPropertiesBinding = binding
                // Only the Apollo layout supplies a banner container, so banner click listeners
                // are wired only for it.
                bannerContainer = binding.bannerContainer
            }
        }

        setupToolbar(appBarLayout)
        initListeners(ambienceSeekBar)
        addBottomMargin(rootContainer)
        handleTW2Banner(bannerContainer)
    }
    private fun handleTW2Banner(bannerContainer: Device2BannerBinding?) {
        // Called for every layout; banner visibility then changes only through the showBanner and
        // hideBanner observers.
        viewModel.bannerStatus()
        bannerContainer?.laterText?.setOnClickListener(this)
        bannerContainer?.watchText?.setOnClickListener(this)
    }
    /**
     * Finds the tapped view by comparing it with laterText and watchText under the current banner;
     * taps on any other view match neither branch and do nothing.
     */
    override fun onClick(view: View?) {
        val bannerView = requireView().findViewById<View>(R.id.banner)
        when (view) {
            bannerView?.findViewById<TextView>(R.id.laterText) -> {
                onBannerLaterTap()
            }
            bannerView?.findViewById<TextView>(R.id.watchText) -> {
                onBannerWatchTap()
            }
        }
    }

    private fun onBannerLaterTap() {
        viewModel.onBannerLaterTap()
    }

    private fun onBannerWatchTap() {
        viewModel.onBannerWatchTap()
    }

    private fun setupToolbar(appBarLayout: View?) {
        appBarLayout?.let { layout ->
            ToolbarHelper.setupToolbar(layout, activity as AppCompatActivity, getString(R.string.device))
        }
    }

    private fun initListeners(seekbar: CustomSeekBarWithIntervals?) {
        // Only onStopTrackingTouch reports a level, so a drag sends one value, on release, instead
        // of one per progress step.
        seekbar?.setOnSeekBarChangeListener(object: CustomSeekBarWithIntervals.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Int) {}

            override fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals) {}

            override fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals) {
                viewModel.onAmbienceLevelChange(seekBar.progress)
            }
        })
    }

    private fun addBottomMargin(view: View?) {
        MiniPlayerMarginHelper.addBottomMargin(activity as AppCompatActivity?, view)
    }

    private fun createDeviceSettings() {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.settingsContainer, DeviceSettingsFragment())
        fragmentTransaction.commit()
    }

    private fun openUserGuide(urlId: UrlId) {
        // The model name and the guide path resource both come from UserGuideHelper for the same
        // UrlId.
        val direction = DeviceConnectedFragmentDirections.actionDeviceMainFragmentToDevice2UserGuideFragment(
            UserGuideHelper.getModelName(urlId),
            UserGuideHelper.getRemoteDeviceUserGuidePathResourceId(urlId)
        )

        findNavController().navigate(direction)
    }

    /**
     * Toast or Snack Messages
     */
    private fun handleToastMessageEvent(toastMsg: DevCtrlMainUi.ToastMsg) {
        // This when is used as an expression and has no else, so each ToastMsg value needs a
        // branch here or the code will not compile.
        val message = when (toastMsg) {
            DevCtrlMainUi.ToastMsg.PAUSEPLUS -> resources.getString(R.string.pause_plus_active)
            DevCtrlMainUi.ToastMsg.AMBIENCE -> resources.getString(R.string.environment_mode_on)
            DevCtrlMainUi.ToastMsg.ANC -> resources.getString(R.string.anc_mode_on)
        }

        // The fragment's current root view anchors the snackbar, and showMessage's default
        // duration is Snackbar.LENGTH_SHORT.
        showMessage(view, activity as AppCompatActivity?, message)
    }

    private fun showMessage(view: View?, activity: AppCompatActivity?, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        SnackbarHelper.showSnackbar(view, activity, message, duration)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance itself may live on,
        // for example on the back stack.
        binding = null
        apolloPropertiesBinding = null
    }

    companion object {
        fun newInstance() = DeviceConnectedFragment()
    }
}
