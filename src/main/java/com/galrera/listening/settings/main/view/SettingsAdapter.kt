/*
 * Renders the settings rows in a RecyclerView, diffing each submitted list with DiffCallback and
 * binding each row through ViewHolder. The constructor strings are matched against row titles or
 * data to single out special rows. The serial row loses its arrow and the analytics row keeps one.
 * Data equal to the analytics status is tinted. The active-mic row shows its actionId as a
 * subtitle. The update row loses its click handling while the peer is disconnected. A click
 * reports the list size, the holder's current position and the bound item to the supplied
 * listener.
 */
package com.galrera.listening.settings.main.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.R
import com.galrera.listening.extensions.inflate
import com.galrera.listening.settings.main.types.SettingsItem

/**
 * These values are fixed for the adapter's lifetime, so a change to any of them needs a new
 * adapter; resubmitting the list is not enough.
 */
class SettingsAdapter(val activeMic:String,
                      val serialNo:String,
                      val analytics:String,
                      val checkForUpdate:String,
                      val analyticsStatus:String,
                      val isPeerDisConnected: Boolean,
                      private val clickListener: (count:Int,position: Int, settingsItem:SettingsItem) -> Unit):
    ListAdapter<SettingsItem,SettingsAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * itemCount is captured at bind time, so a click reports the list size as of the row's last
     * bind, not as of the click.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,itemCount,clickListener,activeMic,serialNo,analytics,checkForUpdate,analyticsStatus,isPeerDisConnected)
    }

    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(R.id.header_title)
        private val listItemTittle: TextView = itemView.findViewById(R.id.list_item_title)
        private val arrowView: ImageView = itemView.findViewById(R.id.settings_list_item_arrow)
        private val divider: View = itemView.findViewById(R.id.settings_list_item_divider)
        private val listItemTittleValue: TextView = itemView.findViewById(R.id.list_item_title_value)
        private val activeMic: TextView = itemView.findViewById(R.id.list_item_sub_title)
        /**
         * These are read from the freshly inflated layout before any bind, so a recycled row can
         * be put back to its original value color and title margin.
         */
        private val defaultValueColors = listItemTittleValue.textColors
        private val defaultTitleTopMargin = (titleText.layoutParams as ConstraintLayout.LayoutParams).topMargin


        /**
         * The order of steps matters. The arrow is first set from whether data is empty, then the
         * header branch may hide it, and then the serial and analytics title checks override both.
         */
        fun bind(item: SettingsItem, count:Int, clickListener: (count:Int,position: Int, settingsItem:SettingsItem) -> Unit, activemic:String,
                 serialNO:String, analytics:String, checkForUpdate:String, analyticsStatus:String, isPeerDisConnected: Boolean) {
            val header = item.isHeader
            val marginRequired = item.isMarginRequired
            // Rows with empty data get an arrow: data "" gives VISIBLE and any other data gives
            // GONE, before the later checks adjust it.
            arrowView.visibility = if (item.data.isEmpty()) View.VISIBLE else View.GONE
            bindTitleTopMargin(itemView.context,titleText.layoutParams as ConstraintLayout.LayoutParams,marginRequired)

            if (header) {
                titleText.text = item.title
                titleText.visibility = View.VISIBLE
                arrowView.visibility = View.GONE
                divider.visibility = View.GONE
                listItemTittle.visibility = View.GONE
                listItemTittleValue.visibility = View.GONE
            } else {
                titleText.visibility = View.GONE
                listItemTittle.visibility = View.VISIBLE
                listItemTittleValue.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                listItemTittle.text = item.title
                listItemTittleValue.text = item.data
            }

            if (item.title == serialNO) {
                arrowView.visibility = View.GONE
            }

            // This forces the arrow back on for the analytics row even when it carries data, which
            // the data check above would otherwise hide.
            if (item.title == analytics) {
                arrowView.visibility = View.VISIBLE
            }

            // The else branch is needed because holders are recycled; without it, a row bound
            // after a tinted one would keep the tint.
            if(item.data == analyticsStatus) {
                listItemTittleValue.setTextColor(itemView.context.getColor(R.color.tab_selected_color))
            } else {
                listItemTittleValue.setTextColor(defaultValueColors)
            }

            if(item.title==activemic) {
                this.activeMic.text=item.actionId
                this.activeMic.visibility=View.VISIBLE
                divider.visibility= View.GONE
            } else {
                // Clears the subtitle text left over from an earlier active-mic row bound to this
                // holder.
                this.activeMic.text = ""
            }

            if (isPeerDisConnected && item.title == checkForUpdate) {
                titleText.setTextColor(itemView.context.getColor(R.color.text_subtitle))
                titleText.setOnClickListener(null)
            }

            initItemListener(clickListener,count,item,checkForUpdate,isPeerDisConnected)
        }

        private fun initItemListener(clickListener: (count: Int, position: Int, settingsItem: SettingsItem) -> Unit,
                                     count: Int, item: SettingsItem,checkForUpdate:String, isPeerDisConnected: Boolean) {
            // While the peer is disconnected, only the update row has its click listener removed.
            // Every other row, and every row while connected, gets the click handler.
            if (isPeerDisConnected) {
                if (item.title == checkForUpdate) {
                    itemView.setOnClickListener(null)
                }
                else {
                    itemClickListener(clickListener,count,item)
                }
            }
            else {
                itemClickListener(clickListener,count,item)
            }
        }

        private fun itemClickListener(clickListener: (count: Int, position: Int, settingsItem: SettingsItem) -> Unit,
                                      count: Int, item: SettingsItem) {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind, so moves since
                // the last bind are reflected. NO_POSITION means the row is being removed or is
                // not yet laid out, and such clicks are dropped.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    clickListener(count,pos,item)
                }
            }
        }

        /**
         * This mutates the existing layout params in place. The else branch restores the inflated
         * margin, so a recycled row does not keep the larger margin from an earlier bind.
         */
        private fun bindTitleTopMargin(context: Context,
                                       params:ConstraintLayout.LayoutParams,
                                       isMarginRequired: Boolean) {
            if (isMarginRequired)  {
                params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_30dp)
            } else {
                params.topMargin = defaultTitleTopMargin
            }
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = parent.context.inflate(R.layout.settings_item, parent)
                return ViewHolder(layoutInflater)
            }
        }
    }
    /**
     * Rows are matched by title alone, so two rows that share a title count as the same item.
     * Contents are compared through SettingsItem.equals (title, header flag and data), so a change
     * to actionId or the margin flag alone does not trigger a rebind.
     */
    class DiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem == newItem
        }

    }
}
