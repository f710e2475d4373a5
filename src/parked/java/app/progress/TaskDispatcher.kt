// Needed to call ProcessLifecycleOwner's internal dispatch methods.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.progress

import app.dialogs.CallbackAdapter

import lists.ListScreenHolder

import scheduling.KeysMap
import scheduling.KeysMapHolder

import sheets.SideSheetSettleTracker

import tasks.DeferredRunner

import ui.animation.MultiAnimatorListener

import worker.TaskWorker
import worker.WorkerTask

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.bluetooth.BluetoothA2dp
import android.net.Uri
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.view.View

import androidx.activity.ComponentDialog
import androidx.activity.FullyDrawnReporter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.webkit.WebViewCompat

import com.google.android.material.animation.AnimatableView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.internal.ToolbarUtils
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.installations.FirebaseInstallations
import com.qualcomm.qti.libraries.v3.bluetooth.connection.ConnectionListener
import com.qualcomm.qti.libraries.v3.bluetooth.connection.ConnectionThread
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
import java.util.Collections
import java.util.HashMap

/**
 * Runnable that performs one of several small tasks on [target], selected by [kind].
 */
class TaskDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
       when (kind) {
            0 -> {
                val runnable = target as Runnable
                // A failure to raise the priority is ignored so the wrapped runnable still runs.
                try { Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE) } catch (_: Throwable) {}
                runnable.run()
            }
            1 -> {
                val userMetadata = target as UserMetadata
                var userId : String? = null
                // The mark is read and cleared under the same lock, so one run takes the pending
                // user ID and a later change must set the mark again to be written.
                synchronized(userMetadata.g) {
                    if (userMetadata.g.isMarked) {
                        userId = userMetadata.getUserId()
                        userMetadata.g.set(userId, false)
                    } else {
                        return
                    }
                }
                // The write happens outside the lock so other threads are not blocked while it
                // runs.
                userMetadata.a.j(userMetadata.c, userId)
            }
            2 -> {
                val variable = target as KeysMapHolder
                // Cleared first, so a change that arrives after this point schedules a new write
                // instead of being folded into this one.
                variable.pendingWrite.set(null)
                var attributes : Map<String, String>? = null
                synchronized(variable) {
                    if (variable.keysMapRef.isMarked) {
                        val attr = variable.keysMapRef.getReference() as KeysMap
                        // The keys are snapshotted under the map's own lock and wrapped
                        // unmodifiable, so the write below works on a fixed view while the live
                        // map keeps changing.
                        synchronized(attr) { attributes = Collections.unmodifiableMap(HashMap(attr.keyValues)) }
                        // The same map is kept and only the mark is cleared, recording that its
                        // current contents are being written.
                        variable.keysMapRef.set(variable.keysMapRef.getReference() as KeysMap, false)
                    } else {
                        return
                    }
                }
                attributes?.also {
                    variable.metadata.a.h(variable.metadata.c, it, variable.isInternal)
                }
            }
            3 -> {
                val mainActivity = target as MainActivity
                if (!mainActivity.iamInitialized) {
                    IamInitializer(mainActivity).initIam().checkForStartupMessage()
                    // The flag is set only after initialization returns, so a failed attempt
                    // leaves it false and a later run tries again.
                    mainActivity.iamInitialized = true
                }
            }
            4 -> {
                val startUpCallback = target as WebViewCompat.WebViewStartUpCallback
                val uri: Uri = WebViewCompat.a
                startUpCallback.onSuccess(com.bumptech.glide.d_2(7))
            }
            5 -> {
                val installations = target as FirebaseInstallations
                val lock = FirebaseInstallations.m
                installations.a(false)
            }
            6 -> (target as MediaBrowserCompat.ConnectionCallback).onConnected()
            7 -> (target as ListScreenHolder).screen.adapter.notifyDataSetChanged()
            8 -> (target as kotlin.jvm.functions.Function0<*>).invoke()
            9 -> (target as CarouselLayoutManager).F()
            10 -> {
                val lifecycleOwner = target as ProcessLifecycleOwner
                // Pause is dispatched before stop, matching the lifecycle order where ON_PAUSE
                // always precedes ON_STOP.
                lifecycleOwner.dispatchPauseIfNeeded()
                lifecycleOwner.dispatchStopIfNeeded()
            }
            11 -> {
                val info = target as BluetoothActiveDeviceInfo
                Log.d("BluetoothActiveDevice", "findActiveDevice:${info.a2dpProxy}")
                info.a2dpProxy?.also {
                    it.connectedDevices.also { list ->
                        val bluetoothA2dp = it as BluetoothA2dp
                        val finder = info.activeRouteFinder
                        val btList = ArrayList<BluetoothWrapperImpl>()
                        for (device in list) { btList.add(BluetoothWrapperImpl(device)) }
                        finder.findActiveDevice(btList, bluetoothA2dp)
                    }
                }
                // Runs whether or not a proxy was available.
                info.stop()
            }
            12 -> {
                val variable = target as DeferredRunner
                // The runnable is cleared only after it returns; if it throws, it stays pending.
                variable.pendingRunnable?.also { 
                    it.run()
                    variable.pendingRunnable = null
                }
            }
            13 -> ComponentDialog.a(target as ComponentDialog)
            14 -> {
                val fullyDrawnReporter = target as FullyDrawnReporter
                val reporterOwner = fullyDrawnReporter.c
                synchronized(reporterOwner) {
                    // e is cleared under the lock that guards the check below.
                    fullyDrawnReporter.e = false
                    if (fullyDrawnReporter.d == 0 && !fullyDrawnReporter.f) {
                        fullyDrawnReporter.b.invoke()
                        fullyDrawnReporter.fullyDrawnReported()
                    }
                }
            }
            15 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            16 -> {
                val searchBar = target as SearchBar
                val loadAnimationHelper = searchBar.f0
                for (callback in loadAnimationHelper.a) (callback as SearchBar.OnLoadAnimationCallback).onAnimationStart()
                val textView = searchBar.textView
                val centerView = searchBar.centerView
                val secondaryActionMenuItemView: View? =
                    ToolbarUtils.getSecondaryActionMenuItemView(searchBar)
                val animatorSet = AnimatorSet()
                // Text and secondary item fade from 0 to 1 over 250 ms after a 250 ms delay,
                // ending at 500 ms.
                animatorSet.startDelay = 250L
                val alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                alphaAnimator.addUpdateListener(MultiViewUpdateListener.alphaListener(textView))
                alphaAnimator.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                alphaAnimator.duration = 250L
                animatorSet.play(alphaAnimator)
                var alphaAnim2: ValueAnimator? = null
                if (secondaryActionMenuItemView != null) {
                    alphaAnim2 = ValueAnimator.ofFloat(0.0f, 1.0f)
                    alphaAnim2.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView))
                    alphaAnim2.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    alphaAnim2.duration = 250L
                    animatorSet.play(alphaAnim2 as ValueAnimator)
                }
                val animationListener = com.google.android.material.search.d_2(loadAnimationHelper)
                animatorSet.addListener(animationListener)
                // Stored before any animation starts, so the helper already holds the set once the
                // animation is running.
                loadAnimationHelper.d = animatorSet
                // Views are set transparent now so they don't show at full opacity during the
                // start delay.
                textView.alpha = 0.0f
                if (secondaryActionMenuItemView != null) secondaryActionMenuItemView.alpha = 0.0f
                if (centerView is AnimatableView) {
                    centerView.startAnimation(CallbackAdapter(animatorSet, 19))
                } else if (centerView != null) {
                    centerView.alpha = 0.0f
                    centerView.visibility = View.VISIBLE
                    val textAnim1 = ValueAnimator.ofFloat(0.0f, 1.0f)
                    textAnim1.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    textAnim1.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    // With h set the center view fades in from 500 to 750 ms, then fades out from
                    // 1000 to 1250 ms (750 ms delay after the first ends); without h the fade-in
                    // is immediate and the fade-out runs from 750 to 1000 ms.
                    textAnim1.duration = if (loadAnimationHelper.h) 250L else 0L
                    textAnim1.startDelay = if (loadAnimationHelper.h) 500L else 0L
                    val textAnim2 = ValueAnimator.ofFloat(1.0f, 0.0f)
                    textAnim2.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    textAnim2.interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                    textAnim2.duration = 250L
                    textAnim2.startDelay = 750L
                    val animatorSet2 = AnimatorSet()
                    animatorSet2.playSequentially(textAnim1, textAnim2)
                    loadAnimationHelper.e = animatorSet2
                    // animatorSet is handed to this listener rather than started here, unlike the
                    // branch with no center view.
                    animatorSet2.addListener(MultiAnimatorListener(3, centerView, animatorSet))
                    animatorSet2.start()
                } else {
                    animatorSet.start()
                }
            }
            17 -> (target as c_2).t(true)
            18 -> {
                val layout = target as i_2
                val autoCompleteTextView = layout.h
                val popupShowing = autoCompleteTextView.isPopupShowing
                layout.t(popupShowing)
                layout.m = popupShowing
            }
            19 -> (target as TextInputLayout).i.requestLayout()
            20 -> {
                // get() may return null, in which case no failure is reported.
                var listener = (target as ConnectionThread).c.get() as ConnectionListener?
                if (listener != null) listener.onConnectionFailed()
            }
            21 -> processQueue()
            22 -> {
                val queue = target as MediaQueueImpl
                val listener = queue.queueStateListener
                // Lowers this thread to background priority (10) before the file-existence checks.
                Process.setThreadPriority(10)
                val iterator1 = queue.queueItems.iterator()
                val iterator2 = queue.queueTracks.iterator()
                val current = queue.getQueueItem()
                var changed = false
                // Drop queue entries whose local file no longer exists.
                while (iterator1.hasNext() && iterator2.hasNext()) {
                    val item = iterator1.next()
                    iterator2.next()
                    val bundle = item.description.extras ?: continue
                    val filePath = bundle.getString("file_path")
                    if (filePath != null && !File(filePath).exists()) {
                        iterator1.remove()
                        iterator2.remove()
                        changed = true
                    }
                }
                if (changed) {
                    listener.refreshQueue()
                    // The current item's position is looked up again after removals, since entries
                    // before it may have shifted it down.
                    val ind = queue.queueItems.indexOf(current)
                    queue.currentIndex =
                        if (ind >= queue.queueItems.size) 0
                        else ind
                    listener.onCurrentQueueIndexUpdated(queue.currentIndex)
                    listener.onQueueUpdated(null, queue.queueItems)
                }
            }
            23 -> (target as FwUpdateProgressTimerImpl)
                .progressCallback?.updateProgress()
            24 -> {
                val manager = target as DeviceManagerImpl
                manager.scanAttempts++
                Log.i("DeviceManagerImpl", "startScan")
                manager.deviceController.StartScan()
            }
            25 -> {
                val helper = target as SideSheetSettleTracker
                // Reset before continuing the settle, so a further step can be posted from here.
                helper.isPosted = false
                val behavior = helper.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.o
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    helper.continueSettlingToState(helper.targetState)
                } else if (behavior.m == 2) {
                    behavior.a(helper.targetState)
                }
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
            28 -> {
                val carousel = target as Carousel
                carousel.w.setTransitionDuration(carousel.J)
                if (carousel.I < carousel.v) {
                    carousel.w.transitionToState(carousel.B, carousel.J)
                } else {
                    carousel.w.transitionToState(carousel.C, carousel.J)
                }
            }
            else -> (target as androidx.mediarouter.media.g_2).k()
        }
    }

    // Runs queued tasks under the worker's lock until its thread is interrupted.
    private fun processQueue() {
        val preferenceBuilder = target as TaskWorker
        while (true) {
            // The loop ends on interruption, checked before each take and also raised from a
            // blocking take().
            if (preferenceBuilder.thread.isInterrupted) break
            try {
                val queue = preferenceBuilder.taskQueue.take() as WorkerTask
                // Each task runs while holding the worker's lock, so tasks never overlap with
                // other code that holds the same lock.
                synchronized(preferenceBuilder.lock) { queue.run() }
            } catch (e1: InterruptedException) {
                break
            } catch (e2: Exception) {
                e2.printStackTrace()
                continue
            }
        }
    }
}
