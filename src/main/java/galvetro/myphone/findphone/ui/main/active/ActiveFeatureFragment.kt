/*
 * Shows the success screen after the find-phone feature is turned on. It slides a notice in and
 * back out, records the feature as active in preferences, and lets the user either turn the
 * feature off from the notice or leave through a fullscreen ad. Ad work runs through two flows.
 * Ad-event callbacks fill and hide the native banner frame and set `isReady`. A network reconnect
 * then reloads the ads, but only once `isReady` is true. Leaving with OK is finished by an
 * ad-completion event, not by the click itself.
 */
package galvetro.myphone.findphone.ui.main.active

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.adconfig.AdPlacement
import ads.ActionEvent
import ads.AdBannerEvent
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.BaseFragment
import core.base.ui.base.collectSharedFlow
import dagger.hilt.android.AndroidEntryPoint
import ext.hide
import ext.safeClick
import ext.show
import galvetro.myphone.findphone.databinding.FragmentFeatureActiveSuccessBinding
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.PremiumSource
import app.util.ShortcutPublisher
import ext.viewBinding

@AndroidEntryPoint
class ActiveFeatureFragment : Hilt_ActiveFeatureFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_feature_active_success) {


    private val binding by viewBinding(FragmentFeatureActiveSuccessBinding::bind)

    // Scoped to the parent fragment
    override val viewModel: MainHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // Scoped to the hosting activity
    private val sharedViewModel: MainSharedViewModel by activityViewModels()

    /** The host view model and the ad manager under the names this screen uses. */
    private val hostViewModel get() = viewModel
    private val adsController get() = googleAdManager

    /**
     * Set to false once any fullscreen ad completes.
     */
    private var shouldShowAds = true
    /**
     * Holds the placement of the last fullscreen ad shown, so its completion can be matched to the
     * OK click. `NONE` means nothing is waiting.
     */
    private var pendingAction: AdPlacement = AdPlacement.NONE

    override val screenViewType = PremiumSource.FeatureActiveScreen

    // Nothing to prepare on this screen
    override fun initData() {}

    override fun setupViews() {
        super.setupViews()

        // The final `true` publishes the shortcuts for the active state. The stop handler below
        // republishes them with `false`.
        ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getShortcutConfig(), true)

        // Runs on the main thread: a 50 ms wait, a 1 s slide in, a further wait of 2000 ms from
        // the start of the slide, then the slide out. Cancelling the scope's children in
        // `onDestroyView` stops this sequence if the view goes away first.
        coroutineScope.launch {
            delay(50) // Small delay before animation starts
            triggerSlideIn()  // Slide the notification in

            delay(2000) // Hold for 2 seconds
            triggerSlideOut() // Slide it back out
        }
        // Update preferences
        sharePrefLocal.isActiveFeature = true
        sharePrefLocal.isShowActiveFeatureScreen = false

        // Only requests the ad. Navigation home happens in `observeUiResources` when the matching
        // `AdCompleted` event arrives.
        binding.btnOK.safeClick {
            adsController.showFullscreenAd(
                requireActivity(), AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS
            )
        }

