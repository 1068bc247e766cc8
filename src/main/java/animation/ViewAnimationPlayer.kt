/*
 * Holds one Animator and one duration, both set before play. Each play call replaces the end
 * callback and restarts the animation.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Plays one animation for a set duration and runs a callback each time it ends. */
class ViewAnimationPlayer {
    private var animator: Animator? = null
    /**
     * Until setDuration is called, the duration is 0, so the animation ends at once.
     */
    private var duration: Long = 0L

    fun setAnimation(animator: Animator) {
        this.animator = animator
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun play(onEnd: () -> Unit) {
        // With no animation set, play does nothing and onEnd never runs.
        val animator = animator ?: return
        // Earlier listeners are removed, so repeated play calls don't pile up end callbacks.
        animator.removeAllListeners()
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animator.start()
    }
}
