/*
 * Hosts the manual equalizer editing screen and hands its work to a presenter. Once the layout
 * exists, it builds the presenter around the edit view and the shared preset model, publishes it
 * to EqInterfaceRegistry, and forwards pause, resume and destroy to it. setCurrentPreset redraws
 * by detaching and reattaching the fragment, which recreates the view and so builds a new
 * presenter.
 */
package com.galrera.listening.equalizer.base.manual.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.galrera.listening.R
import com.galrera.listening.devices.extensions.getParentFragmentMgr
import com.galrera.listening.equalizer.base.manual.EqInterfaceRegistry
import com.galrera.listening.equalizer.base.manual.presenter.EqManualPresenter
import com.galrera.listening.equalizer.base.manual.presenter.EqManualPresenterImpl
import com.galrera.listening.equalizer.base.model.EqBaseModel
import com.galrera.listening.mainscreen.MainCommunicator

class EqManualFragment : Fragment() {

    /**
     * Read when the fragment object is constructed, so the registry must already hold a base model
     * by then.
     */
    private var eqBaseModel: EqBaseModel = EqInterfaceRegistry.getEqBaseModel()
    private var eqManualPresenter: EqManualPresenter? = null
    private lateinit var eqManualScreenView: EqManualScreenView
    private var mainCommunicator: MainCommunicator? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host implements MainCommunicator; otherwise the field stays null.
        if(context is MainCommunicator) {
            this.mainCommunicator = context ?: null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eq_manual_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onOptionsItemSelected to receive the toolbar home item.
        setHasOptionsMenu(true)
        eqManualScreenView = view.findViewById(R.id.eqEditView)
        eqManualPresenter = EqManualPresenterImpl(
            eqManualScreenView,
            eqBaseModel.getEqModel(),
            getString(R.string.new_preset),
            getString(R.string.title_eq_manual)
        )
        // Runs on every view creation, so after a refresh the registry points at the newest
        // presenter.
        EqInterfaceRegistry.setEqManualPresenter(eqManualPresenter!!)
        eqManualPresenter?.inflateView()
        eqManualPresenter?.registerMediaControllerForActivity(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.getItemId()) {
            // The home arrow acts as back; the item still goes to super, whose result is returned.
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            else -> { }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setCurrentPreset() {
        // refresh eq manual Screen by re-attaching this fragment
        refreshView()
    }

    private fun refreshView() {
        // With no parent fragment manager, the null-safe chain does nothing and the screen is not
        // refreshed.
        val fragmentManager = getParentFragmentMgr(this)
        val ft: FragmentTransaction? = fragmentManager?.beginTransaction()
        // With reordering off, the detach and attach run in order instead of cancelling out, so
        // the view is really rebuilt.
        ft?.setReorderingAllowed(false)
        ft?.detach(this)?.attach(this)?.commit()
    }


    override fun onPause() {
        super.onPause()
        eqManualPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        eqManualPresenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        eqManualPresenter?.onDestroy()
    }

    /**
     * Runs the same presenter teardown as onDestroy without destroying the fragment.
     */
    fun dismissDialog() {
        eqManualPresenter?.onDestroy()
    }
}
