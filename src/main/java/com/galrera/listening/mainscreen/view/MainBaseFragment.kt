/*
 * Base fragment that stores its host as a MainCommunicator on attach and forwards feature lookups
 * and screen navigation to it. If the host is not one, featureManager is null and navigation does
 * nothing.
 */
package com.galrera.listening.mainscreen.view

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.galrera.listening.feature.FeatureManager
import com.galrera.listening.mainscreen.MainCommunicator

open class MainBaseFragment : Fragment() {

    private var communicator: MainCommunicator? = null

    val featureManager: FeatureManager?
        get() = communicator?.featureManager

    /**
     * Passes the action and optional bundle to the host; no effect before attach.
     */
    fun navigateToScreen(action: String, bundle: Bundle? = null) {
        communicator?.openScreen(action, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCommunicator) {
            communicator = context
        }
    }
}
