/*
 * Defines the closed set of navigation requests the home host reacts to; HomeFragment.handleEvent
 * maps each case to a child fragment or a back action, so a new case needs a branch there.
 */
package galvetro.myphone.findphone.ui.main.home

import event.BaseEvent

sealed class HomeEvent : BaseEvent {
    object NavigateBack : HomeEvent()
    object Refresh : HomeEvent()
    object OpenSetting : HomeEvent()
    object OpenActive : HomeEvent()
    data class OpenDetailSound(val isViewMore: Boolean) : HomeEvent()
    object OpenViewMore : HomeEvent()
    object OpenDeactivateByButton : HomeEvent()
    object OpenDeactivateByNotification : HomeEvent()
    object OpenDeactivateByShortcut : HomeEvent()
    object OpenUninstall : HomeEvent()
    object OpenUninstallReason : HomeEvent()
    object OpenSettingsScreen : HomeEvent()
}
