/*
 * Drives the sound machine screen: each resume shows progress and asks the model for items, and
 * the model answers through its Listener callbacks, which fill the list and hide progress. The
 * view reference is nullable and cleared on destroy, so callbacks arriving afterwards do nothing.
 */
package com.galrera.listening.musiclibrary.soundmachine.presenter

import com.galrera.listening.musiclibrary.soundmachine.model.SMModel
import com.galrera.listening.musiclibrary.soundmachine.view.SMListItem
import com.galrera.listening.musiclibrary.soundmachine.view.SMView

class SMPresenterImpl(private var smView: SMView?,
                      private val smModel: SMModel
) : SMPresenter, SMModel.Listener {

    override fun onResume() {
        smView?.showProgress()
        smModel.fetchItems(this)
    }

    override fun onPause() {
        smModel.onPause()
    }

    override fun onDestroy() {
        smView = null
    }

    override fun learnMoreClicked() {
        smView?.openSMLearnMoreScreen("MainActivity.LEARNMORE")
    }

    override fun onMediaItemsLoaded(itemList: List<SMListItem>) {
        smView?.setItems(itemList)
        smView?.hideProgress()
    }

    override fun onMediaBrowserNotConnected() {
        smView?.hideProgress()
    }
}
