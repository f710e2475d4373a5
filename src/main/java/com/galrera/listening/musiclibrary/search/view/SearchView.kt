/*
 * Contract between the search presenter and its screen. It covers setup, visibility toggles for
 * recent searches and results, delivery of fetched lists, and control of the query text. The
 * nested Listener lets the view pass navigation and back handling to its host.
 */
package com.galrera.listening.musiclibrary.search.view

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import com.galrera.listening.musiclibrary.search.presenter.SearchPresenter
import com.galrera.listening.musiclibrary.search.types.SearchItem

interface SearchView {
    fun inflateView()
    fun setFragment(fragment: Fragment)
    fun setListener(listener: Listener)
    fun setPresenter(searchPresenter: SearchPresenter)
    fun hideRecentSearch()
    fun showRecentSearch()
    fun hideSearchList()
    fun showSearchList()
    fun onBackPressed(): Boolean
    fun onRecentSearchListFetched(recentList: List<String>)
    fun onSearchComplete(query: String, searchResult: List<SearchItem>)
    fun performVoiceSearch(query: String)
    /**
     * args defaults to an empty Bundle, which suits implementations that cast it to Bundle.
     */
    fun openScreen(action: String?, args: Any = Bundle())
    fun hideKeyboard()
    fun setQuery(query: String)
    fun onCreateOptionsMenu(menu: Menu)

    interface Listener {
        fun openScreen(action: String, bundle: Bundle? = null)
        fun onBackPressed(): Boolean?
    }
}
