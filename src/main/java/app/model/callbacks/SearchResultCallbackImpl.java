/*
 * Feeds search results from the retriever into the media manager's current lists.
 */
package app.model.callbacks;

import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.model.data.SearchResultRetriever;

import java.util.List;

public final class SearchResultCallbackImpl implements SearchResultRetriever.SearchResultCallback {
    public final MediaManagerImpl mediaManager;

    public SearchResultCallbackImpl(MediaManagerImpl mediaManager) {
        this.mediaManager = mediaManager;
    }

    @Override
    public final void addSearchMetaData(List metadataList, List mediaItems) {
        // Appends to both lists instead of replacing them, so results build up across calls until
        // onSearchResultRetrieved swaps the metadata list.
        MediaManagerImpl manager = this.mediaManager;
        manager.currentMetadataList.addAll(metadataList);
        manager.currentMediaItems.addAll(mediaItems);
    }

    @Override
    public final void onSearchResultRetrieved(List metadataList) {
        // Stores the passed list itself, not a copy, so later addSearchMetaData calls add into the
        // caller's list; the media item list is left as it was.
        this.mediaManager.currentMetadataList = metadataList;
    }
}
