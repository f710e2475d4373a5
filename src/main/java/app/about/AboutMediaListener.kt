/*
 * Asks the about screen's presenter to fetch the library info again whenever the observed media
 * changes, and ignores the uri it is given.
 */
package app.about

import android.net.Uri
import com.galrera.listening.about.AboutFragment
import com.galrera.listening.musiclibrary.view.MediaObserver

class AboutMediaListener(val fragment: AboutFragment) : MediaObserver.MediaObserverListener {
    override fun onMediaChanged(uri: Uri?) {
        fragment.aboutPresenter.fetchLibraryInfo()
    }
}
