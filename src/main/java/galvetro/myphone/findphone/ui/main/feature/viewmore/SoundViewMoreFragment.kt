/*
 * Shows a three-column grid of extra sounds from SoundCatalog, marks the saved selection, and
 * keeps it in sync when a sound is applied elsewhere. Leaving the screen and opening a tapped
 * sound's detail both go through a fullscreen ad. The fragment stores the intent in shared state
 * (showBackAd, fullscreenKey, pendingSoundId), and observeUiResource carries out the action when
 * googleAdManager reports the ad completed. A bottom native banner and the back ad are loaded
 * whenever the state changes or the network comes back.
 */
package galvetro.myphone.findphone.ui.main.feature.viewmore

import app.adconfig.AdPlacement
import ads.ActionEvent
import ads.AdBannerEvent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.collectFlow
import core.base.ui.base.collectSharedFlow
import ext.autoCleared
import ext.viewBinding
import galvetro.myphone.findphone.databinding.FragmentSoundViewMoreBinding
import ui.sounds.SoundAdapter
import ui.sounds.SoundAdapter.SoundItemClickListener
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import helpers.checkIfFragmentAttached
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import screen.PremiumSource
import app.sound.SoundCatalog
import app.sound.SoundModel
import app.util.AppLogger
import views.hideView
import views.setOnSafeClickListener
import views.showView

