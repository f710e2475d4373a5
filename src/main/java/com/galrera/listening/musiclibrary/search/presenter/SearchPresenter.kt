/*
 * Declares the contract a search screen calls into. It covers query edits and submissions,
 * recent-search history, media and show-all clicks, and back handling, plus the restore and
 * show-all flags and the last query.
 */
package com.galrera.listening.musiclibrary.search.presenter

interface SearchPresenter {
    fun mediaItemSelected(mediaItem: Any)
    fun queryChanged(query: String)
    fun querySubmitted(query: String?)
    fun saveRecentSearchQuery(query: String?)
    fun fetchRecentSearchList()
    fun clearRecentSearch()
    fun setView()
    fun onBackPressed(): Boolean
    fun showAllClicked(contentType: String)
    fun search(query: String)
    fun shouldShowLastSearchResult(): Boolean
    fun setShowLastSearchResult(restoredFromBackStack: Boolean)
    fun setShowAllMode()
    fun recentItemClicked(query: String)
    var lastSearchedQuery: String
    val showAllMode: Boolean
}
