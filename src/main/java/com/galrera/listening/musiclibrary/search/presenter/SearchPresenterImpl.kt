/*
 * Drives the search screen by turning view events into model calls and model callbacks into view
 * updates, having registered itself as the model's listener on construction. lastSearchedQuery,
 * showAllMode and the model's category are shared state: queryChanged records the query,
 * showAllClicked narrows the category and reruns the query, and back or a blank query resets the
 * category.
 */
package com.galrera.listening.musiclibrary.search.presenter

import com.galrera.listening.musiclibrary.search.helper.SearchActions
import com.galrera.listening.musiclibrary.search.model.SearchModel
import com.galrera.listening.musiclibrary.search.types.SearchItem
import com.galrera.listening.musiclibrary.search.view.SearchView

class SearchPresenterImpl(
    private val searchView: SearchView,
    private val searchModel: SearchModel
) : SearchPresenter, SearchModel.Listener {
    private var showLastSearchResult = false
    override var lastSearchedQuery = ""
    override var showAllMode = false
        private set

    init {
        searchModel.setListener(this)
    }

    override fun clearRecentSearch() {
        searchModel.clearRecentSearchList()
    }

    override fun fetchRecentSearchList() {
        searchModel.fetchRecentSearchList()
    }

    override fun mediaItemSelected(mediaItem: Any) {
        saveRecentSearchQuery(lastSearchedQuery)
        searchView.hideKeyboard()
        searchModel.onMediaItemSelected(mediaItem)
    }

    /**
     * Returns false after leaving show-all mode, clearing the category and rerunning the last
     * query unfiltered; returns true when not in show-all mode, doing nothing else.
     */
    override fun onBackPressed(): Boolean {
        if (showAllMode) {
            searchModel.setCategory(null)
            showAllMode = false
            search(lastSearchedQuery)
            return false
        }
        return true
    }

    /**
     * When restoring, the first entry of the list is put back into the view's query and the
     * history is not shown; an empty list leaves the query unchanged.
     */
    override fun onRecentSearchListFetched(recentSearchList: List<String>) {
        if (shouldShowLastSearchResult()) {
            if (recentSearchList.isNotEmpty()) {
                searchView.setQuery(recentSearchList[0])
            }
        } else {
            searchView.showRecentSearch()
            searchView.onRecentSearchListFetched(recentSearchList)
        }

    }

    override fun onSearchComplete(query: String, searchResult: List<SearchItem>) {
        searchView.onSearchComplete(query, searchResult)
        searchView.showSearchList()
    }

    override fun openScreen(category: String, args: Any) {
        val action: String? = SearchActions.getSearchItemAction(category)
        searchView.openScreen(action, args)
    }

    override fun queryChanged(query: String) {
        lastSearchedQuery = query
        // Any edit ends restoration mode, so a later recent-list callback shows history instead of
        // replacing the query.
        showLastSearchResult = false
        // Only the trimmed length picks the branch: "  " clears results and refetches history, but
        // a non-blank query is searched untrimmed.
        when (query.trim().length) {
            0 -> {
                searchView.hideSearchList()
                searchModel.setCategory(null)
                showAllMode = false
                fetchRecentSearchList()
            }
            else -> {
                searchView.hideRecentSearch()
                search(query)
            }
        }
    }

    override fun querySubmitted(query: String?) {
        saveRecentSearchQuery(query)
        searchView.hideKeyboard()
    }

    override fun recentItemClicked(query: String) {
        searchView.hideRecentSearch()
        searchView.setQuery(query)
    }

    override fun saveRecentSearchQuery(query: String?) {
        query?.let {
            // Null and empty queries are not saved; a whitespace-only query is saved, since it is
            // not trimmed here.
            if (it.isNotEmpty()) {
                searchModel.saveRecentSearchQuery(it)
            }
        }
    }

    override fun search(query: String) {
        searchModel.search(query)
    }

    override fun setShowAllMode() {
        showAllMode = true
    }

    override fun setShowLastSearchResult(restoredFromBackStack: Boolean) {
        showLastSearchResult = restoredFromBackStack
    }

    override fun setView() {
        searchView.inflateView()
    }

    override fun shouldShowLastSearchResult(): Boolean {
        return showLastSearchResult
    }

    override fun showAllClicked(contentType: String) {
        saveRecentSearchQuery(lastSearchedQuery)
        searchView.hideKeyboard()
        searchModel.setCategory(contentType)
        search(lastSearchedQuery)
    }
}
