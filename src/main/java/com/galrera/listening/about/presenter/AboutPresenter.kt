/*
 * Contract for a presenter that starts loading music-library summary information.
 */
package com.galrera.listening.about.presenter

interface AboutPresenter {
    fun fetchLibraryInfo()
}
