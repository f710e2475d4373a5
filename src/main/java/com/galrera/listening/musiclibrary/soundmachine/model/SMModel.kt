/*
 * Declares how the sound list is requested and stopped, with callbacks for a disconnected browser
 * and for loaded list items.
 */
package com.galrera.listening.musiclibrary.soundmachine.model

import com.galrera.listening.musiclibrary.soundmachine.view.SMListItem

interface SMModel {

    fun fetchItems(callBackListener: Listener)

    fun onPause()

    interface Listener {

        fun onMediaBrowserNotConnected()

        fun onMediaItemsLoaded(itemList: List<SMListItem>)

    }
}
