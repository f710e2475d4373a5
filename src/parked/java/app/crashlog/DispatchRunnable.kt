@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crashlog

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Pair
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.WebViewStartUpResult
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.material.R
import com.google.android.material.datepicker.H_2
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.qualcomm.qti.libraries.v3.GaiaClientService
import com.qualcomm.qti.libraries.v3.bluetooth.analyser.StreamAnalyserListener
import com.qualcomm.qti.libraries.v3.bluetooth.communication.CommunicationError
import com.qualcomm.qti.libraries.v3.bluetooth.communication.ReceivingListener
import com.qualcomm.qti.libraries.v3.bluetooth.communication.ReceivingThread
import com.qualcomm.qti.libraries.v3.bluetooth.connection.ConnectionListener
import com.qualcomm.qti.libraries.v3.bluetooth.connection.ConnectionThread
import com.qualcomm.qti.libraries.v3.bluetooth.data.DiscoveredDevice
import com.qualcomm.qti.libraries.v3.bluetooth.discovery.PairedDevicesFetcher
import com.qualcomm.qti.libraries.v3.bluetooth.uuids.UUIDReceiver
import com.qualcomm.qti.libraries.v3.bluetooth.uuids.UuidFetcher
import com.qualcomm.qti.libraries.v3.utils.BluetoothUtils
import com.galrera.listening.connection.ConnectionManager
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment
import com.galrera.listening.devices.firmware.ui.FwUpdateView
import com.galrera.listening.devices.main.model.Device
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.equalizer2.view.BasePresetAdapter
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper
import com.galrera.listening.player.view.AudioSource
import com.galrera.listening.player.view.PlayerDetail
import com.galrera.listening.player.waveprogress.model.WaveformFetchThread
import com.galrera.listening.player.waveprogress.types.WaveformData
import app.dialogs.CallbackAdapter
import app.progress.TaskDispatcher
import consumers.ListConsumer
import lifecycle.ObserverAdapter
import player.ui.EqButtonListener
import reports.BlockingReportSender
import scheduling.DeferredTask
import java.util.Date
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable
{
    // Each kind casts target and argument to fixed types, so a mismatched pair throws
    // ClassCastException at run time; kinds outside 0 to 28 go to the strict-mode branch.
    @Suppress("UNCHECKED_CAST")
    override fun run()
    {
        when (kind)
        {
            0 -> (target as com.google.firebase.crashlytics.internal.common.b).c(argument as String?, false)

            1 ->
            {
                val core = target as CrashlyticsCore
                val throwable = argument as Throwable?
                val controller = core.h
                val counter = core.c
                // Both on-demand counts are saved as strings, as they stand now, before the
                // exception is handed on.
                controller.j("com.crashlytics.on-demand.recorded-exceptions",
                    counter.recordedOnDemandExceptions.toString())
                core.h.j("com.crashlytics.on-demand.dropped-exceptions",
                    counter.droppedOnDemandExceptions.toString())
                val reportingController = core.h
                val thread = Thread.currentThread()
                val settingsProvider = reportingController.o
                // Without a settings provider the exception is only logged as a warning and not
                // passed on.
                if (settingsProvider == null) {
                    Logger.getLogger().w("settingsProvider not set")
                } else {
                    // Passes the thread running this task, which need not be the thread that
                    // threw.
                    reportingController.h(settingsProvider, thread, throwable, true)
                }
            }

            2 ->
            {
                val core = target as CrashlyticsCore
                core.h.d.setUserId(argument as String?)
            }

            3 ->
            {
                val core = target as CrashlyticsCore
                core.h.d.setCustomKeys(argument as Map<String, String>?)
            }

            4 ->
            {
                val metadata = target as UserMetadata
                metadata.a.i(metadata.c, argument as List<Nothing>?)
            }

            5 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface?)

            6 ->
            {
                val sender = target as BlockingReportSender
                val latch = argument as CountDownLatch
                // A failed send is ignored; the latch is released either way.
                try {
                    // Blocks until the send returns; only Exception is caught, so a thrown Error
                    // skips the countDown.
                    ForcedSender.sendBlocking(sender.transport, Priority.HIGHEST)
                } catch (e: Exception) {
                }
                latch.countDown()
            }

            7 ->
            {
                val config = target as WebViewStartUpConfig
                val callback = argument as WebViewCompat.WebViewStartUpCallback
                val uri = WebViewCompat.a
                WebViewGlueCommunicator.getWebViewClassLoader()
                // With async start-up support, WebView runs the start-up and reports through the
                // adapter; otherwise start-up happens here and the callback is posted.
                if (WebViewFeatureInternal.ASYNC_WEBVIEW_STARTUP.isSupportedByWebView()) {
                    WebViewGlueCommunicator.getFactory().startUpWebView(config, CallbackAdapter(callback, 11))
                } else {
                    // UI-thread start-up tasks run only when the config asks for them.
                    if (config.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent(null)
                    }
                    // The callback is delivered on the main looper, whatever thread runs this.
                    Handler(Looper.getMainLooper()).post(TaskDispatcher(callback, 4))
                }
            }

            8 ->
            {
                val callback = target as WebViewCompat.WebViewStartUpCallback
                val result = argument as WebViewStartUpResult?
                val uri = WebViewCompat.a
                callback.onSuccess(result)
            }

            9 ->
            {
                val wrapper = target as ExtensionEmbeddingBackend.SplitListenerWrapper
                val splits = argument as ArrayList<*>
                wrapper.c.accept(splits)
            }

            10 ->
            {
                val executor = target as androidx.appcompat.app.n_2
                val runnable = argument as Runnable
                // finally makes executor.a() run even when the task throws; the exception still
                // propagates.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }

            11 ->
            {
                val queue = target as DispatchQueue
                val runnable = argument as Runnable
                // offer returns false when the queue takes no more; the runnable is then rejected
                // and nothing is drained.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // Drains after every successful enqueue.
                queue.drainQueue()
            }

            12 ->
            {
                val wrapper = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                val info = argument as WindowLayoutInfo
                wrapper.c.accept(info)
            }

            13 ->
            {
                val activity = target as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                val unused = ComponentActivity.c
                // addObserver can deliver catch-up events for the current lifecycle state right
                // away.
                activity.lifecycle.addObserver(ObserverAdapter(2, dispatcher, activity))
            }

            14 ->
            {
                val thread = target as ReceivingThread
                // With no listener left behind the reference, the error reaches no one.
                val error = argument as CommunicationError?
                val listener = thread.i.get() as ReceivingListener?
                listener?.onCommunicationFailed(error)
            }

            15 ->
            {
                val validator = target as com.google.android.material.datepicker.i_2
                val input = argument as String
                val layout = validator.c
                val format = validator.h
                val context = layout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = context.getString(R.string.mtrl_picker_invalid_format_use)
                val useText = String.format(useFormat, input.replace(' ', '\u00a0'))
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                val example = format.format(Date(H_2.f().timeInMillis)).replace(' ', '\u00a0')
                // The error is three lines: the invalid-format message, the entered text, then an
                // example date.
                layout.error = invalidFormat + "\n" + useText + "\n" + String.format(exampleFormat, example)
                validator.a()
            }

            16 -> BasePresetAdapter.accumulatePresets(target as BasePresetAdapter, argument as List<Preset>)

            17 ->
            {
                val thread = target as ConnectionThread
                // With no listener left behind the reference, the socket is not handed on.
                val socket = argument as BluetoothSocket?
                val listener = thread.c.get() as ConnectionListener?
                listener?.onConnectionSuccess(socket)
            }

            18 ->
            {
                val checked = target as Boolean?
                val fragment = argument as ButtonConfigFragment
                // A null checked value leaves the switch untouched; a missing switch is skipped
                // too.
                if (checked != null) {
                    val toggle = fragment.toggleSwitch
                    if (toggle != null) {
                        toggle.isChecked = checked
                    }
                } else {
                    val companion = ButtonConfigFragment.Companion
                }
            }

            19 ->
            {
                val fetcher = target as PairedDevicesFetcher
                val bondedDevices = (argument as BluetoothAdapter).bondedDevices
                val listener = fetcher.a
                val devices: ArrayList<DiscoveredDevice>
                // A null or empty bonded set gives an empty list, so the listener is always called
                // and never with null.
                if (bondedDevices != null && !bondedDevices.isEmpty()) {
                    devices = ArrayList()
                    bondedDevices.forEach(ListConsumer(devices, 1))
                } else {
                    devices = ArrayList()
                }
                listener.onGetPairedDevices(devices)
            }

            20 ->
            {
                val fetcher = target as UuidFetcher
                val context = argument as Context
                val device = fetcher.c
                com.qualcomm.qti.libraries.v3.utils.Logger.log(false, "UuidFetcher", "findUuidServices",
                    Pair<String, Any>("device", device.address))
                val uuids = device.uuids
                // Cached UUIDs are used at once; otherwise an SDP query is started.
                if (uuids != null) {
                    fetcher.a(uuids)
                } else {
                    Log.i("UuidFetcher",
                        "[fetchUuidAndConnect] No UUIDs found, starting procedure to fetch UUIDs with SDP.")
                    com.qualcomm.qti.libraries.v3.utils.Logger.log(false, "UuidFetcher", "fetchSdpRecord",
                        Pair<String, Any>("device", device.address))
                    fetcher.b = true
                    val bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(context)
                    // Any ongoing discovery is cancelled before the SDP query starts.
                    bluetoothAdapter?.cancelDiscovery()
                    val receiver = UUIDReceiver(CallbackAdapter(fetcher, 25), device)
                    // The receiver is registered before fetchUuidsWithSdp so the UUID broadcast
                    // cannot be missed.
                    context.registerReceiver(receiver, IntentFilter("android.bluetooth.device.action.UUID"))
                    device.fetchUuidsWithSdp()
                    // The deferred task runs after 5000 ms with the same device, context and
                    // receiver.
                    GaiaClientService.getTaskManager().schedule(DeferredTask(1, fetcher, device, context, receiver), 5000L)
                }
            }

            21 ->
            {
                val source = target as AudioSource
                val type = argument as ConnectionManager.DeviceType
                // Any type other than headphones, Bluetooth or USB shows the built-in output icon.
                val icon = when (type) {
                    ConnectionManager.DeviceType.DEVICE_HEADPHONES -> com.galrera.listening.R.drawable.ic_output_headphone
                    ConnectionManager.DeviceType.DEVICE_BLUETOOTH -> com.galrera.listening.R.drawable.ic_output_bluetooth
                    ConnectionManager.DeviceType.DEVICE_USB -> com.galrera.listening.R.drawable.ic_output_usb
                    else -> com.galrera.listening.R.drawable.ic_output_builtin
                }
                // The icon goes on the start side, which is the right side in RTL layouts.
                source.outputView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }

            22 ->
            {
                // Same as kind 23 except the title: manual bands get the fixed manual title, kind
                // 23 the preset's localized name.
                val eqButton = target as EqButtonListener
                val bands = argument as Array<Preset.Band>
                eqButton.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.galrera.listening.R.drawable.ic_eq, 0, 0, 0)
                val context = eqButton.context
                eqButton.titleView.text = context.getString(com.galrera.listening.R.string.text_placeholder,
                    context.getString(com.galrera.listening.R.string.title_eq_manual))
                eqButton.graphView.visibility = View.VISIBLE
                eqButton.graphView.setBands(bands)
            }

            23 ->
            {
                val eqButton = target as EqButtonListener
                val preset = argument as Preset
                eqButton.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.galrera.listening.R.drawable.ic_eq, 0, 0, 0)
                val context = eqButton.context
                eqButton.titleView.text = context.getString(com.galrera.listening.R.string.text_placeholder,
                    LocaleHelper.localizePresetName(context, preset))
                eqButton.graphView.visibility = View.VISIBLE
                eqButton.graphView.setBands(preset.bands)
            }

            24 ->
            {
                val detail = target as PlayerDetail
                val items = argument as Array<String>
                DialogHelper.showAlertDialog(detail.context, items, detail.dialogListener, true)
            }

            25 -> FwUpdateView.setFirmwareAvailableState(target as FwUpdateView, argument as String?)

            26 -> (target as StreamAnalyserListener).onDataFound(argument as ByteArray?)

            27 ->
            {
                val device = target as Device
                val manager = argument as DeviceManagerImpl
                Log.d("DeviceManagerImpl", "initializeDevice:" + device.device)
                // Every manager listener is registered before init, so events raised during init
                // reach them.
                val iterator = manager.listeners.iterator()
                while (iterator.hasNext()) {
                    device.registerListener(iterator.next() as DeviceManager.Listener)
                }
                device.init()
            }

            28 ->
            {
                val thread = target as WaveformFetchThread
                val data = argument as WaveformData
                // Results are dropped once the fetch thread is interrupted, and also when its
                // listener is null.
                if (!thread.isInterrupted) {
                    thread.listener?.onPeaksFetched(data)
                }
            }

            else ->
            {
                // Any kind not matched above, negatives included, lands here and expects a
                // strict-mode policy and violation.
                val policy = target as FragmentStrictMode.Policy
                val violation = argument as Violation
                val mode = FragmentStrictMode
                policy.listener.onViolation(violation)
            }
        }
    }
}
