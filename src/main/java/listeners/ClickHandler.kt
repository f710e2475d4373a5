package listeners

import android.view.View
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.main.ui.DenaliUi

/**
 * Click listener of the Denali screen; [kind] 5 is the ANC level row, which asks the presenter to
 * open the ANC level picker for [device].
 */
class ClickHandler(
    private val kind: Int,
    private val ui: DenaliUi,
    private val device: ShureListeningDevice
) : View.OnClickListener {

    override fun onClick(view: View) {
        ui.presenter.onAncClicked(device)
    }
}
