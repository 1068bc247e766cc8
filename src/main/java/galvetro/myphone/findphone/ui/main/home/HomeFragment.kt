/*
 * Hosts the main screen's fragment stack: each HomeEvent becomes a replace or add of a child
 * fragment inside main_host_container. On first creation it can also jump to a screen named in the
 * launching activity's intent extras. onFirstCreate sets the order: it optionally clears the
 * shared ready flag, then installs MainFragment through Refresh, then opens any target screen over
 * it. The activity-scoped MainSharedViewModel is told the destination before the matching
 * deactivate fragment is added.
 */
package galvetro.myphone.findphone.ui.main.home

import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import claptofind.claptofindmyphone.phonefinderpro.R
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.active.ActiveFeatureFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByButtonFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByNotificationFragment
import galvetro.myphone.findphone.ui.main.deactivate.DeactivateByShortcutFragment
import galvetro.myphone.findphone.ui.main.feature.detail.DetailSoundFragment
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
import galvetro.myphone.findphone.ui.main.feature.viewmore.SoundViewMoreFragment
import galvetro.myphone.findphone.ui.main.uninstall.UninstallActivity
import galvetro.myphone.findphone.ui.main.uninstall.UninstallConfirmFragment
import galvetro.myphone.findphone.ui.main.uninstall.UninstallReasonFragment
import app.util.AppLogger
import screen.PremiumSource

class HomeFragment :
    Hilt_HomeFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_main_host) {
    override val viewModel: MainHostViewModel by viewModels()
    override val containerId: Int = R.id.main_host_container
    val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Read once, on first access, from the hosting activity's intent. It is null when the intent
     * or its extras are missing or the key is absent, and then no shortcut branch runs.
     */
    private val shortcutTargetScreen: String? by lazy {
        requireActivity().intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN")
    }
    /**
     * Same lazy, read-once lookup as shortcutTargetScreen under a different key; onFirstCreate and
     * openTargetScreenFromNotify both compare it with the deactivate route.
     */
    private val targetScreen: String? by lazy {
        requireActivity().intent?.extras?.getString("KEY_TARGET_SCREEN")
    }

    private fun openTargetScreenFromNotify() {
        AppLogger.logDebug("==> openTargetScreenFromNotify :$targetScreen $shortcutTargetScreen")

        // The shortcut and notification targets are checked separately, so both can match for one
        // intent.
        when (shortcutTargetScreen) {
            PremiumSource.UnInstallConfirmScreen.getRoute() -> {
                // Uninstall confirmation opens as its own activity, not as a child fragment of
                // this host.
                startActivity(Intent(requireActivity(), UninstallActivity::class.java))
            }

            PremiumSource.FeatureDeactivateScreen.getRoute() -> {
                // The shared model gets the destination first, then the deactivate fragment is
                // added here.
                sharedViewModel.navigate(MainDestination.FeatureDeactivate)
                handleEvent(HomeEvent.OpenDeactivateByShortcut)
            }
        }

        if (targetScreen == PremiumSource.FeatureDeactivateScreen.getRoute()) {
            sharedViewModel.navigate(MainDestination.FeatureDeactivate)
            handleEvent(HomeEvent.OpenDeactivateByNotification)
        }
    }

    override fun handleEvent(event: HomeEvent) {
        // Base handling runs before the local dispatch for every event.
        super.handleEvent(event)
        when (event) {
            HomeEvent.NavigateBack -> onBackPressed()
            // Refresh is the only case that replaces the container's content; every other open
            // adds a fragment.
            HomeEvent.Refresh -> replaceFragment(MainFragment())
            HomeEvent.OpenUninstall -> addFragment(UninstallConfirmFragment())
            HomeEvent.OpenUninstallReason -> addFragment(UninstallReasonFragment())
            HomeEvent.OpenSetting -> addFragment(SettingFragment())
            // OpenSetting and OpenSettingsScreen lead to the same fragment.
            HomeEvent.OpenSettingsScreen -> addFragment(SettingFragment())
            is HomeEvent.OpenActive -> addFragment(ActiveFeatureFragment())
            HomeEvent.OpenDeactivateByButton -> addFragment(DeactivateByButtonFragment())
            HomeEvent.OpenDeactivateByNotification -> addFragment(DeactivateByNotificationFragment())
            HomeEvent.OpenDeactivateByShortcut -> addFragment(DeactivateByShortcutFragment())
            is HomeEvent.OpenDetailSound -> addFragment(DetailSoundFragment(event.isViewMore))
            HomeEvent.OpenViewMore -> addFragment(SoundViewMoreFragment())
        }
    }

    override fun onFirstCreate() {
        if (targetScreen == PremiumSource.FeatureDeactivateScreen.getRoute()) {
            // Cleared only when launched toward the deactivate screen, before Refresh and the
            // deactivate navigation; otherwise the flag keeps its current value.
            sharedViewModel.ready = false
        }
        // Must come before openTargetScreenFromNotify so that MainFragment is in the container
        // before any target fragment is added over it.
        handleEvent(HomeEvent.Refresh)
        openTargetScreenFromNotify()
    }

}
