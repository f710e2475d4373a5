/*
 * Shows a full-screen bottom-sheet walkthrough of four pages for the Bluetooth device model that
 * the shared not-connected view model reports. When the view model emits a model, the fragment
 * rebuilds its page list for that model. It binds whichever page index the view model holds, and
 * it reacts to link taps by opening Bluetooth settings or a user guide. Cancelling or hiding the
 * sheet reports a back tap to the view model. Destroying the fragment resets the view model's
 * page, so the page index lives in the view model and not in this fragment.
 */
package com.galrera.listening.devices2.view.implementation.idle

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceWalkthroughFragmentBinding
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.UrlId
import com.galrera.listening.devices2.types.Walkthrough
import com.galrera.listening.devices2.view.dialog.FullScreenBottomSheetDialogFragment
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNotConnectedViewModel
import com.galrera.listening.devices2.view.viewmodel.Event
import com.galrera.listening.extensions.navigateToIntent
import com.galrera.listening.settings.UserGuideFragmentFactory
import com.galrera.listening.devices.utils.ShureListeningDeviceType

class DeviceWalkthroughFragment : FullScreenBottomSheetDialogFragment() {

    private var binding: DeviceWalkthroughFragmentBinding? = null
    /**
     * An object reference rather than a new instance, so its page number, model and events are
     * shared with every other user of it and outlive this fragment.
     */
    private val viewModel = DevCtrlNotConnectedViewModel
    /**
     * Page list indexed by the view model's page number; refilled by setupData on each model
     * emission.
     */
    private val data = arrayListOf<Walkthrough>()

