/*
 * Connection outcomes with fixed toString labels: Disconnected prints "Disconnect" and Idle prints
 * "None".
 */
package billing

sealed class ConnectionState {
    data object Disconnected : ConnectionState() {
        override fun toString(): String = "Disconnect"
    }

    data object ItemAlreadyOwned : ConnectionState() {
        override fun toString(): String = "ItemAlreadyOwned"
    }

    data object Idle : ConnectionState() {
        override fun toString(): String = "None"
    }
}
