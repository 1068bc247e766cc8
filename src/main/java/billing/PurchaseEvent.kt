package billing

sealed class PurchaseEvent {
    data object Unspecified : PurchaseEvent()
    data object Pending : PurchaseEvent()
    data object Acknowledged : PurchaseEvent()
    data object Success : PurchaseEvent()
    data class Error(val message: String) : PurchaseEvent()
}

/** The subscription events as the offer screen shows them (progress, done, error toast). */
sealed class BillingUiUpdate : PurchaseEvent() {
    data object Loading : BillingUiUpdate()
    data object Success : BillingUiUpdate()
    data class ErrorMessage(val message: String) : BillingUiUpdate()
}
