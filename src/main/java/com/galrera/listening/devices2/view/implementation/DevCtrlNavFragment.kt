/*
 * Host fragment that turns navigation states from the shared navigator view model into
 * NavController moves within its own nav host. Each state emitted by navigationState maps to an
 * action id plus the fragment id that action lands on. The move is made only when the controller
 * isn't already on that fragment, so a repeated state does nothing. States mapped to Unit cause no
 * move, and the prompts screen picks its target from the current device model.
 */
package com.galrera.listening.devices2.view.implementation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.galrera.listening.R
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel
import com.galrera.listening.devices2.view.viewmodel.DevCtrlNavigatorViewModel.NavState

private const val TAG = "DevCtrlNavFragment"

/**
 * Used for global navigation purpose.
 */
class DevCtrlNavFragment : Fragment() {

    companion object {
        fun newInstance() = DevCtrlNavFragment()
    }

    /**
     * The singleton is shared, so any screen that changes its navigation state moves this host.
     */
    private val viewModel = DevCtrlNavigatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dev_ctrl_nav_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData hands the latest state to a new observer, so it is applied again when the view
        // is recreated; the same-destination check keeps that from pushing a duplicate screen.
        viewModel.navigationState.observe(viewLifecycleOwner, Observer { navigationState ->
            navigationState?.let {
                navigateTo(it)
            }
        })
    }

    private fun navigateTo(navState: DevCtrlNavigatorViewModel.NavState) {
        Log.d(TAG, "navigateTo() called with: navState = $navState")
        when (navState) {
            NavState.NO_CONNECTION                 -> navigateTo(R.id.action_global_noDevConnectedFragment, R.id.noDevConnectedFragment)
            NavState.DEV_SEL_LIST                  -> navigateTo(R.id.action_global_deviceSelectionFragment, R.id.deviceSelectionFragment)
            NavState.WALKTHROUGH                   -> navigateTo(R.id.action_global_deviceWalkthroughFragment, R.id.deviceWalkthroughFragment)
            NavState.MAIN_PAGE                     -> navigateTo(R.id.action_global_deviceConnectedFragment, R.id.deviceMainFragment)

            NavState.ANC_LEVELS                    -> navigateTo(R.id.action_deviceMainFragment_to_ancLevelFragment, R.id.ancLevelFragment)
            NavState.ACTIVE_GUIDE                  -> navigateTo(R.id.action_deviceMainFragment_to_deviceControlFragment, R.id.deviceControlFragment)
            NavState.BUTTON_CONTROLS               -> navigateTo(R.id.action_deviceMainFragment_to_button_controls_fragment, R.id.settingsButtonControlsFragment)
            NavState.BUTTON_CONTROLS_BOTTOM_SHEET  -> navigateTo(R.id.action_settingsButtonControlsFragment_to_buttonControlsBottomsheetFragment, R.id.buttonControlsBottomsheetFragment)
            NavState.DETAIL_PAGE                   -> navigateTo(R.id.action_deviceMainFragment_to_detailFragment, R.id.detailFragment)
            NavState.ABOUT_PAGE                    -> throw NotImplementedError()
            NavState.DETAIL_WARN                   -> throw NotImplementedError()
            NavState.EARPHONE_SELECTION            -> navigateTo(R.id.action_deviceMainFragment_to_settingsEarphoneFragment, R.id.settingsEarphoneFragment)
            NavState.EARPHONE_WARNING,
            NavState.CLEAR_PDL_WARN,
            NavState.RESET_FACT_WARN               -> Unit
            NavState.BATT_FREQ_SEL                 -> throw NotImplementedError()

            NavState.PROMPTS_SCREEN                -> {
                // DENALI and TELSTAR open devicePromptFragment; any other model, including null
                // when none is known, opens deviceEarbudPromptFragment.
                val deviceModel = viewModel.getDeviceModel.value
                if (deviceModel != DeviceModel.DENALI && deviceModel != DeviceModel.TELSTAR) {
                    navigateTo(R.id.action_deviceMainFragment_to_deviceEarbudPromptFragment, R.id.deviceEarbudPromptFragment)
                } else {
                    navigateTo(R.id.action_deviceMainFragment_to_devicePromptFragment, R.id.devicePromptFragment)
                }
            }
            NavState.PROMPT_MODE,
            NavState.PROMPT_LANG,
            NavState.PROMPT_VOL                    -> Unit

            // Both DFU states run the same action to the same dfuFragment.
            NavState.DFU_AVAILABLE                 -> navigateTo(R.id.action_detailFragment_to_dfuFragment, R.id.dfuFragment)
            NavState.DFU_UP_TO_DATE                -> navigateTo(R.id.action_detailFragment_to_dfuFragment, R.id.dfuFragment)
            NavState.WEB_PAGE                      -> Unit
        }
    }

    /**
     * destinationId is the action to run, and currentDestinationId is the fragment that action
     * lands on, which is compared against where the controller is now. The controller is looked up
     * from the nav host view inside this fragment's layout, so requireView throws if no view
     * exists.
     */
    private fun navigateTo(@IdRes destinationId: Int, @IdRes currentDestinationId: Int) {
        val navController = Navigation.findNavController(
            requireView().findViewById<View>(R.id.dev_ctrl_nav_host_fragment)
        )

        // Example: MAIN_PAGE while the controller is already on deviceMainFragment gives equal ids
        // and skips navigate.
        val questDestId = navController.currentDestination?.id
        if (isNavDestinationDiffThanCurrent(questDestId, currentDestinationId)) {
            Log.d(TAG, "navigateTo() called with: currentDest:" + navController.currentDestination + ", dest:" + destinationId)
            navController.navigate(destinationId)
        }
    }

    private fun isNavDestinationDiffThanCurrent(
        @IdRes currentDestinationId: Int?,
        @IdRes nextDestinationId: Int
    ): Boolean {
        // A null current destination counts as different, so navigation goes ahead before the
        // graph has a destination.
        return currentDestinationId == null || currentDestinationId != nextDestinationId
    }

    fun onBackPressed(): Boolean {
        //TODO figure out how to handle
        return true
    }

}
