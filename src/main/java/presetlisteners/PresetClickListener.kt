package presetlisteners

import android.view.View
import com.galrera.listening.devices.settings.view.bottomsheet.EqBottomSheetAdapter

/**
 * Row click listener of the EQ preset sheet: hands the preset at [position] to the adapter's
 * item listener. [kind] 1 is the preset row, the only one there is.
 */
class PresetClickListener(
    private val adapter: EqBottomSheetAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemClickListener.onItemClick(adapter.items[position])
    }
}
