/*
 * Shows the add-device choices as rows of device_list_item, one row per DeviceListItems entry.
 * onCreateViewHolder inflates a row, and ViewHolder caches its text and image views.
 * onBindViewHolder fills those views and stores the entry's deviceType in the row view's tag. A
 * tap passes the whole row view to itemClick, so the caller must read the tag to learn which
 * device was picked.
 */
package com.galrera.listening.devices.addevice

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.devices.addevice.model.DeviceListItems
import com.galrera.listening.devices.extensions.inflate
import com.galrera.listening.devices.utils.ShureListeningDeviceType

internal class AddDeviceAdapter(private val deviceList: ArrayList<DeviceListItems>, var itemClick: (View) -> Unit) :
    RecyclerView.Adapter<AddDeviceAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            deviceList[position].title,
            deviceList[position].resId,
            deviceList[position].deviceType
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(parent.context, R.layout.device_list_item))

    override fun getItemCount() = deviceList.count()

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        // Both lookups run once per holder, not on every bind. The casts throw if these layout ids
        // point to other view types.
        private val nameText: TextView = view.findViewById<View>(R.id.deviceNameText) as TextView
        private val imageView: ImageView = view.findViewById<View>(R.id.deviceImage) as ImageView

        init {
            view.setOnClickListener(this)
        }

        fun bind(title: String?, resId: Int, deviceType: ShureListeningDeviceType) {
            nameText.text = title
            imageView.setImageResource(resId)
            // The device type travels with the row view so the click handler can read it back
            view.tag = deviceType
        }

        override fun onClick(view: View) {
            // NO_POSITION means the holder is no longer tied to a list position, so the tap is
            // dropped instead of reporting a stale row.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                itemClick(view)
            }
        }
    }
}
