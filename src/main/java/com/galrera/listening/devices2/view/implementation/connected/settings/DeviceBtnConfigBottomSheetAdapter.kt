/*
 * Shows a bottom-sheet list of choices, each with a title and a selected flag, and reports the
 * tapped row's position through itemClick. setData only swaps the list reference, onBindViewHolder
 * hands each item to ViewHolder.bind, and each ViewHolder listens for clicks on its own root view.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.databinding.DeviceSheetButtonCustomizationListItemBinding
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem

class DeviceBtnConfigBottomSheetAdapter(val itemClick: (Int) -> Unit) :
    RecyclerView.Adapter<DeviceBtnConfigBottomSheetAdapter.ViewHolder>() {
    private var buttonCustomizationItems = mutableListOf<BtnConfigBottomSheetItem>()

    /**
     * No notify call follows, so the caller must set data before the list is shown or trigger a
     * refresh after calling this.
     */
    fun setData(buttonCustomizationItems: ArrayList<BtnConfigBottomSheetItem>) {
        this.buttonCustomizationItems = buttonCustomizationItems
    }

    override fun getItemCount(): Int {
        return buttonCustomizationItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DeviceSheetButtonCustomizationListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val buttonCustomizationItem = buttonCustomizationItems[position]
        holder.bind(buttonCustomizationItem)
    }

    inner class ViewHolder(val binding: DeviceSheetButtonCustomizationListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(buttonCustomizationItem: BtnConfigBottomSheetItem) {
            binding.title = buttonCustomizationItem.itemValue
            // Both fields are set on every bind, so a reused row never keeps the selected state of
            // an earlier item.
            binding.selected = buttonCustomizationItem.isSelectedValue
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // Every valid row is reported, with no filtering by position; NO_POSITION shows up
            // only while the row is being removed or laid out.
            if (position != RecyclerView.NO_POSITION) {
                itemClick(position)
            }
        }
    }
}
