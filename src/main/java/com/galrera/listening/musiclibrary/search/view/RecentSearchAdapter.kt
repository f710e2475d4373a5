/*
 * Shows recent search queries as plain text rows, inflating one layout per row and passing the
 * tapped row's text to the click callback given at construction.
 */
package com.galrera.listening.musiclibrary.search.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.ResourceIds
import com.galrera.listening.extensions.inflate

/**
 * Items are the query strings themselves, and list changes are diffed with
 * RecentSearchItemDiffCallback.
 */
class RecentSearchAdapter(val clickListener: (String) -> Unit) : ListAdapter<String, RecentSearchAdapter.ViewHolder>(RecentSearchItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(position, item, clickListener)
    }

    class ViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ResourceIds.id.textSearchTitle)

        fun bindData(position: Int, title: String, clickListener: (String) -> Unit) {
            titleView.text = title
            // The listener is reset on every bind, so a recycled row reports its current title,
            // not the one it showed before.
            itemView.setOnClickListener { clickListener(title) }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val view = parent.context.inflate(ResourceIds.layout.search_recent_item, parent)
                return ViewHolder(view)
            }
        }
    }
}
