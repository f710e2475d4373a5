package com.galrera.listening.musiclibrary.search.view

import androidx.recyclerview.widget.DiffUtil

/** A recent search row is its query string. */
class RecentSearchItemDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
