// Needed to call ProcessLifecycleOwner's internal dispatch methods.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress

import android.bluetooth.BluetoothA2dp
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.galrera.interfaces.DenaliDeviceListener
import com.galrera.interfaces.SyverenDeviceListener
import com.galrera.listening.connection.devices.bluetooth.BluetoothWrapperImpl
import com.galrera.listening.connection.devices.bluetooth.activedevice.BluetoothActiveDeviceInfo
import com.galrera.listening.devices.firmware.presenter.FwUpdateProgressTimerImpl
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.main.model.simulator.DenaliSimulator
import com.galrera.listening.devices.main.model.simulator.SyverenSimulator
import com.galrera.listening.mainscreen.IamInitializer
import com.galrera.listening.mainscreen.MainActivity
import com.galrera.listening.player.model.queue.MediaQueueImpl

import java.io.File
import java.util.ArrayList

/**
 * Runnable that performs one of several small tasks on [target], selected by [kind].
 */
class TaskDispatcher(val target: Any, val kind: Int) : Runnable {
    /**
     * Casts target to the type that goes with kind and acts on it; a kind with no branch does
     * nothing, and a target of the wrong type makes the cast throw ClassCastException.
     */
    override fun run() {
       when (kind) {
            0 -> {
                val runnable = target as Runnable
                // A failed priority change is swallowed so that the wrapped runnable still runs,
                // at whatever priority the thread already had.
                try { Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE) } catch (_: Throwable) {}
                runnable.run()
            }
            3 -> {
                val mainActivity = target as MainActivity
                // The flag is set only after initIam and checkForStartupMessage return, so later
                // runs skip the work; if either call throws, the flag stays false and a later run
                // tries again.
                if (!mainActivity.iamInitialized) {
                    IamInitializer(mainActivity).initIam().checkForStartupMessage()
                    mainActivity.iamInitialized = true
                }
            }
            6 -> (target as MediaBrowserCompat.ConnectionCallback).onConnected()
            8 -> (target as kotlin.jvm.functions.Function0<*>).invoke()
            // Setting the alignment it already has makes the manager drop and rebuild its keylines.
            9 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            10 -> {
                val lifecycleOwner = target as ProcessLifecycleOwner
                // Pause is dispatched before stop, keeping the usual lifecycle order of the two
                // events.
                lifecycleOwner.dispatchPauseIfNeeded()
                lifecycleOwner.dispatchStopIfNeeded()
            }
            11 -> {
                val info = target as BluetoothActiveDeviceInfo
                Log.d("BluetoothActiveDevice", "findActiveDevice:${info.a2dpProxy}")
                // With no proxy the device lookup is skipped, but info.stop() below still runs.
                info.a2dpProxy?.also {
                    it.connectedDevices.also { list ->
                        val bluetoothA2dp = it as BluetoothA2dp
                        val finder = info.activeRouteFinder
                        val btList = ArrayList<BluetoothWrapperImpl>()
                        // Each connected device is wrapped, so the finder receives exactly one
                        // wrapper per connected device.
                        for (device in list) { btList.add(BluetoothWrapperImpl(device)) }
                        finder.findActiveDevice(btList, bluetoothA2dp)
                    }
                }
                // Runs on both paths, whether or not a lookup happened.
                info.stop()
            }
            15 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            22 -> {
                val queue = target as MediaQueueImpl
                val listener = queue.queueStateListener
                // Lowers this thread to background priority before the file-existence checks.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // The two iterators advance in lockstep, so an index in queue matches the same
                // index in metadataList; the loop ends at the shorter list, and any entries past
                // that point are not checked.
                val queueIterator = queue.queue.iterator()
                val metadataIterator = queue.metadataList.iterator()
                val current = queue.getQueueItem()
                var changed = false
                // Drop queue entries whose local file no longer exists.
                while (queueIterator.hasNext() && metadataIterator.hasNext()) {
                    val item = queueIterator.next()
                    // The metadata iterator advances before the extras check below, so skipping an
                    // item with no extras keeps the two lists paired.
                    metadataIterator.next()
                    val bundle = item.description.extras ?: continue
                    val filePath = bundle.getString("file_path")
                    // An entry with no file_path is kept; only a path that is present but no
                    // longer exists on disk causes removal.
                    if (filePath != null && !File(filePath).exists()) {
                        queueIterator.remove()
                        metadataIterator.remove()
                        changed = true
                    }
                }
                // Listeners hear nothing unless at least one entry was removed.
                if (changed) {
                    listener.refreshQueue()
                    // Finds the old current item in the pruned queue. For example, with five
                    // items, current at index 3 and item 1 removed, index becomes 2; if the
                    // current item itself was removed, indexOf returns -1 and the index falls back
                    // to 0.
                    val index = queue.queue.indexOf(current)
                    queue.currentIndex =
                        if (index < 0 || index >= queue.queue.size) 0
                        else index
                    listener.onCurrentQueueIndexUpdated(queue.currentIndex)
                    listener.onQueueUpdated(null, queue.queue)
                }
            }
            // When no progress callback is set, this does nothing.
            23 -> (target as FwUpdateProgressTimerImpl)
                .progressCallback?.updateProgress()
            24 -> {
                val manager = target as DeviceManagerImpl
                // The attempt is counted before the scan starts, so it is counted even if
                // StartScan fails.
                manager.scanAttempts++
                Log.i("DeviceManagerImpl", "startScan")
                manager.deviceController.StartScan()
            }
            26 -> {
                val denaliSimulator = target as DenaliSimulator
                (denaliSimulator.deviceListener as DenaliDeviceListener?)?.also {
                    it.onDeviceReady(denaliSimulator)
                }
            }
            27 -> {
                val syverenSimulator = target as SyverenSimulator
                (syverenSimulator.listener as SyverenDeviceListener?)?.also {
                    it.onDeviceReady(syverenSimulator)
                }
            }
        }
    }
}
