package walkthrough

import android.content.DialogInterface
import com.galrera.listening.devices.walkthrough.view.BaseWalkthroughUi
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the walkthrough sheet of [ui] fully expanded once its dialog shows, so every page is seen
 * whole rather than peeking.
 */
class WalkthroughShowListener(private val ui: BaseWalkthroughUi) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
