/*
 * Lists devices by name and icon, taken from two parallel arrays, and marks the row at the
 * selected position. A tap reports its position through itemClick, but the adapter never changes
 * the selection on its own. The caller must call setSelectedPos, which redraws all rows.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.databinding.DeviceEarphoneListItemBinding

class DeviceEarphoneAdapter(
    private val deviceNameList: Array<String>,
    private val deviceIconList: Array<Int>,
    val itemClick: (pos: Int) -> Unit
) :
    RecyclerView.Adapter<DeviceEarphoneAdapter.ViewHolder>() {

    /**
     * -1 matches no row, so nothing is shown selected until setSelectedPos is called.
     */
    private var selectedPos: Int = INVALID_POS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DeviceEarphoneListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = deviceNameList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(deviceNameList[position], deviceIconList[position], position, selectedPos)
    }

    inner class ViewHolder(
        val binding: DeviceEarphoneListItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(title: String, resourceId: Int, position: Int, selected: Int) {
            binding.title = title
            binding.resourceId = resourceId
            binding.selected = position == selected
            binding.textDeviceName.isSelected = position == selected
        }

        override fun onClick(view: View) {
            // adapterPosition is -1, equal to INVALID_POS, while the holder is not bound to a row,
            // such as during removal, so such taps are dropped.
            val pos = adapterPosition
            if (pos != INVALID_POS) {
                itemClick(pos)
            }
        }
    }

    fun setSelectedPos(selected: Int) {
        selectedPos = selected
        // Rebinding every row refreshes both the previously selected row and the newly selected
        // one.
        notifyDataSetChanged()
    }
}

private const val INVALID_POS = -1
