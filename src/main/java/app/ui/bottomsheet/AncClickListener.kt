/*
 * Maps a tap on one row of the ANC bottom sheet to a device ANC level and then closes the sheet.
 * Each listener is fixed to one row index when it is built. onClick reads the fragment's
 * deviceManager and device only when the tap happens.
 */
package app.ui.bottomsheet

import android.view.View
import com.galrera.listening.devices.main.types.AncLevel
import com.galrera.listening.devices.settings.view.bottomsheet.AncBottomSheetFragment

class AncClickListener(val fragment: AncBottomSheetFragment, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 only closes the sheet. Indices 1 to 3 map to max, normal and light. Any other
        // index, negative ones included, sets ANC_MAX_ENV.
        when(index) {
            0 -> {
                fragment.dismissDialog()
            }
            1 -> {
                fragment.deviceManager.setAncValue(fragment.device, AncLevel.ANC_MAX)
                fragment.dismissDialog()
            }
            2 -> {
                fragment.deviceManager.setAncValue(fragment.device, AncLevel.ANC_NORMAL)
                fragment.dismissDialog()
            }
            3 -> {
                fragment.deviceManager.setAncValue(fragment.device, AncLevel.ANC_LIGHT)
                fragment.dismissDialog()
            }
            else -> {
                // A new ANC level needs its own branch above else. Otherwise its row index falls
                // through here and sets ANC_MAX_ENV.
                fragment.deviceManager.setAncValue(fragment.device, AncLevel.ANC_MAX_ENV)
                fragment.dismissDialog()
            }
        }
    }
}
