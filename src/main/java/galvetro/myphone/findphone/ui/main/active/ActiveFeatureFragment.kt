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
import core.base.ui.base.collectFlowOn
import dagger.hilt.android.AndroidEntryPoint
import ext.hide
import ext.setOnSafeClickListener
import ext.show
import app.ui.binding.NotifyActiveDialogBinding
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screens.AppScreen
import app.util.ShortcutPublisher
import ext.viewBinding

@AndroidEntryPoint
class ActiveFeatureFragment : Hilt_ActiveFeatureFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_feature_active_success) {


    private val binding by viewBinding(NotifyActiveDialogBinding::bind)

    // Scoped to the parent fragment
    override val viewModel: MainHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // Scoped to the hosting activity
    private val sharedViewModel: MainSharedViewModel by activityViewModels()

    private var shouldShowAds = true
    private var pendingAction: AdPlacement = AdPlacement.NONE

    override val screenViewType = AppScreen.FeatureActiveScreen

    // Nothing to prepare on this screen
    override fun initData() {}

    override fun setupViews() {
        super.setupViews()

        // The last argument is true while the feature is active and false when it is stopped
        // below.
        ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getAdStatus(), true)

        coroutineScope.launch {
            delay(50) // Small delay before animation starts
            triggerSlideIn()  // Slide the notification in

            // The hold starts as soon as the slide-in begins, so after its 1000 ms run the
            // notification rests about 1000 ms before sliding out, about 3050 ms after launch.
            delay(2000) // Hold for 2 seconds
            triggerSlideOut() // Slide it back out
        }
        // Update preferences
        sharePrefLocal.isActiveFeature = true
        sharePrefLocal.isShowActiveFeatureScreen = false

        binding.btnOK.setOnSafeClickListener {
            // Navigation does not happen here; it happens when googleAdManager later emits an Action
            // for this placement, handled in observeUiResources.
            googleAdManager.showFullscreenAd(
                requireActivity(), AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS
            )
        }

        binding.tvPreventActive.isSelected = sharePrefLocal.isActiveFeatureStart
        binding.rlNotifyActive.setOnSafeClickListener {
            sharePrefLocal.isActiveFeatureStart = false
            // Turn off the feature
            sharePrefLocal.isActiveFeatureStop = true
            ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getAdStatus(), false)
            // Stop the feature first, then mark it off on home, then ask the host for the
            // deactivate confirmation.
            sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
            sharedViewModel.navigate(MainDestination.ActiveFeatureOff)
            viewModel.navigate(HomeEvent.OpenDeactivateConfirm)
        }

    }

    /**
     * Property initializers run at construction, before initViews, so this scope is ready when
     * initViews launches the animation. Main is used because the steps touch views.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)



    private fun triggerSlideOut() {
        slideOutNotify()
    }
    private fun slideOutNotify() {
        try {

            // Hiding before the animation leaves the view invisible once the 1000 ms slide of 300
            // px upward ends.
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
            val height: Int = binding.rlNotifyActive.height
            binding.rlNotifyActive.visibility = View.VISIBLE

            // Starts 200 px above its laid-out place, and fillAfter holds it at that place once
            // the animation ends.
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
        collectFlowOn(googleAdManager.actionEvents) { uiResource ->
            if (uiResource is ActionEvent.AdCompleted) {
                setShouldShowAds(false)
                // A click that was waiting on the fullscreen ad goes on now
                if (pendingAction == AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS) {
                    pendingAction = AdPlacement.NONE
                    viewModel.navigate(HomeEvent.Refresh)
                    sharedViewModel.navigate(MainDestination.ReturnHome)
                    return@collectFlowOn
                }
                when (uiResource.placement) {
                    AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS -> {
                        viewModel.navigate(HomeEvent.Refresh)
                        sharedViewModel.navigate(MainDestination.ReturnHome)
                    }
                    else -> {}
                }
            } else if (uiResource is ActionEvent.AdShown) {
                // Records the action held back by the ad so the next AdCompleted event can carry it
                // out.
                pendingAction = uiResource.placement
            }
        }
    }

    private fun setShouldShowAds(value: Boolean) {
        this.shouldShowAds = value
    }

    private fun observeAds() {


        // Collects from CREATED onward, so banner events also apply while the fragment is only
        // created.
        collectFlowOn(googleAdManager.adEvents, lifecycleState = Lifecycle.State.CREATED) { callback ->
            when (callback) {
                is AdBannerEvent.AdLoaded -> {
                    if (callback.placement == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.bannerContainer.playAdAnimation(callback.adType, callback.nativeAdStyle)
                        binding.bannerContainer.show() // Make visible
                    }
                }
                is AdBannerEvent.AdRefreshed -> {
                    isReady = true

                    if (callback.placement == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.bannerContainer.showNativeAd(callback.nativeAd, callback.config)
                    }
                }
                is AdBannerEvent.AdFailed -> {
                    isReady = true
                    if (callback.placement == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.bannerContainer.showAdView(callback.adView)

                    }
                }
                is AdBannerEvent.AdHidden -> {
                    isReady = true
                    if (callback.placement == AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS) {
                        binding.bannerContainer.hide()
                    }
                }
            }
        }
    }


    override fun initObservers() {
        super.initObservers()
        collectFlowOn(sharedViewModel.networkState) { isConnected ->
            if (isConnected && isReady) {
                onStateChanged()
            }
        }
        observeAds()
        observeUiResources()
    }

    override fun onStateChanged() {
        super.onStateChanged()
        // Load the banner ad, passing the required parameters
        googleAdManager.loadNativeBanner(
            requireActivity(),
            AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS
        )
        googleAdManager.loadFullscreenAd(
            requireActivity(),
            AdPlacement.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS
        )
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView, while the view still exists.
        googleAdManager.releaseAd(AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)
        super.onDestroyView()
    }
}
