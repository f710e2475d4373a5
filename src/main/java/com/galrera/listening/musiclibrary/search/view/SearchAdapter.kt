/*
 * Renders search results as a single list that mixes section headers and media rows. submitNewList
 * converts model items to DataItem rows, and getItemViewType tags each row. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the row back and binds it with the header
 * or content click callback.
 */
package com.galrera.listening.musiclibrary.search.view

import android.support.v4.media.MediaBrowserCompat
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galrera.listening.musiclibrary.search.types.SearchItem

private const val HEADER_VIEW_TYPE = 0
private const val CONTENT_VIEW_TYPE = 1

class SearchAdapter(
    val contentClickListener: (MediaBrowserCompat.MediaItem) -> Unit,
    private val headerClickListener: (String) -> Unit
) : ListAdapter<DataItem, RecyclerView.ViewHolder>(SearchItemDiffCallback()) {
    /**
     * The when needs no else branch because DataItem is sealed with exactly these two subclasses.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.Header -> HEADER_VIEW_TYPE
            is DataItem.Content -> CONTENT_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchHeaderViewHolder -> {
                val headerItem = getItem(position) as DataItem.Header
                holder.bindData(headerItem.headerType, headerItem.headerText, headerItem.showAll, headerClickListener)
            }
            is SearchContentViewHolder -> {
                val contentItem = getItem(position) as DataItem.Content
                holder.bindData(contentItem.mediaItem, contentClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Only the two types returned by getItemViewType are expected; any other value throws.
        return when (viewType) {
            HEADER_VIEW_TYPE -> SearchHeaderViewHolder.from(parent)
            CONTENT_VIEW_TYPE -> SearchContentViewHolder.from(parent)
            else -> throw  ClassCastException("Invalid viewType :$viewType")
        }
    }

    fun setShowAllStatus(showAllStatus: Boolean) {
    }

    fun submitNewList(searchResult: List<SearchItem>) {
        // Each SearchItem becomes a Header when isHeader is set, or else a Content row around its
        // mediaItem, keeping result order; for example, [header, song, song] gives three rows.
        val adapterItems: List<DataItem> = searchResult.map {
            if (it.isHeader) {
                DataItem.Header(it.headerType, it.headerText, it.showAll)
            } else {
                DataItem.Content(it.mediaItem)
            }

        }
        submitList(adapterItems)
        // After the list is handed to the diffing adapter, the whole data set is also flagged as
        // changed, so bound rows are redrawn.
        notifyDataSetChanged()
    }
}
