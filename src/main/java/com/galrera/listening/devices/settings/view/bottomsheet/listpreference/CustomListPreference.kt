package com.galrera.listening.devices.settings.view.bottomsheet.listpreference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CallbackDispatcher
import com.galrera.listening.R
import com.galrera.listening.extensions.inflate

/**
 * A [ListPreference] that uses a BottomSheet as a dialog to allows the user to select an item of a list and persists the value.
 */
class CustomListPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ListPreference(context, attrs) {
    /**
     * A [BottomSheetDialog] that shows a list of the [ListPreference]'s values as well as a title and a cancel button
     */
    private var dialog: CustomBottomSheetDialog? = null
    internal var buttonListener: ListPreferenceButtonListener? = null

    /**
     * Replaces the stock ListPreference dialog; a new bottom sheet is built on each click, and the
     * field keeps only the latest one.
     */
    override fun onClick() {

        // Create the BottomSheet dialog and set its layout.
        dialog = CustomBottomSheetDialog(context)
        dialog?.setContentView(R.layout.custom_list_pref_bottom_sheet)

        // Set the title of the dialog.
        val tvTitle: TextView? = dialog?.findViewById(R.id.textTitle)
        tvTitle?.text = title

        // Setup the RecyclerView adapter for this preference.
        val rvList: RecyclerView? = dialog?.findViewById(R.id.list)
        // findIndexOfValue returns -1 when the value is null or not among entryValues; then no row
        // is shown as selected.
        val currentIndex = findIndexOfValue(value)
        // The index refers to entries, but the value kept is entryValues[index], so both arrays
        // must have the same order and length. The change listener hears of the picked value
        // before it is kept; the dialog then closes.
        rvList?.adapter = Adapter(entries, currentIndex, CallbackDispatcher(this, 0))
        rvList?.smoothScrollToPosition(currentIndex)

        val btnCancel = dialog?.findViewById<Button>(R.id.cancelButton)
        btnCancel?.setOnClickListener {
            buttonListener?.onCancelClicked()
            dismissDialog()
        }
        // The cancel listener fires on back press or an outside touch, not on dismiss(), so the
        // cancel button reports only onCancelClicked.
        dialog?.setOnCancelListener { buttonListener?.onBackClicked() }

        dialog?.show()
    }

    /**
     * Dismisses the displayed dialog by the [CustomBottomSheetDialog]
     *
     */
    fun dismissDialog(){
        dialog?.dismiss()
    }

    fun setButtonClickListener(listener: ListPreferenceButtonListener) {
        buttonListener = listener
    }

    /**
     * A button listener of the cancel or back button that is displayed on the [BottomSheetDialog]
     */
    interface ListPreferenceButtonListener {
        fun onCancelClicked()
        fun onBackClicked()
    }


    /**
     * Simple [RecyclerView.Adapter] used to populate the list items of the [CustomListPreference]
     */
    class Adapter(
        private val items: Array<CharSequence>,
        private val selectedPosition: Int,
        private val onClickListener: (index: Int) -> Unit
    ) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * The selection is matched by position, so with selectedPosition -1 no row is marked.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(
                items[position].toString(),
                selectedPosition == position,
                onClickListener
            )
        }

        /**
         * Inflate the row layout
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                parent.context.inflate(R.layout.custom_list_pref_item, parent, false)
            )
        }

        /**
         * Return list size to draw the correct amount of rows
         */
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Returns the CharSequence values in this adapter.
         */
        fun getList(): Array<CharSequence> = items

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var text: TextView = itemView.findViewById(R.id.text)
            fun bind(
                title: String,
                selected: Boolean,
                onClickListener: (index: Int) -> Unit
            ) {
                this.text.text = title
                this.text.isSelected = selected
                // adapterPosition is read when the click happens, because a recycled holder is
                // rebound to other positions.
                itemView.setOnClickListener { onClickListener(adapterPosition) }
            }

            companion object {
                const val DEFAULT_INDEX = 0
            }
        }
    }

}
