/*
 * Shows the uninstall confirmation screen with back, cancel and OK buttons and a native banner at
 * the bottom. OK shows a fullscreen ad when online. The reason screen then opens on an AdCompleted
 * event from googleAdManager.actionEvents, and pendingAction, set on AdShown, tracks which ad is
 * open. Navigation goes through a MainHostViewModel scoped to the parent fragment, so the host
 * fragment handles each HomeEvent. onStateChanged loads two banners and the fullscreen ad, and it
 * runs again when the network comes back while isReady is set. onDestroyView releases both
 * banners.
 */
package galvetro.myphone.findphone.ui.main.uninstall

import app.adconfig.AdPlacement
import ads.ActionEvent
import ads.AdBannerEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.collectSharedFlow
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import galvetro.myphone.findphone.databinding.FragmentUninstallConfirmBinding
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import screen.PremiumSource
import util.hideView
import util.isConnected
import util.setOnSingleClickListener
import util.showView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

@AndroidEntryPoint
class UninstallConfirmFragment : Hilt_UninstallConfirmFragment<HomeEvent, MainHostViewModel>(
    R.layout.fragment_uninstall_confirm
) {

    /**
     * Scoped to the activity, so its networkState is the same flow for every fragment of that
     * activity.
     */
    private val sharedViewModel: MainSharedViewModel by activityViewModels<MainSharedViewModel>()

    // Shares the host fragment's view model
    override val viewModel: MainHostViewModel by viewModels(ownerProducer = { this.requireParentFragment() })

    private val binding: FragmentUninstallConfirmBinding by viewBinding(FragmentUninstallConfirmBinding::bind)

    override val screenViewType: PremiumSource = PremiumSource.UnInstallConfirmScreen

    // Fullscreen placement whose close event is still awaited
    private var pendingAction: AdPlacement = AdPlacement.NONE

    /**
     * Back closes the whole activity instead of returning to an earlier fragment.
     */
    override fun navigateBack() {
        this.requireActivity().finish()
    }

    override fun initData() {
        super.initData()
        binding.ivBack.setOnSingleClickListener {
            this.requireActivity().finish()
        }

        binding.btnCancel.setOnSingleClickListener {
            // The flag is stored before the settings request, which UninstallHostFragment turns
            // into an added SettingFragment.
            sharePrefLocal.isCanShowHelpSoundSensitivityFromUninstall = true
            viewModel.navigate(HomeEvent.OpenSettingsScreen)
        }

        binding.btnOk.setOnSingleClickListener {
            // When online, the reason screen opens only after the fullscreen ad sends a Navigate
            // event. When offline, it opens at once.
            if (this.requireContext().isConnected()) {
                // Nothing navigates here. The reason screen waits for AdCompleted in
                // observeFullscreenEvents.
                googleAdManager.showFullscreenAd(
                    this.requireActivity(),
                    AdPlacement.KEY_FULLSCREEN_CONFIRM_UNINSTALL_SHORT_CUT
                )
            } else {
                viewModel.navigate(HomeEvent.OpenUninstallReason)
            }
        }
    }

    private fun observeBannerAds() {
        collectSharedFlow(googleAdManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdBannerEvent.AdLoaded -> {
                    // Banner events from every placement come through one flow, so each branch
                    // acts only for this screen's bottom banner.
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM) {
                        binding.bannerNative.playAdAnimation(
                            uiResource.adType,
                            uiResource.nativeAdStyle
                        )
                        binding.bannerNative.showView()
                    }
                }

                is AdBannerEvent.AdHidden -> {
                    // isReady is set for a hidden ad of any placement. It is what lets a returning
                    // network trigger onStateChanged again.
                    isReady = true
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM) {
                        binding.bannerNative.hideView()
                    }
                }

                is AdBannerEvent.AdFailed -> {
                    // A failure on any placement clears isReady, so reconnecting does not reload
                    // the ads until a later AdHidden.
                    isReady = false
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM) {
                        binding.bannerNative.showView()
                        // On failure the view shows the adView that the event carries, in place of
                        // a native ad.
                        binding.bannerNative.showAdView(uiResource.adView)
                    }
                }

                is AdBannerEvent.AdRefreshed -> {
                    isReady = false
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM) {
                        binding.bannerNative.showView()
                        binding.bannerNative.showNativeAd(
                            uiResource.nativeAd,
                            uiResource.config
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    private fun observeFullscreenEvents() {
        collectSharedFlow(googleAdManager.actionEvents) { uiResource ->
            when (uiResource) {
                is ActionEvent.AdCompleted -> {
                    // A pending fullscreen close opens the reason screen whatever the event's
                    // placement. Clearing it and returning means one Navigate event navigates
                    // once, not twice.
                    if (pendingAction == AdPlacement.KEY_FULLSCREEN_CONFIRM_UNINSTALL_SHORT_CUT) {
                        // For example, AdShown for the confirm placement sets pendingAction. The
                        // next AdCompleted clears it and navigates once. The placement check below
                        // is reached only when pendingAction holds something else.
                        pendingAction = AdPlacement.NONE
                        viewModel.navigate(HomeEvent.OpenUninstallReason)
                        return@collectSharedFlow
                    }

                    when (uiResource.placement) {
                        AdPlacement.KEY_FULLSCREEN_CONFIRM_UNINSTALL_SHORT_CUT -> {
                            viewModel.navigate(HomeEvent.OpenUninstallReason)
                        }

                        else -> Unit
                    }
                }

                is ActionEvent.AdShown -> {
                    // Records the placement of any shown ad. If another placement was shown last,
                    // only the placement check on AdCompleted can navigate.
                    pendingAction = uiResource.placement
                }

                else -> Unit
            }
        }
    }

    override fun onStateChanged() {
        super.onStateChanged()
        // The REASON_BOTTOM banner is loaded here too, ahead of time, and released in
        // onDestroyView together with this screen's banner.
        googleAdManager.loadBanner(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM)
        googleAdManager.loadFullscreenAd(
            requireActivity(),
            AdPlacement.KEY_FULLSCREEN_CONFIRM_UNINSTALL_SHORT_CUT
        )
        googleAdManager.loadBanner(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM)
    }

    override fun initObservers() {
        super.initObservers()
        // Each true emission while isReady is set repeats all three loads.
        collectSharedFlow(sharedViewModel.networkState) {
            if (it && isReady) {
                onStateChanged()
            }
        }
        observeBannerAds()
        observeFullscreenEvents()
    }

    override fun onDestroyView() {
        // Only the two banners are released. The fullscreen placement is not released here.
        googleAdManager.releaseAd(AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM)
        googleAdManager.releaseAd(AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM)
        super.onDestroyView()
    }
}

// The binding's views under the names this screen uses.
private val FragmentUninstallConfirmBinding.ivBack get() = backIcon
private val FragmentUninstallConfirmBinding.btnCancel get() = cancelButton
private val FragmentUninstallConfirmBinding.btnOk get() = okButton
private val FragmentUninstallConfirmBinding.bannerNative get() = bannerAd
