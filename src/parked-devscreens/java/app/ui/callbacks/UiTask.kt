package app.ui.callbacks

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.ContextCompat
import androidx.fragment.app.strictmode.Violation
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouteProviderService
import androidx.mediarouter.media.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DeferredProvider
import app.di.PendingDependencies
import app.listeners.CallbackDispatcher
import app.listeners.ViewClickDispatcher
import app.tasks.PriorityTask
import app.tasks.SemaphoreTask
import app.tasks.TaskCallback
import app.ui.listeners2.ShureHeadsetClickListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.qualcomm.qti.libraries.v3.publications.core.Subscriber
import com.qualcomm.qti.libraries.v3.requests.core.Request
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.main.batteryview.BatteryViewImpl
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import com.galrera.listening.devices.main.ui.ShureHeadsetUi
import com.galrera.listening.devices.main.ui.VanHalenUi
import com.galrera.listening.devices.main.ui.devicelist.DeviceListAdapter
import com.galrera.listening.devices.main.ui.devicelist.DeviceListView
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.player.helper.MiniPlayerMarginHelper
import java.util.concurrent.Callable
import java.util.function.Consumer

/** Runs one of several deferred actions on [target] and [argument], chosen by [kind]. */
class UiTask(val kind:Int, val target:Any?, val argument:Any?) : Runnable {

    /**
     * Argument order is swapped relative to the primary constructor, and kind is fixed at 9.
     */
    constructor(argument: v_2, target: String) : this(9, target, argument)

