/*
 * Chains two delayed animation steps on the premium activity: after 500 ms a block is handed to
 * the given player's play, and that block waits 500 ms more and starts the activity's slider
 * animator if one is set.
 */
package galvetro.myphone.findphone.ui.iap

import android.animation.ObjectAnimator
import animation.ViewAnimationPlayer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppLogger

private fun IapPremiumActivity.renderAnimation() {
    AppLogger.logInfo("==> onAnimationEnd renderAnimation")
    // Launching in lifecycleScope cancels the pending wait if the activity is destroyed.
    lifecycleScope.launch {
        runSliderAnimationAfterDelay()
    }
}

private suspend fun IapPremiumActivity.runSliderAnimationAfterDelay() {
    delay(500)
    val animation: ObjectAnimator? = sliderAnimator
    animation?.start()
}

internal suspend fun IapPremiumActivity.onAnimationEnd(sliderAnimator: ViewAnimationPlayer) {
    delay(500)
    AppLogger.logDebug("==> onAnimationEnd sliderAnimator")
    sliderAnimator.run {
        play {
            renderAnimation()
        }
    }
}
