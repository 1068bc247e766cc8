/*
 * Runs the home screen of the find-phone feature: an on/off control that switches a stored "active
 * feature" flag, a list of sounds, banner and native ad slots, and permission prompts. Turning the
 * feature on needs record-audio permission. Without it, toggleFeature sets pendingRecordPermission
 * and starts a request, and the permission callbacks call toggleFeature again. Taps on settings,
 * "view more" and a sound first show a fullscreen ad; observeUiResources does the actual
 * navigation when the ad completes. appPreferences holds most of the state these methods share,
 * soundItems backs both the adapter and the grid span lookup, and coroutineScope runs the short
 * delayed jobs that end with the view.
 */
package galvetro.myphone.findphone.ui.main.home

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import claptofind.claptofindmyphone.phonefinderpro.R
import core.base.ui.base.collectSharedFlow
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.databinding.FragmentMainBinding
import ui.sounds.SoundAdapter
import galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialog
import galvetro.myphone.findphone.ui.dialog.FeedbackDialog
import galvetro.myphone.findphone.ui.dialog.RateDialog
import galvetro.myphone.findphone.ui.dialog.RecordAudioPermissionDialog
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import app.adconfig.AdPlacement
import ads.ActionEvent
import ads.AdBannerEvent
import delegates.autoCleared
import delegates.viewBinding
import ext.getCountryCode
import ext.hide
import ext.isOnline
import ext.isVietnam
import ext.setClickAction
import ext.setDebouncedClickListener
import ext.setDrawableRes
import ext.setGone
import ext.setVisible
import ext.setVisibleIf
import ext.showToast
import fragments.checkIfFragmentAttached
import fragments.hasFragmentNotificationPermission
import fragments.hasFragmentRecordAudioPermission
import fragments.startActivityFromFragment
import app.permission.PermissionListener
import app.permission.PermissionRequester
import permission.RecordAudioContract
import screen.PremiumSource
import app.prefs.AppSettings
import app.sound.SoundCatalog
import app.sound.SoundModel
import app.util.AppLogger
import utils.ServiceNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Moves between home screens through viewModel with HomeEvent values. App-wide actions (start or
 * stop the service, feature off, first activation) go through sharedViewModel as MainDestination
 * values.
 */
class MainFragment : Hilt_MainFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_main) {

    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if the fragment is not hosted inside another
     * fragment.
     */
    override val viewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(FragmentMainBinding::bind)
    override val screenViewType: PremiumSource = PremiumSource.MainScreen

    /**
     * Assigned in initRecordAudioPermission. showRecordPermissionDialog launches it, so that setup
     * must have run before the dialog can grant.
     */
    private lateinit var recordAudioContract: ActivityResultLauncher<Int>

    /**
     * Built only when notification permission is missing at initData; while it stays null,
     * notificationPermissionRequester?.request() does nothing.
     */
    private var notificationPermissionRequester: PermissionRequester? = null
    private var recordPermissionRequester: PermissionRequester? = null

    /**
     * Set by the first back press in doubleClickToExit and reset by a delayed job 2000 ms later.
     */
    private var doubleBackPressed: Boolean = false
    /**
     * True while an activation attempt is waiting on permission prompts.
     * updateNotifyPermissionText and both notification callbacks clear it before calling
     * toggleFeature, so each pending attempt is resumed once.
     */
    private var pendingRecordPermission: Boolean = false
    /**
     * Kept so repeated FoundPhoneEvent deliveries reuse one dialog; the result callback clears it
     * so the next event builds a fresh one.
     */
    private var activeFeatureDialog: ActiveFeatureDialog? = null
    /**
     * Created by startPulseAnimation, started and cancelled by startPulse and stopPulse, and
     * released in onDestroyView.
     */
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Runs on the main thread because its jobs touch views. With SupervisorJob, a failing child
     * does not cancel the other children or the scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var soundAdapter: SoundAdapter by autoCleared()
    /**
     * The full sound catalog, loaded on first use. It is searched for the saved selection even
     * when that sound is not among the basic models shown in the list.
     */
    private val soundListLazy = lazy { SoundCatalog.getAllModels() }
    /**
     * Backs the adapter and is indexed by adapter position in the grid span lookup, so its order
     * and size must match the adapter's items.
     */
    private val soundItems = ArrayList<SoundModel>()

    /**
     * Stays -1 until a list item is clicked; openSoundDetail ignores it until then.
     */
    private var selectedSoundId = -1
    private val doubleClickDelayMillis = 2000L
    /**
     * Placement of the most recent AdShown event. It is reset to AdPlacement.NONE once
     * observeUiResources acts on it.
     */
    private var pendingFullscreenKey = AdPlacement.NONE

    /**
     * Empty; the views are wired in initData.
     */
    override fun setupViews() {
    }

    /**
     * The counter feeds the "fewer than 2" checks in updateOnOffState and stopPulse. For example,
     * when the second activation raises it from 1 to 2, the hand hint is hidden and its pulse
     * stops.
     */
    private fun onFeatureActivated() {
        appPreferences.setActiveFeatureCount(appPreferences.getActiveFeatureCount() + 1)
        viewModel.navigate(HomeEvent.OpenActive)
        // The clap service start event goes out before the find-phone notification event.
        sharedViewModel.navigate(MainDestination.StartServiceClapEvent)
        sharedViewModel.navigate(MainDestination.NotificationFindPhoneEvent)
    }

