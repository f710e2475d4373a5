/*
 * Backs a RecyclerView list of button-action choices in a bottom sheet. The caller supplies the
 * items through setData and a two-Int callback at construction. Each bound row shows the item's
 * text, is highlighted in the accent color with a check mark when selected, and gets an
 * ItemClickListener. That listener is built from the holder, the callback and the current item
 * count.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import buttonlisteners.ItemClickListener
import com.galrera.listening.R
import com.galrera.listening.devices.settings.types.BtnConfigBottomSheetItem
import com.galrera.listening.extensions.inflate

class BtnConfigBottomSheetAdapter(private val clickListener: (Int, Int) -> Unit) :
    RecyclerView.Adapter<BtnConfigBottomSheetAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private var items: ArrayList<BtnConfigBottomSheetItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder.from(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int): Unit =
        holder.bind(items[position], itemCount, clickListener)

    override fun getItemCount(): Int = items.size

    fun setData(buttonCustomizationItems: ArrayList<BtnConfigBottomSheetItem>) {
        // Keeps the caller's list itself rather than a copy, and does not notify the RecyclerView
        // of the change.
        items = buttonCustomizationItems
    }

    class ViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val titleText: TextView =  view.findViewById(R.id.text_btn_action)
        private val checkIcon: ImageView =  view.findViewById(R.id.check_btn_action)

        fun bind(item: BtnConfigBottomSheetItem, itemCount: Int, clickListener: (Int, Int) -> Unit) {

            // Both branches set color and icon visibility because recycled holders keep the state
            // of the row they showed before.
            if (item.isSelectedValue) {
                titleText.setTextColor(itemView.context.getColor(R.color.colorAccent))
                checkIcon.visibility = View.VISIBLE
            } else {
                titleText.setTextColor(itemView.context.getColor(R.color.white))
                checkIcon.visibility = View.GONE
            }

            titleText.text = item.itemValue
            // Receives the item count from the time of binding, not a live value.
            itemView.setOnClickListener(ItemClickListener(this, clickListener, itemCount))
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val view =
                    parent.context
                        .inflate(R.layout.sheet_button_customization_list_item, parent)
                return ViewHolder(view)
            }
        }
    }
}
