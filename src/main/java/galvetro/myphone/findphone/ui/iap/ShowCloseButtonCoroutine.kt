/*
 * Shows the close image on the premium screen and sets canClose to true.
 */
package galvetro.myphone.findphone.ui.iap

import ext.show

class ShowCloseButtonCoroutine(
    private val activity: IapPremiumActivity
) {
    fun showCloseButton() {
        activity.binding.imgClose.show()
        activity.canClose = true
    }
}
