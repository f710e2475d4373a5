/*
 * A RelativeLayout that serves as the search screen's view. It inflates its layout, connects the
 * result list and the recent-search list to their adapters, and forwards toolbar query input to
 * the presenter. It then displays whatever lists the presenter sends back. setFragment and
 * setPresenter must be called before inflateView, since it reads the activity through the fragment
 * and calls the presenter at the end. onCreateOptionsMenu must run before hideKeyboard or
 * performVoiceSearch, because those use searchView without checking it. Navigation requests go out
 * through the Listener.
 */
package com.galrera.listening.musiclibrary.search.view

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.extensions.inflate
import com.galrera.listening.helper.KeyboardHelper
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.musiclibrary.search.presenter.SearchPresenter
import app.search.SearchCallback
import com.galrera.listening.musiclibrary.search.types.SearchItem

class SearchScreenView : RelativeLayout, SearchView, androidx.appcompat.widget.SearchView.OnQueryTextListener,
    View.OnClickListener {
    private var fragment: Fragment? = null
    private var listener: SearchView.Listener? = null
    private lateinit var searchView: androidx.appcompat.widget.SearchView
    /**
     * Derived from the fragment on every access. It is null until setFragment is called, or while
     * the fragment has no activity.
     */
    private val activity: AppCompatActivity?
        get() = fragment?.activity as AppCompatActivity?
    internal lateinit var presenter: SearchPresenter
    private lateinit var adapter: SearchAdapter
    private lateinit var recentSearchAdapter: RecentSearchAdapter
    private lateinit var searchList: RecyclerView
    private lateinit var recentSearchContainer: LinearLayout
    private lateinit var clearButton: Button

    companion object {
        const val initialValue = 0
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun setListener(listener: SearchView.Listener) {
        this.listener = listener
    }

    override fun setPresenter(searchPresenter: SearchPresenter) {
        presenter = searchPresenter
    }

    override fun inflateView() {
        context.inflate(R.layout.searchview, this, true)
        val activity: AppCompatActivity? = activity
        val toolbarTitle = activity?.getString(R.string.search)
        ToolbarHelper.setupToolbar(this, activity, toolbarTitle)
        // Three SearchCallback instances, the two here and one for the recent list below, route
        // events back to this view. They differ only in their integer argument.
        adapter = SearchAdapter(SearchCallback(this, 0), SearchCallback(this, 1))
        searchList = findViewById(R.id.listSearch)
        searchList.adapter = adapter

        clearButton = findViewById(R.id.buttonClear)
        recentSearchContainer = findViewById(R.id.recentSearchContainer)

        recentSearchAdapter = RecentSearchAdapter(SearchCallback(this, 2))
        val recentSearchList = findViewById<RecyclerView>(R.id.listRecentSearch)
        recentSearchList.adapter = recentSearchAdapter

        clearButton.setOnClickListener(this)
        // Runs last, so both adapters exist before the presenter answers through
        // onRecentSearchListFetched.
        presenter.fetchRecentSearchList()
    }

    override fun onCreateOptionsMenu(menu: Menu) {

        // Associate searchable configuration with the SearchView
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as androidx.appcompat.widget.SearchView
        searchView.apply {
            // Keeps the search field expanded instead of collapsed to an icon.
            setIconifiedByDefault(false)
            clearFocus()
            // Lets the search field stretch across the full toolbar width.
            maxWidth = Integer.MAX_VALUE
            // Turns off the fullscreen extract editor and shows a search action key on the
            // keyboard.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
            setOnQueryTextListener(this@SearchScreenView)
        }

        (context.getSystemService(Context.SEARCH_SERVICE) as SearchManager?)?.also { searchManager ->
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        }

        // Logs a search event every time the options menu is created.
        Analytics.getInstance().logger.search()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // Focus can change before the menu has created searchView, and touching an
            // uninitialized lateinit would throw.
            if (::searchView.isInitialized) {
                searchView.clearFocus()
            }
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        presenter.queryChanged(newText)
        // Returning true marks every text change as handled by the presenter.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        presenter.querySubmitted(query)
        // Returning false lets the SearchView also carry out its default action for a submitted
        // query.
        return false
    }

    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    override fun hideRecentSearch() {
        recentSearchContainer.visibility = View.GONE
    }

    override fun showRecentSearch() {
        adapter.notifyDataSetChanged()
        recentSearchContainer.visibility = View.VISIBLE
    }

    override fun hideSearchList() {
        searchList.visibility = View.GONE
    }

    override fun showSearchList() {
        searchList.visibility = View.VISIBLE
    }

    override fun onSearchComplete(query: String, searchResult: List<SearchItem>) {
        adapter.submitNewList(searchResult)
    }

    override fun onRecentSearchListFetched(recentList: List<String>) {
        recentSearchAdapter.submitList(recentList)
    }

    override fun performVoiceSearch(query: String) {
        searchView.setQuery(query, false)
    }

    override fun openScreen(action: String?, args: Any) {
        action?.let {
            // A null action is ignored. args must be a Bundle, or the cast throws.
            listener?.openScreen(it, args as Bundle)
        }
    }

    override fun hideKeyboard() {
        // Not guarded, so it requires onCreateOptionsMenu to have run first.
        KeyboardHelper.hideKeyboard(context, searchView)
    }

    override fun setQuery(query: String) {
        // Passing false sets the text without submitting it. The guard makes calls before menu
        // creation a no-op.
        if (::searchView.isInitialized) searchView.setQuery(query, false)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.buttonClear) {
            presenter.clearRecentSearch()
            // Empties the recent list on screen immediately instead of waiting for the presenter
            // to fetch it again.
            recentSearchAdapter.submitList(ArrayList())
        }
    }

}
