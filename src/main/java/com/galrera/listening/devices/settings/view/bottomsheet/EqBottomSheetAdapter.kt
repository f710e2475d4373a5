/*
 * Lists EQ presets in a RecyclerView and marks the preset whose name equals selectedPresetName.
 * Each row shows the preset name as converted by LocaleHelper. A selected row is accent-colored
 * with a check icon. Each row's clicks go to a PresetClickListener built with the adapter, the row
 * index and 1. ContentItemClickListener is the callback type for receiving a chosen Preset.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import presetlisteners.PresetClickListener

class EqBottomSheetAdapter(
    val items: List<Preset>,
    val context: Context,
    private val selectedPresetName: String,
    val itemClickListener: ContentItemClickListener
) :
    RecyclerView.Adapter<EqBottomSheetAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, idx: Int) {
        holder.tvEqType.setText(LocaleHelper.convertEqPresetName(context, items[idx].presetName))
        // Resets icon and color on every bind, since a recycled row may still show the previous
        // selection.
        holder.imgCheck.setVisibility(View.GONE)
        holder.tvEqType.setTextColor(holder.defaultTextColors)
        // Selection compares raw preset names, not the localized text shown.
        if(selectedPresetName == items[idx].presetName) {
            holder.tvEqType.setTextColor(context.getColor(R.color.colorAccent));
            holder.imgCheck.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(PresetClickListener(this, idx, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.eq_items, parent, false)
        )

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvEqType: TextView = view.findViewById(R.id.textEqName)
        /**
         * Holds the layout's original colors, captured before any bind, so unselected rows can be
         * restored to them.
         */
        val defaultTextColors = tvEqType.textColors
        val imgCheck: ImageView = view.findViewById(R.id.imgCheckSliderDefault)
    }

    interface ContentItemClickListener {
        fun onItemClick(preset: Preset)
    }
}
