/*
 * Defines the contract between the search presenter and its data source. The presenter calls these
 * methods to search, select items, manage recent queries and a persisted flag. Results and
 * navigation requests come back asynchronously through the nested Listener set by setListener.
 */
package com.galrera.listening.musiclibrary.search.model

import android.os.Bundle

import com.galrera.listening.musiclibrary.search.types.SearchItem

interface SearchModel {

    interface Listener {
        fun openScreen(category: String, args: Any)
        fun onSearchComplete(query: String, searchResult: List<SearchItem>)
        fun onRecentSearchListFetched(recentSearchList: List<String>)
    }

    fun onMediaItemSelected(mediaItem: Any)
    fun setCategory(category: String?)
    /**
     * With extras left at null, a plain query is sent with no extra search options.
     */
    fun search(query: String, extras: Bundle? = null)
    fun saveRecentSearchQuery(query: String)
    fun fetchRecentSearchList()
    fun clearRecentSearchList()
    fun shouldShowLastSearchResult(): Boolean
    fun persistShowLastSearchResult(value: Boolean)
    fun onDestroy()
    fun setListener(listener: Listener)
}
