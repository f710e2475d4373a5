/*
 * Handles a tap on one row of the volume bottom sheet. The index picks level 0, 1 or 2 and writes
 * it into the shared selectedLevel cell. That value is mapped to a DeviceVolumeLevel and sent to
 * the device manager. The parent then gets the chosen row's label text, and the sheet is
 * dismissed.
 */
package app.ui.bottomsheet

import android.view.View
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.settings.view.bottomsheet.VolumeBottomSheetFragment
import kotlin.jvm.internal.Ref

/**
 * selectedLevel is a mutable IntRef, so the caller and every listener built with the same ref see
 * the last level written.
 */
class VolumeClickListener(
    val selectedLevel: Ref.IntRef,
    val fragment: VolumeBottomSheetFragment,
    val index: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // The cell is written before fromIndex reads it, so the stored level and the level
                // sent always match.
                selectedLevel.element = 0
                fragment.deviceManager.setVolumeLevel(
                    fragment.device,
                    DeviceManager.DeviceVolumeLevel.fromIndex(selectedLevel.element)
                )
                // The parent gets the visible label, not the numeric level.
                fragment.parent.onVolumeItemClick(fragment.textLow.text.toString())
                fragment.bottomSheetDialog.dismiss()
            }
            1 -> {
                selectedLevel.element = 1
                fragment.deviceManager.setVolumeLevel(
                    fragment.device,
                    DeviceManager.DeviceVolumeLevel.fromIndex(selectedLevel.element)
                )
                fragment.parent.onVolumeItemClick(fragment.textMedium.text.toString())
                fragment.bottomSheetDialog.dismiss()
            }
            else -> {
                // Indexes other than 0 and 1 fall here, so index 5 or -1 stores 2 and reports
                // textHigh.
                selectedLevel.element = 2
                fragment.deviceManager.setVolumeLevel(
                    fragment.device,
                    DeviceManager.DeviceVolumeLevel.fromIndex(selectedLevel.element)
                )
                fragment.parent.onVolumeItemClick(fragment.textHigh.text.toString())
                fragment.bottomSheetDialog.dismiss()
            }
        }
    }
}
