/*
 * Waits one second, then calls reconnect on the activity's inAppPurchaseManager inside
 * checkIfActivityAlive, guarded again by isActivityAlive on the block's receiver.
 */
package galvetro.myphone.findphone.ui.iap

import kotlinx.coroutines.delay
import utils.checkIfActivityAlive
import utils.isActivityAlive

class DelayedActivityCheckCoroutine(
    private val activity: IapPremiumActivity
) {
    suspend fun invokeSuspend() {
        delay(1_000)
        checkIfActivityAlive(activity) {
            if (isActivityAlive(this)) {
                activity.inAppPurchaseManager.reconnect()
            }
        }
    }
}
