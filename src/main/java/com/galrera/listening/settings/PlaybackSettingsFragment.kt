/*
 * Inflates the playback settings layout and gives it a toolbar with the crossfade title and an up
 * arrow. The toolbar is set up in onViewCreated because it needs the inflated view. Menu
 * selections go to the toolbar helper first, then to the base class.
 */
package com.galrera.listening.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.galrera.listening.R
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.view.MainBaseFragment

/**
 * The playback settings page (crossfade) under a toolbar with an up arrow.
 */
class PlaybackSettingsFragment : MainBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.settings_playback, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This opts the fragment in to onOptionsItemSelected calls, which is how taps on the up
        // arrow reach ToolbarHelper.
        setHasOptionsMenu(true)
        // The cast is nullable, so a fragment without an activity passes null to the helper, and
        // the toolbar title is then null too.
        val activity = activity as AppCompatActivity?
        ToolbarHelper.setupToolbar(view, activity, activity?.getString(R.string.crossfade))
        ToolbarHelper.showToolbarAsUp(activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ToolbarHelper.onOptionsItemSelected(item, activity as AppCompatActivity?)
        // The helper's handling does not affect the return value; the base class result is
        // returned either way.
        return super.onOptionsItemSelected(item)
    }
}