        // The selected state mirrors the stored start flag when the view is built.
        binding.tvPreventActive.isSelected = sharePrefLocal.isActiveFeatureStart
        // Turns the feature off: it clears the start flag, sets the stop flag, publishes the
        // inactive shortcuts, then sends two activity-level events and one parent-level event in
        // that order.
        binding.rlNotifyActive.safeClick {
            sharePrefLocal.isActiveFeatureStart = false
            // Turn off the feature
            sharePrefLocal.isActiveFeatureStop = true
            ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getShortcutConfig(), false)
            sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
            sharedViewModel.navigate(MainDestination.ActiveFeatureOff)
            hostViewModel.navigate(HomeEvent.OpenDeactivateByNotification)
        }

    }

    /**
     * A `SupervisorJob` means a failing child does not cancel the scope. `onDestroyView` cancels
     * only the children, so a later `setupViews` can launch on it again.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)



    private fun triggerSlideOut() {
        slideOutNotify()
    }
    private fun slideOutNotify() {
        try {

            // The notice is made invisible first, then given a 1000 ms upward move of 300 px with
            // no `fillAfter`.
            binding.rlNotifyActive.visibility = View.INVISIBLE

            val animate = TranslateAnimation(0f, 0f, 0f, (-300).toFloat())

            animate.duration = 1000
            binding.rlNotifyActive.startAnimation(animate)

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private fun triggerSlideIn() {
        slideInNotify()
    }

    private fun slideInNotify() {
        try {
            binding.rlNotifyActive.visibility = View.VISIBLE

            // Moves from 200 px above its laid-out position down to it. `fillAfter` keeps the view
            // at the end position once the animation finishes.
            val animate = TranslateAnimation(0f, 0f, (-200).toFloat(), 0f)

            animate.duration = 1000
            animate.fillAfter = true

            binding.rlNotifyActive.startAnimation(animate)

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    private fun observeUiResources() {
        // `AdShown` records its placement. On `AdCompleted`, a recorded OK placement is cleared
        // and the screen goes home. The early return stops the `when` below from navigating a
        // second time. Example: `AdShown(OK)` then `AdCompleted(OK)` gives one Refresh and one
        // ReturnHome.
        collectSharedFlow(adsController.actionEvents) { uiResource ->
            if (uiResource is ActionEvent.AdCompleted) {
                setShouldShowAds(false)
                // A click that was waiting on the fullscreen ad goes on now
                if (pendingAction == AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS) {
                    pendingAction = AdPlacement.NONE
                    hostViewModel.navigate(HomeEvent.Refresh)
                    sharedViewModel.navigate(MainDestination.ReturnHome)
                    return@collectSharedFlow
                }
                when (uiResource.placement) {
                    AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS -> {
                        hostViewModel.navigate(HomeEvent.Refresh)
                        sharedViewModel.navigate(MainDestination.ReturnHome)
                    }
                    else -> {}
                }
            } else if (uiResource is ActionEvent.AdShown) {
                pendingAction = uiResource.placement
            }
        }
    }

    private fun setAdHandled(handled: Boolean) {
        // Writes the inherited `isReady` flag, which gates the reload in `initObservers`.
        isReady = handled
    }

    private fun setShouldShowAds(value: Boolean) {
        this.shouldShowAds = value
    }

    private fun observeAds() {


        // Collects from `CREATED` onward. The ready flag is set for refresh, failure and hidden
        // events from any placement, before the placement check.
        collectSharedFlow(adsController.adEvents, minState = Lifecycle.State.CREATED) { callback ->
            when (callback) {
                is AdBannerEvent.AdLoaded -> {
                    // Events for other placements are ignored by this screen's banner frame.
                    if (callback.source == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.layoutBannerNative.playAdAnimation(callback.adType, callback.nativeAdStyle)
                        binding.layoutBannerNative.show() // Make visible
                    }
                }
                is AdBannerEvent.AdRefreshed -> {
                    setAdHandled(true)

                    if (callback.source == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.layoutBannerNative.showNativeAd(callback.nativeAd, callback.config)
                    }
                }
                is AdBannerEvent.AdFailed -> {
                    setAdHandled(true)
                    if (callback.source == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.layoutBannerNative.showAdView(callback.adView)

                    }
                }
                is AdBannerEvent.AdHidden -> {
                    setAdHandled(true)
                    if (callback.source == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.layoutBannerNative.hide()
                    }
                }
            }
        }
    }


    override fun initObservers() {
        super.initObservers()
        // On each connectivity emission that is true while `isReady` is set, both ads are
        // requested again through `onStateChanged`.
        collectSharedFlow(sharedViewModel.networkState) { isConnected ->
            if (isConnected && isReady) {
                onStateChanged()
            }
        }
        observeAds()
        observeUiResources()
    }

    /**
     * Requests the native banner and preloads the fullscreen ad used by OK. Their results return
     * through `observeAds` and `observeUiResources`.
     */
    override fun onStateChanged() {
        super.onStateChanged()
        // Load the banner ad, passing the required parameters
        adsController.loadNativeBanner(
            requireActivity(),
            AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS
        )
        adsController.loadFullscreenAd(
            requireActivity(),
            AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS
        )
    }

    override fun onDestroyView() {
        // The banner is released and the animation coroutines are cancelled before
        // `super.onDestroyView()` runs.
        adsController.releaseAd(AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}

/** The banner frame and the event's placement under the names this screen uses. */
private val FragmentFeatureActiveSuccessBinding.layoutBannerNative get() = bannerContainer
/**
 * Lets the ad-event handlers read the event's `placement` as `source`.
 */
private val AdBannerEvent.source get() = placement
