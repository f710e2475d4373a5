/*
 * Callbacks for menu event subscription and playlist dialog visibility.
 */
package com.galrera.listening.musiclibrary

interface PlayerMenuListener {
    fun subscribeOnMenuEvent()
    fun unsubscribeOnMenuEvent()
    fun setPlaylistDialogShowing(showing: Boolean)

}
