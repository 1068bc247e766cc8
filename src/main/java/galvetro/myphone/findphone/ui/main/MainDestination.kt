/*
 * Closed set of one-off navigation and state events that MainSharedViewModel's base class is typed
 * to carry. Each case is a data-free singleton object, so receivers compare by identity and a when
 * over all cases can be exhaustive.
 */
package galvetro.myphone.findphone.ui.main

import event.BaseEvent

/**
 * Adding a case breaks any exhaustive when over this type until that when handles it.
 */
sealed class MainDestination : BaseEvent {
    object ShowIntroEvent : MainDestination()
    object ShowLanguageEvent : MainDestination()
    object ShowPremiumEvent : MainDestination()
    object ShowSettingsEvent : MainDestination()
    object ShowPermissionEvent : MainDestination()
    object ShowAboutEvent : MainDestination()
    object FoundPhoneEvent : MainDestination()

    /**
     * OpenSettingsEvent and ShowSettingsEvent are distinct objects, so a handler that matches one
     * does not catch the other.
     */
    object OpenSettingsEvent : MainDestination()

    object NotificationFindPhoneEvent : MainDestination()
    object ShowSoundEvent : MainDestination()
    object PauseFindPhoneEvent : MainDestination()
    object RequestRecordingPermissionEvent : MainDestination()
    object ShowHistoryEvent : MainDestination()
    object StartFindPhoneEvent : MainDestination()
    object StopFindPhoneEvent : MainDestination()
    object ShowExitEvent : MainDestination()

    object StartServiceClapEvent : MainDestination()
    /** A sound, its volume and length were applied on the detail screen. */
    object SoundApplied : MainDestination()
    /**
     * Receivers tell this apart from SoundApplied only by which object arrives, since neither
     * carries the sound or volume.
     */
    object SoundChangedNotApplied : MainDestination()
    object VolumeChanged : MainDestination()
    object ActiveFeatureOff : MainDestination()
    object FeatureOff : MainDestination()
    object FeatureDeactivate : MainDestination()
    object FirstActivation : MainDestination()
    object SyncState : MainDestination()
    object ReturnHome : MainDestination()
    object ShowUninstallConfirm : MainDestination()
    object Finish : MainDestination()
}
