/*
 * Shows a screen asking why the user is uninstalling. It offers three reasons as radio-style
 * icons, with a cancel button that closes the activity and an OK button that opens the app details
 * screen. The main view model belongs to the parent fragment, while a second view model comes from
 * the activity so its network state is shared. initObservers collects network state and banner
 * events: when the network is up and isReady is set, onStateChanged loads the native banner. The
 * banner events then show or hide the view and update isReady, and the ad is cleared in
 * onDestroyView.
 */
package galvetro.myphone.findphone.ui.main.uninstall

import app.adconfig.AdPlacement
import ads.AdBannerEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.collectSharedFlow
import dagger.hilt.android.AndroidEntryPoint
import ext.viewBinding
import galvetro.myphone.findphone.databinding.FragmentUninstallReasonBinding
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import app.util.IntentLauncher
import screen.PremiumSource
import viewext.hide
import viewext.setOnSafeClick
import viewext.show

@AndroidEntryPoint
class UninstallReasonFragment : Hilt_UninstallReasonFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_uninstall_reason) {
    // Shared with the hosting parent fragment
    override val viewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(FragmentUninstallReasonBinding::bind)

    /**
     * Built from the activity's store, extras and factory, so every fragment of the same activity
     * gets one shared MainSharedViewModel instance.
     */
    private val sharedViewModel by createViewModelLazy(
        MainSharedViewModel::class,
        {
            requireActivity().viewModelStore
        },
        {
            requireActivity().defaultViewModelCreationExtras
        },
        {
            requireActivity().defaultViewModelProviderFactory
        }
    )

    override fun setupViews() {
        super.setupViews()
    }

    override val screenViewType = PremiumSource.UnInstallReasonScreen

    override fun navigateBack() {
        super.navigateBack()
    }

    override fun initData() {
        super.initData()
        binding.ivBack.setOnSafeClick { navigateBack() }
        // The chosen reason gets the checked icon in the end slot and the other two get the
        // default icon, so exactly one looks selected. The choice lives only in these drawables
        // and is not stored anywhere.
        binding.tvReason1.setOnSafeClick {
            // The four arguments are start, top, end and bottom, and 0 means no drawable in that
            // slot.
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
        }

        binding.tvReason2.setOnSafeClick {
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
        }

        binding.tvReason3.setOnSafeClick {
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
        }

        // Finishes the whole host activity, not just this fragment.
        binding.btnCancel.setOnSafeClick {
            requireActivity().finish()
        }

        // Opens the system screen for this app so it can be uninstalled
        binding.btnOk.setOnSafeClick {
            // Reads this app's own package name from the host activity.
            val packageName = requireActivity().packageName
            startActivity(IntentLauncher.createAppDetailsIntent(packageName))
        }
    }

    override fun onDestroyView() {
        // Releases the banner for this placement when the view goes away. It runs before super so
        // the fragment's view still exists during the call.
        googleAdManager.clearAd(
            AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initObservers() {
        super.initObservers()
        // Acts only when the state is true and isReady is set. A false state does nothing and
        // leaves any banner already on screen as it is.
        collectSharedFlow(sharedViewModel.networkState) { state ->
            if (state && isReady) {
                onStateChanged()
            }
        }
        observeNativeBanner()
    }

    private fun observeNativeBanner() {
        // bannerEvents carries events for every placement, so each branch checks the placement
        // before touching the view. isReady, however, is updated for any placement.
        collectSharedFlow(googleAdManager.bannerEvents) { uiResource ->
            when (uiResource) {
                is AdBannerEvent.AdLoaded -> {
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        binding.bannerNative.playAdAnimation(uiResource.adType, uiResource.nativeAdStyle)
                        binding.bannerNative.show()
                    }
                }

                is AdBannerEvent.AdHidden -> {
                    // Setting isReady to true lets the next network-up event reload the banner.
                    // Failed and refreshed events set it to false, which blocks those reloads
                    // until another hidden event arrives.
                    isReady = true
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        binding.bannerNative.hide()
                    }
                }

                is AdBannerEvent.AdFailed -> {
                    isReady = false
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        // On failure the banner view stays visible and shows the ad view carried
                        // by the event.
                        binding.bannerNative.show()
                        binding.bannerNative.showAdView(uiResource.adView)
                    }
                }

                is AdBannerEvent.AdRefreshed -> {
                    isReady = false
                    if (uiResource.placement == AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        binding.bannerNative.show()
                        binding.bannerNative.showNativeAd(uiResource.nativeAd, uiResource.config)
                    }
                }
            }
        }
    }

    override fun onStateChanged() {
        super.onStateChanged()
        val activity = requireActivity()
        // The result does not come back here. It arrives as an event on bannerEvents and is
        // handled in observeNativeBanner.
        googleAdManager.loadAd(
            activity, AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM
        )
    }
}

// The binding's views under the names this screen uses.
private val FragmentUninstallReasonBinding.ivBack get() = backIcon
/**
 * Each alias is a read-only extension evaluated on every access, so it adds no state of its own.
 */
private val FragmentUninstallReasonBinding.btnCancel get() = cancelButton
private val FragmentUninstallReasonBinding.btnOk get() = okButton
private val FragmentUninstallReasonBinding.bannerNative get() = bannerAd
private val FragmentUninstallReasonBinding.tvReason1 get() = reason1Text
private val FragmentUninstallReasonBinding.tvReason2 get() = reason2Text
private val FragmentUninstallReasonBinding.tvReason3 get() = reason3Text