    /**
     * Pushes the off state to the service notifier, then emits the stop and feature-off events.
     * The deactivation screen comes next when remote config enables it; otherwise the rate dialog
     * shows when shouldShowRateDialog holds.
     */
    private fun onFeatureDeactivated() {
        ServiceNotifier.update(requireContext(), adConfigProvider.getShortcutConfig(), false)
        sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
        sharedViewModel.navigate(MainDestination.FeatureOff)
        if (adConfigProvider.getAppConfig().isShowScreenFeatureDeactivateDone) {
            viewModel.navigate(HomeEvent.OpenDeactivateByButton)
        } else if (shouldShowRateDialog()) {
            showRateDialog()
        }
    }

    private fun openSoundDetail(soundId: Int) {
        // Rejects the -1 left by applySoundFromDetail and the initial selectedSoundId.
        if (soundId <= 0) {
            return
        }
        AppLogger.logInfo("==> c onOpenScreenDetailSound: $soundId")
        // Saves the id in preferences before navigating. applySoundFromDetail later resets it to
        // -1.
        appPreferences.setSoundDetailId(soundId)
        viewModel.navigate(HomeEvent.OpenDetailSound(false))
    }

    private fun openViewMoreSound() {
        viewModel.navigate(HomeEvent.OpenViewMore)
    }

    /**
     * Builds a new dialog on each call. Dismissing it chains into the feedback dialog, and its
     * feedback callback does nothing.
     */
    private fun showRateDialog() {
        val dialog = RateDialog().apply {
            setDismissCallback {
                showFeedbackDialog()
            }
            setFeedbackCallback {
            }
        }
        dialog.show(childFragmentManager, null)
    }

    /**
     * Sets up ad containers, click handlers, permission requesters, the pulse animator and the
     * sound list. startPulse and stopPulse work on the animator built here and do nothing before
     * it exists.
     */
    override fun initData() {
        super.initData()

        // SHOW ADS
        val isBannerType =
            adConfigProvider.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM).isBannerType()
        // Exactly one ad container is visible: the two banner lines for a banner-type placement,
        // or the native line otherwise.
        binding.lineViewBanner.setVisibleIf(isBannerType)
        binding.lineViewBannerBottom.setVisibleIf(isBannerType)
        binding.lineViewNative.setVisibleIf(!isBannerType)

