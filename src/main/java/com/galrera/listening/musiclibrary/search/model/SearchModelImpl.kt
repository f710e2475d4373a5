/*
 * Backs search with the app's media browser, recent-suggestion storage and default shared
 * preferences. On construction it registers itself with the MediaBrowserManager singleton and with
 * its own MediaLoader, so results arrive later in onSearchComplete and onRecentSearchListFetched.
 * Those results are passed on to the one SearchModel.Listener set through setListener, and results
 * that arrive before a listener is set are dropped. Search results become a flat list of header
 * and item rows, either for one chosen category or grouped across all categories.
 */
package com.galrera.listening.musiclibrary.search.model

import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.galrera.listening.ListeningApplication
import com.galrera.listening.mediabrowser.MediaBrowserContract
import com.galrera.listening.mediabrowser.MediaBrowserManager
import com.galrera.listening.musiclibrary.MediaIdHelper
import com.galrera.listening.musiclibrary.model.MediaLoader
import com.galrera.listening.musiclibrary.search.types.SearchItem

import java.util.ArrayList
import java.util.HashMap

/**
 * headerList maps a category key to its header label and is looked up by category whenever a
 * header row is built.
 */
class SearchModelImpl(val activity: AppCompatActivity?,
                      private val headerList: HashMap<String, String>)
    : SearchModel,
        MediaBrowserContract.SearchResultListener,
        MediaLoader.RecentSearchListener {

    private var listener: SearchModel.Listener? = null
    /**
     * When non-null, onSearchComplete keeps only items of this category; null selects the grouped
     * all-categories list.
     */
    private var category: String? = null
    private val mediaLoader = MediaLoader()
    private val context = ListeningApplication.getAppContext()

    init {
        // Results of search() come back through this registration rather than as a return value.
        MediaBrowserManager.getInstance().setSearchResultListener(this)
        mediaLoader.setRecentSearchListener(this)
    }

    override fun clearRecentSearchList() {
        mediaLoader.clearRecentSearches()
    }

    override fun fetchRecentSearchList() {
        mediaLoader.getRecentSearches(SearchSuggestionProvider.AUTHORITY)
    }

    override fun onDestroy() {
        // Terminates the shared MediaBrowserManager singleton, not an object owned by this
        // instance.
        MediaBrowserManager.getInstance().terminate()
    }

    override fun onMediaItemSelected(mediaItem: Any) {
        // Unchecked cast: any argument that is not a MediaBrowserCompat.MediaItem throws
        // ClassCastException.
        val item = mediaItem as MediaBrowserCompat.MediaItem
        if (item.isPlayable) {
            val extras = Bundle()
            extras.putBoolean("queue_change", true)
            // Without an activity there is no media controller, so selecting a playable item does
            // nothing.
            activity?.let {
                val controller = MediaControllerCompat.getMediaController(it)
                controller.transportControls.playFromMediaId(item.mediaId, extras)
            }
        } else {
            val mediaId = item.mediaId
            // If the id cannot be split, the branch is skipped and no screen is opened.
            val categoryAndId = MediaIdHelper.splitMediaId(mediaId)
            if (categoryAndId != null) {
                val nodeTitle = item.description.title
                val nodeSubtitle = item.description.subtitle
                val iconUri = item.description.iconUri

                val bundle = Bundle()
                bundle.putString("media_id", mediaId)
                bundle.putString("title", nodeTitle?.toString())
                bundle.putString("subtitle", nodeSubtitle?.toString())

                if (iconUri != null) {
                    bundle.putString("icon_uri", iconUri.toString())
                }

                bundle.putString("media_id", mediaId)

                // The first element of the split id is the category, which is used as the screen
                // key with the bundle as its arguments.
                listener?.openScreen(categoryAndId[0], bundle)
            }
        }
    }

    override fun onRecentSearchListFetched(recents: List<String>?) {
        // A null list is ignored, while an empty list is still forwarded.
        recents?.let {
            listener?.onRecentSearchListFetched(recents)
        }
    }

    override fun onSearchComplete(query: String, items: List<MediaBrowserCompat.MediaItem>) {
        if (category != null)
        {
            val headers = headerList
            listener?.let { listener ->
                val searchList = ArrayList<SearchItem>()
                val category = category
                if (category != null)
                {
                    // In single-category mode there is at most one header, and it is added only
                    // when createHeader returns non-null.
                    SearchItem.createHeader(category, headers[category])?.let {
                        searchList.add(it)
                    }
                }

                for (item: MediaBrowserCompat.MediaItem in items)
                {
                    val mediaId = item.mediaId
                    if (mediaId != null) {
                        val categoryAndId = MediaIdHelper.splitMediaId(mediaId)
                        // For example, with category "_ALBUM_" only items whose media id splits to
                        // "_ALBUM_" first are kept, and there is no per-category limit.
                        if (categoryAndId[0] == category) {
                            searchList.add(SearchItem.createItem(item))
                        }
                    }
                }
                listener.onSearchComplete(query, searchList)
            }
        }
        else
        {
            listener?.let { listener ->
                val searchList = ArrayList<SearchItem>()
                // Position in searchList of the current category's header row, or -1 before any
                // header has been added.
                var index = -1
                // The 1-based slot the next item of the current category would take; it is reset
                // to 1 at each new header.
                var categoryCount = 1
                var currCategory: String? = null
                val headers = headerList
                for (item: MediaBrowserCompat.MediaItem in items)
                {
                    val mediaId = item.mediaId

                    if (mediaId != null) {
                        val categoryAndId = MediaIdHelper.splitMediaId(mediaId)
                        val category = categoryAndId[0]
                        // Grouping relies on items of the same category arriving next to each
                        // other, so a category that shows up again later gets a second header. For
                        // example, with five artists followed by one album, the list becomes
                        // header, artist 1, artist 2, artist 3 and another header at index 4,
                        // followed by the album. Artists 4 and 5 only set show-all on the header
                        // at index 0.
                        if (category != currCategory) {
                            index = searchList.size
                            currCategory = category
                            // The non-null assertion throws if the split id has a null first
                            // element.
                            val searchItem = SearchItem.createHeader(category!!, headers[category])
                            searchList.add(searchItem)
                            categoryCount = 1
                        }

                        // At most three results per category; more ones flag the header with "show all"
                        if (categoryCount <= 3) {
                            searchList.add(SearchItem.createItem(item))
                            ++categoryCount
                        } else if (index >= 0) {
                            searchList[index].setShowAll(true)
                        }
                    }
                }
                listener.onSearchComplete(query, searchList)
            }
        }
    }

    override fun persistShowLastSearchResult(value: Boolean) {
        // This writes the same key that shouldShowLastSearchResult reads, and that read returns
        // false when the key was never written.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putBoolean("show_last_search_result", value).apply()
    }

    override fun saveRecentSearchQuery(query: String) {
        // Uses the same authority and mode as SearchSuggestionProvider so that saved queries are
        // stored where that provider serves them.
        val suggestions = SearchRecentSuggestions(
                context, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE)
        suggestions.saveRecentQuery(query, null)
    }

    override fun search(query: String, extras: Bundle?) {
        // Results come back asynchronously in onSearchComplete through the listener registered in
        // init.
        MediaBrowserManager.getInstance().search(query, extras)
    }

    override fun setCategory(category: String?) {
        this.category = category
    }

    override fun setListener(listener: SearchModel.Listener) {
        this.listener = listener
    }

    override fun shouldShowLastSearchResult(): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean("show_last_search_result", false)
    }
}