    /**
     * Back-press or outside-tap cancellation is routed to the same view-model action as hiding the
     * sheet by swipe.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onBackTap()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DeviceWalkthroughFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are attached last, after the binding already has its lifecycle owner and view
        // model when a page is bound into it.
        setupBottomSheetCallback()
        setupBinding()
        initObservers()
    }

    private fun setupBinding() {
        binding?.subtitleLinkText?.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }

        // Needed so LiveData expressions in the layout update with the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewmodel = viewModel
    }

    private fun initObservers() {
        viewModel.getDeviceModel.observe(viewLifecycleOwner, Observer<DeviceModel> {
            // Pages are rebuilt and then the current page is bound again. A page number delivered
            // before the list existed was skipped by bindData's range check, so this shows it once
            // the list is built.
            context?.let { context ->
                setupData(it, context)
                bindData(viewModel.walkthrougPageNum.value)
            }
        })

        viewModel.walkthrougPageNum.observe(viewLifecycleOwner, Observer<Int> { pageNum ->
            context?.let {
                println("Walkthru page:$pageNum")
                bindData(pageNum)
            }
        })

        viewModel.urlId.observe(viewLifecycleOwner, Observer<Event<UrlId>> {
            // Only a non-null value from getValueIfNotHandled reaches handleUrlId; a null result
            // does nothing.
            it?.getValueIfNotHandled()?.let { id ->
                handleUrlId(id)
            }
        })

        viewModel.dismissWalkthrough.observe(viewLifecycleOwner, Observer<Event<Boolean>> {
            // A false value is consumed without closing the dialog.
            it?.getValueIfNotHandled()?.let { shouldDismiss ->
                if (shouldDismiss) {
                    dialog?.dismiss()
                }
            }
        })
    }

    private fun setupBottomSheetCallback() {
        setBottomSheetListener(object : BottomSheetListener {
            override fun onStateHidden() {
                viewModel.onBackTap()
            }
        })
    }

    private fun setupData(model: DeviceModel, context: Context) {
        data.clear()
        val list = arrayListOf<Walkthrough>()
        // Any model other than the three listed, for example CHIBI, gets the Telstar pages.
        when (model) {
            DeviceModel.DENALI -> buildDenaliList(list, context)
            DeviceModel.TELSTAR -> buildTelstarList(list, context)
            DeviceModel.APOLLO -> buildApolloList(list, context)
            else -> buildTelstarList(list, context)
        }
    }

    /**
     * Fills the list with four pages in display order; pages 2 and 3 also carry link text and the
     * UrlId that a link tap raises.
     */
    private fun buildDenaliList(list: ArrayList<Walkthrough>, context: Context) {
        list.add(
            Walkthrough(
                context.getString(R.string.denali_walkthrough1_title),
                context.getString(R.string.denali_walkthrough1_subtitle),
                R.drawable.ic_denali_walkthrough1
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.denali_walkthrough2_title),
                context.getString(R.string.denali_walkthrough2_subtitle),
                R.drawable.ic_denali_walkthrough2,
                context.getString(R.string.denali_walkthrough2_learn_more),
                UrlId.DENALI_USER_GUIDE
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.denali_walkthrough3_title),
                context.getString(R.string.denali_walkthrough3_subtitle),
                R.drawable.ic_denali_walkthrough3,
                context.getString(R.string.denali_walkthrough3_open_settings),
                UrlId.BLUETOOTH_SETTINGS
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.denali_walkthrough4_title),
                context.getString(R.string.denali_walkthrough4_subtitle),
                R.drawable.ic_denali_walkthrough4
            )
        )

        data.addAll(list)
    }

    private fun buildTelstarList(
        list: ArrayList<Walkthrough>,
        context: Context
    ) {
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough1_title),
                context.getString(R.string.telstar_walkthrough1_subtitle),
                R.drawable.ic_telstar_walkthrough1
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough2_title),
                context.getString(R.string.telstar_walkthrough2_subtitle),
                R.drawable.ic_telstar_walkthrough2,
                context.getString(R.string.telstar_walkthrough2_open_settings),
                UrlId.TELSTAR_USER_GUIDE
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough3_title),
                context.getString(R.string.telstar_walkthrough3_subtitle),
                R.drawable.ic_telstar_walkthrough3,
                context.getString(R.string.telstar_walkthrough3_open_settings),
                UrlId.BLUETOOTH_SETTINGS
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough4_title),
                context.getString(R.string.telstar_walkthrough4_subtitle),
                R.drawable.ic_telstar_walkthrough4
            )
        )

        data.addAll(list)
    }

    /**
     * Apollo shares every Telstar title, image, link and UrlId, and differs from Telstar only in
     * the page 2 subtitle.
     */
    private fun buildApolloList(list: ArrayList<Walkthrough>, context: Context) {
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough1_title),
                context.getString(R.string.telstar_walkthrough1_subtitle),
                R.drawable.ic_telstar_walkthrough1
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough2_title),
                context.getString(R.string.apollo_walkthrough2_subtitle),
                R.drawable.ic_telstar_walkthrough2,
                context.getString(R.string.telstar_walkthrough2_open_settings),
                UrlId.TELSTAR_USER_GUIDE
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough3_title),
                context.getString(R.string.telstar_walkthrough3_subtitle),
                R.drawable.ic_telstar_walkthrough3,
                context.getString(R.string.telstar_walkthrough3_open_settings),
                UrlId.BLUETOOTH_SETTINGS
            )
        )
        list.add(
            Walkthrough(
                context.getString(R.string.telstar_walkthrough4_title),
                context.getString(R.string.telstar_walkthrough4_subtitle),
                R.drawable.ic_telstar_walkthrough4
            )
        )

        data.addAll(list)
    }

    private fun bindData(pageNum: Int?) {
        println("Page num:$pageNum")
        // An index at or beyond the list size leaves the current page in place. With four pages,
        // index 4 binds nothing, and so does null.
        if (pageNum != null && pageNum < data.size) {
            binding?.walkthrough = data[pageNum]
        }
    }

    private fun handleUrlId(urlId: UrlId) {
        // Both user-guide ids lead to the same call. The guide is picked from the current device
        // model, not from the id, so an Apollo page carrying TELSTAR_USER_GUIDE opens the TW2
        // guide. Other UrlId values are ignored.
        if (urlId == UrlId.BLUETOOTH_SETTINGS) {
            openBtSettings()
        } else if (urlId == UrlId.DENALI_USER_GUIDE || urlId == UrlId.TELSTAR_USER_GUIDE) {
            openUserGuide(viewModel.getDeviceModel.value)
        }
    }

    private fun openUserGuide(deviceModel: DeviceModel?) {
        // With no model yet, or no parent fragment manager, no guide opens.
        if (deviceModel != null) {
            getParentFragmentMgr()?.let { manager ->
                UserGuideFragmentFactory.createDeviceUserGuideFragment(manager, when (deviceModel) {
                    // The factory keys its guides by the v1 device type; TELSTAR is its fallback.
                    DeviceModel.DENALI -> ShureListeningDeviceType.SHURE_DENALI_BT_DEVICE
                    // Models with no walkthrough of their own still map to their own guide here,
                    // though setupData gives them Telstar pages.
                    DeviceModel.CHIBI -> ShureListeningDeviceType.SHURE_CHIBI_BT_DEVICE
                    DeviceModel.SYVEREN -> ShureListeningDeviceType.SHURE_SYVEREN_BT_DEVICE
                    DeviceModel.APOLLO -> ShureListeningDeviceType.SHURE_TW2_BT_DEVICE
                    else -> ShureListeningDeviceType.SHURE_TELSTAR_BT_DEVICE
                })
            }
        }
    }

    private fun openBtSettings() {
        val intent = Intent(ACTION_BLUETOOTH_SETTINGS)
        // context is nullable and is passed without a safe call, so navigateToIntent must be
        // declared on a nullable Context receiver.
        context.navigateToIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding so the fragment holds no views after destruction.
        binding = null
        // The shared view model keeps its page index across fragments, so it is reset here for the
        // next walkthrough.
        viewModel.resetPage()
    }

    companion object {
        /**
         * Takes no arguments; all content comes from the shared view model once the view exists.
         */
        fun newInstance(): DeviceWalkthroughFragment {
            return DeviceWalkthroughFragment()
        }
    }
}
