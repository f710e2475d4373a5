package com.galrera.listening.musiclibrary.search.view

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same item when their ids match (header type or media id), unchanged when equal. */
class SearchItemDiffCallback : DiffUtil.ItemCallback<DataItem>() {
    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean =
        oldItem == newItem
}
