/*
 * Wraps one Chibi device operation, picked by the integer kind, as a no-argument function; each
 * invoke makes a fresh call on device.chibiDevice and returns its result, and turning on busy
 * light or turning mute on or off also reports the new state to analytics.
 */
package device.chibi.bridge

import com.galrera.listening.analytics.Analytics
import com.galrera.listening.devices.main.model.shureheadset.chibi.ChibiDevice
import kotlin.jvm.functions.Function0

internal class ChibiValueSupplier(private val device: ChibiDevice, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Kind is not checked: any value outside 0 to 11, negatives included, falls through to
        // reading all configurable sound settings.
        return when(kind) {
            0 -> device.chibiDevice.DisableAutoPowerOff()
            1 -> device.chibiDevice.GetUsbAudioMode()
            2 -> device.chibiDevice.EnableAutoPowerOff()
            3 -> {
                device.chibiDevice.EnableBusyLight()
                Analytics.getInstance().onBusyLightChanged(true)
            }
            4 -> device.chibiDevice.GetDeviceColor()
            // Keeps only languages whose flag is true and converts each key; a null key throws at
            // it!!.
            5 -> device.chibiDevice.GetSupportedLanguages().filterValues { it == true }.keys.toList().map { device.convertToLanguageInternalEnum(it!!) }
            6 -> device.chibiDevice.IsMuteMicEnabled()
            7 -> device.chibiDevice.IsAutoPowerOffEnabled()
            8 -> {
                device.chibiDevice.EnableMuteMic()
                Analytics.getInstance().onButtonDoublePressMuteChanged(true)
            }
            9 -> device.chibiDevice.IsBusyLightEnabled()
            10 -> {
                device.chibiDevice.DisableMuteMic()
                Analytics.getInstance().onButtonDoublePressMuteChanged(false)
            }
            11 -> device.chibiDevice.GetAutoPowerOffTime()
            else -> device.chibiDevice.GetAllConfigurableSoundSettings()
        }
    }
}
