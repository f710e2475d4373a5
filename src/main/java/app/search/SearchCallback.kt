/*
 * Routes a search-screen item to the view's presenter by index: 0 selects a media item, 1 switches
 * to show-all mode for a type, and any other index opens a recent query.
 */
package app.search

import android.support.v4.media.MediaBrowserCompat
import com.galrera.listening.musiclibrary.search.view.SearchScreenView

class SearchCallback(val view: SearchScreenView, val index: Int) : Function1<Any, Unit> {
    override fun invoke(item: Any) {
        when (this.index) {
            0 -> {
                // If the item has the wrong type, the casts in these branches throw
                // ClassCastException.
                val mediaItem = item as MediaBrowserCompat.MediaItem
                view.presenter.mediaItemSelected(mediaItem)
            }
            1 -> {
                val type = item as String
                view.presenter.setShowAllMode()
                view.presenter.showAllClicked(type)
            }
            else -> {
                val query = item as String
                view.presenter.recentItemClicked(query)
            }
        }
    }
}
