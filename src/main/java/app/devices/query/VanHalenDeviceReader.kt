/*
 * Maps an integer kind to one call on the wrapped device object. Each call either reads a setting
 * or switches one on or off. Enum-valued reads are translated from the device-level enums into the
 * matching DeviceManager enums, so callers only see DeviceManager types. Busy-light and side-tone
 * toggles also report the new state to Analytics. A caller builds one reader per kind, invokes it
 * like a function and must cast the result to the type that kind yields.
 */
package app.devices.query

import android.util.Log
import com.galrera.interfaces.ShureVanHalenDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.shureheadset.vanhalen.VanHalenDevice

/** Reads or changes one setting of a Van Halen device, chosen by [kind]. */
class VanHalenDeviceReader(val device: VanHalenDevice, val kind: Int) : () -> Any?{
    /**
     * Kinds 0 through 17 each have their own branch, and any other value falls through to the
     * multipoint read at the end. For the block branches (3, 8, 12, 15), the returned value is
     * that of the block's last call, the analytics report.
     */
    override fun invoke(): Any? {
        return when(kind){
            17 -> device.vanHalenDevice.GetAutoPowerOffTime()
            16 -> device.vanHalenDevice.IsBusyLightEnabled()
            14 -> device.vanHalenDevice.EnableAutoPowerOff()
            // The device call comes first, so the analytics event is only sent if disabling did
            // not throw.
            15 -> {
                device.vanHalenDevice.DisableBusyLight()
                Analytics.getInstance().onBusyLightChanged(false)
            }
            10 -> device.vanHalenDevice.IsPausePlusEnabled()
            // There is no else branch here, unlike kinds 13 and 4, so only the two listed profiles
            // are mapped.
            11 -> when(device.vanHalenDevice.GetUsbAudioMode()){
                ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL -> DeviceManager.USB_AUDIO_PROFILE.eNORMAL
                ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH -> DeviceManager.USB_AUDIO_PROFILE.eHIGH
            }
            12 -> {
                device.vanHalenDevice.EnableBusyLight()
                Analytics.getInstance().onBusyLightChanged(true)
            }
            // Any slider mode not listed below falls back to eDEFAULT.
            13 -> when(device.vanHalenDevice.GetCustomSlider())  {
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eDEFAULT -> DeviceManager.CUSTOMIZED_SLIDER_MODE.eDEFAULT
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eANC_MODES -> DeviceManager.CUSTOMIZED_SLIDER_MODE.eANC_MODES
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eSPATIALIZER -> DeviceManager.CUSTOMIZED_SLIDER_MODE.eSPATIALIZER
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_MODE.eEQUALIZER -> DeviceManager.CUSTOMIZED_SLIDER_MODE.eEQUALIZER
                else -> DeviceManager.CUSTOMIZED_SLIDER_MODE.eDEFAULT
            }
            // The !! throws NullPointerException when the device reports no slider position,
            // rather than handing null to the caller.
            9 -> when (device.vanHalenDevice.GetCustomSliderPosition()!!){
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eTOP -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eTOP
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eMIDDLE -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eMIDDLE
                ShureVanHalenDevice.CUSTOMIZED_SLIDER_POSITION.eBOTTOM -> DeviceManager.CUSTOMIZED_SLIDER_POSITION.eBOTTOM
            }
            // Each on/off emulation state maps one to one, and anything else reads as eALL_OFF.
            4 -> when(device.vanHalenDevice.GetSpatializedAudioMode()){
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eALL_OFF -> DeviceManager.SpatializedAudioMode.eALL_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_ON -> DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eCINEMA_EMULATION_OFF -> DeviceManager.SpatializedAudioMode.eCINEMA_EMULATION_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_ON -> DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.eMUSIC_EMULATION_OFF -> DeviceManager.SpatializedAudioMode.eMUSIC_EMULATION_OFF
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_ON -> DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_ON
                ShureVanHalenDevice.SPATIALIZED_AUDIO_MODE.ePODCAST_EMULATION_OFF -> DeviceManager.SpatializedAudioMode.ePODCAST_EMULATION_OFF
                else -> DeviceManager.SpatializedAudioMode.eALL_OFF
            }
            7 -> device.vanHalenDevice.DisableAutoPowerOff()
            // This follows the same order as kind 3: log, switch side tone on the device, then
            // report the new state.
            8 ->
            {
                Log.d("VanHalenDevice","Disabled Hear myself on calls")
                device.vanHalenDevice.DisableSideTone()
                Analytics.getInstance().onHearMyselfOnCallsChanged(false)
            }
            3 ->
            {
                Log.d("VanHalenDevice","Enabled Hear myself on calls")
                device.vanHalenDevice.EnableSideTone()
                Analytics.getInstance().onHearMyselfOnCallsChanged(true)
            }
            1 -> device.vanHalenDevice.GetDeviceColor()
            6 -> {
                val results = ArrayList<DeviceManager.DeviceLanguage>()
                // Only languages whose flag is exactly true are kept, so false and null entries
                // are dropped.
                val filteredMap = device.vanHalenDevice.GetSupportedLanguages().filter {
                    it.value == true
                }


                // Keys are converted in the filtered map's iteration order, so the list keeps that
                // order. For example, flags {A=true, B=false, C=true} give a two-element list
                // holding A's then C's converted value.
                for (key in filteredMap.keys.toList()) {
                    val internalEnum = device.convertToLanguageInternalEnum(key)
                    results.add(internalEnum)
                }

                // This return leaves invoke directly with the list instead of yielding a value to
                // the when.
                return results
            }
            2 -> device.vanHalenDevice.GetAllConfigurableSoundSettings()
            5 -> device.vanHalenDevice.IsUsbHiResAudioActiveModeEnabled()
            0 -> device.vanHalenDevice.IsAutoPowerOffEnabled()
            else -> when(device.vanHalenDevice.GetMultiPointProfile()){
                // Profiles other than the two listed map to eStatic.
                ShureVanHalenDevice.MULTIPOINT_PROFILE.eStatic -> DeviceManager.MULTI_POINT_PROFILE.eStatic
                ShureVanHalenDevice.MULTIPOINT_PROFILE.eDynamic -> DeviceManager.MULTI_POINT_PROFILE.eDynamic
                else -> DeviceManager.MULTI_POINT_PROFILE.eStatic
            }

        }
    }
}
