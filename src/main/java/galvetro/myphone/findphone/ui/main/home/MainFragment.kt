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
import core.base.ui.base.collectFlowOn
import galvetro.myphone.findphone.common.fireabase.AnalyticsLogger
import app.ui.binding.SoundSettingsBinding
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
import ext.autoCleared
import ext.viewBinding
import ext.getCountryCode
import ext.gone
import ext.hide
import ext.isVietnam
import ext.setOnSafeClickListener
import ext.setVisibleIf
import ext.show
import ext.showToast
import app.ext.checkPostNotificationPermission
import app.ext.checkRecordAudioPermission
import app.ext.runWithContext
import app.ext.startActivityFromFragment
import utils.isNetworkConnected
import app.permission.PermissionListener
import app.permission.PermissionRequester
import app.permission.AppSettingsContract
import app.util.ShortcutPublisher
import screen.PremiumSource as ScreenType
import app.prefs.AppSettings
import app.sound.SoundCatalog
import app.sound.SoundModel
import app.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class MainFragment : HiltMainHomeFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_main) {

    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this fragment and its siblings under the same parent share
     * one instance and one navigation stream.
     */
    override val viewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by viewBinding(SoundSettingsBinding::bind)
    override val screenViewType: ScreenType = ScreenType.MainScreen

    private lateinit var recordAudioContract: ActivityResultLauncher<Int>

    private var settingsPermissionRequester: PermissionRequester? = null
    private var recordPermissionDialog: PermissionRequester? = null

    private var doubleBackPressed: Boolean = false
    private var pendingRecordPermission: Boolean = false
    private var activeFeatureDialog: ActiveFeatureDialog? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Every launch here runs on
     * the main thread, so it can touch views directly.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var soundAdapter: SoundAdapter by autoCleared()
    /**
     * The full catalog is built on first access only. The basic list in soundItems is a subset of
     * it, and view-more selections are looked up here.
     */
    private val soundListLazy = lazy { SoundCatalog.getAllModels() }
    private val soundItems = ArrayList<SoundModel>()

    /**
     * Holds the soundId of the last tapped item, not a list position. It is -1 until a tap, and
     * openSoundDetail ignores values at or below zero.
     */
    private var selectedSoundIndex = -1
    private val doubleClickDelayMillis = 2000L
    /**
     * Set by ActionSetPending and consumed by the next ActionNavigate, which then takes priority
     * over the event's own placement.
     */
    private var pendingFullscreenKey = AdPlacement.NONE

    override fun setupViews() {
    }

    private fun onFeatureActivated() {
        // The activation count drives the hand hint: it stays visible and pulsing while the count
        // is below 2.
        sharePrefLocal.activeFeatureCount = sharePrefLocal.activeFeatureCount + 1
        viewModel.navigate(HomeEvent.OpenActive)
        sharedViewModel.navigate(MainDestination.StartServiceClapEvent)
        sharedViewModel.navigate(MainDestination.NotificationFindPhoneEvent)
    }

    private fun afterServiceStarted() {
        ShortcutPublisher.publishShortcuts(requireContext(), remoteConfigRepo.getAdStatus(), false)
        sharedViewModel.navigate(MainDestination.StopFindPhoneEvent)
        sharedViewModel.navigate(MainDestination.FeatureOff)
        // The deactivate-success screen and the rate dialog are alternatives; only one of them
        // follows a deactivation.
        if (remoteConfigRepo.getShowState().isShowScreenFeatureDeactivateDone) {
            viewModel.navigate(HomeEvent.OpenDeactivate)
        } else if (shouldShowFeatureDialog()) {
            showFeatureDialog()
        }
    }

    private fun openSoundDetail(soundId: Int) {
        // Rejects the -1 left by applySoundFromDetail and the initial selectedSoundIndex.
        if (soundId <= 0) {
            return
        }
        AppLogger.logInfo("==> c onOpenScreenDetailSound: $soundId")
        sharePrefLocal.soundDetailId = soundId
        viewModel.navigate(HomeEvent.OpenDetailSound(false))
    }

    private fun openViewMoreSound() {
        viewModel.navigate(HomeEvent.OpenViewMore)
    }

    private fun showFeatureDialog() {
        val dialog = RateDialog().apply {
            setDismissCallback {
                showPermissionDialog()
            }
            setFeedbackCallback {
            }
        }
        dialog.show(childFragmentManager, null)
    }

    override fun initData() {
        super.initData()

        // SHOW ADS
        val isBannerType =
            remoteConfigRepo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM).isBannerAdType
        // Banner and native layouts are exclusive: the bottom placement's type picks which line
        // views show.
        binding.lineViewBanner.setVisibleIf(isBannerType)
        binding.lineViewBannerBottom.setVisibleIf(isBannerType)
        binding.lineViewNative.setVisibleIf(!isBannerType)

        binding.ivUpgradeVip.setOnSafeClickListener {
            // The VN premium screen needs both the remote flag and a Vietnam device; any other
            // case gets the default screen.
            if (remoteConfigRepo.getAdUnitSettings().isShowUpgradePremiumUiVn && requireContext().isVietnam()) {
                startActivity(Intent(requireContext(), IapPremiumVnActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), IapPremiumActivity::class.java))
            }
        }

        startPulseAnimation()
        initRecordAudioPermission()
        if (!checkPostNotificationPermission()) {
            initNotificationPermission()
            if (shouldCheckNotificationPermission()) {
                updateNotifyPermissionText()
            }
        }
        binding.tvNotifyPermissionApi33.setOnSafeClickListener {
            // Records that the user was sent to settings. updateNotifyPermissionText and
            // shouldShowRecordReminder read this flag.
            sharePrefLocal.isRequestPostNotificationSetting = true
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                // EXTRA_APP_PACKAGE is only read by this settings action from API 26, so older
                // devices get the bare intent.
                if (Build.VERSION.SDK_INT >= 26) {
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                }
            }
            startActivityFromFragment(
                intent
            )
        }
        // With the remote banner enabled, the bottom ad loads here. Otherwise loadAds loads it, so
        // exactly one of the two paths loads it.
        if (hasRemoteBannerEnabled()) {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        }

        binding.ivSetting.setOnSafeClickListener {
            googleAdManager.showAdFullscreen(
                requireActivity(),
                AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING
            )
        }
        binding.ivOnOff.setOnSafeClickListener {
            handlePermissionResult()
        }
        binding.tvActive.setOnSafeClickListener {
            handlePermissionResult()
        }
        initAdapter()

        if (shouldShowPremiumBanner()) {
            showFeatureDialog()
        }
        binding.flViewMore.setOnSafeClickListener {
            googleAdManager.showAdFullscreen(
                requireActivity(),
                AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND
            )
        }

    }

    override fun onDestroyView() {

        // Listeners capture binding, so they are removed and the animator dropped before the view
        // is destroyed.
        pulseAnimator?.cancel()
        pulseAnimator?.removeAllUpdateListeners()
        pulseAnimator?.removeAllListeners()
        pulseAnimator = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A feature marked active is switched off on resume if record-audio permission has since
        // been revoked. An inactive feature is left as is.
        if (sharePrefLocal.isActiveFeature) {
            sharePrefLocal
                .isActiveFeature = checkRecordAudioPermission()
        }
        updateOnOffState()

        binding.tvNotifyPermissionApi33.setVisibleIf(shouldShowRecordReminder())
        // Mirrors the current notification permission into AppSettings, which
        // shouldShowFeatureDialog and shouldShowPremiumBanner read.
        AppSettings.setNotificationPermissionGranted(
            requireActivity().applicationContext,
            checkPostNotificationPermission()
        )
        if (sharePrefLocal.isShowPopupNetwork) {
            checkAutoActivate()
        }
        binding.ivUpgradeVip.setVisibleIf(shouldShowPremiumPrompt())
    }

    override fun initObservers() {
        super.initObservers()
        observeUiResources()
        observeAds()
        collectFlowOn(sharedViewModel.events) { event ->
            when (event) {
                is MainDestination.SoundApplied -> {
                    applySoundFromDetail()
                    updateOnOffState()
                }

                is MainDestination.ActiveFeatureOff -> {
                    sharePrefLocal.isActiveFeature = false
                    updateOnOffState()
                }

                is MainDestination.FeatureOff -> {
                    sharePrefLocal.isActiveFeature = false
                    updateOnOffState()
                }

                is MainDestination.FoundPhoneEvent -> {
                    try {
                        showDialogActiveFeature()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is MainDestination.SyncState -> {
                    // The granted flag is consumed once, so the notice shows a single time. It
                    // appears, stays about 1000 ms plus the 500 ms animation, then hides.
                    if (AppSettings.isNotificationPermissionGranted(requireContext())) {
                        AppSettings.setNotificationPermissionGranted(requireContext(), false)
                        coroutineScope.launch {
                            showBannerAnimation()
                            delay(1000)
                            hideBannerView()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onStateChanged() {
        runWithContext {
            loadAds()
        }
    }

    override fun navigateBack() {
        if (shouldShowFeatureDialog()) {
            showFeatureDialog()
        } else {
            doubleClickToExit { requireActivity().finish() }
        }
    }

    private fun updateNotifyPermissionText() {
        try {
            // The reminder shows only after the user was sent to settings and the permission was
            // still denied. Otherwise the system request runs again.
            if (sharePrefLocal.isRequestPostNotificationSetting && sharePrefLocal.isDeniedPostNotificationPermission) {
                binding.tvNotifyPermissionApi33.setVisibleIf(true)
                // Resumes an activation that was waiting on the notification step. The flag is
                // cleared first so the toggle runs once.
                if (pendingRecordPermission) {
                    pendingRecordPermission = false
                    handlePermissionResult()
                }
            } else {
                binding.tvNotifyPermissionApi33.setVisibleIf(false)
                settingsPermissionRequester?.request()
            }
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showDialogActiveFeature() {
        AppLogger.logInfo("==> showDialogActiveFeature ${sharePrefLocal.enableSound} ${sharePrefLocal.isActiveFeature}")
        // Nothing is shown while sound is enabled.
        if (sharePrefLocal.enableSound) {
            return
        }
        // The found-phone flag is consumed, so each find shows the dialog once. An existing
        // instance is reused, and its callback clears the reference.
        if (sharePrefLocal.isActiveFeature && sharePrefLocal.isFoundPhone) {
            sharePrefLocal.isFoundPhone = false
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

    private fun showPermissionDialog() {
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

    private fun initAdapter() {

        val isGridLayout = remoteConfigRepo.getShowState().isDefaultUiHomeType
        val isNewSoundIcon = remoteConfigRepo.getShowState().isUiSoundTypeNotDefault
        AppLogger.logDebug("==> onInitAdapter Main: $isGridLayout ${sharePrefLocal.idSoundApplied} ${sharePrefLocal.idSoundSelect}")
        soundItems.clear()
        soundItems.addAll(SoundCatalog.getBasicModels())
        soundItems.forEach { it.isLoading = isNewSoundIcon }
        if (isGridLayout) {
            // The placeholder goes at position 3 in the grid, after the first row of three, and at
            // position 1 in the list layout.
            soundItems.add(3, SoundCatalog.emptyModel())
        } else {
            soundItems.add(1, SoundCatalog.emptyModel())
        }
        if (!remoteConfigRepo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE).isEnable) {
            soundItems.removeAt(if (isGridLayout) 3 else 1)
        }
        if (!remoteConfigRepo.getShowState().isEnableViewMore) {
            // When the stored selection is in the full catalog, items are marked by id. Otherwise
            // the first basic item is selected and saved as the selection.
            if (soundListLazy.value.find { it.soundId == sharePrefLocal.idSoundSelect } == null) {
                soundItems.forEach {
                    it.isSelected = it.soundId == sharePrefLocal.idSoundSelect
                }
            } else {
                soundItems[0].isSelected = true
                sharePrefLocal.idSoundSelect = soundItems[0].soundId
            }

            soundItems.forEach {
                it.isPlaying = isGridLayout
            }
        } else {
            soundItems.forEach {
                it.isSelected = it.soundId == sharePrefLocal.idSoundSelect
                it.isPlaying = isGridLayout
            }
        }
        soundAdapter = SoundAdapter(requireContext(), object : SoundAdapter.SoundItemClickListener {
            override fun onItemClick(sound: SoundModel, position: Int) {
                // Kept so the ad-completion path in observeUiResources can open the same sound
                // after the fullscreen ad.
                selectedSoundIndex = sound.soundId

                // The fullscreen ad only plays after the first app open and with mic permission,
                // the same conditions loadAds uses to preload it. Otherwise the detail opens
                // directly.
                if (sharePrefLocal.openAppCount > 1 &&
                    checkRecordAudioPermission()
                ) {
                    googleAdManager.showAdFullscreen(
                        requireActivity(),
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND
                    )
                } else {
                    openSoundDetail(selectedSoundIndex)
                }
            }
        })
        binding.rvListSound.let { recyclerView ->
            recyclerView.adapter = soundAdapter

            if (isGridLayout) {
                // setupGridLayout casts the layout manager to GridLayoutManager, so it must run
                // after this assignment and only in grid mode.
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            } else {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
            if (isGridLayout) {
                setupGridLayout()
            }
        }
        soundAdapter.addItems(soundItems)
        updateViewMoreState()
    }

    private fun updateOnOffState() {
        // The hint is always visible while inactive. While active, it stays until the second
        // activation.
        binding.ivHandAnim.setVisibleIf(
            if (sharePrefLocal.isActiveFeature) sharePrefLocal.activeFeatureCount < 2 else true
        )

        if (sharePrefLocal.isActiveFeature) {
            binding.ivOnOff.setBackgroundResource(R.drawable.ic_feature_service_on)
            binding.tvActive.setText(R.string.home_label_tap_to_deactivate)
            stopPulse()
        } else {
            binding.ivOnOff.setBackgroundResource(R.drawable.ic_feature_service_off)
            binding.tvActive.setText(R.string.home_label_tap_to_active)
            startPulse()
        }
    }

    private fun applySoundFromDetail() {
        AppLogger.logError("==> onApplySoundFromDetail  onInitAdapter ${sharePrefLocal.idSoundSelect} ${sharePrefLocal.idSoundApplied}")
        if (sharePrefLocal.idSoundSelect >= 0) {
            sharePrefLocal.isOpenDetailSound = false
            // Clears the previous type-1 selection before marking the new one, so at most one item
            // of that type shows selected.
            var oldIndex = soundItems.indexOfFirst {
                it.isSelected && it.soundType == 1
            }
            if (oldIndex >= 0) {
                soundItems[oldIndex].isSelected = false
                soundAdapter.notifyItemChanged(oldIndex)
            }
            var index = soundItems.indexOfFirst {
                it.soundId == sharePrefLocal.idSoundSelect
            }
            if (index >= 0) {
                soundItems[index].isSelected = true
                soundAdapter.notifyItemChanged(index)
            }

            updateViewMoreSelection()

            // Resets the detail id to -1 so a later open does not reuse this sound.
            sharePrefLocal.soundDetailId = -1
        }
    }

    private fun updateViewMoreSelection() {
        if (!remoteConfigRepo.getShowState().isEnableViewMore) {
            return
        }
        val selectedIndex = soundItems.indexOfFirst {
            it.soundId == sharePrefLocal.idSoundSelect
        }
        // A negative index means the selection is a catalog sound outside the basic list. The
        // view-more tile then shows it as selected, with its icon.
        if (selectedIndex < 0) {
            binding.ivViewMoreSelected.show()
            binding.flViewMore.setBackgroundResource(R.drawable.bg_view_more_selected)
            binding.ivMoreSound1.setBackgroundResource(R.drawable.bg_circle_view_more_selected)

            val selectedSound =
                soundListLazy.value.find { it.soundId == sharePrefLocal.idSoundSelect }
            val isNewSoundIcon = remoteConfigRepo.getShowState().isUiSoundTypeNotDefault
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
            // besides the selected one. The second icon changes on every call.
            val resultOther =
                soundListLazy.value.filter { it.soundId != sharePrefLocal.idSoundSelect }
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
            binding.flViewMore.setBackgroundResource(R.drawable.bg_view_more)
            binding.ivMoreSound1.setBackgroundResource(R.drawable.bg_circle_view_more)
        }
    }

    private fun updateViewMoreState() {
        val isNewSoundIcon = remoteConfigRepo.getShowState().isUiSoundTypeNotDefault
        // Visibility is set before the early return so the tile is hidden whenever view-more is
        // disabled.
        binding.flViewMore.setVisibleIf(remoteConfigRepo.getShowState().isEnableViewMore)
        if (!remoteConfigRepo.getShowState().isEnableViewMore) {
            return
        }
        val selectedItem = soundItems.find {
            it.soundId == sharePrefLocal.idSoundSelect
        }

        if (selectedItem == null) {
            binding.ivViewMoreSelected.show()
            binding.flViewMore.setBackgroundResource(R.drawable.bg_view_more_selected)
            binding.ivMoreSound1.setBackgroundResource(R.drawable.bg_circle_view_more_selected)
            soundListLazy.value.find { it.soundId == sharePrefLocal.idSoundSelect }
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
            val resultOther =
                soundListLazy.value.filter { it.soundId != sharePrefLocal.idSoundSelect }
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
            binding.flViewMore.setBackgroundResource(R.drawable.bg_view_more)
            binding.ivMoreSound1.setBackgroundResource(R.drawable.bg_circle_view_more)
        }
    }

    private fun initRecordAudioPermission() {
        recordPermissionDialog = PermissionRequester.Builder(requireActivity())
            .setPermissionType(PermissionRequester.PermissionType.PERMISSION_RECORD_AUDIO)
            .registerListener(object : PermissionListener {
                override fun onPermissionDenied(isBlock: Boolean) {
                    sharePrefLocal.isOpenSettingPermissionMicro = false
                    AppLogger.logDebug("==> FindPhonePermissions: onDeclined ${isBlock}")
                    if (!isBlock) {
                        if (sharePrefLocal.isPermissionRecordAudioDeclinedTemporary) {
                            sharePrefLocal.isAudioRecordPermission = true
                        }
                        sharePrefLocal.isPermissionRecordAudioDeclinedTemporary = true
                        sharePrefLocal.isAudioRecordPermission = true
                    } else {
                        sharePrefLocal.isPermissionRecordAudioDeclinedTemporary = true
                        sharePrefLocal.isAudioRecordPermission = false
                    }
                }

                override fun onGranted() {
                    AppLogger.logInfo("==> FindPhonePermissions: onGranted 123")
                    sharePrefLocal.isMicroGranted = true
                    sharePrefLocal.isOpenSettingPermissionMicro = false
                    // The follow-up waits 100 ms on the main thread and runs after the grant
                    // callback has returned.
                    coroutineScope.launch {
                        delay(100)
                        try {
                            if (checkPostNotificationPermission()) {
                                // With notification permission already held, the toggle proceeds.
                                // Otherwise the notification step runs first, and
                                // pendingRecordPermission resumes the toggle afterwards.
                                this@MainFragment.handlePermissionResult()
                            } else {
                                this@MainFragment.updateNotifyPermissionText()
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The pending flag acts as a once-only marker, so the grant event is
                        // logged a single time.
                        if (!sharePrefLocal.isPendingRecordAudio) {
                            sharePrefLocal.isPendingRecordAudio = true
                            coroutineScope.launch {
                                AnalyticsLogger.logPermissionRecordAudioGrant(requireContext())
                            }
                        }
                    }
                }
            })
            .build()

        // registerForActivityResult must run before the fragment reaches STARTED, so this
        // registration has to stay in the init path.
        recordAudioContract =
            registerForActivityResult(AppSettingsContract(requireActivity())) { result ->
                AppLogger.logTagged("permission", "==> FindPhonePermissions AppSettingsContract result: $result")
                // The result is not inspected. handlePermissionResult rechecks the permission
                // itself.
                handlePermissionResult()
            }
    }

    private fun initNotificationPermission() {
        settingsPermissionRequester = PermissionRequester.Builder(requireActivity())
            .setPermissionType(PermissionRequester.PermissionType.PERMISSION_NOTIFICATION)
            .registerListener(object : PermissionListener {
                override fun onPermissionDenied(isBlock: Boolean) {
                    if (isBlock) {
                        AppLogger.logError("==> FindPhonePermissions PostNotification: onDeclined 1")
                        sharePrefLocal.isPostNotificationBlocked = true
                        sharePrefLocal.isDeniedPostNotificationPermission = false
                    } else {
                        AppLogger.logError("==> FindPhonePermissions PostNotification: onDeclined 2")
                        if (sharePrefLocal.isRequestPostNotificationSetting) {
                            sharePrefLocal.isRequestPostNotificationPermission = true
                            sharePrefLocal.isDeniedPostNotificationPermission = true
                            binding.tvNotifyPermissionApi33.setVisibleIf(true)
                        }
                    }
                    // On either denial kind, an activation waiting on this prompt is resumed once.
                    // handlePermissionResult then rechecks mic permission.
                    if (pendingRecordPermission) {
                        pendingRecordPermission = false
                        handlePermissionResult()
                    }
                }

                override fun onGranted() {
                    AppLogger.logError("==> FindPhonePermissions PostNotification: onGranted")

                    // A waiting activation takes priority. Without one, a grant may trigger the
                    // first-activation flow.
                    if (pendingRecordPermission) {
                        pendingRecordPermission = false
                        handlePermissionResult()
                    } else {
                        checkAutoActivate()
                    }
                }
            })
            .build()
    }

    private fun showRecordPermissionDialog() {
        val permissionDialog = RecordAudioPermissionDialog().apply {
            setPermissionCallback { granted ->
                if (granted) {
                    // Set before launching the contract; the grant and deny callbacks reset it to
                    // false.
                    sharePrefLocal.isOpenSettingPermissionMicro = true
                    recordAudioContract.launch(123)
                } else {
                    handlePermissionResult()
                }
            }
        }
        permissionDialog.show(childFragmentManager, null)
    }

    private fun checkRecordPermissionDialog() {
        try {
            // The custom explanation dialog is used only after a prior denial when the flag allows
            // it. Otherwise the system request runs.
            if (sharePrefLocal.isAudioRecordPermission && sharePrefLocal.isPermissionRecordAudioDeclinedTemporary) {
                showRecordPermissionDialog()
            } else {
                recordPermissionDialog?.request()
            }
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAutoActivate() {
        // First activation fires only when the app is not in use, the feature is already active
        // and notifications are allowed.
        if (!sharePrefLocal.isUsingApp &&
            sharePrefLocal.isActiveFeature && checkPostNotificationPermission()
        ) {
            sharePrefLocal.isActiveFeatureFirst = true
            sharedViewModel.navigate(MainDestination.FirstActivation)
        }
    }

    private fun showBannerAnimation() {
        try {
            binding.layoutNotice.visibility = View.VISIBLE
            // With all deltas at zero, the view does not move; only the 500 ms timing applies.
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

    private fun applyAdToSoundItem(uiResource: AdBannerEvent) {
        // soundType 2 marks the ad slot. When no such item exists, the event is dropped.
        val lastListContainsAd =
            soundItems.indexOfFirst { it.soundType == 2 } >= 0
        if (lastListContainsAd) {
            val indexAd =
                soundItems.indexOfFirst { it.soundType == 2 }
            // Replaces the item with a copy carrying the ad, then rebinds the whole list so the
            // adapter picks up the new object.
            val soundModel = soundItems[indexAd].copy()
            soundModel.nativeAdResource = uiResource

            soundItems[indexAd] = soundModel
            soundAdapter.items.clear()
            soundAdapter.notifyDataSetChanged()
            soundAdapter.addItems(soundItems)

        }
    }

    private fun startPulseAnimation() {
        try {
            // Scales 1 → 1.3 over 900 ms, then reverses, so one full pulse takes 1800 ms. It is
            // created here but only started by startPulse.
            pulseAnimator = ValueAnimator.ofFloat(1f, 1.3f).apply {
                duration = 900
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
     * An animator that is already running is not restarted.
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

    private fun stopPulse() {
        // The hand hint keeps pulsing until the feature has been activated twice
        if (sharePrefLocal.activeFeatureCount < 2) {
            return
        }
        try {
            pulseAnimator?.cancel()
            binding.ivHandAnim.scaleX = 1f
            binding.ivHandAnim.scaleY = 1f
        } catch (e: Exception) {
        }
    }

    private fun hideBannerView() {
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

    private fun doubleClickToExit(actionSuccess: () -> Unit) {
        // A second back press within doubleClickDelayMillis (2000 ms) runs the action. Otherwise
        // the flag resets after the delay.
        if (doubleBackPressed) {
            actionSuccess.invoke()
        } else {
            doubleBackPressed = true
            requireContext().showToast(getString(R.string.home_message_double_back))
            coroutineScope.launch {
                delay(doubleClickDelayMillis)
                doubleBackPressed = false
            }
        }
    }

    private fun shouldShowRecordReminder() =
        sharePrefLocal.isAppUsingNow && !checkPostNotificationPermission() &&
                sharePrefLocal.isRequestPostNotificationSetting && sharePrefLocal.isDeniedPostNotificationPermission

    private fun shouldShowPremiumPrompt() =
        sharePrefLocal.isCanShowVipHome && !hasAnyPurchase() && isValidCountryPremium()

    private fun isValidCountryPremium(): Boolean {
        val list =
            remoteConfigRepo.getAdUnitSettings().upgradePremiumDisableByCountryList
        // This is a disable list: a country found in it hides the premium prompt.
        val isCountryValid = list.contains(requireContext().getCountryCode())
        AppLogger.logDebug("==> isValidCountryPremium:  ${remoteConfigRepo.getAdUnitSettings().isShowUpgradePremium} $isCountryValid  -${requireContext().getCountryCode()}-")
        return remoteConfigRepo.getAdUnitSettings()
            .isShowUpgradePremium && !isCountryValid
    }

    private fun shouldShowFeatureDialog(): Boolean {
        return !AppSettings.isNotificationPermissionGranted(requireContext()) &&
                isNetworkConnected(requireActivity()) && shouldShowAds() && sharePrefLocal.isShowNotificationActive
    }

    private fun shouldShowPremiumBanner(): Boolean {
        return !AppSettings.isNotificationPermissionGranted(requireContext()) &&
                isNetworkConnected(requireActivity()) && shouldShowAds() && sharePrefLocal.isShowRateDialogOnOpen
    }

    private fun shouldCheckNotificationPermission() = shouldShowAds()

    private fun observeUiResources() {
        collectFlowOn(googleAdManager.getUiResourceFlow()) {
            when (it) {
                is ActionEvent.AdCompleted -> {
                    // A pending key is cleared before navigating and returns early, so one event
                    // never navigates twice.
                    when (pendingFullscreenKey) {
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            openSoundDetail(selectedSoundIndex)
                            return@collectFlowOn
                        }

                        AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            viewModel.navigate(HomeEvent.OpenSetting)
                            return@collectFlowOn
                        }

                        AdPlacement.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND -> {
                            pendingFullscreenKey = AdPlacement.NONE
                            openViewMoreSound()
                            return@collectFlowOn
                        }

                        else -> Unit
                    }
                    // Used only when no key was pending: the event's own placement decides the
                    // destination.
                    when (it.placement) {
                        AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                            openSoundDetail(selectedSoundIndex)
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

    private fun observeAds() {
        collectFlowOn(googleAdManager.getAdFlow()) {
            if (it is AdBannerEvent.AdLoaded) {
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerBottom.playAdAnimation(
                        it.adType,
                        it.nativeAdStyle
                    )
                    binding.bannerBottom.show()
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoading")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdRefreshed) {
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerBottom.show()
                    binding.bannerBottom.showNativeAd(it.nativeAd, it.config)
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    remoteConfigRepo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE)
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoadFailedLoading")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdHidden) {
                AppLogger.logDebug("==> HomeNativeAd AdLoadFailed: ${it.placement}")
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerBottom.gone()
                }
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE) {
                    AppLogger.logDebug("==> onUpdateSoundItemAds AdLoadFailed")
                    applyAdToSoundItem(it)
                }
            } else if (it is AdBannerEvent.AdFailed) {
                // A banner AdView is ready for the slot.
                if (it.placement == AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM) {
                    binding.bannerBottom.show()
                    binding.bannerBottom.showAdView(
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
     * Acts as a toggle. With mic permission it flips the active state. Without it, the feature is
     * forced off, marked pending and the permission flow starts.
     */
    private fun handlePermissionResult() {
        sharePrefLocal.isClapFindPhonePending = false
        AppLogger.logDebug("==> FindPhonePermissions  onClapFindPhone 123")
        if (checkRecordAudioPermission()) {
            if (sharePrefLocal.isActiveFeature) {
                sharePrefLocal.isActiveFeature = false
                // Both preference stores are updated together; onResume and checkAutoActivate read
                // them.
                AppSettings.setFeatureActive(requireActivity().applicationContext, false)
                // The deactivation path: afterServiceStarted updates the service notifier and
                // emits the stop and feature-off events.
                afterServiceStarted()
                updateOnOffState()
            } else {
                sharePrefLocal.isFlashing = true
                sharePrefLocal.isActiveFeature = true
                AppSettings.setFeatureActive(requireActivity().applicationContext, true)
                stopPulse()
                onFeatureActivated()
                updateOnOffState()
            }
        } else {
            sharePrefLocal.isActiveFeature = false
            // The pending flag lets the permission callbacks re-enter this method once the user
            // answers.
            pendingRecordPermission = true
            checkRecordPermissionDialog()
        }
    }

    private fun setupGridLayout() {
        (binding.rvListSound.layoutManager as GridLayoutManager).apply {
            spanCount = 3
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Reads soundItems by position, so that list must stay in step with the adapter's
                // items.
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

    private fun loadAds() {
        // Loads the bottom banner only when initData did not, so it is requested once either way.
        if (!hasRemoteBannerEnabled()) {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        }

        googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE)
        try {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE)
            googleAdManager.preloadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM)
            // Mirrors the click condition in initAdapter, so the ad is only preloaded when it can
            // be shown.
            if (checkRecordAudioPermission() && sharePrefLocal.openAppCount > 1) {
                googleAdManager.loadAdFullscreen(requireActivity(), AdPlacement.KEY_FULLSCREEN_OPEN_DETAIL_SOUND)
            }
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)

            if (remoteConfigRepo.getShowState().isShowScreenFeatureDeactivateDone) {
                googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS)
            }
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)
            googleAdManager.loadAdFullscreen(requireActivity(), AdPlacement.KEY_FULLSCREEN_MAIN_OPEN_SETTING)

            if (remoteConfigRepo.getShowState().isEnableViewMore) {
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
