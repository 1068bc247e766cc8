/*
 * Purchase outcomes for an upgrade. isPurchased is true only for Acknowledged and Success, never
 * for Pending or Unspecified.
 */
package billing

sealed class UpgradeEvent {
    data object Unspecified : UpgradeEvent()
    data object Pending : UpgradeEvent()
    data object Acknowledged : UpgradeEvent()
    data object Success : UpgradeEvent()

    val isPurchased: Boolean get() = this == Acknowledged || this == Success
}