    @SuppressLint("RestrictedApi")
    override fun run() {
        when (kind) {
            0 -> {
                val name = target as String
                val violation = argument as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $name",
                    violation
                )
                // Rethrows after logging, so the violation ends the current thread instead of
                // being swallowed.
                throw violation
            }
            1 -> {
                target as Consumer<Subscriber>
                target.accept(argument as Subscriber)
            }
            2 -> {
                target as DeviceMainUiImpl
                val ancLevel = argument as AncLevel

                // When deviceUi is not a ShureHeadsetUi this returns null, and the ANC level
                // change is dropped.
                DeviceMainUiImpl.asShureHeadsetUi(target.deviceUi)?.onAncLevelChange(ancLevel)
            }
            3 -> {
                target as DeviceMainUiImpl
                val deviceList = argument as List<ShureListeningDevice>
                // The new list view is stored on target before it is shown, because showing goes
                // back through target.deviceListView.
                val deviceListView = DeviceListView(target, target.presenter)
                target.deviceListView = deviceListView

                deviceListView.setDeviceList(deviceList)
                target.deviceListView?.showDeviceListUi()
            }
            4 -> {
                target as ShureHeadsetUi
                argument as View
                val device: ShureListeningDevice = target.getDevice()
                ToolbarHelper.setupToolbar(
                    argument,
                    target.container.activity,
                    target.context.getString(R.string.device)
                )
                target.batteryText = argument.findViewById<TextView?>(R.id.batteryPercentText)
                target.batteryView =
                    argument.findViewById<BatteryViewImpl?>(R.id.batteryBar)
                target.newFwLinkDivider = argument.findViewById<TextView?>(R.id.deviceNameText)
                target.howToVideosText = argument.findViewById(R.id.titleQuickStartAndVideos)
                target.quickStartDivider =
                    argument.findViewById<TextView?>(R.id.divider6)
                target.userGuideText = argument.findViewById(R.id.titleUserGuide)
                target.resetText = argument.findViewById(R.id.text_item_reset)
                target.deviceName = argument.findViewById<TextView?>(R.id.deviceName)
                target.serialNumber =
                    argument.findViewById<TextView?>(R.id.serialNumber)
                target.codec = argument.findViewById<TextView?>(R.id.codec)
                target.packageVersion =
                    argument.findViewById<TextView?>(R.id.packageVersion)
                target.checkForUpdate = argument.findViewById(R.id.titleCheckForUpdate)
                target.presenter.fetchBatteryState(device)
                target.presenter.loadDeviceAccessories()
                // This view was bound from R.id.deviceNameText and receives the model name.
                val deviceNameView = target.newFwLinkDivider
                deviceNameView?.text = device.GetModelName()
                MiniPlayerMarginHelper.addBottomMargin(
                    target.context as AppCompatActivity,
                    target.container
                )
                target.howToVideosText.apply {
                    // The last listener argument picks the action: 0, 1 and 2 for these three
                    // views.
                    setOnClickListener(ShureHeadsetClickListener(target, device, 0))
                }
                target.userGuideText.apply {
                    setOnClickListener(ShureHeadsetClickListener(target, device, 1))
                }
                target.resetText.apply {
                    onClickListener = ShureHeadsetClickListener(target, device, 2)
                }
                target.checkForUpdate.setOnClickListener(ViewClickDispatcher(target, 17))
                argument.setBackgroundColor(
                    ContextCompat.getColor(
                        target.context, R.color.bg_main
                    )
                )

                // Runs last, after every view field above has been bound.
                target.fwLinkUi.loadUi(argument)
            }
            5 -> {
                target as DeviceManager.USB_AUDIO_PROFILE
                argument as VanHalenUi
                when (target) {
                    // Only eNORMAL shows the communication prompt, and every other profile shows
                    // the hi-res prompt.
                    DeviceManager.USB_AUDIO_PROFILE.eNORMAL -> argument.usbAudioModeValue?.setText(
                        R.string.prompt_communication
                    )
                    else -> argument.usbAudioModeValue?.setText(R.string.prompt_hires)
                }
            }
            6 -> {
                target as DeviceManager.MULTI_POINT_PROFILE
                argument as VanHalenUi
                when (target) {
                    // Only eStatic shows the static label, and any other profile shows dynamic.
                    DeviceManager.MULTI_POINT_PROFILE.eStatic -> argument.multiPointValue?.setText(
                        R.string.device_settings_multi_point_static
                    )
                    else -> argument.multiPointValue?.setText(R.string.device_settings_multi_point_dynamic)
                }
            }
            7 -> {
                argument as View
                val deviceListView = target as DeviceListView
                val toolbar = argument.findViewById<Toolbar>(R.id.toolbar)

                val context = deviceListView.context

                toolbar.title = context.getString(R.string.device)
                val mDevicesListView =
                    argument.findViewById<RecyclerView>(R.id.devicesList)
                mDevicesListView.layoutManager = LinearLayoutManager(context)

                // The same adapter is kept on deviceListView and attached to the RecyclerView.
                deviceListView.adapter = DeviceListAdapter(deviceListView.deviceList, CallbackDispatcher(deviceListView, 4))
                mDevicesListView.adapter = deviceListView.adapter
            }

          14 -> {
              target as PriorityTask
              argument as Runnable
              // Priority and thread policy are applied to the running thread before argument runs
              // and stay in force on that thread afterwards. A null policy leaves the current one
              // unchanged.
              Process.setThreadPriority(target.priority)
              target.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
              argument.run()
          }
            15 -> {
                target as Callable<*>
                val callbackD  = argument as TaskCallback
                // Only Exception is caught and passed to d(). Errors propagate out of run().
                try{
                    val  all = target.call()
                    (callbackD as com.google.android.material.bottomappbar.b).c(all)
                }catch (ex:Exception){
                    (callbackD as com.google.android.material.bottomappbar.b).d(ex)
                }
            }
            16 ->{
                target as SemaphoreTask
                argument as Runnable
                val semaphore = target.semaphore
                // The finally block returns the permit even when argument throws, and afterRun()
                // runs only after the release.
                try {
                    argument.run()
                } finally {
                    semaphore.release()
                    target.afterRun()
                }
            }
            17 ->{
                target as VoicePromptFragment
                argument as DeviceManager.DeviceVolumeLevel
                target.selectListIndex(argument.index, target.volumePreference)
            }
            11 ->{
                target as PendingDependencies
                argument as Provider<*>

                // The null check and the add share one lock on target. Before values exist the
                // provider is queued unresolved; afterwards it is resolved at once with get().
                synchronized(target){
                    if (target.values == null)
                        target.providers.add(argument)
                    else
                        target.values!!.add(argument.get())



                }

            }
            10 ->{
                target as DeferredProvider
                argument as Provider<*>

                // This check runs outside the lock, and a second call throws once any provider has
                // been stored.
                if (target.provider !== DeferredProvider.UNINITIALIZED) {
                    throw java.lang.IllegalStateException("provide() can be called only once.")
                }
                // Takes the handler and installs the provider in one locked step, so the handler
                // is captured exactly once and then invoked outside the lock.
                val handlers = synchronized(target) {
                    val res = target.handler
                    target.handler = null
                    target.provider = argument
                    res
                }
                // The !! throws if no handler was stored.
                handlers!!.handle(argument)
            }
            13 ->{
                target as Request
                argument as Context
                target.run(argument)
            }
           12 ->{
               // The entry's key handles the passed event, and the entry's value is not used.
               target as Map.Entry<EventHandler<Any>,Event<Any>>
               argument as Event<Any>
               target.key.handle(argument)
            }
           8 ->{
               target as ViewTransition
                argument as Array<View>
               // A tag id of -1 means "no tag". With p set, each view is stamped with the current
               // nanoTime; with q set, that tag is cleared.
               if (target.p != -1) {
                   for (v in argument) {
                       v.setTag(target.p, System.nanoTime())
                   }
               }
               if (target.q != -1) {
                   for (v in argument) {
                       v.setTag(target.q, null)
                   }
               }


            }
            9 ->{
                argument as v_2
                target as String
                // A descriptor is published only when target was actually present in k. A missing
                // key or a null descriptor sends nothing.
                if (argument.k.remove(target) != null) {


                    val d: MediaRouteProviderDescriptor? = argument.l.a.getMediaRouteProvider().getDescriptor()
                    if (d != null ) {
                        MediaRouteProviderService.d(
                            argument.a,
                            5,
                            0,
                            0,
                            argument.a(d),
                            null
                        )
                    }

                }
            }
            else -> {
                target as JobInfoSchedulerService
                argument as JobParameters
                // Passing false tells JobScheduler not to reschedule this job.
                target.jobFinished(argument, false)
            }
        }

    }
}
