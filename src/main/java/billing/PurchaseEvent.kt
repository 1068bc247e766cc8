/*
 * Events of a purchase flow. Error is a factory function, not a subclass: it returns
 * BillingUiUpdate.ErrorMessage, and since BillingUiUpdate extends PurchaseEvent, one stream can
 * carry both kinds. PurchaseEvent.Success and BillingUiUpdate.Success are different objects, so a
 * when must name each of them.
 */
package billing

sealed class PurchaseEvent {
    data object Unspecified : PurchaseEvent()
    data object Pending : PurchaseEvent()
    data object Acknowledged : PurchaseEvent()
    data object Success : PurchaseEvent()

    companion object {
        /** A store error: the offer screen's ErrorMessage, so its message reaches the toast. */
        fun Error(message: String): PurchaseEvent = BillingUiUpdate.ErrorMessage(message)
    }
}

/** The subscription events as the offer screen shows them (progress, done, error toast). */
sealed class BillingUiUpdate : PurchaseEvent() {
    data object Loading : BillingUiUpdate()
    data object Success : BillingUiUpdate()
    data class ErrorMessage(val message: String) : BillingUiUpdate()
}
