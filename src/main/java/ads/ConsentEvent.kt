/*
 * The consent steps in the order they are emitted: Requesting first, Showing only when a form
 * opens.
 */
package ads

/**
 * Steps of the consent request. Complete or Error ends it.
 */
sealed class ConsentEvent {
    object Requesting : ConsentEvent()
    object Showing : ConsentEvent()
    object Complete : ConsentEvent()
    object Error : ConsentEvent()
}
