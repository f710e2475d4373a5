package app.dialogs

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.MenuItem
import androidx.core.util.Pair
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.upgrade.UpgradeSession
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.qualcomm.qti.libraries.v3.data.Reason
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.PluginStarter
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.v3.V3QTILPlugin
import com.qualcomm.qti.libraries.v3.gaia.qtil.plugins.v3.V3QTILPluginError
import com.qualcomm.qti.libraries.v3.gaia.qtil.vendors.QTILV3Vendor
import com.qualcomm.qti.libraries.v3.utils.Logger
import com.qualcomm.qti.libraries.v3.vmupgrade.data.DataChunk
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessage
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessageListener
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
 * values, and [kind] selects the branch taken by [execute].
 */
class CompositeCallback(val kind: Int, val first: Any, val second: Any) :
    StoreFunction<Any?, Any?>,
    NavigationView.OnNavigationItemSelectedListener,
    UpgradeMessageListener,
    OnCompleteListener<ReviewInfo>,
    MediaManager.QueueListener,
    PluginStarter.OnErrorRunnable,
    DialogHelper.AncDialogListener,
    Deferred.DeferredHandler<Any?>,
    SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Fills one batch of up to batchSize events, starting with the context's own priority and then
     * topping up from the other priorities.
     */
    override fun apply(input: Any?): Any? {
        val sqLiteEventsBackend = first as SQLiteEventStore
        val transportContext = second as TransportContext
        val db = input as SQLiteDatabase
        val config = sqLiteEventsBackend.i as StoreConfig
        val queryResult = sqLiteEventsBackend.e(db, transportContext, config.batchSize)

        // Other priorities fill the remaining space in enum declaration order.
        val priorities = Priority.values()
        for (priority in priorities) {
            // Skip the current priority, since we've already included it before the loop.
            if (priority == transportContext.priority) {
                continue
            }

            // Calculate the remaining number of events needed (if any).
            val remainingEvents = config.batchSize - queryResult.size
            // Stop as soon as the batch is full, so no query asks for zero or fewer events.
            if (remainingEvents <= 0) {
                break
            }

            // Create a new TransportContext using the specific priority and query the backend.
            val newTransportContext = transportContext.withPriority(priority)
            val events = sqLiteEventsBackend.e(db, newTransportContext, remainingEvents)
            queryResult.addAll(events)
        }

        val metadataMap = HashMap<Long, MutableSet<Metadata>>()

        // Build event id - metadata mapping, within the current batch
        val queryBuilder = StringBuilder("event_id IN (")

        // For events 3, 7 and 9 the selection is "event_id IN (3,7,9)". The ids are numbers
        // appended directly, so no selection arguments are needed.
        queryResult.forEachIndexed { index, persistedEvent ->
            queryBuilder.append(persistedEvent.id)
            if (index < queryResult.size - 1) {
                queryBuilder.append(',')
            }
        }
        queryBuilder.append(')')

        val cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            queryBuilder.toString(),
            null, /* selectionArgs= */
            null, /* groupBy= */
            null, /* having= */
            null /* orderBy= */
        )

        // Add metadata to all persisted events from the current iteration
        SQLiteEventStore.g(cursor, CallbackAdapter(metadataMap, 1))
        for (persistedEventsListIndex in queryResult.indices) {
            val persistedEvent = queryResult[persistedEventsListIndex]
            // Events with no metadata rows keep their original object.
            if (metadataMap.containsKey(persistedEvent.id)) {
                val eventBuilder = persistedEvent.event.toBuilder()
                for (metadata in metadataMap[persistedEvent.id]!!) {
                    eventBuilder.addMetadata(metadata.name, metadata.value)
                }
                // Replacing by index keeps the batch order and size unchanged.
                queryResult[persistedEventsListIndex] =
                    PersistedEvent.create(persistedEvent.id, persistedEvent.transportContext, eventBuilder.build())
            }
        }

        return queryResult
    }

    override fun execute(): Any? {
        // Kind 9 records success. Every other kind records dropped events.
        when (kind) {
            9 -> {
                val uploader = first as Uploader
                val iterable = second as Iterable<PersistedEvent>
                val eventStore = uploader.c
                eventStore.recordSuccess(iterable)
            }

            else -> {
                val uploader = first as Uploader
                val observers = second as HashMap<String, Int>
                for (entry in observers.entries) {
                    // One record per entry, with the value as the count and the key as the name.
                    uploader.i.recordLogEventDropped(entry.value, LogEventDropped.Reason.INVALID_PAYLOD, entry.key)
                }
            }
        }
        return null
    }

    override fun handle(provider: Provider<Any?>) {
        val priority = first as Deferred.DeferredHandler<Any?>
        val secondLayer = second as Deferred.DeferredHandler<Any?>
        // The first handler always runs before the second.
        priority.handle(provider)
        secondLayer.handle(provider)
    }

    override fun onAncChanged(level: AncLevel?) {
        val denaliUi = first as DenaliUi
        val shureListeningDevice = second as ShureListeningDevice

        val presenter = denaliUi.presenter
        // `!!` throws if the dialog reports a null level.
        presenter.setAncValue(shureListeningDevice, level!!)
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        val mainScreenView = first as MainScreenView
        val reviewManager = second as ReviewManager

        if (task.isSuccessful()) {
            val reviewInfo = task.result
            val flow = reviewManager.launchReviewFlow(mainScreenView.hostContext as Activity, reviewInfo)
            flow.addOnCompleteListener(CallbackDispatcher(16))
        } else {
            Log.e("MainScreenView", task.exception?.message)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = first as NavController
        val navigationView = second as NavigationView

        // The menu is only closed after navigation succeeds, and the result is returned unchanged.
        val selected = NavigationUI.onNavDestinationSelected(item, navController)
        if (selected) {
            val parent = navigationView.getParent()
            // A drawer-style parent is closed. Otherwise a bottom sheet, if there is one, is
            // hidden.
            if (parent is Openable) {
                parent.close()
            } else {
                val bottomSheetBehavior = NavigationUI.findBottomSheetBehavior(navigationView)
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN.
                    bottomSheetBehavior.setState(5)
                }
            }
        }
        return selected
    }

    override fun onQueueDataLoaded(
        metadataList: List<MediaMetadataCompat>,
        mediaItems: List<MediaBrowserCompat.MediaItem>
    ) {
        val mediaQueueImpl = first as MediaQueueImpl
        val recentQueueLoadedCallback = second as PlaybackContract.RecentQueueLoadedCallback
        // These are separate copies, so shuffling one list leaves the other in loaded order.
        mediaQueueImpl.metadataList = ArrayList(metadataList)
        mediaQueueImpl.shuffledMetadataList = ArrayList(metadataList)
        val value = ArrayList<MediaSessionCompat.QueueItem>()
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(mediaQueueImpl.context)

        val string = defaultSharedPreferences.getString("last_played_track", null)
        val last_played_track_exists = string != null
        for (mediaItem in mediaItems) {
            // The counter is incremented before use and is never reset here. If it is 0 before the
            // loop, the third item gets id 3 and sets currentIndex to 2.
            mediaQueueImpl.queueItemId = mediaQueueImpl.queueItemId + 1
            value.add(MediaSessionCompat.QueueItem(mediaItem.getDescription(), mediaQueueImpl.queueItemId.toLong()))
            if (last_played_track_exists) {
                var musicIdFromMediaId = MediaIdHelper.getMusicIdFromMediaId(mediaItem.getMediaId())
                // If several items match the saved track, the last one wins.
                if (string == musicIdFromMediaId) {
                    mediaQueueImpl.currentIndex = mediaQueueImpl.queueItemId - 1
                }
            }
        }

        // When no track was saved, 0 is passed instead of the saved position.
        var i = 0

        // With no saved track, playback starts at the first item.
        if (!last_played_track_exists) {
            mediaQueueImpl.currentIndex = 0
        }

        mediaQueueImpl.setQueue(value)
        if (last_played_track_exists) {
            i = defaultSharedPreferences.getInt("last_played_pos", 0xFFFFFFFF.toInt()) // default to -1
        }
        recentQueueLoadedCallback.onQueueLoaded(i)
    }

    override fun onSent() {
        val upgradeSession = first as UpgradeSession
        val dataChunk = second as DataChunk
        val listener = upgradeSession.listener
        listener.onUploadProgress(dataChunk.progress)
        // The resume point is set before the message is sent, so a resumed upgrade starts from
        // validation rather than re-uploading.
        if (dataChunk.isEndOfData) {
            upgradeSession.setResumePoint(ResumePoint.PRE_VALIDATE)
            upgradeSession.sendMessage(UpgradeMessage(22), null)
        }
    }

    override fun run(reason: Reason) {
        val qtilV3Vendor = first as QTILV3Vendor
        val qTILPlugin = second as V3QTILPlugin
        // The failure is logged whether or not the plugin gets removed.
        Log.w(
            "QTILV3Vendor",
            String.format("[onNotificationRegistrationFailed] failed for %1\$s, with reason=%2\$s", qTILPlugin.qtilFeature, reason)
        )
        // The plugin is only dropped and reported unsupported when onError returns true.
        if (qTILPlugin.onError(V3QTILPluginError.NOTIFICATION_REGISTRATION_FAILED)) {
            val feature = qTILPlugin.feature
            Logger.log(false, "V3Vendor", "removePlugin", Pair("feature", feature))
            qtilV3Vendor.d.remove(feature)
            qtilV3Vendor.h.publishFeatureNotSupported(qTILPlugin.qtilFeature, Reason.NOTIFICATION_NOT_SUPPORTED)
        }
    }
}
