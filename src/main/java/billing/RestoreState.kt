/*
 * Restore progress; Idle is the only state, and it prints "None".
 */
package billing

sealed class RestoreState {
    data object Idle : RestoreState() {
        override fun toString() = "None"
    }
}
