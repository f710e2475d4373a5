package app.values

import android.bluetooth.BluetoothDevice
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.u_2
import androidx.mediarouter.media.w_2
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import backend.BackendConfig
import backend.BackendRedirectRequest
import backend.BackendResponse
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.encoders.EncodingException
import com.qualcomm.qti.libraries.v3.bluetooth.discovery.ConnectedDevicesFetcher
import com.qualcomm.qti.libraries.v3.bluetooth.discovery.PairedDevicesFetcher
import com.qualcomm.qti.libraries.v3.requests.qtil.GetConnectedDevicesRequest
import com.qualcomm.qti.libraries.v3.requests.qtil.GetPairedDevicesRequest
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.view.EarbudVoicePromptFragment
import com.galrera.listening.devices.settings.view.VoicePromptFragment
import com.galrera.listening.helper.ui.TextFormatter
import com.galrera.listening.settings.feedback.view.FeedbackFragment

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One adapter serves several unrelated callback interfaces. Each override casts target to the type
 * it needs, so a mismatched target throws ClassCastException only when that callback fires.
 * selector picks the branch in execute and onPreferenceChange.
 */
class CallbackAdapter(val target: Any?, val selector: Int):
    Interpolator,
    Function<BackendRedirectRequest, BackendResponse, IOException>,
    TextFormatter.LinkClickListener,
    u_2,
    Preference.OnPreferenceChangeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    ConnectedDevicesFetcher.ConnectedDevicesFetcherListener,
    PairedDevicesFetcher.PairedDevicesFetcherListener {

    override fun onRoutesChanged(
        controller: MediaRouteProvider.DynamicGroupRouteController,
        groupRoute: MediaRouteDescriptor?,
        routes: MutableCollection<MediaRouteProvider.DynamicGroupRouteController.DynamicRouteDescriptor>,
    ) {
        (target as w_2).g.g(controller, groupRoute, routes)
    }
    /**
     * target must be an easing description string; the interpolator is looked up again on every
     * call and sampled at input.
     */
    override fun getInterpolation(input: Float): Float = Easing.getInterpolator(target as String)[input.toDouble()].toFloat()
    override fun onLinkClicked() = (target as FeedbackFragment).presenter.onUnsolicitedIdeasPolicyClicked()
    override fun onGetPairedDevices(devices: MutableList<BluetoothDevice>?) {
        (target as GetPairedDevicesRequest).a(devices)
    }

    override fun onGetConnectedDevices(devices: MutableList<Set<BluetoothDevice?>>?) {
        (target as GetConnectedDevicesRequest).a(devices)
    }

    /**
     * Branch 7 and the else branch return null because the critical section must still yield a
     * value. Any selector other than 6, 7 or 8 schedules every active context.
     */
    override fun execute(): Any? = when (selector){
        6 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        7 -> {
            (target as Uploader).i.resetClientMetrics()
            null
        }
        8 -> (target as EventStore).cleanUp()
        else -> {
            val initializer = target as WorkInitializer
            for (context in initializer.b.loadActiveContexts()) {
                initializer.c.schedule(context, 1)
            }
            null
        }
    }

    override fun onPreferenceChange(preference: Preference, preferenceValue: Any?): Boolean  {
        when (selector){
            // Selector 4 means the earbud prompt screen; any other selector assumes a
            // VoicePromptFragment.
            4 -> (target as EarbudVoicePromptFragment).apply {
                if (preference is CheckBoxPreference) {
                    val preference1 = preference
                    // A checkbox matching none of the known preferences is still written as
                    // ePOWER_ON, but no analytics event is logged for it.
                    val sound: ShureListeningDevice.CONFIGURABLE_SOUNDS = when {
                        preference1 == lowBatteryPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.eLOW_BATTERY
                        preference1 == bluetoothDisconnectedPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.eDISCONNECTED
                        preference1 == environmentModePreference ->
                            ShureListeningDevice.CONFIGURABLE_SOUNDS.eANC_AMBIENCE_TOGGLE
                        preference1 == powerOnPreference -> ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
                        preference1 == muteReminderPreference ->
                            ShureListeningDevice.CONFIGURABLE_SOUNDS.eMUTE_REMINDER
                        else -> ShureListeningDevice.CONFIGURABLE_SOUNDS.ePOWER_ON
                    }
                    // The new checkbox value must be a Boolean, or this cast throws.
                    val soundOn = preferenceValue as Boolean
                    presenter.setConfigurableSoundSetting(device, sound, soundOn)
                    when (preference1) {
                        lowBatteryPreference -> Analytics.getInstance().onPromptsTonesLowBatteryChanged(soundOn)
                        bluetoothDisconnectedPreference -> Analytics.getInstance().onPromptsTonesBtDisconnectedChanged(soundOn)
                        environmentModePreference -> Analytics.getInstance().onPromptsTonesEnvModeChanged(soundOn)
                        powerOnPreference -> Analytics.getInstance().onPromptsTonesPowerOnOffChanged(soundOn)
                        muteReminderPreference -> Analytics.getInstance().onPromptsTonesMuteReminderChanged(soundOn)
                    }
                }
            }

            else -> (target as VoicePromptFragment).apply {
                if (preference is ListPreference) {
                    val listPref = preference
                    // List entries carry numeric strings; a null value throws, and a non-numeric
                    // one throws NumberFormatException.
                    val listIndex = preferenceValue!!.toString().toInt()
                    setListValue(listIndex, listPref)
                    when (listPref.key) {
                        "prefsSound" -> {
                            updateVisibility(listIndex)
                            deviceManager.setDeviceSoundPromptMode(device, DeviceManager.DeviceSoundPromptMode.fromIndex(listIndex))
                        }
                        "prefsVolume" -> deviceManager.setVolumeLevel(device, DeviceManager.DeviceVolumeLevel.fromIndex(listIndex))
                        "prefsDeviceLanguage" -> onLanguageChanged(listIndex)
                    }
                }
            }
        }
        // Returning true lets the preference framework store the new value even when no branch
        // acted on it.
        return true
    }

    override fun apply(backendRequest: BackendRedirectRequest): BackendResponse {
        Logging.i("CctTransportBackend", "Making request to: %s", backendRequest.url)
        val connection: HttpURLConnection = (backendRequest.url.openConnection() as HttpURLConnection)
        // 30000 ms is a 30 second connect timeout. The read timeout comes from BackendConfig, and
        // that cast also lets target.dataEncoder resolve below.
        connection.connectTimeout = 30000
        connection.readTimeout = (target as BackendConfig).readTimeout
        connection.doOutput = true
        // Redirects are not followed here; 301, 302 and 307 are returned to the caller with their
        // Location as a URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/", "3.3.0")
        )
        // The body is gzip-compressed below, which this header announces.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = backendRequest.apiKey
        if (apiKey != null) connection.setRequestProperty("X-Goog-Api-Key", apiKey)

        // Only failures while sending the body are mapped to a response code
        try {
            connection.outputStream.use {
                GZIPOutputStream(it).use { gzipOS ->
                    target.dataEncoder.encode(
                        backendRequest.requestBody,
                        BufferedWriter(OutputStreamWriter(gzipOS))
                    )
                }
            }
        } catch (e: ConnectException){
            // ConnectException and UnknownHostException are IOException subtypes, so they must be
            // caught before the general IOException to be reported as 500 rather than 400.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException){
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException){
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        } catch (e: IOException){
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        }

        // Reading the response code is outside the try, so a failure here propagates as
        // IOException instead of becoming a status.
        val status = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", status)
        Logging.d(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        Logging.d(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )

        if (status == 302 || status == 301 || status == 307) {
            val redirect = connection.getHeaderField("Location")
            return BackendResponse(status, URL(redirect), 0L)
        }

        // Any other non-200 status carries no redirect and no wait time.
        if (status != 200) return BackendResponse(status, null, 0L)

        // The body is decompressed only when the server marks it gzip, and use closes both
        // streams. nextRequestWaitMillis comes from the JSON reply.
        return connection.inputStream.use {
            (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                it
            ) else it).use { inputStream ->
                BackendResponse(
                    status, null,
                    LogResponse.fromJson(BufferedReader(InputStreamReader(inputStream)))
                        .nextRequestWaitMillis
                )
            }
        }
    }
}
