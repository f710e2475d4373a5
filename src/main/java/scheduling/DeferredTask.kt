/*
 * Applies a device's current custom-slider mode to a headphone control screen. Only kind 2 does
 * anything: it takes the mode, view, presenter and device from the four constructor arguments,
 * then sets which noise-control and spatial-audio options appear selected or enabled and which
 * click listeners are active. Levels and spatial modes are read from the presenter's deviceModel
 * for the given device when run executes, not when the task is built.
 */
package scheduling

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.presenter.DevicePresenterImpl
import com.galrera.listening.devices.main.ui.VanHalenUiView

/**
 * Runs one deferred job picked by kind. The four arguments are cast per branch, so their types
 * must match that branch or run throws ClassCastException.
 */
class DeferredTask(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) : Runnable {
    override fun run() {
        // Any kind other than 2 falls through, so run does nothing and none of the arguments is
        // cast.
        when (kind) {
            // Every cast in this branch targets a non-null type, so a null argument fails just as
            // a wrong type does.
            2 -> (primary as DeviceManager.CUSTOMSLIDER_MODE).let { mode ->
                val vanHalenUiView = secondary as VanHalenUiView
                (tertiary as DevicePresenterImpl).let {
                    // The device is cast once and passed to each deviceModel query below, so every
                    // getter reads state for the same device.
                    val device = quaternary as ShureListeningDevice
                    // The modes fall into three groups: the default and ANC presets lock noise
                    // control and open spatial audio, the spatializer presets do the reverse, and
                    // the EQ preset opens both; any other mode changes nothing.
                    when (mode) {
                        // Only this mode shows the ANC level enabled; every other noise-control
                        // preset below shows it disabled.
                        DeviceManager.CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ANC -> {
                            vanHalenUiView.showAncUiDisabledAndSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndNotSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndEnabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        // Bypass is the selected option, and this is the only mode that explicitly
                        // shows the ambience seekbar disabled.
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
                        // Ambience is selected and its seekbar enabled, while the ANC level still
                        // appears, disabled.
                        DeviceManager.CUSTOMSLIDER_MODE.eDEFAULT_PRESET_WITH_ENVIRONMENT -> {
                            vanHalenUiView.showAncUiDisabledAndNotSelected()
                            vanHalenUiView.showVhBypassUiDisabledAndNotSelected()
                            vanHalenUiView.showAmbienceUiDisabledAndSelected()
                            vanHalenUiView.showAncLevelUiSelectedAndDisabled(it.deviceModel.getAncLevel(device))
                            vanHalenUiView.showAmbienceSeekbarUiEnabled()
                            vanHalenUiView.disableNoiseControlClickListeners()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        // ANC is selected yet the ambience seekbar is enabled; this seekbar call
                        // is the only difference from the light and max ANC modes.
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
                        // Makes the same calls as the max-ANC mode below; neither touches the
                        // ambience seekbar, so it keeps whatever state an earlier call left.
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
                        // The three spatializer presets run one shared sequence that differs only
                        // in the mode passed to updateSpatialAudioUi: spatial controls are locked,
                        // and noise control is reopened and refreshed.
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            // Read before the nested let, because inside it the name it refers to
                            // the listener view rather than the presenter.
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).let {
                                // These calls go to the view returned by deviceMainUi, which need
                                // not be the same object as secondary, and a listener that is not
                                // a VanHalenUiView makes the cast throw.
                                it.spatialNoneForHires()
                                // With USB hi-res audio active, spatialNoneForHires is the only
                                // step; otherwise the none option is disabled and the spatial UI
                                // is updated for this mode.
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_MUSIC)
                                }
                            }
                        }
                        // Same steps as the music mode, with cinema passed to
                        // updateSpatialAudioUi.
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).let {
                                it.spatialNoneForHires()
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_CINEMA)
                                }
                            }
                        }
                        // Same steps again, with podcast passed through.
                        DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST -> {
                            vanHalenUiView.disableAllSpatialUi()
                            vanHalenUiView.disableSpatializerClickListeners()
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            val usbHiResAudioActiveModeStatus = it.deviceModel.getUsbHiResAudioActiveModeStatus(device)
                            (it.deviceMainUi.getDevicePropertyUiListener() as VanHalenUiView).let {
                                it.spatialNoneForHires()
                                if (!usbHiResAudioActiveModeStatus) {
                                    it.disableSpatialNone()
                                    it.updateSpatialAudioUi(DeviceManager.CUSTOMSLIDER_MODE.eSPATIALIZER_PRESET_WITH_PODCAST)
                                }
                            }
                        }
                        // Only this mode enables click listeners for both noise control and
                        // spatial audio, and it sets no selection state on the noise-control
                        // options.
                        DeviceManager.CUSTOMSLIDER_MODE.eEQ_PRESET -> {
                            vanHalenUiView.initNoiseControlClickListeners()
                            vanHalenUiView.refreshNoiseControlUi()
                            vanHalenUiView.enableSpatialAudioMode(it.deviceModel.getSpatializedAudioMode(device))
                            vanHalenUiView.initSpatialModeClickListeners()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
