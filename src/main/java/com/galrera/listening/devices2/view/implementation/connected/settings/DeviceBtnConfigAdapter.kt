/*
 * Shows button-configuration rows as a RecyclerView list and reports taps on selected rows back to
 * the owner by position. setData swaps in the caller's list and redraws everything,
 * onCreateViewHolder inflates a row, and onBindViewHolder passes each item to ViewHolder.bind.
 * bind fills the title, value and header flag, picks a text style and sets a top margin that
 * depends only on the row's position.
 */
package com.galrera.listening.devices2.view.implementation.connected.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.databinding.DeviceButtonCtrlListItemBinding
import com.galrera.listening.devices.settings.types.BtnConfigItem

private const val LIST_ITEM_POSITION_3 = 3
private const val LIST_ITEM_POSITION_6 = 6
class DeviceBtnConfigAdapter(private val clickListener:(Int)->Unit) :
    RecyclerView.Adapter<DeviceBtnConfigAdapter.ViewHolder>() {
    /**
     * setData keeps the caller's list itself rather than a copy, so later edits to that ArrayList
     * change what this adapter shows.
     */
    private var buttonCustomizationItems = mutableListOf<BtnConfigItem>()

    //Items 1, 2, 4, 5, 7, and 8 have an action item
    private val getListActionItems = listOf(1,2,4,5,7,8)

    fun setData(buttonCustomizationItems: ArrayList<BtnConfigItem>) {
        this.buttonCustomizationItems = buttonCustomizationItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return buttonCustomizationItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DeviceButtonCtrlListItemBinding.inflate(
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
    inner class ViewHolder(val binding: DeviceButtonCtrlListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener{
        init {
            binding.root.setOnClickListener(this)
        }
        fun bind(buttonCustomizationItem: BtnConfigItem) {
            binding.setTitle(buttonCustomizationItem.key)
            binding.value = buttonCustomizationItem.value
            binding.isHeader = buttonCustomizationItem.isHeader

            // Both branches set a style because row views are reused, so a header style would
            // otherwise stay on a later normal row.
            if (buttonCustomizationItem.isHeader) {
                binding.textItemKey.setTextAppearance(R.style.ButtonConfigSubItem2)
            } else {
                binding.textItemKey.setTextAppearance(R.style.ButtonConfigListItem)
            }


            val context = itemView.context
            val layoutParams = binding.textItemKey.layoutParams as RelativeLayout.LayoutParams

            // The margin follows the adapter position, not the item's content, so rows 3 and 6 get
            // the gap whatever data is there.
            bindTitleTopMargin(context, layoutParams, adapterPosition)
        }
        private fun bindTitleTopMargin(
            context: Context,
            layoutParams: RelativeLayout.LayoutParams,
            position: Int
        ) {
            // Zero has to be written for every other position so that a reused view that was once
            // at row 3 or 6 loses its extra gap.
            layoutParams.topMargin =
                when (position) {
                    LIST_ITEM_POSITION_3, LIST_ITEM_POSITION_6 -> {
                        context.resources.getDimensionPixelSize(R.dimen.dimen_38dp)
                    }
                    else -> {
                        0
                    }
                }
        }
        override fun onClick(v: View) {
            val position = adapterPosition
            // Positions are zero-based, so a tap on row 3 is ignored and a tap on row 4 calls
            // clickListener(4); NO_POSITION comes back while the row is being removed or laid out.
            if (position != RecyclerView.NO_POSITION && getListActionItems.contains(position)) {
                clickListener(position)
            }
        }
    }
}