class SoundViewMoreFragment :
    Hilt_SoundViewMoreFragment<HomeEvent, MainHostViewModel>(
        R.layout.fragment_sound_view_more

    ) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Scoped to the parent fragment, so this is the parent's MainHostViewModel instance and the
     * HomeEvent navigations sent from here go to that shared instance.
     */
    override val viewModel: MainHostViewModel by
    viewModels<galvetro.myphone.findphone.ui.main.home.MainHostViewModel>(
        ownerProducer = {
            requireParentFragment()
        })

    /**
     * Activity-scoped, so it is shared with the activity's other screens and supplies both
     * networkState and the SoundApplied events.
     */
    private val mainSharedViewModel: MainSharedViewModel by activityViewModels()
    private val binding by viewBinding(FragmentSoundViewMoreBinding::bind)
    override val screenViewType: PremiumSource
        get() = PremiumSource.SoundDetailScreen

    /**
     * While true, navigateBack only requests the back ad. It is set false only after a fullscreen
     * ad completes, and nothing in this class sets it back to true.
     */
    private var showBackAd = true

    /**
     * Wraps navigateBack so that an exception, such as requireActivity throwing
     * IllegalStateException when the fragment is detached, is printed instead of crashing the
     * click handler.
     */
    private fun closeSafely() {
        try {
            navigateBack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Placement of the last fullscreen ad reported as shown, or NONE. It is reset to NONE before
     * acting so that a repeated AdCompleted does not run the action twice.
     */
    private var fullscreenKey = AdPlacement.NONE
    private var openDetailPending = false
    /**
     * A value of -1 means no detail is pending. A tap sets it, and selectSoundAndReturn consumes
     * it.
     */
    private var pendingSoundId = -1

    /**
     * AdShown records the placement, and AdCompleted maps that placement back to the deferred
     * action: leaving the screen or opening the pending sound's detail.
     */
    private fun observeUiResource() {
        collectSharedFlow(this, googleAdManager.actionEvents) { uiResource ->
            when (uiResource) {

                is ActionEvent.AdCompleted -> {
                    // A fullscreen ad requested from this screen was closed: finish the action it was shown for
                    if (fullscreenKey == AdPlacement.KEY_FULLSCREEN_BACK_FROM_VIEW_MORE_SOUND) {
                        fullscreenKey = AdPlacement.NONE
                        // Cleared too, so navigateBack leaves instead of showing the ad again.
                        showBackAd = false
                        navigateBack()
                        return@collectSharedFlow
                    } else if (fullscreenKey == AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND_VIEW_MORE) {
                        fullscreenKey = AdPlacement.NONE
                        // selectSoundAndReturn resets pendingSoundId to -1, so a second completion
                        // for the same tap does nothing.
                        selectSoundAndReturn(pendingSoundId)
                        return@collectSharedFlow
                    }
                    // Used when no Requested placement was recorded: the dismissed placement picks
                    // the action. Clearing showBackAd first makes navigateBack leave the screen
                    // instead of showing another ad.
                    when (uiResource.placement) {
                        AdPlacement.KEY_FULLSCREEN_BACK_FROM_VIEW_MORE_SOUND -> {
                            showBackAd = false
                            navigateBack()
                        }

                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND_VIEW_MORE -> {
                            showBackAd = false
                            selectSoundAndReturn(pendingSoundId)
                        }

                        else -> {}
                    }
                }

                is ActionEvent.AdShown -> {
                    fullscreenKey = uiResource.placement
                }

                else -> {}
            }
        }
    }

    /**
     * refreshSoundSelection edits these items by index and notifies the adapter with the same
     * index, so the list order must match the adapter positions.
     */
    private val soundItems = ArrayList<SoundModel>()
    private var soundAdapter: SoundAdapter by autoCleared()

    private fun setupSoundList() {
        // initData may run again on a recreated view; clearing first stops the catalog from being
        // appended twice.
        soundItems.clear()
        soundItems.addAll(SoundCatalog.getMoreModels())
        val isNewSoundIcon = remoteConfigRepo.getAppConfig().isUiSoundTypeNotDefault
        soundItems.forEach {
            // Only the item whose id equals the saved one is marked. For example, if idSoundSelect
            // is 5, only the sound with soundId 5 starts selected.
            it.isSelected = it.soundId == sharePrefLocal.idSoundSelect
            it.isPlaying = true
            it.isLoading = isNewSoundIcon
        }

        soundAdapter = SoundAdapter(
            requireContext(),
            object : SoundItemClickListener {
                // A tap does not open the sound directly. It stores the id and requests the detail
                // ad, and the navigation happens when that ad completes.
                override fun onItemClick(model: SoundModel, position: Int) {
                    openDetailPending = true
                    pendingSoundId = model.soundId
                    googleAdManager.showFullScreen(
                        requireActivity(),
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND_VIEW_MORE
                    )
                }
            })

        binding.soundList.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = soundAdapter
        }

        soundAdapter.addItems(soundItems)
    }

    /**
     * Only events for the bottom native placement are handled. Collection starts at CREATED, so
     * events arriving before the view is resumed still update the banner.
     */
    private fun observeBannerAd() {
        collectFlow(
            this,
            googleAdManager.adBannerEvents,
            targetState = Lifecycle.State.CREATED
        )
        {
            when (it) {
                is AdBannerEvent.AdLoaded -> {
                    if (it.placement == AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.playAdAnimation(it.adType, it.nativeAdStyle)
                        binding.bannerNativeBottom.showView()
                    }
                }

                is AdBannerEvent.AdRefreshed -> {
                    if (it.placement == AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.showNativeAd(it.nativeAd, it.config)
                    }
                }

                is AdBannerEvent.AdFailed -> {
                    if (it.placement == AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM)
                        // On failure a fallback adView supplied by the event is shown in the same
                        // container.
                        binding.bannerNativeBottom.showAdView(it.adView)
                }

                is AdBannerEvent.AdHidden -> {
                    if (it.placement == AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM)
                        binding.bannerNativeBottom.hideView()
                }

                else -> {}
            }
        }
    }

    /**
     * Requests the bottom banner and preloads the back ad, so navigateBack has one ready. It is
     * also called again when the network returns.
     */
    override fun onStateChanged() {
        super.onStateChanged()
        try {

            googleAdManager.loadBanner(
                requireActivity(),
                AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM
            )

            googleAdManager.loadFullScreen(
                requireActivity(),
                AdPlacement.KEY_FULLSCREEN_BACK_FROM_VIEW_MORE_SOUND
            )

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        binding.ivBack.setOnSafeClickListener { closeSafely() }
        setupSoundList()

    }

    override fun onDestroyView() {
        // Runs before super so the banner for this placement is released while the view still
        // exists.
        googleAdManager.clearBanner(AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM)
        super.onDestroyView()
    }

    override fun initObservers() {
        super.initObservers()

        collectSharedFlow(this, mainSharedViewModel.networkState) {
            // Reloads the ads only when the network becomes available and the fragment reports
            // isReady.
            if (it && isReady) onStateChanged()
        }

        observeBannerAd()
        observeUiResource()

        collectSharedFlow(this, mainSharedViewModel.events) {
            when (it) {
                is MainDestination.SoundApplied -> {
                    refreshSoundSelection()
                }

                else -> {}
            }
        }
    }

    /**
     * With showBackAd true this only asks for the ad. The screen is actually left when AdCompleted
     * clears showBackAd and calls this again, which then sends NavigateBack.
     */
    override fun navigateBack() {
        if (showBackAd) {
            checkIfFragmentAttached {
                googleAdManager.showFullScreen(
                    requireActivity(),
                    AdPlacement.KEY_FULLSCREEN_BACK_FROM_VIEW_MORE_SOUND
                )
            }
        } else {
            viewModel.navigate(HomeEvent.NavigateBack)
        }
    }

    /**
     * Both checks must pass, and the caller passes pendingSoundId itself. Trace: a tap on soundId
     * 7 stores 7; the ad completes; the condition holds; pendingSoundId becomes -1; soundDetailId
     * becomes 7; OpenDetailSound(true) is sent. A repeated call sees -1 and does nothing.
     */
    private fun selectSoundAndReturn(soundId: Int) {
        if (soundId > 0 && pendingSoundId > 0) {
            pendingSoundId = -1
            sharePrefLocal.soundDetailId = soundId
            viewModel.navigate(HomeEvent.OpenDetailSound(true))
        }
    }

    /**
     * Unmarks the old selection and marks the new one, redrawing only those two positions. For
     * example, if the old selection was at index 2 and the applied id is at index 4, only items 2
     * and 4 change. If the applied id is not in this list, nothing stays selected.
     */
    private fun refreshSoundSelection() {
        AppLogger.logDebug("==> setupSoundMedia onUpdateSoundSelected: ${sharePrefLocal.idSoundSelect}")
        val selectedIndex = soundItems.indexOfFirst { it.isSelected }
        if (selectedIndex >= 0) {
            soundItems[selectedIndex].isSelected = false
            soundAdapter.notifyItemChanged(selectedIndex)
        }

        val newIndex = soundItems.indexOfFirst { it.soundId == sharePrefLocal.idSoundSelect }
        if (newIndex >= 0) {
            soundItems[newIndex].isSelected = true
            soundAdapter.notifyItemChanged(newIndex)
        }
    }
}
