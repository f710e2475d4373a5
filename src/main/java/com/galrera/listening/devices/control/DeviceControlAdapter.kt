/*
 * Shows two parallel string lists as RecyclerView rows, each row pairing a control name with the
 * action at the same index. onCreateViewHolder gets a row from ViewHolder.from, which picks a
 * right-to-left or left-to-right layout, and onBindViewHolder hands the string pair at that
 * position to ViewHolder.bind.
 */
package com.galrera.listening.devices.control

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.R
import com.galrera.listening.extensions.inflate

import java.util.Locale

/**
 * The item count comes from deviceButton alone, so deviceButtonAction needs at least as many
 * entries, or binding a row throws IndexOutOfBoundsException.
 */
class DeviceControlAdapter constructor(private val deviceButton: ArrayList<String>, private val deviceButtonAction: ArrayList<String>) : RecyclerView.Adapter<DeviceControlAdapter.ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(deviceButton[position], deviceButtonAction[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun getItemCount(): Int {
        return deviceButton.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Both ids must exist in both row layouts that from can inflate.
         */
        private val titleView: TextView = view.findViewById<TextView>(R.id.controlName)
        private val subtitleView: TextView = view.findViewById<TextView>(R.id.controlButton)

        fun bind(title: String?, subtitle: String?) {
            titleView.text = title
            subtitleView.text = subtitle
        }

        init{
            view.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            // do nothing
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // The direction is taken from the default locale, not from the parent view, so a
                // right-to-left locale always gets the arabic row layout.
                val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    return ViewHolder(parent.context.inflate(R.layout.device_controls_list_item_arabic, parent))
                }
                return ViewHolder(parent.context.inflate(R.layout.device_controls_list_item, parent))
            }
        }

    }

}
