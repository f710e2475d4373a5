/*
 * Hosts the About screen: a list of library statistics, an app-version label and a back button.
 * When the view is created, it builds the presenter, adapter and media observer, registers that
 * observer on four MediaStore content URIs, and requests library info. Results arrive one
 * AudioInfo at a time in onLibraryInfoFetched. They are collected by type and passed to the
 * adapter only after three calls. The observer is detached and unregistered in onDestroyView.
 */
package com.galrera.listening.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutClickListener
import app.about.AboutMediaListener
import com.galrera.listening.R
import com.galrera.listening.about.presenter.AboutPresenterImpl
import com.galrera.listening.about.view.AboutView
import com.galrera.listening.devices.firmware.prompt.helper.TestModeHelper
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.helper.TestModeEnabler
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.musiclibrary.types.AudioInfo
import com.galrera.listening.musiclibrary.view.MediaObserver

class AboutFragment : MainBaseFragment(), AboutView {
    var aboutAdapter: AboutAdapter? = null
    lateinit var aboutPresenter: AboutPresenterImpl

    lateinit var testModeEnabler: TestModeEnabler
    private lateinit var mediaObserver: MediaObserver
    /**
     * Shared with the adapter by reference. An entry whose type repeats overwrites the earlier one
     * for that key.
     */
    private val libraryInfo = SparseArray<AudioInfo>()
    private val mediaListener = AboutMediaListener(this)
    /**
     * Counts fetch callbacks since the last adapter update and is reset to 0 each time it reaches
     * 3.
     */
    private var counter: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflateLayout(R.layout.about, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        testModeEnabler = TestModeEnabler(TestModeHelper(view.context))
        mediaObserver = MediaObserver(Handler(Looper.getMainLooper()))
        aboutPresenter = AboutPresenterImpl(this)

        view.findViewById<RecyclerView>(R.id.listAbout).apply {
            setHasFixedSize(true)
            // Stays null when the fragment has no context; the list is then left without an
            // adapter.
            aboutAdapter = this@AboutFragment.context?.let { AboutAdapter(it) }
            adapter = aboutAdapter
        }

        view.findViewById<TextView>(R.id.textVersionName).apply {
           text = getString(R.string.txt_app_version)
           // The version label and back button share AboutClickListener and are told apart by the
           // second argument, 0 or 1.
           setOnClickListener(AboutClickListener(this@AboutFragment, 0))
        }

        view.findViewById<ImageView>(R.id.back_btn_about).apply {
          view.findViewById<TextView>(R.id.toolbar_text).text= activity?.getString(R.string.about)
          setOnClickListener(AboutClickListener(this@AboutFragment, 1))
        }


        // Register the media observer
        context?.let { mainContext ->
            mainContext.contentResolver.run {
                registerContentObserver(MediaStore.Files.getContentUri("external"), true, mediaObserver)
                registerContentObserver(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, true, mediaObserver)
                registerContentObserver(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, true, mediaObserver)
                registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaObserver)
                mediaObserver.setMediaObserverListener(mediaListener)
            }
        }

        // The fetch starts only after the observer is registered; the view receives the results
        // through onLibraryInfoFetched.
        aboutPresenter.fetchLibraryInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let { mainContext ->
            mainContext.contentResolver.run {
                mediaObserver.removeMediaObserverListener(mediaListener)
                // A single call undoes all four registrations, because the same observer instance
                // was registered for every URI.
                unregisterContentObserver(mediaObserver)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        super.onOptionsItemSelected(item)


    override fun onLibraryInfoFetched(responseCode: Int, audioInfo: AudioInfo) {
        counter++
        libraryInfo.put(audioInfo.type, audioInfo)
        // we need all the data to be fetched before updating the view
        if (counter == 3) {
            counter = 0
            aboutAdapter?.updateAdapter(libraryInfo)
        }
    }
}
