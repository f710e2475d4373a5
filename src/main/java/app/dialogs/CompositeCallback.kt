/*
 * Bundles four listener implementations that each cast the captured first and second values to the
 * pair of types they expect. ANC level changes go to a presenter, and a completed review-info
 * request launches the in-app review flow. A selected navigation item navigates and then closes
 * its container, and a loaded queue is copied into a media queue with the last played track
 * restored. Every handler casts both values, so an instance only works for the callback whose
 * types it was built with; any other call throws ClassCastException.
 */
package app.dialogs

import android.app.Activity
import android.preference.PreferenceManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.MenuItem
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.DenaliUi
import com.galrera.listening.mainscreen.view.MainScreenView
import com.galrera.listening.musiclibrary.MediaIdHelper
import com.galrera.listening.musiclibrary.model.MediaManager
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.model.playback.PlaybackContract
import com.galrera.listening.player.model.queue.MediaQueueImpl

/**
 * Shared callback object: each implemented interface works on the captured [first] and [second]
 * values.
 */
class CompositeCallback(val kind: Int, val first: Any, val second: Any) :
    NavigationView.OnNavigationItemSelectedListener,
    OnCompleteListener<ReviewInfo>,
    MediaManager.QueueListener,
    DialogHelper.AncDialogListener {

    /**
     * Sets the device's ANC level through the UI's presenter; a null level throws
     * NullPointerException at the non-null assertion.
     */
    override fun onAncChanged(level: AncLevel?) {
        val denaliUi = first as DenaliUi
        val shureListeningDevice = second as ShureListeningDevice

        val presenter = denaliUi.presenter
        presenter.setAncValue(shureListeningDevice, level!!)
    }

    /**
     * The review flow is launched only on success, and the view's context is cast to Activity, so
     * the view must live in an Activity context; a failure is only logged.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val mainScreenView = first as MainScreenView
        val reviewManager = second as ReviewManager

        if (task.isSuccessful()) {
            val reviewInfo = task.result
            val flow = reviewManager.launchReviewFlow(mainScreenView.context as Activity, reviewInfo)
            flow.addOnCompleteListener(CallbackDispatcher(16))
        } else {
            Log.e("MainScreenView", task.exception?.message)
        }
    }

    /**
     * Returns whether navigation happened, and only then dismisses the hosting container: an
     * Openable parent is closed, otherwise an enclosing bottom sheet, if any, is hidden.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = first as NavController
        val navigationView = second as NavigationView

        val selected = NavigationUI.onNavDestinationSelected(item, navController)
        if (selected) {
            val parent = navigationView.getParent()
            if (parent is Openable) {
                parent.close()
            } else {
                val bottomSheetBehavior = NavigationUI.findBottomSheetBehavior(navigationView)
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }
        }
        return selected
    }

    /**
     * Replaces the ordered and shuffled lists with separate copies of the loaded metadata, so the
     * shuffled list starts in load order. It then builds session queue items and picks the current
     * index from the saved last played track.
     */
    override fun onQueueDataLoaded(
        metadataList: List<MediaMetadataCompat>,
        mediaItems: List<MediaBrowserCompat.MediaItem>
    ) {
        val mediaQueueImpl = first as MediaQueueImpl
        val recentQueueLoadedCallback = second as PlaybackContract.RecentQueueLoadedCallback
        mediaQueueImpl.metadataList = ArrayList(metadataList)
        mediaQueueImpl.shuffledMetadataList = ArrayList(metadataList)
        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(mediaQueueImpl.context)

        val lastPlayedTrack = defaultSharedPreferences.getString("last_played_track", null)
        val lastPlayedTrackExists = lastPlayedTrack != null
        for (mediaItem in mediaItems) {
            // The counter is incremented before use and is never reset here, so a later load
            // continues the ids; the current index is the item's place in this queue.
            mediaQueueImpl.itemIdCounter = mediaQueueImpl.itemIdCounter + 1
            queueItems.add(MediaSessionCompat.QueueItem(mediaItem.getDescription(), mediaQueueImpl.itemIdCounter.toLong()))
            if (lastPlayedTrackExists) {
                var musicIdFromMediaId = MediaIdHelper.getMusicIdFromMediaId(mediaItem.getMediaId())
                if (lastPlayedTrack == musicIdFromMediaId) {
                    // If the saved track appears more than once, the last match wins; if it never
                    // matches, currentIndex keeps whatever value it had before this load.
                    mediaQueueImpl.currentIndex = queueItems.size - 1
                }
            }
        }

        var lastPlayedPosition = 0

        // With no saved track, the queue starts at its first item.
        if (!lastPlayedTrackExists) {
            mediaQueueImpl.currentIndex = 0
        }

        mediaQueueImpl.setQueue(queueItems)
        if (lastPlayedTrackExists) {
            lastPlayedPosition = defaultSharedPreferences.getInt("last_played_pos", 0xFFFFFFFF.toInt()) // default to -1
        }
        // Reports 0 when no track was saved, otherwise the saved position, or -1 when no position
        // was stored.
        recentQueueLoadedCallback.onQueueLoaded(lastPlayedPosition)
    }
}
