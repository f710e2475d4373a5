/*
 * Handles a tap on one option of the low battery prompt bottom sheet. The index fixed at
 * construction picks the action: 0 only closes the sheet, and other indexes first store a
 * DeviceLowBatteryPrompt value for the fragment's device through its deviceManager and then close
 * it.
 */
package app.ui.bottomsheet

import android.view.View
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.view.bottomsheet.LBNBottomSheetFragment

class LbnClickListener(val fragment: LBNBottomSheetFragment, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                fragment.dismissDialog()
            }
            1 -> {
                fragment.deviceManager.setDeviceLowBatteryPrompt(
                    fragment.device,
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_15_MINS
                )
                fragment.dismissDialog()
            }
            2 -> {
                fragment.deviceManager.setDeviceLowBatteryPrompt(
                    fragment.device,
                    DeviceManager.DeviceLowBatteryPrompt.PROMPT_ONCE
                )
                fragment.dismissDialog()
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here, including negatives, so index 7 still
                // saves NEVER_PROMPT.
                fragment.deviceManager.setDeviceLowBatteryPrompt(
                    fragment.device,
                    DeviceManager.DeviceLowBatteryPrompt.NEVER_PROMPT
                )
                fragment.dismissDialog()
            }
        }
    }
}
