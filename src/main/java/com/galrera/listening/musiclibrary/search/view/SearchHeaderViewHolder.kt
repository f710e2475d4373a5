/*
 * Binds a section header in the search results. It sets the header text and shows or hides the
 * show-all button. The header type is stored in the button's tag, so a click reports which section
 * was chosen.
 */
package com.galrera.listening.musiclibrary.search.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.extensions.inflate

class SearchHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun from(parent: ViewGroup): SearchHeaderViewHolder {
            val view =
                parent.context.inflate(R.layout.search_item_header, parent)
            return SearchHeaderViewHolder(view)
        }
    }

    private val headerView = itemView.findViewById<TextView>(R.id.textHeaderRecent)
    private val showAllButton = itemView.findViewById<Button>(R.id.buttonHeaderShowAll)

    fun bindData(headerType: String, header: String, showAllStatus: Boolean, headerClickListener: (String) -> Unit) {
        // INVISIBLE rather than GONE keeps the button's space, so the header layout stays the same
        // whether or not the button is shown.
        showAllButton.visibility = if (showAllStatus) View.VISIBLE else View.INVISIBLE
        headerView.text = header
        showAllButton.tag = headerType
        showAllButton.setOnClickListener {
            // The tag is read at click time, so it reflects the latest bind. It must hold a
            // String, or the cast throws.
            headerClickListener(showAllButton.tag as String)
        }
    }
}
