/*
 * Waits half a second, then starts the premium activity's top slider animation.
 */
package galvetro.myphone.findphone.ui.iap

import kotlinx.coroutines.delay

class DelayedLayoutCoroutine(
    private val activity: IapPremiumActivity
) {
    suspend fun invokeSuspend() {
        delay(500)
        activity.startTopSliderAnimation()
    }
}
