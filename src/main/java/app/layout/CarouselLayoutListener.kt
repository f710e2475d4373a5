/*
 * Watches a view's bounds in one of two modes picked by index. For a CarouselLayoutManager it
 * posts a TaskDispatcher task when the bounds change. Otherwise it sends the view's visible
 * rectangle into a producer channel.
 */
package app.layout

import android.graphics.Rect
import android.view.View
import app.progress.TaskDispatcher
import com.google.android.material.carousel.CarouselLayoutManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class CarouselLayoutListener(val target: Any, val index: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (this.index) {
            0 -> {
                val manager = this.target as CarouselLayoutManager
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posting defers the task to the view's message queue instead of running it
                    // inside the layout callback.
                    view.post(TaskDispatcher(manager, 9))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val channel: SendChannel<Rect> = this.target as ProducerScope<Rect>
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                    // trySend never suspends and its result is ignored, so a rect refused by a
                    // full or closed channel is dropped.
                    channel.trySend(positionInWindow(view))
                }
            }
        }
    }

    // Bounds of the visible part of the view.
    private fun positionInWindow(view: View): Rect {
        val position = Rect()
        // The boolean result is ignored, so the rect is returned even when no part of the view is
        // visible.
        view.getGlobalVisibleRect(position)
        return position
    }
}
