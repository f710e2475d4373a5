/*
 * Shows listening devices in a RecyclerView, one row per entry in deviceList. Each row holds the
 * model name and an image chosen by the device's type. A tap on a row becomes that row's position
 * and is passed to the itemClick lambda.
 */
package com.galrera.listening.devices.main.ui.devicelist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.interfaces.ShureDenaliDevice
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureSyverenDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.extensions.inflate

/**
 * The list is read live by getItemCount and onBindViewHolder, so any code that changes it must
 * notify the adapter.
 */
class DeviceListAdapter(
    val deviceList: ArrayList<ShureListeningDevice>,
    val itemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = deviceList[position]
        // Any device that is neither Denali nor Syveren falls back to the Telstar image.
        val image = when (device) {
            is ShureDenaliDevice -> ResourceIds.drawable.sbh_2350_active
            is ShureSyverenDevice -> ResourceIds.drawable.ic_syveren_active
            else -> ResourceIds.drawable.telstar_active
        }

        // bind takes a nullable title, so a null model name is simply shown as empty text.
        holder.bind(device.GetModelName(), image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context: Context = parent.context
        return ViewHolder(parent.inflate(context, ResourceIds.layout.device_list_item))
    }

    override fun getItemCount(): Int = deviceList.size

    /**
     * inner so the holder can reach the adapter's itemClick.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val deviceNameText: TextView = view.findViewById(ResourceIds.id.deviceNameText)
        private val deviceImage: ImageView = view.findViewById(ResourceIds.id.deviceImage)

        init {
            view.setOnClickListener(this)
        }

        fun bind(title: String?, image: Int) {
            deviceNameText.text = title
            deviceImage.setImageResource(image)
        }

        override fun onClick(v: View?) {
            // adapterPosition is -1 (NO_POSITION) while the holder is not tied to an item, for
            // example after notifyDataSetChanged and before the next layout. Passing it on would
            // index the list out of range.
            val position = adapterPosition
            if (position == -1) return
            itemClick(position)
        }
    }
}
