/*
 * Provides two shared no-op animator callbacks, ON_START and ON_END, which differ only in a kind
 * value that invoke never reads.
 */
package app.animation

import android.animation.Animator

class AnimatorCallback private constructor(private val kind: Int) : Function1<Animator, Unit> {
    // Both kinds ignore the animator.
    override fun invoke(animator: Animator) {}

    companion object {
        @JvmField
        val ON_START: AnimatorCallback = AnimatorCallback(0)
        @JvmField
        val ON_END: AnimatorCallback = AnimatorCallback(1)
    }
}
