/*
 * Shows the fixed list of earphone models as rows with a name, an icon and a selection mark, and
 * reports taps to the caller by position. Names come from a string array resource and icons from a
 * parallel array matched by index, so both must list the models in the same order. The row whose
 * position equals selectedPos is marked, and setting selectedPos redraws every row, so at most one
 * row is marked at a time.
 */
package com.galrera.listening.devices.earphoneselection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.extensions.inflate

class EarphoneSelectionAdapter(
    context: Context?,
    selectedPos: Int,
    val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<EarphoneSelectionAdapter.ViewHolder>() {

    /**
     * Assigning a new value rebinds every row, which moves the mark; INVALID_POS marks no row.
     */
    var selectedPos: Int = selectedPos
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Requires a non-null context, and this array's size sets the item count.
     */
    private val deviceNames = context!!.resources.getStringArray(ResourceIds.array.telstar_earphones_list)
    private val deviceIcons = intArrayOf(
        ResourceIds.drawable.ic_aonic215,
        ResourceIds.drawable.ic_aonic3,
        ResourceIds.drawable.ic_aonic4,
        ResourceIds.drawable.ic_aonic5,
        ResourceIds.drawable.ic_se215,
        ResourceIds.drawable.ic_se315,
        ResourceIds.drawable.ic_se425,
        ResourceIds.drawable.ic_se535,
        ResourceIds.drawable.ic_se846
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws if the name array is longer than the nine-entry icon array.
        holder.bind(deviceNames[position], deviceIcons[position], position, selectedPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder  {
        val inflatedView = parent.inflate(parent.context, ResourceIds.layout.earphone_list_item)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = deviceNames.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val titleText = view.findViewById(ResourceIds.id.textDeviceName) as TextView
        private val deviceImage = view.findViewById(ResourceIds.id.imageDevice) as ImageView
        private val selectionIndicator = view.findViewById(ResourceIds.id.imageSelection) as ImageView

        init {
            view.setOnClickListener(this)
        }

        fun bind(title: String?, resId: Int, position: Int, selectedPos: Int) {
            titleText.text = title
            deviceImage.setImageResource(resId)
            if (position == selectedPos) {
                selectionIndicator.visibility = View.VISIBLE
                titleText.isSelected = true
            } else {
                selectionIndicator.visibility = View.INVISIBLE
                titleText.isSelected = false
            }
        }

        fun getView() = itemView

        override fun onClick(view: View) {
            val adapterPos = adapterPosition
            // INVALID_POS matches RecyclerView's -1 for a holder with no current position, so taps
            // on such a row are dropped.
            if (adapterPos != INVALID_POS) {
                itemClick(adapterPos)
            }
        }

    }
}
