/*
 * Binds a fixed list of DeviceInfo items to data-bound rows and reports taps as list positions
 * through itemClick. Each holder registers itself as its row's click listener once, when it is
 * created, so rebinding only swaps the deviceInfo variable.
 */
package com.galrera.listening.devices2.view.implementation.idle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.databinding.DeviceSelectionItemBinding
import com.galrera.listening.devices2.types.DeviceInfo

class DeviceSelectionAdapter(private val deviceList: List<DeviceInfo>,  var itemClick: (Int) -> Unit) : RecyclerView.Adapter<DeviceSelectionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSelectionAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DeviceSelectionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = deviceList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = deviceList[position]
        holder.bind(device)
    }

    inner class ViewHolder(val binding: DeviceSelectionItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(deviceInfo: DeviceInfo) {
            binding.deviceInfo = deviceInfo
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show the previous device.
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            val pos = adapterPosition
            // adapterPosition is NO_POSITION while the holder is being removed or layout is
            // pending; such taps are dropped, so the caller never indexes deviceList with -1.
            if (pos != RecyclerView.NO_POSITION) {
                itemClick.invoke(pos)
            }
        }
    }
}
