/*
 * Shows the screen that follows switching a feature off, and finishes the deactivation only after
 * a fullscreen ad. On setup it clears the feature's loading flag, republishes shortcuts, sends the
 * shared view model back home and may open a rate dialog. Tapping close or OK asks the ad manager
 * for a fullscreen ad. A later AdCompleted event marks the feature inactive and tells the host
 * view model to refresh. Banner events, filtered by placement, drive the native banner, and the
 * isReady flag they set decides whether regaining the network reloads both ads.
 */
package galvetro.myphone.findphone.ui.main.deactivate

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import screen.PremiumSource
import core.base.ui.base.BaseFragment
import app.adconfig.AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
import app.adconfig.AdPlacement.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS
import app.adconfig.AdPlacement.NONE
import galvetro.myphone.findphone.databinding.FragmentFeatureDeactivateDoneBinding
import app.util.AppLogger
import app.util.ShortcutPublisher
import app.prefs.AppSettings
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.collectSharedFlow
import ads.ActionEvent
import ads.AdBannerEvent
import ext.viewBinding
import galvetro.myphone.findphone.ui.dialog.FeedbackDialog
import galvetro.myphone.findphone.ui.dialog.RateDialog
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import extensions.hide
import extensions.isOnline
import extensions.setSafeClickListener
import extensions.show

/**
 * Subclasses only supply getFeatureState. Every step here reads or changes the feature through
 * that object, so each call must refer to the same feature.
 */
