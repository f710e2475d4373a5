package runnables

import androidx.fragment.app.Fragment
import com.galrera.listening.devices.extensions.getParentFragmentMgr

/**
 * Posted by a device settings screen when the peer earbud disconnects: leaves [target] by popping
 * its parent's back stack. [kind] names the posting screen (5 button controls, 6 Chibi/VH battery,
 * 7 Denali battery); all of them leave the same way. The pop is skipped once state is saved,
 * because popBackStack would then throw.
 */
class PopBackStackRunnable(private val target: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        target.getParentFragmentMgr()?.takeUnless { it.isStateSaved }?.popBackStack()
    }
}
