package galvetro.myphone.findphone.ui.iap

import extensions.show

class ShowCloseButtonCoroutine(
    private val activity: IapPremiumActivity
) {
    /**
     * Shows the close icon and sets the can-close flag together.
     */
    fun showCloseButton() {
        activity.getBindingOf().ivClose.show()
        activity.setCanCloseOf(true)
    }
}
