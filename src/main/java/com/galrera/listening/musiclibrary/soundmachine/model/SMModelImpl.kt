/*
 * Turns the media browser's children of SM_MEDIA_ID into a list of headers and items for the view.
 * fetchItems stores the callback, registers with the shared MediaBrowserManager and subscribes.
 * Results arrive in onMediaLoaded, which builds a Noise section, then a Nature Sounds section, and
 * passes the list on. onPause unsubscribes.
 */
package com.galrera.listening.musiclibrary.soundmachine.model

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem

import com.galrera.listening.ResourceIds
import com.galrera.listening.mediabrowser.MediaBrowserContract
import com.galrera.listening.mediabrowser.MediaBrowserManager
import com.galrera.listening.musiclibrary.soundmachine.SMConstants
import com.galrera.listening.musiclibrary.soundmachine.view.SMListItem

class SMModelImpl(private val context: Context) : SMModel,
    MediaBrowserContract.SubscriptionListener {

    private var listener: SMModel.Listener? = null

    private val mediaBrowserManager: MediaBrowserManager = MediaBrowserManager.getInstance()

    private fun addCategorySection(
        itemList: ArrayList<SMListItem>,
        mediaItems: List<MediaItem>,
        title: String,
        category: String
    ) {
        // The header is added even when no item matches, so an empty category still shows its
        // title.
        itemList.add(SMListItem.Header(title))
        // Items whose sm_category extra matches neither category, or that have no extras, appear
        // in no section.
        mediaItems.filter { it.description.extras?.getString("sm_category") == category }
            .forEach { itemList.add(SMListItem.MediaItem(it)) }
    }



    override fun fetchItems(callBackListener: SMModel.Listener) {
        // The callback is stored before subscribing, so results that arrive are not dropped.
        this.listener = callBackListener
        mediaBrowserManager.setSubscriptionListener(this)
        mediaBrowserManager.subscribe(SMConstants.SM_MEDIA_ID)
    }

    override fun onMediaBrowserNotConnected() {
        listener?.onMediaBrowserNotConnected()
    }

    override fun onMediaLoaded(parentId: String, mediaItems: List<MediaItem>) {
        // Results for other parent IDs are ignored.
        if (parentId == SMConstants.SM_MEDIA_ID) {
            val itemList = ArrayList<SMListItem>()
            addCategorySection(
                itemList,
                mediaItems,
                context.resources.getString(ResourceIds.string.prompt_noise),
                SMConstants.SM_NOISE
            )
            addCategorySection(
                itemList,
                mediaItems,
                context.resources.getString(ResourceIds.string.prompt_nature_sound),
                SMConstants.SM_NATURE_SOUND
            )
            listener?.onMediaItemsLoaded(itemList)
        }
    }

    override fun onPause() {
        // The stored listener is kept; calling fetchItems again subscribes anew.
        mediaBrowserManager.unsubscribe(this)
    }
}
