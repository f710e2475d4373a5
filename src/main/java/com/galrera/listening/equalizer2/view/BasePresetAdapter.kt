/*
 * Binds a list of Preset objects to rows of the eq_preset_item layout in a RecyclerView.
 * onBindViewHolder hands each row's preset, the presenter and the click listener to
 * ViewHolder.bindData. bindData fills in the name, description and band graph and shows the
 * selection highlight. It plays the active animation only for the selected preset, and only while
 * the presenter reports hardware EQ active. Taps, long presses and the options button are reported
 * to ContentItemClickListener with the bound preset. setList swaps the whole list on the main
 * thread and redraws every row.
 */
package com.galrera.listening.equalizer2.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galrera.listening.R
import com.galrera.listening.equalizer2.presenter.EqBasePresenter
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView

class BasePresetAdapter(
    private var dataSet: List<Preset>,
    private val eqBasePresenter: EqBasePresenter,
    private val contentItemClickListener: ContentItemClickListener
) :
    RecyclerView.Adapter<BasePresetAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once in init from the inflated row; bindData only changes their content, never
         * the references.
         */
        private val textPresetName: TextView
        private val textPresetDesc: TextView
        private val optionsButton: ImageButton
        private val viewForeground: ConstraintLayout
        private val eqGraphView: EqGraphView
        private val eqGraphViewBackground: ImageView
        private val eqActiveView: LottieAnimationView

        init {
            textPresetName = view.findViewById(R.id.textPresetName)
            textPresetDesc = view.findViewById(R.id.textPresetDesc)
            optionsButton = view.findViewById(R.id.optionsButton)
            viewForeground = view.findViewById(R.id.view_foreground)
            eqGraphView = view.findViewById(R.id.equalizerView)
            eqGraphViewBackground = view.findViewById(R.id.bg_equalizerView)
            eqActiveView = view.findViewById(R.id.activePresetImage)
        }

        val foregroundView: View
            get() = viewForeground

        /**
         * Runs on every bind and replaces the row's previous listeners. A recycled holder
         * therefore reports the preset it now shows rather than the one it was first bound to.
         */
        private fun initListeners(
            preset: Preset,
            contentItemClickListener: ContentItemClickListener
        ) {
            itemView.setOnClickListener {
                // NO_POSITION means the row is no longer tied to an adapter item, for example just
                // after removal; such taps are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                contentItemClickListener
                    .onItemClick(preset, adapterPosition)
            }
            itemView.setOnLongClickListener { view ->
                val position = adapterPosition
                // Returning false leaves the long press unconsumed when the row has no position,
                // so it is not treated as handled.
                if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                contentItemClickListener.onLongItemClick(preset, position)
                true
            }
            optionsButton.setOnClickListener {
                contentItemClickListener.onMenuClick(preset)
            }
        }

        fun bindData(
            preset: Preset,
            eqBasePresenter: EqBasePresenter,
            contentItemClickListener: ContentItemClickListener
        ) {
            textPresetName.text = preset.presetName
            textPresetDesc.text = preset.presetDesc
            eqGraphView.setBands(preset.bands)
            textPresetName.isSelected = preset.isSelected
            textPresetDesc.isSelected = preset.isSelected
            eqGraphView.setIsSelected(preset.isSelected)
            // Three cases. Selected with hardware EQ active gets the highlight plus the animation.
            // Selected otherwise gets the highlight only. Not selected gets neither. INVISIBLE
            // keeps the views' layout space, so rows keep the same size in every case.
            if (preset.isSelected) {
                eqGraphViewBackground.visibility = View.VISIBLE
                if (eqBasePresenter.isHwEqActive()) {
                    eqActiveView.visibility = View.VISIBLE
                    eqActiveView.playAnimation()
                } else {
                    eqActiveView.visibility = View.INVISIBLE
                }
            } else {
                eqGraphViewBackground.visibility = View.INVISIBLE
                eqActiveView.visibility = View.INVISIBLE
            }
            initListeners(preset, contentItemClickListener)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Reads by index, so the position must be below getItemCount; both use the same dataSet
        // field.
        viewHolder.bindData(dataSet[position], eqBasePresenter, this.contentItemClickListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.eq_preset_item, viewGroup, false)
        )
    }


    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * The list swap and the full refresh run together in one post to the main looper, so both
     * happen on the main thread whichever thread calls this. Until the post runs, getItemCount
     * still reports the old list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(userPresetList: List<Preset>) {
        Handler(Looper.getMainLooper()).post {
            dataSet = userPresetList
            notifyDataSetChanged()
        }
    }

    /**
     * Gives the row's foreground layout for a holder created by this adapter, or null for any
     * other holder type.
     */
    fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View? {
        return if (viewHolder is ViewHolder) {
            viewHolder.foregroundView
        } else null
    }

    /**
     * Receives row events from ViewHolder; a position is given for taps and long presses, but not
     * for the options button.
     */
    interface ContentItemClickListener {
        fun onItemClick(
            preset: Preset,
            position: Int
        )

        fun onLongItemClick(
            preset: Preset,
            position: Int
        )

        fun onMenuClick(
            preset: Preset
        )
    }
}
