/*
 * Shows a list of earphone models and passes each user action to DevCtrlMainViewModel and
 * DevCtrlNavigatorViewModel, which are used as objects rather than created for each fragment. The
 * view is inflated first. Once the activity exists, the toolbar, list, observers and back handling
 * are set up in that order, because the observers call into the adapter that setupUI creates. A
 * tap becomes a model change on the view model. The earphoneModel value comes back to mark the
 * selected row, and a navigation state of EARPHONE_WARNING opens a dialog whose buttons report
 * back to the view model.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceEarphoneListBinding
import com.galrera.listening.devices.utils.DeviceDialogHelper
import com.galrera.listening.devices.utils.DialogAction
import com.galrera.listening.devices2.helper.EarphoneHelper
import com.galrera.listening.devices2.types.EarphoneModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel
import com.galrera.listening.extensions.getDrawableResource
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper

class SettingsEarphoneFragment : Fragment() {
    private var viewModel = DevCtrlMainViewModel
    private val navViewModel = DevCtrlNavigatorViewModel
    /**
     * Set in setupUI; initObservers must run after it, because the earphoneModel observer calls
     * setSelectedPos on it.
     */
    private lateinit var adapter: DeviceEarphoneAdapter
    /**
     * Null before onCreateView; all later access uses safe calls, so those steps do nothing when
     * no view exists.
     */
    private var binding: DeviceEarphoneListBinding? = null
    /**
     * Kept so onDestroyView can close a warning that is still on screen.
     */
    private var splWarningDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceEarphoneListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not stay attached to a window after the view it was
        // opened from is gone.
        splWarningDialog?.dismiss()
        splWarningDialog = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUI(binding?.root)
        initObservers()
        // Tied to viewLifecycleOwner, so the callback is removed with the view and back presses
        // reach onEarphoneBackTap only while this view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onEarphoneBackTap()
            }
        })
    }

    private fun setupUI(view: View?) {
        setupToolbar(view)
        addMargins(binding?.earphonesList)
        // Model names come from a string resource array; the nine drawables below are passed along
        // with them in this order.
        val models = resources.getStringArray(R.array.telstar_earphones_list)
        val images = arrayOf(
                R.drawable.ic_aonic215,
                R.drawable.ic_aonic3,
                R.drawable.ic_aonic4,
                R.drawable.ic_aonic5,
                R.drawable.ic_se215,
                R.drawable.ic_se315,
                R.drawable.ic_se425,
                R.drawable.ic_se535,
                R.drawable.ic_se846)
        // The clicked item is looked up in EarphoneHelper's map; a key that is not in the map is
        // reported as EarphoneModel.UNKNOWN rather than null.
        adapter = DeviceEarphoneAdapter(models, images) { itemClick ->
            viewModel.onEarphoneModelChange(EarphoneHelper.getEarphoneMap().getOrDefault(itemClick, EarphoneModel.UNKNOWN))
        }

        binding?.earphonesList?.adapter = adapter
    }

    private fun setupToolbar(view: View?) {
        val baseActivity = activity as? AppCompatActivity
        view?.run { ToolbarHelper.setupToolbar(this, baseActivity, getString(R.string.earphones_connected_title)) }
        ToolbarHelper.showToolbarAsUp(baseActivity)
        binding?.appBar?.toolbar?.navigationIcon = context?.getDrawableResource(R.drawable.ic_back)
        // The toolbar's up arrow calls controlGuideBackTap, unlike the system back press, which
        // calls onEarphoneBackTap.
        binding?.appBar?.toolbar?.setNavigationOnClickListener { viewModel.controlGuideBackTap() }
    }

    private fun initObservers() {
        viewModel.earphoneModel.observe(viewLifecycleOwner, Observer {
            // A null model is ignored; otherwise EarphoneHelper converts it to the list index to
            // highlight.
            it?.let { adapter.setSelectedPos(EarphoneHelper.getEarphonePosition(it)) }
        })

        navViewModel.navigationState.observe(viewLifecycleOwner, Observer {
            it?.let { navState ->
               if (navState == DevCtrlNavigatorViewModel.NavState.EARPHONE_WARNING)
                    showSPLWarning()
            }
        })
    }

    private fun addMargins(view: View?) {
        val compatActivity = activity as AppCompatActivity?
        MiniPlayerMarginHelper.addBottomMargin(compatActivity, view)
    }

    private fun showSPLWarning() {
        context?.apply {
            val alertParam = arrayOf(
                getString(android.R.string.dialog_alert_title),
                getString(R.string.spl_caution_subtitle),
                getString(R.string.txt_ok_button),
                getString(R.string.cancel))

            // Skipped when the fragment has no context; the returned dialog replaces any earlier
            // reference held in splWarningDialog.
            splWarningDialog = DeviceDialogHelper.showAlertDialog(this, alertParam, DialogAction.SPL_WARNING, listener)
        }

    }

    /**
     * Each button only reports the tap to the view model; the action argument is not read.
     */
    private val listener = object : DeviceDialogHelper.DialogActionListener {
        override fun onPositiveButtonClick(action: DialogAction) {
            viewModel.onEarphoneWarningOkTap()
        }

        override fun onNegativeButtonClick(action: DialogAction) {
            viewModel.onEarphoneWarningCancelTap()
        }
    }
}
