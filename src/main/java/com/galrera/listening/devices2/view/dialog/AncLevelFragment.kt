/*
 * Dialog that lets the user pick the normal or the other ANC level and reports the pick to the
 * shared main device view model. The layout is inflated in onCreateView and then bound to that
 * view model, which drives closing. OK sends the level and then calls okTap, and Cancel calls
 * cancelTap. The dialog dismisses itself only when the dismissDialog stream yields true.
 */
package com.galrera.listening.devices2.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.galrera.listening.databinding.DialogDeviceAncLevelsBinding
import com.galrera.listening.devices2.helper.AncHelper
import com.galrera.listening.devices2.view.viewmodel.DevCtrlMainViewModel

class AncLevelFragment : DialogFragment() {

    /**
     * Holds the singleton itself rather than a per-fragment instance, so its state is shared with
     * every other screen using DevCtrlMainViewModel.
     */
    private val viewModel = DevCtrlMainViewModel
    private var binding: DialogDeviceAncLevelsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDeviceAncLevelsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            viewModel = this@AncLevelFragment.viewModel
        }
        initObserver()
        binding?.run {
            dialogButtons.buttonPositive.setOnClickListener { onOkButtonClicked() }
            dialogButtons.buttonNegative.setOnClickListener { this@AncLevelFragment.viewModel.cancelTap() }
        }
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner ties the subscription to this view; a false value
        // keeps the dialog open.
        viewModel.dismissDialog.observe(viewLifecycleOwner, Observer { event ->
            event?.getValueIfNotHandled()?.let { isClickedOk ->
                if (isClickedOk) {
                    dismiss()
                }
            }
        })
    }

    private fun onOkButtonClicked() {
        // 0 when the normal level is checked, 1 otherwise
        val ancLevel : Int = if (binding?.radioGroupAncLevel?.checkedRadioButtonId != binding?.radioButtonNormal?.id) 1 else 0
        // Example: with nothing checked, checkedRadioButtonId is -1, which differs from the normal
        // button's id, so level 1 is sent; the level is passed on before okTap is called.
        viewModel.onAncLevelChange(AncHelper.getAncLevel(ancLevel))
        viewModel.okTap()
    }

}
