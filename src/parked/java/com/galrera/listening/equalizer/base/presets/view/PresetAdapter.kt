/*
 * Shows equalizer presets in a RecyclerView list, optionally followed by a footer row with a
 * button for adding a preset. updateAdapter turns presets into DataItem rows and submits them,
 * getItemViewType picks a footer or preset holder for each row, and onBindViewHolder fills it. The
 * selected preset id is shared by all rows: setSelectedPresetId and clearSelection change it and
 * rebind everything. Clicks go back out through the two listener interfaces given to the
 * constructor.
 */
package com.galrera.listening.equalizer.base.presets.view

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.galrera.listening.R
import com.galrera.listening.equalizer.base.presets.presnter.EqPresetPresenter
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.equalizer.view.custom.EqGraphView

/**
 * These view type values must match between getItemViewType and onCreateViewHolder; any other
 * value reaching onCreateViewHolder throws.
 */
private const val VIEW_TYPE_FOOTER = 0

private const val VIEW_TYPE_CONTENT = 1

class PresetAdapter(
    private val eqPresetPresenter: EqPresetPresenter,
    private val itemClickListener: ContentItemClickListener,
    private val footerClickListener: FooterClickListener
) : ListAdapter<DataItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read from the presenter on every access, so each bind shows the current hardware equalizer
     * state.
     */
    private val isHwEqActive: Boolean
        get() = eqPresetPresenter.isHwEqActive()

    /**
     * Compared with each preset's presetId during binding; holds INVALID_ID after clearSelection.
     */
    private var selectedPresetId = PresetAdapterConstant.INVALID_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FOOTER -> FooterViewHolder.from(parent)
            VIEW_TYPE_CONTENT -> PresetHolder.from(parent)
            else -> throw ClassCastException("Invalid viewType :$viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast to Content holds because getItemViewType gives the preset view type only to
        // Content rows.
        when (viewHolder) {
            is PresetHolder -> viewHolder.bindData(
                preset = (getItem(position) as DataItem.Content).preset,
                isSelected = selectedPresetId == (getItem(position) as DataItem.Content).preset.presetId,
                isHwEqActive = isHwEqActive,
                itemClickListener = itemClickListener
            )
            is FooterViewHolder -> {
                viewHolder.bind(footerClickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.Footer -> VIEW_TYPE_FOOTER
            is DataItem.Content -> VIEW_TYPE_CONTENT
        }
    }

    /**
     * For example, presetType 1 with three presets yields four rows with the footer last; any
     * other presetType yields just the three preset rows.
     */
    fun updateAdapter(presetType: Int, presets: List<Preset>) {
        val items = presets.map { preset -> DataItem.Content(preset) }
        // Submitting null first empties the list, so the next submission is inserted whole instead
        // of diffed against the old rows, and every row is bound fresh.
        submitList(null)
        if (shouldShowFooter(presetType)) {
            val newList = items + DataItem.Footer
            submitList(newList)
        } else {
            submitList(items)
        }
    }

    /**
     * The footer shows only for presetType 1, the same value its button later reports to
     * FooterClickListener.
     */
    private fun shouldShowFooter(presetType: Int): Boolean = presetType == 1

    /**
     * The argument is compared with presetId, not with a list position; all rows are rebound
     * because both the old and the new selected row change appearance.
     */
    fun setSelectedPresetId(position: Int) {
        selectedPresetId = position
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPresetId = PresetAdapterConstant.INVALID_ID
        notifyDataSetChanged()
    }

    /**
     * Footer rows yield null, so callers get a view only for preset rows.
     */
    fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View? {
        val foregroundView = if (viewHolder is PresetHolder) {
            viewHolder.foregroundView
        } else {
            null
        }
        return foregroundView
    }

    /**
     * Looks up the row's child views once at creation; bindData sets them again for every preset
     * shown.
     */
    class PresetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textTitle: TextView = itemView.findViewById(R.id.textPresetName)
        var textDesc: TextView = itemView.findViewById(R.id.textPresetDesc)
        private var optionsButton: ImageButton = itemView.findViewById(R.id.optionsButton)
        private var viewForeground: ConstraintLayout = itemView.findViewById(R.id.view_foreground)
        private var eqGraphView: EqGraphView = itemView.findViewById(R.id.equalizerView)
        private var eqGraphViewBackground: ImageView = itemView.findViewById(R.id.bg_equalizerView)
        private var eqActiveView: LottieAnimationView = itemView.findViewById(R.id.activePresetImage)
        val foregroundView: View
            get() = viewForeground

        companion object {
            fun from(parent: ViewGroup): PresetHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.preset_item, parent, false)
                return PresetHolder(view)
            }
        }

        fun bindData(preset: Preset, isSelected: Boolean, isHwEqActive: Boolean, itemClickListener: ContentItemClickListener) {
            textTitle.text = preset.presetName
            textDesc.text = preset.presetDesc
            // An empty description is removed from the layout rather than left as a blank line.
            textDesc.visibility = if (textDesc.text == "") GONE else VISIBLE

            textTitle.isSelected = isSelected
            textDesc.isSelected = isSelected

            eqGraphView.setBands(preset.bands)
            eqGraphView.setIsSelected(isSelected)

            // Set the visibility of active view
            if (isSelected) {
                eqGraphViewBackground.visibility  = VISIBLE
                // The active animation plays only when this row is selected and the hardware
                // equalizer is active; INVISIBLE keeps its space so the row layout does not shift.
                if (isHwEqActive) {
                    eqActiveView.visibility = VISIBLE
                    eqActiveView.playAnimation()
                } else {
                    eqActiveView.visibility = INVISIBLE
                }
            } else {
                eqGraphViewBackground.visibility  = INVISIBLE
                eqActiveView.visibility  = INVISIBLE
            }

            initListeners(preset, itemClickListener)
        }

        /**
         * Listeners are replaced on each bind so they capture the preset currently shown in this
         * recycled holder.
         */
        private fun initListeners(preset: Preset, itemClickListener: ContentItemClickListener) {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder is not tied to an adapter item,
                // such as during removal, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(preset, position)
            }
            itemView.setOnLongClickListener {
                val position = adapterPosition
                // Returning false leaves the long click unconsumed when no position exists; true
                // marks it handled.
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                itemClickListener.onLongItemClick(preset, position)
                return@setOnLongClickListener true
            }
            optionsButton.setOnClickListener {
                itemClickListener.onMenuClick(preset)
            }
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var createPresetButton: Button = itemView.findViewById(R.id.buttonAddNewPreset)

        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.preset_footer, parent, false)
                return FooterViewHolder(view)
            }
        }

        internal fun bind(footerClickListener: FooterClickListener) {
            // The button always reports presetType 1 along with the clicked view.
            createPresetButton.setOnClickListener { view ->
                footerClickListener.onClick(1, view)
            }
        }
    }

    interface FooterClickListener {
        fun onClick(presetType: Int, view: View)
    }

    interface ContentItemClickListener {
        fun onLongItemClick(preset: Preset, position: Int)
        fun onItemClick(preset: Preset, position: Int)
        fun onMenuClick(preset: Preset)
    }

    companion object {
        /**
         * Both checks compare only the id, which is presetName for preset rows and a fixed string
         * for the footer.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DataItem>() {
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) =
                oldItem.id == newItem.id
        }
    }
}
