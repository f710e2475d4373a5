package touch

import com.galrera.listening.player.waveprogress.view.WaveProgressView

/**
 * Where a touch on the waveform went down and whether it turned into a drag or a scroll.
 */
class TouchTracker(val view: WaveProgressView) {
    var downX = 0
    var downY = 0
    var isDragging = false
    var isScrolling = false
}
