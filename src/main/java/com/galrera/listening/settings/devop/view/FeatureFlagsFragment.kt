/*
 * Shows the feature toggle list. onViewCreated first gets a FeatureFlagViewModel from a factory
 * over featureManager and sets up the toolbar. Only if the view model exists does it attach a
 * FeatureFlagAdapter, observe the view model's feature list to refresh the adapter, and request a
 * fetch. Row taps go back to the view model's updateState with the feature and the switch state.
 */
package com.galrera.listening.settings.devop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.feature.Feature
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.settings.devop.viewmodel.FeatureFlagViewModel
import com.galrera.listening.settings.devop.viewmodel.FeatureFlagViewModelFactory

class FeatureFlagsFragment : MainBaseFragment() {
    private lateinit var viewModel: FeatureFlagViewModel
    private lateinit var adapter: FeatureFlagAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.feature_flags, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // viewModel is only set when featureManager exists; otherwise the list setup below is
        // skipped.
        featureManager?.let {
            // The provider is scoped to this fragment, so the same view model is returned when the
            // view is recreated.
            viewModel = ViewModelProvider(this, FeatureFlagViewModelFactory(it)).get(FeatureFlagViewModel::class.java)
        }
        val activity = activity as AppCompatActivity?
        ToolbarHelper.setupToolbar(view, activity, activity?.getString(R.string.feature_toggles))
        ToolbarHelper.showToolbarAsUp(activity)
        // Returns only after the toolbar is set up, so the screen keeps its title and up arrow
        // even without featureManager.
        if (!::viewModel.isInitialized) return
        // The lambda reads viewModel, which the check above guarantees is initialized.
        adapter = FeatureFlagAdapter(featureManager) { feature, currentState ->
            viewModel.updateState(feature, currentState)
        }
        view.findViewById<RecyclerView>(R.id.featureList).adapter = adapter
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view does not stack observers.
        viewModel.getFeatureList().observe(viewLifecycleOwner, { list: List<Feature> ->
            adapter.setData(list)
        })
        // Requested after the observer is registered, so the fetched list reaches the adapter.
        viewModel.fetchFeatureList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ToolbarHelper.onOptionsItemSelected(item, activity as AppCompatActivity?)
        return super.onOptionsItemSelected(item)
    }
}
