/*
 * Hosts the uninstall flow. It owns the MainHostViewModel that its child screens get through
 * requireParentFragment, and it turns each HomeEvent into a fragment transaction in
 * uninstall_host_container. On first creation it opens the confirm screen. The reason and settings
 * screens are then added on top of it.
 */
package galvetro.myphone.findphone.ui.main.uninstall

import androidx.fragment.app.viewModels
import claptofind.claptofindmyphone.phonefinderpro.R
import dagger.hilt.android.AndroidEntryPoint
import galvetro.myphone.findphone.ui.main.feature.setting.SettingFragment
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel

@AndroidEntryPoint
class UninstallHostFragment :
    Hilt_UninstallHostFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_uninstall_host) {
    /**
     * Scoped to this fragment. UninstallConfirmFragment gets this same instance through its parent
     * owner.
     */
    override val viewModel: MainHostViewModel by viewModels()

    override val containerId: Int = R.id.uninstall_host_container

    override fun handleEvent(event: HomeEvent) {
        super.handleEvent(event)
        when (event) {
            HomeEvent.NavigateBack -> {
                onBackPressed()
            }
            HomeEvent.OpenUninstall -> {
                // The confirm screen replaces the container's contents, while the reason and
                // settings screens use addFragment.
                replaceFragment(UninstallConfirmFragment())
            }
            HomeEvent.OpenUninstallReason -> {
                addFragment(UninstallReasonFragment())
            }
            HomeEvent.OpenSettingsScreen -> {
                addFragment(SettingFragment.newInstance(true))
            }
            else -> {}
        }
    }

    override fun onFirstCreate() {
        // Goes through handleEvent, so the first screen opens by the same path as any later
        // OpenUninstall event.
        handleEvent(HomeEvent.OpenUninstall)
    }
}
