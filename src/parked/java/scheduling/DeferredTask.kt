package scheduling

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import androidx.core.util.Pair
import app.dialogs.CriticalSectionTask
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.qualcomm.qti.libraries.v3.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.libraries.v3.bluetooth.uuids.UUIDReceiver
import com.qualcomm.qti.libraries.v3.bluetooth.uuids.UuidFetcher
import com.qualcomm.qti.libraries.v3.utils.Logger
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenterImpl
import com.galrera.listening.devices.main.ui.VanHalenUiView

/**
 * Runs one deferred job picked by kind. The four arguments are cast per branch, so their types
 * must match that branch or run throws ClassCastException. Any kind above 2 schedules a transport
 * event.
 */
class DeferredTask(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (primary as UserMetadata).let { metadata ->
                val sessionId = secondary as String
                val keysData = tertiary as Map<*, *>
                val rolloutAssignmentList = quaternary as List<*>
                val metaDataStore = metadata.a
                // Each write is skipped when its data is null or empty, and all three are keyed by
                // the same session id.
                if (metadata.userId != null) {
                    metaDataStore.writeUserId(sessionId, metadata.userId)
                }
                if (keysData.isNotEmpty()) {
                    metaDataStore.writeKeys(sessionId, keysData, false)
                }
                if (rolloutAssignmentList.isNotEmpty()) {
                    metaDataStore.writeRolloutAssignments(sessionId, rolloutAssignmentList)
                }
            }
            1 -> (primary as UuidFetcher).let {
                val bluetoothDevice = secondary as BluetoothDevice
                Logger.log(false, "UuidFetcher", "fetchSdpRecord->TimeOutRunnable", Pair("device", bluetoothDevice.address))
                (tertiary as Context).unregisterReceiver(quaternary as UUIDReceiver?)
                // The flag is cleared before reporting, so the time-out failure is reported at
                // most once. If the flag is already cleared, only the log and unregister happen.
                if (it.b) {
                    it.b = false
                    Log.w("UuidFetcher", "[fetchSdpRecord] time out.")
                    it.a.onFailed(BluetoothStatus.TIME_OUT)
                }
            }
            2 -> (primary as DeviceManager.CUSTOMSLIDER_MODE).let { mode ->
                val vanHalenUiView = secondary as VanHalenUiView
                (tertiary as DevicePresenterImpl).let {
                    val device = quaternary as ShureListeningDevice
                    // Modes not listed here leave the UI unchanged.
                    when (mode) {
                        // Default and ANC presets show noise control disabled with exactly one of
                        // ANC, bypass or ambience selected, and keep spatial audio controls
                        // active.
                        DeviceManager.CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ANC -> {
                            vanHalenUiView.showAncUiDisabledAndSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            // Only this mode shows the ANC level enabled; every other preset here
                            // shows it disabled.
                            vanHalenUiView.showAncLevelUiSelectedAndEnabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_NONE -> {
                            vanHalenUiView.showAncUiDisabledAndNotSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.showAmbienceSeekbarUiDisabled()
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ENVIRONMENT -> {
                            vanHalenUiView.showAncUiDisabledAndNotSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            // The ambience seekbar is enabled only for presets that include
                            // environment. The NONE preset disables it, and the other ANC presets
                            // leave it untouched.
                            vanHalenUiView.showAmbienceSeekbarUiEnabled()
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAXANC_PLUS_ENV -> {
                            vanHalenUiView.showAncUiDisabledAndSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.showAmbienceSeekbarUiEnabled()
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eANC_PRESET_WITH_LIGHT_ANC -> {
                            vanHalenUiView.showAncUiDisabledAndSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eANC_PRESET_WITH_MAX_ANC -> {
                            vanHalenUiView.showAncUiDisabledAndSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        // Spatializer presets do the reverse: spatial controls are disabled and
                        // noise control listeners are set up again.
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.mainUi.devicePropertyUiListener as VanHalenUiView).let {
                                it.spatialNoneForHires()
                                // With hi-res USB audio active, spatial none stays enabled and the
                                // spatial audio UI is not updated for this mode.
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC)
                                }
                            }
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.mainUi.devicePropertyUiListener as VanHalenUiView).let {
                                it.spatialNoneForHires()
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA)
                                }
                            }
                        }
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.mainUi.devicePropertyUiListener as VanHalenUiView).let {
                                it.spatialNoneForHires()
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST)
                                }
                            }
                        }
                        // The EQ preset re-enables both noise and spatial controls without
                        // changing any selection.
                        DeviceManager.CUSTOMSLIDER_MODE.eEQ_PRESET -> {
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                    }
                }
            }
            else -> (primary as DefaultScheduler).let { scheduler ->
                val transportContext = secondary as TransportContext
                val callback = tertiary as TransportScheduleCallback
                val event = quaternary as EventInternal
                val logger = DefaultScheduler.f
                // Failures from the backend lookup, decoration or critical section reach the
                // callback with the exception instead of propagating.
                try {
                    val transportBackend = scheduler.c.get(transportContext.getBackendName())
                    // An unregistered backend name is passed to the callback as
                    // IllegalArgumentException, not thrown, and the event goes no further.
                    if (transportBackend == null) {
                        val message = "Transport backend '${transportContext.getBackendName()}' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorate = transportBackend.decorate(event)
                        scheduler.e.runCriticalSection(CriticalSectionTask(scheduler, transportContext, decorate))
                        // Success is signalled only after the critical section returns without
                        // throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    callback.onSchedule(e)
                }
            }
        }
    }
}