abstract class DeactivateDoneFragment :
    BaseFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_feature_deactivate_done) {

    val sharedViewModel: MainSharedViewModel by activityViewModels()
    private val binding by viewBinding(FragmentFeatureDeactivateDoneBinding::bind)
    /**
     * Scoped to the parent fragment, so this screen shares the host's MainHostViewModel instance.
     * requireParentFragment throws if the fragment is not nested.
     */
    override val viewModel: MainHostViewModel by viewModels({ requireParentFragment() })
    override val screenViewType = PremiumSource.FeatureDeactivateScreen

    /** The host view model and the ad manager under the names this screen uses. */
    private val hostViewModel get() = viewModel
    private val adManager get() = googleAdManager

    private var shouldShowBanner: Boolean = true

    /** The feature this screen switches off; each entry point's base supplies it. */
    abstract fun getFeatureState(): DeactivateFeatureBase.FeatureState
    /**
     * Holds the placement of the last fullscreen ad reported as shown, and is reset to NONE once
     * that click has been finished.
     */
    private var pendingClick = NONE

    /**
     * False when rating is stopped or the device is offline. Otherwise it needs both the local
     * active-feature flag and a feature that reports it is deactivating. For example, online, with
     * the flag true and isDeactivating() false, it gives false.
     */
    private val shouldShowRateDialog: Boolean
        get() {
            if (AppSettings.isRatingStopped(requireContext())) return false
            if (!requireActivity().isOnline) return false
            return sharePrefLocal.isActiveFeature && getFeatureState().isDeactivating()
        }

    private fun observeUiResource() {
        // Both branches below finish the deactivation the same way for the OK placement. The first
        // covers a completion preceded by AdShown. The second covers a completion for that
        // placement with no recorded AdShown.
        collectSharedFlow(adManager.actionEvents()) { uiResource ->
            if (uiResource is ActionEvent.AdCompleted) {
                shouldShowBanner = false

                // trường hợp click đang chờ xử lý
                if (pendingClick == KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS) {
                    pendingClick = NONE
                    AppLogger.logDebug("==> ActiveFeature: Finish Deactivate ${getFeatureState().getFeatureName()}")
                    getFeatureState().setFeatureActive(false)
                    hostViewModel.navigate(HomeEvent.Refresh)
                    // Returning here keeps the placement check below from marking the feature
                    // inactive and refreshing a second time for the same event.
                    return@collectSharedFlow
                }

                when (uiResource.placement) {
                    KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS -> {
                        AppLogger.logError("==> ActiveFeature: Finish Deactivate ${getFeatureState().getFeatureName()}")
                        getFeatureState().setFeatureActive(false)
                        hostViewModel.navigate(HomeEvent.Refresh)
                    }

                    else -> {}
                }
            } else if (uiResource is ActionEvent.AdShown) {
                // Every shown placement is recorded, but only the OK placement is acted on when an
                // ad completes.
                pendingClick = uiResource.placement
            }
        }
    }

    private fun observeBannerCallbacks() {
        // Collects while the view lifecycle is at least CREATED, so banner events are handled even
        // before the fragment is started.
        collectSharedFlow(adManager.adBannerEvents(), minState = Lifecycle.State.CREATED) { callback ->
            when (callback) {
                is AdBannerEvent.AdLoaded -> {
                    if (callback.placement == KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS) {
                        binding.layoutBannerNative.playAdAnimation(
                            callback.adType,
                            callback.nativeAdStyle
                        )
                        binding.layoutBannerNative.show()
                    }
                }

                is AdBannerEvent.AdRefreshed -> {
                    // isReady turns true on refreshed, failed and hidden events of any placement,
                    // but not on AdLoaded. Only after one of these can a network reconnect reload
                    // the ads.
                    isReady = true
                    if (callback.placement == KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS) {
                        binding.layoutBannerNative.showNativeAd(callback.nativeAd, callback.config)
                    }
                }

                is AdBannerEvent.AdFailed -> {
                    isReady = true
                    if (callback.placement == KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS) {
                        binding.layoutBannerNative.showAdView(callback.adView)
                    }
                }

                is AdBannerEvent.AdHidden -> {
                    isReady = true
                    if (callback.placement == KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS) {
                        binding.layoutBannerNative.hide()
                    }
                }

                else -> {}
            }

        }
    }


    private fun showRateDialog() {
        val rateDialog = RateDialog()
        // The feedback dialog opens after the rate dialog is dismissed, so the two never show at
        // once.
        rateDialog.setDismissCallback {
            showFeedbackDialog()
        }
        rateDialog.show(childFragmentManager, null)
    }


    private fun showFeedbackDialog() {
        // StackOverflowError is an Error, not an Exception, so it needs its own catch. A failing
        // show is only printed, and the screen keeps running.
        try {
            val feedbackDialog = FeedbackDialog()
            feedbackDialog.show(childFragmentManager, null)
        } catch (e: java.lang.StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
    }

    override fun setupViews() {
        super.setupViews()
        // Ends the feature's loading state as soon as this screen is set up.
        getFeatureState().setFeatureLoading(false)
        ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getShortcutConfig(), false)
        // Sends the shared view model back home during setup, before the user taps anything.
        sharedViewModel.navigate(MainDestination.ReturnHome)
        binding.ivClose.setSafeClickListener {
            adManager.showAd(
                requireActivity(),
                KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
            )
        }

        binding.btnOK.setSafeClickListener {
            adManager.showAd(
                requireActivity(),
                KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
            )
        }

        // Needs both the remote flag and shouldShowRateDialog.
        if (remoteConfigRepo.getAppConfig().isShowScreenFeatureDeactivateDone && shouldShowRateDialog) {
            showRateDialog()
        }
    }

    override fun onDestroyView() {
        // Releases this placement's banner each time the view is torn down. A new view gets a
        // fresh banner through onStateChanged.
        adManager.destroyAd(KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS)
        super.onDestroyView()
    }

    override fun initObservers() {
        super.initObservers()
        collectSharedFlow(sharedViewModel.networkState) { connected ->
            if (connected && isReady) {
                onStateChanged()
            }
        }
        observeBannerCallbacks()
        observeUiResource()
    }

    override fun onStateChanged() {
        super.onStateChanged()
        adManager.loadAd(requireActivity(), KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS)
        // Preloads the fullscreen ad so that a later tap on close or OK has one ready to show.
        adManager.loadFullscreenAd(requireActivity(), KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS)
    }
}

/** The banner frame under the name this screen uses. */
private val FragmentFeatureDeactivateDoneBinding.layoutBannerNative get() = bannerContainer
