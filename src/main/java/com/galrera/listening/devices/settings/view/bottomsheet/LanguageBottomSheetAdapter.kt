/*
 * Feeds a RecyclerView with rows of strings, one per entry in items, and highlights the entry
 * equal to selectedLanguage. Each row shows the text returned by LocaleHelper.convertEqPresetName,
 * and a tap sends that row's raw string to LanguageBottomSheetFragment.onItemClick. Rows are built
 * from the eq_items layout.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.ResourceIds
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper

class LanguageBottomSheetAdapter constructor(
    val items: List<String>,
    val context: Context,
    private val selectedLanguage: String,
    private val itemClickListener: LanguageBottomSheetFragment,

    ) : RecyclerView.Adapter<LanguageBottomSheetAdapter.ViewHolder>() {

    interface ContentItemClickListener {
        fun onItemClick(language: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvLanguage.text = LocaleHelper.convertEqPresetName(context, items[position])
        // The default color is set on every bind because holders are reused, so a recycled row
        // would otherwise keep the accent color.
        holder.tvLanguage.setTextColor(context.getColor(ResourceIds.color.text_subtitle))
        // The check icon is hidden on every row, so only the text color marks the selected entry.
        holder.imgCheck.visibility = View.GONE

        if (selectedLanguage == items[position]) {
            holder.tvLanguage.setTextColor(context.getColor(ResourceIds.color.colorAccent))
        }
        holder.itemView.setOnClickListener {

            // Passes the raw item string, not the converted display text, so the fragment receives
            // the same value it compares against.
            itemClickListener.onItemClick(items[position])

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(ResourceIds.layout.eq_items, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvLanguage = itemView.findViewById(ResourceIds.id.textEqName) as TextView
        val imgCheck = itemView.findViewById(ResourceIds.id.imgCheckSliderDefault) as ImageView
    }
}
