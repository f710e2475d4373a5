/*
 * Feeds a RecyclerView with feature rows bound through data binding. setData replaces the whole
 * list and redraws every row. Each holder puts its Feature and the FeatureManager into the item
 * binding. A tap on the row sends that feature and the switch's current checked state to the click
 * callback.
 */
package com.galrera.listening.settings.devop.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.databinding.FeatureFlagsItemBinding
import com.galrera.listening.feature.Feature
import com.galrera.listening.feature.FeatureManager

class FeatureFlagAdapter(
        private val featureManager: FeatureManager?,
        private val clickListener : (Feature, Boolean) -> Unit) :
        RecyclerView.Adapter<FeatureFlagAdapter.FeatureViewHolder>() {
    /**
     * Starts empty, so the item count is 0 until setData is called.
     */
    private var features: List<Feature> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // Inflated against the parent without attaching, so the item root's layout params are
        // resolved against the RecyclerView.
        val dataBinding = FeatureFlagsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // With a null featureManager, rows are still created but never bound, so they keep their
        // inflated state.
        featureManager?.let {
            holder.bind(features[position], it, clickListener)
        }
    }

    override fun getItemCount(): Int {
        return features.size
    }

    fun setData(features: List<Feature>) {
        // The caller's list is kept by reference, and notifyDataSetChanged redraws all rows
        // because no diff is computed.
        this.features = features
        notifyDataSetChanged()
    }

    inner class FeatureViewHolder(private val binding: FeatureFlagsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val featureSwitch: SwitchCompat = itemView.findViewById(R.id.featureState)
        fun bind(item: Feature, featureManager: FeatureManager, clickListener: (Feature, Boolean) -> Unit) {
            binding.feature = item
            binding.featureManager = featureManager

            // The listener is on the row root, so a tap the switch itself consumes does not reach
            // it; isChecked is read at tap time.
            binding.root.setOnClickListener { clickListener(item, featureSwitch.isChecked) }
            // Applies the bound values at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
        }
    }
}