        binding.ivUpgradeVip.setClickAction {
            // The premium screen variant is used only when config enables it and isVietnam holds;
            // every other case opens IapPremiumActivity.
            if (adConfigProvider.getIapConfig().isEnableVnPremium() && requireContext().isVietnam) {
                startActivity(Intent(requireContext(), IapPremiumVnActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), IapPremiumActivity::class.java))
            }
        }

        startPulseAnimation()
        initRecordAudioPermission()
        // Both the requester and the first prompt are skipped when notification permission is
        // already granted. shouldCheckNotificationPermission then decides whether
        // updateNotifyPermissionText shows the reminder or fires the request.
        if (!hasFragmentNotificationPermission()) {
            initNotificationPermission()
            if (shouldCheckNotificationPermission()) {
                updateNotifyPermissionText()
            }
        }
        binding.tvNotifyPermissionApi33.setDebouncedClickListener {
            // Records that the user was sent to settings. updateNotifyPermissionText and
            // shouldShowNotifyReminder read this flag.
            appPreferences.setRequestPostNotificationSetting(true)
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                // The app-package extra is added only from API 26 on, where the notification
                // settings screen reads it.
                if (Build.VERSION.SDK_INT >= 26) {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                }
            }
            startActivityFromFragment(
                intent
            )
        }
        // This placement loads here when hasRemoteBannerEnabled is true and in loadAds when it is
        // false, so each state takes exactly one of the two paths.
        if (hasRemoteBannerEnabled()) {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        }

        // Shows only the fullscreen ad. Settings opens when observeUiResources receives
        // AdCompleted for this placement.
        binding.ivSetting.setDebouncedClickListener {
            googleAdManager.showAdFullscreen(
                requireActivity(),
                AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING
            )
        }
        // The icon and the label both toggle the feature.
        binding.ivOnOff.setClickAction {
            toggleFeature()
        }
        binding.tvActive.setClickAction {
            toggleFeature()
        }
        initAdapter()

        // The rate dialog can also appear on open, under the same conditions as
        // shouldShowRateDialog but with the on-open preference in place of the notification one.
        if (shouldShowRateDialogOnOpen()) {
            showRateDialog()
        }
        // As with settings, the view-more screen opens only after this fullscreen ad completes.
        binding.flViewMore.setDebouncedClickListener {
            googleAdManager.showAdFullscreen(
                requireActivity(),
                AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND
            )
        }

    }

    /**
     * Cancels the animator and removes its listeners before clearing it, so the update listener no
     * longer writes to a view that is going away.
     */
    override fun onDestroyView() {

        pulseAnimator?.cancel()
        pulseAnimator?.removeAllUpdateListeners()
        pulseAnimator?.removeAllListeners()
        pulseAnimator = null
        // Delayed jobs touch the view, so they end with it; the scope stays usable for the next view.
        coroutineScope.coroutineContext.cancelChildren()

        super.onDestroyView()
    }

    /**
     * Re-reads state that may have changed while the app was in the background: microphone and
     * notification permissions, the reminder text and the premium button.
     */
    override fun onResume() {
        super.onResume()
        // Only a true flag is rechecked. If the microphone permission was revoked meanwhile, the
        // feature is marked inactive; a false flag is never switched on here.
        if (appPreferences.isActiveFeature()) {
            appPreferences
                .setActiveFeature(hasFragmentRecordAudioPermission())
        }
        updateOnOffState()

        binding.tvNotifyPermissionApi33.setVisibleIf(shouldShowNotifyReminder())
        // Mirrors the current notification permission into AppSettings, which
        // shouldShowRateDialog and shouldShowRateDialogOnOpen read.
        AppSettings.setNotificationPermissionGranted(
            requireActivity().applicationContext,
            hasFragmentNotificationPermission()
        )
        // Auto-activation is tried only when the network popup preference is set;
        // checkAutoActivate has its own further conditions.
        if (appPreferences.isShowPopupNetwork()) {
            checkAutoActivate()
        }
        // Recomputed on every resume so premium status or config changes show up without
        // rebuilding the view.
        binding.ivUpgradeVip.setVisibleIf(shouldShowPremiumPrompt())
    }

    override fun initObservers() {
        super.initObservers()
        observeUiResources()
        observeAds()
        // Reacts to app-wide events from the shared view model. Types not listed here are ignored.
        collectSharedFlow(sharedViewModel.events) { event ->
            when (event) {
                is MainDestination.SoundApplied -> {
                    // Runs when another screen applied a sound: the list selection is moved to the
                    // saved sound and the on/off control is refreshed.
                    applySoundFromDetail()
                    updateOnOffState()
                }

                is MainDestination.ActiveFeatureOff -> {
                    // ActiveFeatureOff and FeatureOff are handled the same way: the flag is
                    // cleared and the control redrawn.
                    appPreferences.setActiveFeature(false)
                    updateOnOffState()
                }

                is MainDestination.FeatureOff -> {
                    // onFeatureDeactivated also emits FeatureOff, so a local toggle-off writes
                    // false again over the value toggleFeature already stored.
                    appPreferences.setActiveFeature(false)
                    updateOnOffState()
                }

                is MainDestination.FoundPhoneEvent -> {
                    // Showing a dialog with a fragment manager that has saved its state throws
                    // IllegalStateException; it is caught so the event collector keeps running.
                    try {
                        showDialogActiveFeature()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is MainDestination.SyncState -> {
                    // Acts only while the mirrored notification flag is true. It clears the flag,
                    // then shows the notice and hides it one second later; onDestroyView cancels
                    // the job if the view goes first.
                    if (AppSettings.isNotificationPermissionGranted(requireContext())) {
                        AppSettings.setNotificationPermissionGranted(requireContext(), false)
                        coroutineScope.launch {
                            showNoticeAnimation()
                            delay(1000)
                            hideNoticeView()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * loadAds calls requireActivity, so it runs only inside checkIfFragmentAttached.
     */
    override fun onStateChanged() {
        checkIfFragmentAttached {
            loadAds()
        }
    }

    /**
     * While shouldShowRateDialog holds, back shows the rate dialog and never arms the exit.
     */
    override fun navigateBack() {
        if (shouldShowRateDialog()) {
            showRateDialog()
        } else {
            // Two presses within doubleClickDelayMillis (2000 ms) finish the activity; a single
            // press only shows a toast.
            doubleClickToExit { requireActivity().finish() }
        }
    }

    /**
     * Two outcomes. If the user was already sent to settings and a denial is recorded, it shows
     * the reminder text and resumes a pending activation. Otherwise it hides the text and asks for
     * the permission, with the answer arriving in the listener built by
     * initNotificationPermission.
     */
    private fun updateNotifyPermissionText() {
        try {
            if (appPreferences.isRequestPostNotificationSetting() && appPreferences.isDeniedPostNotificationPermission()) {
                binding.tvNotifyPermissionApi33.setVisibleIf(true)
                if (pendingRecordPermission) {
                    pendingRecordPermission = false
                    toggleFeature()
                }
            } else {
                binding.tvNotifyPermissionApi33.setVisibleIf(false)
                notificationPermissionRequester?.request()
            }
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while sound is enabled. When the feature is active and a found-phone flag is
     * set, it consumes that flag and shows the dialog. In every other case it dismisses any open
     * dialog and drops the reference.
     */
    private fun showDialogActiveFeature() {
        AppLogger.logInfo("==> showDialogActiveFeature ${appPreferences.isEnableSound()} ${appPreferences.isActiveFeature()}")
        if (appPreferences.isEnableSound()) {
            return
        }
        if (appPreferences.isActiveFeature() && appPreferences.isFoundPhone()) {
            appPreferences.setFoundPhone(false)
            // Reuses a dialog that has not yet reported a result rather than creating a second
            // instance.
            if (activeFeatureDialog == null) {
                activeFeatureDialog = ActiveFeatureDialog().apply {
                    setResultCallback {
                        activeFeatureDialog = null
                    }
                }
            }
            activeFeatureDialog?.show(childFragmentManager, null)
        } else {
            activeFeatureDialog?.dismissAllowingStateLoss()
            activeFeatureDialog = null
        }
    }

    /**
     * Shown after the rate dialog is dismissed; its result callback does nothing.
     */
    private fun showFeedbackDialog() {
        try {
            val dialog = FeedbackDialog()
            dialog.setResultCallback {
            }
            dialog.show(childFragmentManager, null)
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds soundItems from the basic models and inserts an empty model at index 3 in grid mode
     * or index 1 in list mode. For example, basic [A,B,C,D] becomes [A,B,C,E,D] in grid and
     * [A,E,B,C,D] in list. The empty model is removed from the same index when the inline native
     * placement is disabled. Grid mode needs at least three basic models, or add(3, …) throws.
     */
    private fun initAdapter() {

        val isGridLayout = adConfigProvider.getAppConfig().isDefaultUiHomeType
        val isNewSoundIcon = adConfigProvider.getAppConfig().isUiSoundTypeNotDefault
        AppLogger.logDebug("==> onInitAdapter Main: $isGridLayout ${appPreferences.getIdSoundApplied()} ${appPreferences.getSoundSelect()}")
        soundItems.clear()
        soundItems.addAll(SoundCatalog.getBasicModels())
        soundItems.forEach { it.isLoading = isNewSoundIcon }
        if (isGridLayout) {
            soundItems.add(3, SoundCatalog.emptyModel())
        } else {
            soundItems.add(1, SoundCatalog.emptyModel())
        }
        // Removes from the same index the placeholder was inserted at, so the list holds only
        // basic models when the inline native placement is disabled.
        if (!adConfigProvider.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE).isEnable()) {
            soundItems.removeAt(if (isGridLayout) 3 else 1)
        }
        // Without view-more, exactly one list item is kept selected: the saved one if it exists in
        // the catalog, else the first item, which is then saved.
        if (!adConfigProvider.getAppConfig().isEnableViewMore) {
            if (soundListLazy.value.find { it.soundId == appPreferences.getSoundSelect() } != null) {
                soundItems.forEach {
                    it.isSelected = it.soundId == appPreferences.getSoundSelect()
                }
            } else {
                // Index 0 is always a basic model because the placeholder goes in at index 3 or 1.
                soundItems[0].isSelected = true
                appPreferences.setSoundSelect(soundItems[0].soundId)
            }

            soundItems.forEach {
                it.isPlaying = isGridLayout
            }
        } else {
            // With view-more, only a matching list item is marked. When the saved sound is outside
            // the basic list, nothing here is selected and updateViewMoreState highlights the
            // view-more tile.
            soundItems.forEach {
                it.isSelected = it.soundId == appPreferences.getSoundSelect()
                it.isPlaying = isGridLayout
            }
        }
        soundAdapter = SoundAdapter(requireContext(), object : SoundAdapter.SoundItemClickListener {
            override fun onItemClick(sound: SoundModel, position: Int) {
                selectedSoundId = sound.soundId

                // The ad comes before the detail screen only after the first app open and with
                // microphone permission, which matches the condition under which loadAds preloads
                // this placement.
                if (appPreferences.getOpenAppCount() > 1 &&
                    hasFragmentRecordAudioPermission()
                ) {
                    googleAdManager.showAdFullscreen(
                        requireActivity(),
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND
                    )
                } else {
                    openSoundDetail(selectedSoundId)
                }
            }
        })
        // The adapter is attached before the layout manager is chosen; items are added only after
        // both are set.
        binding.rvListSound.let { recyclerView ->
            recyclerView.adapter = soundAdapter

            if (isGridLayout) {
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            } else {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
            // setupGridLayout casts the layout manager to GridLayoutManager, so it may run only in
            // the grid branch.
            if (isGridLayout) {
                setupGridLayout()
            }
        }
        soundAdapter.addItems(soundItems)
        updateViewMoreState()
    }

    /**
     * The hand hint shows whenever the feature is off, and while on only until the second
     * activation. For example, an active feature with count 1 shows it and with count 2 hides it.
     */
    private fun updateOnOffState() {
        binding.ivHandAnim.setVisibleIf(
            if (appPreferences.isActiveFeature()) appPreferences.getActiveFeatureCount() < 2 else true
        )

        if (appPreferences.isActiveFeature()) {
            binding.ivOnOff.setDrawableRes(R.drawable.ic_feature_service_on)
            binding.tvActive.setText(R.string.home_label_tap_to_deactivate)
            stopPulse()
        } else {
            binding.ivOnOff.setDrawableRes(R.drawable.ic_feature_service_off)
            binding.tvActive.setText(R.string.home_label_tap_to_active)
            startPulse()
        }
    }

    /**
     * Runs only for a non-negative saved selection. It moves the selected mark within soundItems,
     * refreshing only the two changed rows, then updates the view-more tile. It ends by setting
     * the detail id to -1, which openSoundDetail rejects.
     */
    private fun applySoundFromDetail() {
        AppLogger.logError("==> onApplySoundFromDetail  onInitAdapter ${appPreferences.getSoundSelect()} ${appPreferences.getIdSoundApplied()}")
        if (appPreferences.getSoundSelect() >= 0) {
            appPreferences.setOpenDetailSound(false)
            // Only a selected item whose soundType is 1 is cleared here.
            var oldIndex = soundItems.indexOfFirst {
                it.isSelected && it.soundType == 1
            }
            if (oldIndex >= 0) {
                soundItems[oldIndex].isSelected = false
                soundAdapter.notifyItemChanged(oldIndex)
            }
            var index = soundItems.indexOfFirst {
                it.soundId == appPreferences.getSoundSelect()
            }
            if (index >= 0) {
                soundItems[index].isSelected = true
                soundAdapter.notifyItemChanged(index)
            }

            updateViewMoreSelection()

            appPreferences.setSoundDetailId(-1)
        }
    }

    /**
     * Does nothing when view-more is disabled. If the saved sound is in soundItems, the tile is
     * drawn normally. If not, the tile is highlighted with the selected sound's icon and a random
     * other catalog sound's icon, picked again on each call. Unlike updateViewMoreState, it does
     * not change the tile's visibility.
     */
    private fun updateViewMoreSelection() {
        if (!adConfigProvider.getAppConfig().isEnableViewMore) {
            return
        }
        val selectedIndex = soundItems.indexOfFirst {
            it.soundId == appPreferences.getSoundSelect()
        }
        if (selectedIndex < 0) {
            binding.ivViewMoreSelected.setVisible()
            binding.flViewMore.setDrawableRes(R.drawable.bg_view_more_selected)
            binding.ivMoreSound1.setDrawableRes(R.drawable.bg_circle_view_more_selected)

            val selectedSound =
                soundListLazy.value.find { it.soundId == appPreferences.getSoundSelect() }
            val isNewSoundIcon = adConfigProvider.getAppConfig().isUiSoundTypeNotDefault
            selectedSound?.let {
                val resultSelect = it.soundData
                if (isNewSoundIcon) {
                    binding.ivMoreSound1.setImageResource(
                        resultSelect?.newIconRes ?: R.drawable.ic_sound_cat
                    )
                } else {
                    binding.ivMoreSound1.setImageResource(
                        resultSelect?.iconRes ?: R.drawable.ic_sound_cat
                    )
                }
            }
            // random() throws on an empty list, so the catalog must hold at least one sound
            // besides the selected one.
            val resultOther =
                soundListLazy.value.filter { it.soundId != appPreferences.getSoundSelect() }
                    .random().soundData
            if (isNewSoundIcon) {
                binding.ivMoreSound2.setImageResource(
                    resultOther?.newIconRes ?: R.drawable.ic_sound_cat
                )
            } else {
                binding.ivMoreSound2.setImageResource(
                    resultOther?.iconRes ?: R.drawable.ic_sound_cat
                )
            }
        } else {
            binding.ivViewMoreSelected.hide()
            binding.flViewMore.setDrawableRes(R.drawable.bg_view_more)
            binding.ivMoreSound1.setDrawableRes(R.drawable.bg_circle_view_more)
        }
    }

    /**
     * Called from initAdapter. It sets the tile's visibility from config, then draws the tile as
     * updateViewMoreSelection does.
     */
    private fun updateViewMoreState() {
        val isNewSoundIcon = adConfigProvider.getAppConfig().isUiSoundTypeNotDefault
        binding.flViewMore.setVisibleIf(adConfigProvider.getAppConfig().isEnableViewMore)
        if (!adConfigProvider.getAppConfig().isEnableViewMore) {
            return
        }
        val selectedItem = soundItems.find {
            it.soundId == appPreferences.getSoundSelect()
        }

        if (selectedItem == null) {
            binding.ivViewMoreSelected.setVisible()
            binding.flViewMore.setDrawableRes(R.drawable.bg_view_more_selected)
            binding.ivMoreSound1.setDrawableRes(R.drawable.bg_circle_view_more_selected)
            soundListLazy.value.find { it.soundId == appPreferences.getSoundSelect() }
                ?.let {
                    val resultSelect = it.soundData
                    if (isNewSoundIcon) {
                        binding.ivMoreSound1.setImageResource(
                            resultSelect?.newIconRes ?: R.drawable.ic_sound_cat
                        )
                    } else {
                        binding.ivMoreSound1.setImageResource(
                            resultSelect?.iconRes ?: R.drawable.ic_sound_cat
                        )
                    }
                }
            // A new random sound is picked each time, so the second icon can change on each
            // refresh.
            val resultOther =
                soundListLazy.value.filter { it.soundId != appPreferences.getSoundSelect() }
                    .random().soundData
            if (isNewSoundIcon) {
                binding.ivMoreSound2.setImageResource(
                    resultOther?.newIconRes ?: R.drawable.ic_sound_cat
                )
            } else {
                binding.ivMoreSound2.setImageResource(
                    resultOther?.iconRes ?: R.drawable.ic_sound_cat
                )
            }
        } else {
            binding.ivViewMoreSelected.hide()
            binding.flViewMore.setDrawableRes(R.drawable.bg_view_more)
            binding.ivMoreSound1.setDrawableRes(R.drawable.bg_circle_view_more)
        }
    }

    /**
     * Builds the system-prompt requester and registers the contract used after the custom dialog.
     * Both paths end in toggleFeature, directly or through onGranted.
     */
    private fun initRecordAudioPermission() {
        recordPermissionRequester = PermissionRequester.Builder(requireActivity())
            .setPermissionType(PermissionRequester.PermissionType.PERMISSION_RECORD_AUDIO)
            .setOnPermissionListener(object : PermissionListener {
                // Both kinds of denial set the temporary-declined flag. A non-blocking denial
                // leaves the audio-record flag true, while a blocking one sets it false.
                override fun onPermissionDenied(isBlock: Boolean) {
                    appPreferences.setDenyRecordAudioTemp(false)
                    AppLogger.logDebug("==> FindPhonePermissions: onDeclined ${isBlock}")
                    if (!isBlock) {
                        if (appPreferences.isDeniedRecordAudioPermission()) {
                            appPreferences.setAudioRecordPermission(true)
                        }
                        appPreferences.setPermissionRecordAudioDeclinedTemporary(true)
                        appPreferences.setAudioRecordPermission(true)
                    } else {
                        appPreferences.setPermissionRecordAudioDeclinedTemporary(true)
                        appPreferences.setAudioRecordPermission(false)
                    }
                }

                // Waits 100 ms, then continues the activation. With notification permission it
                // calls toggleFeature; without it, it goes on to updateNotifyPermissionText, which
                // keeps pendingRecordPermission for the notification callbacks.
                override fun onGranted() {
                    AppLogger.logInfo("==> FindPhonePermissions: onGranted 123")
                    appPreferences.setMicroGranted(true)
                    appPreferences.setDenyRecordAudioTemp(false)
                    coroutineScope.launch {
                        delay(100)
                        try {
                            if (hasFragmentNotificationPermission()) {
                                this@MainFragment.toggleFeature()
                            } else {
                                this@MainFragment.updateNotifyPermissionText()
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Guarded by a stored flag, so the grant is sent to analytics only once
                        // per install's preferences.
                        if (!appPreferences.isPendingRecordAudio()) {
                            appPreferences.setPendingRecordAudio(true)
                            coroutineScope.launch {
                                AnalyticsLogger.logPermissionRecordAudioGrant(requireContext())
                            }
                        }
                    }
                }
            })
            .build()

        recordAudioContract =
            registerForActivityResult(RecordAudioContract(requireActivity())) { result ->
                AppLogger.logTagged("permission", "==> FindPhonePermissions RecordAudioContract result: $result")
                // The result is not inspected. toggleFeature rechecks the permission
                // itself.
                toggleFeature()
            }
    }

    /**
     * Handles the answer to the notification prompt issued from updateNotifyPermissionText.
     */
    private fun initNotificationPermission() {
        notificationPermissionRequester = PermissionRequester.Builder(requireActivity())
            .setPermissionType(PermissionRequester.PermissionType.PERMISSION_NOTIFICATION)
            .setOnPermissionListener(object : PermissionListener {
                override fun onPermissionDenied(isBlock: Boolean) {
                    // A blocking denial records the block and clears the denied flag. A plain
                    // denial is recorded, and the reminder shown, only if the user was already
                    // sent to settings.
                    if (isBlock) {
                        AppLogger.logError("==> FindPhonePermissions PostNotification: onDeclined 1")
                        appPreferences.setPostNotificationBlocked(true)
                        appPreferences.setDeniedPostNotificationPermission(false)
                    } else {
                        AppLogger.logError("==> FindPhonePermissions PostNotification: onDeclined 2")
                        if (appPreferences.isRequestPostNotificationSetting()) {
                            appPreferences.setRequestPostNotificationPermission(true)
                            appPreferences.setDeniedPostNotificationPermission(true)
                            binding.tvNotifyPermissionApi33.setVisibleIf(true)
                        }
                    }
                    // On either denial kind, an activation waiting on this prompt is resumed once.
                    // toggleFeature then rechecks mic permission.
                    if (pendingRecordPermission) {
                        pendingRecordPermission = false
                        toggleFeature()
                    }
                }

                // A grant resumes a waiting activation if there is one; otherwise it tries
                // auto-activation.
                override fun onGranted() {
                    AppLogger.logError("==> FindPhonePermissions PostNotification: onGranted")

                    if (pendingRecordPermission) {
                        pendingRecordPermission = false
                        toggleFeature()
                    } else {
                        checkAutoActivate()
                    }
                }
            })
            .build()
    }

    /**
     * Shown instead of the system prompt when requestRecordPermission finds both stored flags set.
     * Accepting marks a temporary deny on sharePrefLocal and launches the contract, whose result
     * calls toggleFeature. Declining calls toggleFeature directly, which rechecks the permission.
     */
    private fun showRecordPermissionDialog() {
        val permissionDialog = RecordAudioPermissionDialog().apply {
            setPermissionCallback { granted ->
                if (granted) {
                    sharePrefLocal.setDenyRecordAudioTemp(true)
                    recordAudioContract.launch(123)
                } else {
                    toggleFeature()
                }
            }
        }
        permissionDialog.show(childFragmentManager, null)
    }

    /**
     * Picks the custom dialog when both the show-dialog and denied flags are set, and the system
     * requester otherwise.
     */
    private fun requestRecordPermission() {
        try {
            if (appPreferences.isShowRecordAudioDialog() && appPreferences.isDeniedRecordAudioPermission()) {
                showRecordPermissionDialog()
            } else {
                recordPermissionRequester?.request()
            }
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Emits FirstActivation only when the app is not marked as in use, the feature is active and
     * notifications are allowed, and it records the first activation before emitting.
     */
    private fun checkAutoActivate() {
        if (!appPreferences.isUsingApp() &&
            appPreferences.isActiveFeature() && hasFragmentNotificationPermission()
        ) {
            appPreferences.setActiveFeatureFirst(true)
            sharedViewModel.navigate(MainDestination.FirstActivation)
        }
    }

    /**
     * The notice is made visible first. fillAfter keeps the animation's end transform after its
     * 500 ms run.
     */
    private fun showNoticeAnimation() {
        try {
            binding.layoutNotice.visibility = View.VISIBLE
            val animation =
                TranslateAnimation(
                    0f, 0f,
                    0f, 0f
                )
            animation.duration = 500
            animation.fillAfter = true

            binding.layoutNotice.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds the first soundType 2 entry and puts copy() with the new ad event in its place. It
     * then clears the adapter's items and re-adds the whole list. With no such entry, for example
     * after initAdapter removed the placeholder, nothing happens.
     */
    private fun applyAdToSoundItem(uiResource: AdBannerEvent) {
        val hasAdItem =
            soundItems.indexOfFirst { it.soundType == 2 } >= 0
        if (hasAdItem) {
            val indexAd =
                soundItems.indexOfFirst { it.soundType == 2 }
            val soundModel = soundItems[indexAd].copy()
            soundModel.nativeAdResource = uiResource

            soundItems[indexAd] = soundModel
            soundAdapter.items.clear()
            // The adapter is notified while empty, then refilled from soundItems so its positions
            // match the span lookup again.
            soundAdapter.notifyDataSetChanged()
            soundAdapter.addItems(soundItems)

        }
    }

    /**
     * Scales the hand from 1.0 to 1.3 over 900 ms and back, so a full grow-shrink cycle takes 1800
     * ms. It only builds the animator; startPulse starts it.
     */
    private fun startPulseAnimation() {
        try {
            pulseAnimator = ValueAnimator.ofFloat(1f, 1.3f).apply {
                duration = 900
                // Errors from the binding, such as a view that is already gone, are swallowed so
                // the animation frame does not crash.
                addUpdateListener {
                    try {
                        val scale = it.animatedValue as Float
                        binding.ivHandAnim.scaleX = scale
                        binding.ivHandAnim.scaleY = it.animatedValue as Float
                    } catch (e: Exception) {
                    }
                }

                // Lặp vô hạn
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called by updateOnOffState whenever the feature is off.
     */
    private fun startPulse() {
        try {
            pulseAnimator?.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the scale to 1 after cancelling, because cancel leaves the view at whatever scale the
     * last frame set.
     */
    private fun stopPulse() {
        // The hand hint keeps pulsing until the feature has been activated twice
        if (appPreferences.getActiveFeatureCount() < 2) {
            return
        }
        try {
            pulseAnimator?.cancel()
            binding.ivHandAnim.scaleX = 1f
            binding.ivHandAnim.scaleY = 1f
        } catch (e: Exception) {
        }
    }

    /**
     * Makes the notice invisible, then runs a 500 ms animation on it without fillAfter.
     */
    private fun hideNoticeView() {
        try {
            binding.layoutNotice.visibility = View.INVISIBLE
            val animation = TranslateAnimation(
                0f, 0f,
                0f, 0f
            )
            animation.duration = 500
            binding.layoutNotice.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first press arms the flag and shows a toast, and a job clears the flag after
     * doubleClickDelayMillis. Only a second press while the flag is set runs actionSuccess.
     */
    private fun doubleClickToExit(actionSuccess: () -> Unit) {
        if (doubleBackPressed) {
            actionSuccess.invoke()
        } else {
            doubleBackPressed = true
            showToast(R.string.home_message_double_back)
            coroutineScope.launch {
                delay(doubleClickDelayMillis)
                doubleBackPressed = false
            }
        }
    }

    /**
     * All four must hold: the app is in use, notification permission is missing, the user was sent
     * to settings, and a denial is recorded.
     */
    private fun shouldShowNotifyReminder() =
        appPreferences.isAppUsingNow() && !hasFragmentNotificationPermission() &&
                appPreferences.isRequestPostNotificationSetting() && appPreferences.isDeniedPostNotificationPermission()

    private fun shouldShowPremiumPrompt() =
        appPreferences.isShowUpgradeVip() && !isPremium() && isValidCountryPremium()

    /**
     * The config list names countries where the prompt is disabled. If the device's country code
     * is on it, the result is false even when the prompt is enabled.
     */
    private fun isValidCountryPremium(): Boolean {
        val list =
            adConfigProvider.getIapConfig().getUpgradePremiumDisableByCountryList()
        val isCountryValid = list.contains(requireContext().getCountryCode())
        AppLogger.logDebug("==> isValidCountryPremium:  ${adConfigProvider.getIapConfig().isShowUpgradePremium()} $isCountryValid  -${requireContext().getCountryCode()}-")
        return adConfigProvider.getIapConfig()
            .isShowUpgradePremium() && !isCountryValid
    }

    /**
     * Reads the notification flag that onResume mirrors into AppSettings, so the result can lag
     * until the next resume.
     */
    private fun shouldShowRateDialog(): Boolean {
        return !AppSettings.isNotificationPermissionGranted(requireContext()) &&
                requireActivity().isOnline() && shouldShowAds() && appPreferences.isShowNotificationActive()
    }

    private fun shouldShowRateDialogOnOpen(): Boolean {
        return !AppSettings.isNotificationPermissionGranted(requireContext()) &&
                requireActivity().isOnline() && shouldShowAds() && appPreferences.isShowRateDialogOnOpen()
    }

    private fun shouldCheckNotificationPermission() = shouldShowAds()

    /**
     * On AdCompleted, pendingFullscreenKey from the preceding AdShown decides the navigation first
     * and is reset. Only when it is not one of the three keys does the completed event's own
     * placement decide. A known pending key wins even if the completed event names another
     * placement.
     */
    private fun observeUiResources() {
        collectSharedFlow(googleAdManager.getUiResourceFlow()) {
            when (it) {
                is ActionEvent.AdCompleted -> {
                    when (pendingFullscreenKey) {
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            openSoundDetail(selectedSoundId)
                            return@collectSharedFlow
                        }

                        AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            viewModel.navigate(HomeEvent.OpenSetting)
                            return@collectSharedFlow
                        }

                        AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            openViewMoreSound()
                            return@collectSharedFlow
                        }

                        else -> Unit
                    }
                    // Fallback for completions with no matching pending key; here
                    // pendingFullscreenKey is left as it is.
                    when (it.placement) {
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                            openSoundDetail(selectedSoundId)
                        }

                        AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING -> {
                            viewModel.navigate(HomeEvent.OpenSetting)
                        }

                        AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND -> {
                            openViewMoreSound()
                        }

                        else -> Unit
                    }
                }

                is ActionEvent.AdShown -> {
                    pendingFullscreenKey = it.placement
                }

                else -> Unit
            }
        }
    }

    /**
     * Bottom-placement events control bannerNativeBottom: show on load, refresh or ready AdView,
     * and gone when hidden. Every inline-placement event kind goes to applyAdToSoundItem, which
     * puts it on the list's ad entry.
     */
    private fun observeAds() {
        collectSharedFlow(googleAdManager.getAdFlow()) {
            if (it is AdBannerEvent.AdLoaded) {
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerNativeBottom.playAdAnimation(
                        it.adType,
                        it.nativeAdStyle
                    )
                    binding.bannerNativeBottom.setVisible()
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoading")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdRefreshed) {
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerNativeBottom.setVisible()
                    binding.bannerNativeBottom.showNativeAd(it.nativeAd, it.config)
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    adConfigProvider.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE)
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoadFailedLoading")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdHidden) {
                AppLogger.logDebug("==> HomeNativeAd AdLoadFailed: ${it.placement}")
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerNativeBottom.setGone()
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoadFailed")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdFailed) {
                // A banner AdView is ready for the slot.
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerNativeBottom.setVisible()
                    binding.bannerNativeBottom.showAdView(
                        it.adView
                    )
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    applyAdToSoundItem(it)
                }
            }
        }
    }

    /**
     * Clears the clap-pending flag, then acts on microphone permission. With it, the feature is
     * switched to the opposite state. Without it, the feature is marked off, the attempt is
     * recorded as pending and a permission request starts. The permission callbacks re-enter here.
     */
    private fun toggleFeature() {
        appPreferences.setClapFindPhonePending(false)
        AppLogger.logDebug("==> FindPhonePermissions  onClapFindPhone 123")
        if (hasFragmentRecordAudioPermission()) {
            if (appPreferences.isActiveFeature()) {
                appPreferences.setActiveFeature(false)
                AppSettings.setFeatureActive(requireActivity().applicationContext, false)
                // The deactivation path: onFeatureDeactivated updates the service notifier and
                // emits the stop and feature-off events.
                onFeatureDeactivated()
                updateOnOffState()
            } else {
                // The flashing preference is set only on activation.
                appPreferences.setFlashing(true)
                appPreferences.setActiveFeature(true)
                AppSettings.setFeatureActive(requireActivity().applicationContext, true)
                // stopPulse reads the counter before onFeatureActivated raises it. On the second
                // activation (count 1) it returns early, and the updateOnOffState call below stops
                // the pulse once the count reaches 2.
                stopPulse()
                onFeatureActivated()
                updateOnOffState()
            }
        } else {
            appPreferences.setActiveFeature(false)
            pendingRecordPermission = true
            requestRecordPermission()
        }
    }

    /**
     * Sets 3 columns again and makes entries with soundType 2 span a full row. The lookup indexes
     * soundItems by adapter position, so the two must stay aligned.
     */
    private fun setupGridLayout() {
        (binding.rvListSound.layoutManager as GridLayoutManager).apply {
            spanCount = 3
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Ad items take the whole row
                    return if (soundItems[position].soundType == 2) {
                        this@apply.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * The bottom banner loads here only when hasRemoteBannerEnabled is false. The detail
     * fullscreen ad is preloaded under the same condition the sound click checks. The deactivation
     * and view-more placements load only when config enables their screens. The try block guards
     * every call after the inline banner.
     */
    private fun loadAds() {
        if (!hasRemoteBannerEnabled()) {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        }

        googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE)
        try {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE)
            googleAdManager.preloadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM)
            if (hasFragmentRecordAudioPermission() && appPreferences.getOpenAppCount() > 1) {
                googleAdManager.loadAdFullscreen(requireActivity(), AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND)
            }
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)

            if (adConfigProvider.getAppConfig().isShowScreenFeatureDeactivateDone) {
                googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS)
            }
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)
            googleAdManager.loadAdFullscreen(requireActivity(), AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING)

            if (adConfigProvider.getAppConfig().isEnableViewMore) {
                googleAdManager.loadAdFullscreen(requireActivity(), AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND)
                googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_VIEW_MORE_SOUND_BOTTOM)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
