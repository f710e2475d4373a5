/*
 * Hosts the search screen by inflating its layout and finding the SearchView child. Each time a
 * view is created it builds a fresh SearchModelImpl and SearchPresenterImpl and connects them to
 * that view. Back presses, menu creation and voice queries go from the host down to the view, and
 * navigation requests come back up through SearchView.Listener. The viewDestroyed flag survives a
 * view teardown within one fragment instance, so the presenter can tell whether an earlier search
 * result should be shown again.
 */
package com.galrera.listening.musiclibrary.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.galrera.listening.R
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.musiclibrary.search.model.SearchModelImpl
import com.galrera.listening.musiclibrary.search.presenter.SearchPresenterImpl
import com.galrera.listening.musiclibrary.search.types.SearchHeader
import com.galrera.listening.musiclibrary.search.view.SearchView

class SearchFragment : MainBaseFragment(), SearchView.Listener {

    private var searchView: SearchView? = null
    /**
     * Set to true in onDestroyView, so a view recreated on the same instance (for example on
     * return from the back stack) passes true to the presenter. It starts false for a new
     * instance.
     */
    private var viewDestroyed = false

    /**
     * Returns the view's own answer, or null when no SearchView was found.
     */
    override fun onBackPressed() = searchView?.onBackPressed()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        // Runs after the search menu is inflated so the view can look up its items in that menu.
        searchView?.onCreateOptionsMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.search_main, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewDestroyed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        searchView = view.findViewById(R.id.searchView)
        searchView?.setFragment(this)
        searchView?.setListener(this)

        val headerList = SearchHeader.getHeaderList(view.context)
        val model = SearchModelImpl(activity as AppCompatActivity?, headerList)
        // The non-null assertion means the layout must contain a SearchView with id searchView,
        // otherwise this line throws.
        val presenter = SearchPresenterImpl(searchView!!, model)
        searchView?.setPresenter(presenter)
        // Called before setView so the presenter already knows whether to restore the last result
        // when it first draws.
        presenter.setShowLastSearchResult(viewDestroyed)
        presenter.setView()
    }

    // region - SearchViewListener

    override fun openScreen(action: String, bundle: Bundle?) {
        navigateToScreen(action, bundle)
    }

    // endregion

    fun performVoiceSearch(query: String) {
        searchView?.performVoiceSearch(query)
    }

    companion object {

        fun newInstance(args: Bundle?): Fragment {
            val fragment = SearchFragment()
            // A null argument leaves the fragment's arguments unset rather than setting an empty
            // bundle.
            if (args != null)
            {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
