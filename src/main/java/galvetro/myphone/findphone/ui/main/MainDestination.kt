package galvetro.myphone.findphone.ui.main

import navigation.Destination

/**
 * Sealed, so a when over these events can be exhaustive; each is a data-free singleton, compared
 * by identity.
 */
sealed class MainDestination : Destination {
    object ShowIntroEvent : MainDestination()
    object ShowLanguageEvent : MainDestination()
    object ShowPremiumEvent : MainDestination()
    object ShowSettingsEvent : MainDestination()
    object ShowPermissionEvent : MainDestination()
    object ShowAboutEvent : MainDestination()
    object FoundPhoneEvent : MainDestination()

    object OpenSettingsEvent : MainDestination()

    object NotificationFindPhoneEvent : MainDestination()
    object ShowSoundEvent : MainDestination()
    object PauseFindPhoneEvent : MainDestination()
    object RequestRecordingPermissionEvent : MainDestination()
    object ShowHistoryEvent : MainDestination()
    object StartFindPhoneEvent : MainDestination()
    object StopFindPhoneEvent : MainDestination()
    object ShowExitEvent : MainDestination()
}
