package app.dispatch

import androidx.core.content.res.ResourcesCompat
import com.galrera.listening.R
import com.galrera.listening.devices.firmware.ui.FwUpdateView
import com.galrera.listening.devices.main.ui.DeviceMainUiImpl
import com.galrera.listening.equalizer2.model.EqJsonFileLoaderImpl
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import com.galrera.listening.player.model.playback.PlaybackController
import com.galrera.listening.player.model.playback.PlaybackStateBuilder

// Runs one of several deferred actions on the target, chosen by the selector.
class DispatchRunnable(
    val target: Any,
    val arg: Int,
    val selector: Int,
) : Runnable {
    override fun run() {
        // Any selector other than 0 to 3 takes the last branch. The target must be of the type
        // cast in the chosen branch, or run throws ClassCastException.
        when (selector) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(arg)
            1 -> (target as EqJsonFileLoaderImpl).getCurrentPresetInfo(arg)
            2 -> {
                val pc = target as PlaybackController
                val state = PlaybackStateBuilder.buildPlaybackState(pc.playerState, arg)
                // The state is stored before the callback fires, so pc.playbackState already
                // equals what the listener receives.
                pc.playbackState = state
                pc.serviceCallback.onPlaybackStateUpdated(state)
            }
            3 -> {
                val ui = target as FwUpdateView
                ui.updateProgressbar.setProgress(arg)
                // arg is both the bar progress and the number formatted into the text.
                ui.progressText.text =
                    LocaleHelper.formatString(ui.resources.getString(R.string.firmware_update_progress), arg)
            }
            else -> (target as DeviceMainUiImpl).deviceUi?.onAmbienceLevelChange(arg)
        }
    }
}
