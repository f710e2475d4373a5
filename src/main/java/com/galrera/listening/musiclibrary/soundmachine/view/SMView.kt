/*
 * Screen operations the presenter calls: list updates, progress, and learn-more navigation.
 */
package com.galrera.listening.musiclibrary.soundmachine.view

interface SMView {
    open fun setItems(itemList: List<SMListItem>)
    fun showProgress()
    fun hideProgress()
    fun openSMLearnMoreScreen(destination: String)
}
