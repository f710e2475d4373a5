/*
 * Feeds a RecyclerView with control guide rows, each showing the title and subtitle found at the
 * same index of two parallel lists. The row count comes from titles alone, so subtitles must have
 * at least as many entries.
 */
package com.galrera.listening.devices2.view.implementation.connected

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.databinding.DeviceControlGuideItemBinding

class DeviceControlGuideAdapter(private val titles: List<String>, private val subtitles: List<String>): RecyclerView.Adapter<DeviceControlGuideAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DeviceControlGuideItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(titles[position], subtitles[position])
    }

    class ViewHolder(val binding: DeviceControlGuideItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(title: String, subtitle: String) {
            binding.title = title
            binding.subtitle = subtitle
            // Applies the texts at once so a recycled row does not show the previous item's text
            // for a frame.
            binding.executePendingBindings()
        }
    }
}
