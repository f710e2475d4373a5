/*
 * Lifecycle and click callbacks a view forwards to its presenter.
 */
package com.galrera.listening.musiclibrary.soundmachine.presenter

interface SMPresenter {
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun learnMoreClicked()
}
