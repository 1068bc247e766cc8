package galvetro.myphone.findphone.ui.main.feature.setting

import android.app.TimePickerDialog
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import claptofind.claptofindmyphone.phonefinderpro.R
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import core.base.ui.base.collectFlowOn
import ext.viewBinding
import galvetro.myphone.findphone.common.camera.AppCameraFlashManager
import galvetro.myphone.findphone.common.fireabase.AnalyticsLogger
import app.ui.binding.SettingsBinding
import galvetro.myphone.findphone.ui.dialog.ActiveFeatureDialog2
import galvetro.myphone.findphone.ui.dialog.FeedbackDialog
import galvetro.myphone.findphone.ui.dialog.RateDialog
import galvetro.myphone.findphone.ui.dialog.SoundSensitivityDialog
import galvetro.myphone.findphone.ui.dialog.TimeActiveDialog
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity
import galvetro.myphone.findphone.ui.language.SettingLanguageActivity
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import screen.PremiumSource
import consent.AdManager
import app.adconfig.AdPlacement
import ads.AdBannerEvent
import ads.ActionEvent
import app.ext.runWithContext
import app.ext.runInBackground
import app.util.AppLogger
import app.util.IntentLauncher
import androidx.core.view.isVisible
import ext.setOnSafeClickListener
import ext.show
import ext.formatTime
import utils.timeHealthHM
import ext.getCountryCode
import ext.isLayoutRtl
import ext.isVietnam
import ext.openSubscriptionManager
import java.util.Calendar
import javax.inject.Inject

class SettingFragment  : HiltSettingFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_setting) {

    companion object {
        fun newInstance(fromUninstall: Boolean): SettingFragment {
            val fragment = SettingFragment()
            fragment.fromUninstall = fromUninstall
            return fragment
        }
    }

    @Inject
    lateinit var appCameraFlashManager: AppCameraFlashManager

    override val screenViewType: PremiumSource = PremiumSource.SettingScreen

    /**
     * Shares the parent fragment's view model. requireParentFragment throws if this fragment is
     * not hosted as a child.
     */
    override val viewModel: MainHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val  mainSharedViewModel: MainSharedViewModel by activityViewModels()

    private val binding by viewBinding(SettingsBinding::bind)
    private var startTimePicker: TimePickerDialog? = null
    private var endTimePicker: TimePickerDialog? = null
    /**
     * Computed once per fragment instance, on first use. When isShowUpgradePremium is off, the
     * premium row stays hidden.
     */
    private val premiumVisible by lazy {
        if (remoteConfigRepo.getAdUnitSettings().isShowUpgradePremium) {
            // The config value is comma separated and each entry is trimmed, so "A, B" gives ["A",
            // "B"]. A listed country hides the premium row.
            val list = remoteConfigRepo.getAdUnitSettings().upgradePremiumDisableByCountry.split(",").map { it.trim() }
            return@lazy !list.contains(requireContext().getCountryCode())
        }
        return@lazy false
    }
    private var fromUninstall = false
    /**
     * The banner is destroyed with the view so it does not outlive the binding that shows it.
     */
    override fun onDestroyView() {
        googleAdManager.destroyBanner(AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)
        dismissDialogs()
        super.onDestroyView()
    }

    /**
     * Purchase state can change while the IAP screen opened from here is in front. Visibility is
     * recomputed on every resume.
     */
    override fun onResume() {
        super.onResume()
        binding.llPremium.isVisible = !hasAnyPurchase() && premiumVisible
        binding.viewLineSubManager.isVisible = hasAnyPurchase()
        binding.tvSubManager.isVisible = hasAnyPurchase()
    }

    override fun initData() {
        super.initData()
        runInBackground {
            AnalyticsLogger.logOpenSettingScreen(requireContext())
        }
        binding.btnBackSetting.setOnSafeClickListener { safeBack() }
        setupSoundSensitivity()
        setupDisturbSwitch()
        setupTimeSettings()
        setupFlashOptions()
        binding.switchVibrate.isChecked = sharePrefLocal.enableVibrator
        binding.switchVibrate.setOnSafeClickListener {
            sharePrefLocal.enableVibrator = !sharePrefLocal.enableVibrator
            binding.switchVibrate.isChecked = sharePrefLocal.enableVibrator
        }

        setupClickListeners()
        // The two rotations point the arrow in opposite directions, matching the layout direction.
        if (requireContext().isLayoutRtl()) {
            binding.ivNextIap.rotation = 90f
        } else {
            binding.ivNextIap.rotation = 270f
        }
        binding.llPremium.setOnSafeClickListener {
            AppLogger.logDebug("==> llPremium123:: ${remoteConfigRepo.getAdUnitSettings().isShowUpgradePremiumUiVn}${requireContext().getCountryCode()}")
            // The Vietnamese IAP screen is used only when the config enables it and the device is
            // Vietnamese. All other cases use the default screen.
            if (remoteConfigRepo.getAdUnitSettings().isShowUpgradePremiumUiVn && requireContext().isVietnam()){
                startActivity(Intent(requireContext(), IapPremiumVnActivity::class.java))
            }else{
                startActivity(Intent(requireContext(), IapPremiumActivity::class.java))
            }
        }
        binding.tvTerm.setOnSafeClickListener { IntentLauncher.openTermsPage(requireContext())  }
        binding.tvSubManager.setOnSafeClickListener { openSubscriptionManager(requireContext())  }
    }

    override fun initObservers() {
        super.initObservers()
        collectFlowOn(mainSharedViewModel.networkState){
            // Ads reload on reconnect only after an earlier ad callback has set isReady.
            if (it && isReady){
                onStateChanged()
            }
        }
        observeAdCallbacks()
        observeUiResource()
    }

    override fun onStateChanged()  {
        super.onStateChanged()

        // Loads the bottom banner and preloads the ad that navigateBack shows.
        googleAdManager.loadBanner(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)

        googleAdManager.loadFullscreenAd(
            requireActivity(),
            AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING
        )

    }

    private fun setupClickListeners() {
        binding.tvChangeLanguage.setOnSafeClickListener {
            startActivity(Intent(requireContext(), SettingLanguageActivity::class.java))
        }
        binding.tvRateApp.setOnSafeClickListener {
            showRatingDialog()
        }
        binding.tvPrivacyPolicy.setOnSafeClickListener {
            IntentLauncher.openWebsite(requireContext())
        }
        binding.tvShareApp.setOnSafeClickListener {
            IntentLauncher.shareApp(requireContext())
        }
        // The consent row and its divider appear only where a consent form is required.
        binding.tvEuConsent.isVisible = AdManager.getInstance(requireContext()).isConsentRequired()
        binding.viewLineConsent.isVisible = AdManager.getInstance(requireContext()).isConsentRequired()
        binding.tvEuConsent.setOnSafeClickListener {
            AdManager.getInstance(requireContext()).showConsentForm(requireActivity()) { }
        }
    }


    private var fullscreenBackPending: Boolean = true

    /**
     * Swallows exceptions from navigating back, such as requireActivity failing after the fragment
     * has detached.
     */
    private fun safeBack() {
        try {
            navigateBack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back is two-phase. While fullscreenBackPending is true, this only asks for the back
     * fullscreen ad. The real navigation runs when the ActionEvent.Fullscreen callback clears the
     * flag and calls this again.
     */
    override fun navigateBack() {
        if (fullscreenBackPending) {
            runWithContext {
                googleAdManager.showFullscreenAd(
                    requireActivity(),
                    AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING
                )

            }
        } else {
            // When opened with fromUninstall, back closes the whole activity instead of returning
            // to home.
            if(fromUninstall){
                requireActivity().finish()
            }else{
                viewModel.navigate(HomeEvent.NavigateBack)
            }
        }
    }

    private fun dismissDialogs() {
        startTimePicker?.dismiss()
        startTimePicker = null
        endTimePicker?.dismiss()
        endTimePicker = null
    }
    private var pendingFullscreenKey: AdPlacement = AdPlacement.NONE
    private  fun observeUiResource() {
        collectFlowOn(googleAdManager.uiResource) { event ->
            when (event) {
                is ActionEvent.AdCompleted -> {
                    // Any fullscreen event clears the flag, not only the back placement. After
                    // that, back navigates at once without asking for another ad.
                    fullscreenBackPending = false
                    // An AdShown recorded earlier takes priority over event.placement. The key is
                    // consumed so that one pending back navigates only once.
                    if (pendingFullscreenKey == AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING) {
                        pendingFullscreenKey = AdPlacement.NONE
                        navigateBack()
                        // Returning here stops the event.placement branch below from calling
                        // navigateBack a second time for the same event.
                        return@collectFlowOn
                    }

                    when (event.placement) {
                        AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING -> {
                            navigateBack()
                        }

                        else ->Unit
                    }
                }
                is ActionEvent.AdShown -> {
                    // Remembers which placement the next AdCompleted event belongs to.
                    pendingFullscreenKey = event.placement
                }
                else -> Unit
            }
        }
    }
    private  fun observeAdCallbacks() {
        // Collects from CREATED, so ad results that arrive while the fragment is stopped are still
        // applied.
        collectFlowOn(googleAdManager.adState, lifecycleState = Lifecycle.State.CREATED) { action ->
            when (action) {
                is AdBannerEvent.AdLoaded -> {
                    if (action.placement == AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.playAdAnimation(action.adType, action.nativeAdStyle)
                        binding.layoutBannerNative.show()
                    }
                }
                is AdBannerEvent.AdRefreshed -> {
                    // Any final outcome (refreshed, failed or hidden) marks the screen ready for
                    // later network-triggered reloads.
                    isReady = true
                    if (action.placement == AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.showBannerAd(action.nativeAd, action.config)
                    }
                }
                is AdBannerEvent.AdFailed -> {
                    isReady = true
                    if (action.placement == AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.showAdView(action.adView)
                    }
                }
                is AdBannerEvent.AdHidden -> {
                    isReady = true
                    if (action.placement == AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.isVisible = false
                    }
                }
                else -> Unit
            }
        }
    }

    private fun showRatingDialog() {
        val dialog = RateDialog()
        // The feedback dialog follows every dismissal of the rate dialog.
        dialog.setDismissCallback {
            showRatingPrompt()
        }

        dialog.show(childFragmentManager, null)
    }

    private fun setupFlashOptions() {
        binding.switchFlash.isChecked = sharePrefLocal.isEnableFlashMod
        // The preference is flipped first, then the switch is set from the stored value so both
        // always agree.
        binding.switchFlash.setOnSafeClickListener {
            sharePrefLocal.isEnableFlashMod = !sharePrefLocal.isEnableFlashMod
            binding.switchFlash.isChecked = sharePrefLocal.isEnableFlashMod
            // Turning flash on gives a five-second preview. The stop request runs off the main
            // thread so the sleep does not block the UI.
            if (sharePrefLocal.isEnableFlashMod) {
                appCameraFlashManager.onToggleFlashlightTab(true)

                runInBackground {
                    Thread.sleep(5000L)
                    appCameraFlashManager.requestStopFlash()
                }
            }
        }
        binding.rbtFlashDefault.setOnSafeClickListener {
            // SOS and DJ modes are kept mutually exclusive. Each choice previews the flash for
            // five seconds.
            sharePrefLocal.sosMode = true
            sharePrefLocal.djMode = false
            appCameraFlashManager.onToggleFlashlightTab(true)

            runInBackground {
                Thread.sleep(5000L)
                appCameraFlashManager.requestStopFlash()
            }
        }

        binding.rbtFlashDiscoMode.setOnSafeClickListener {
            sharePrefLocal.sosMode = false
            sharePrefLocal.djMode = true
            appCameraFlashManager.onToggleFlashlightTab(true)

            runInBackground {
                Thread.sleep(5000L)
                appCameraFlashManager.requestStopFlash()
            }
        }
    }

    private fun setupSoundSensitivity() {
        // This notice shows once on opening. The flag is cleared before showing, so it is not
        // shown again.
        if(sharePrefLocal.isCanShowHelpSoundSensitivityFromUninstall){
            sharePrefLocal.isCanShowHelpSoundSensitivityFromUninstall = false
            SoundSensitivityDialog().show(childFragmentManager, null)
        }
        binding.ivFaqSensitivity.setOnSafeClickListener {
            SoundSensitivityDialog().show(childFragmentManager, null)
        }

        // Exact float equality works because the stored value is always written from these same
        // literals. Any other stored value leaves no button checked.
        binding.rbtSoundSensitivityVeryHigh.isChecked = sharePrefLocal.settingSoundSensitivityType == 0.1f
        binding.rbtSoundSensitivityHigh.isChecked = sharePrefLocal.settingSoundSensitivityType == 0.2f
        binding.rbtSoundSensitivityAverage.isChecked = sharePrefLocal.settingSoundSensitivityType == 0.5f

        binding.rbtSoundSensitivityVeryHigh.setOnSafeClickListener {
            sharePrefLocal.settingSoundSensitivityType = 0.1f
            showSensitivityNotice()
        }
        binding.rbtSoundSensitivityHigh.setOnSafeClickListener {
            sharePrefLocal.settingSoundSensitivityType = 0.2f
            showSensitivityNotice()
        }
        binding.rbtSoundSensitivityAverage.setOnSafeClickListener {
            sharePrefLocal.settingSoundSensitivityType = 0.5f
            showSensitivityNotice()
        }
    }

    private fun setupTimeSettings() {
        binding.tvTimeStart.text = formatTime(sharePrefLocal.flashOffStartTime)
        binding.tvTimeEnd.text = formatTime(sharePrefLocal.flashOffEndTime)
        updateTimeState()

        binding.switchSetTimeActive.isChecked = sharePrefLocal.isSettingTimeDeactivate
        binding.switchSetTimeActive.setOnSafeClickListener {
            sharePrefLocal.isSettingTimeDeactivate = !sharePrefLocal.isSettingTimeDeactivate
            binding.switchSetTimeActive.isChecked = sharePrefLocal.isSettingTimeDeactivate
            updateTimeState()
            // The help dialog shows at most twice, and only when the schedule is switched on.
            if (sharePrefLocal.isSettingTimeDeactivate && sharePrefLocal.countShowHelpTimeDeactivate < 2){
                sharePrefLocal.countShowHelpTimeDeactivate =  sharePrefLocal.countShowHelpTimeDeactivate + 1
                TimeActiveDialog().show(childFragmentManager, null)
            }
            trackTimeChange()
        }
        binding.llTimeStart.setOnSafeClickListener {
            showStartTimePickerDialog()
        }
        binding.llTimeEnd.setOnSafeClickListener {
            showEndTimePickerDialog()
        }

    }

    /**
     * The help dialog appears only on the first sensitivity change.
     */
    private fun showSensitivityNotice(){
        if (sharePrefLocal.isShowHelpSoundSensitivity) {
            sharePrefLocal.isShowHelpSoundSensitivity = false
            SoundSensitivityDialog().show(childFragmentManager, null)
        }
    }

    /**
     * Preselects the stored start time and shows it in 24-hour clock mode.
     */
    private fun showStartTimePickerDialog() {
        val (hour, minute) = sharePrefLocal.flashOffStartTime.timeHealthHM()
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(INPUT_MODE_CLOCK)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            // Only hour and minute are replaced. The date, seconds and millis come from now, so
            // picking 22:30 stores today at 22:30 plus the current seconds.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
            calendar.set(Calendar.MINUTE, timePicker.minute)
            val timeInMillis = calendar.timeInMillis
            sharePrefLocal.flashOffStartTime = timeInMillis
            binding.tvTimeStart.text = formatTime(sharePrefLocal.flashOffStartTime)
        }
        timePicker.show(childFragmentManager, null)
    }

    /**
     * Same flow as the start picker, but writes the end time.
     */
    private fun showEndTimePickerDialog() {
        val (hour, minute) = sharePrefLocal.flashOffEndTime.timeHealthHM()

        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(INPUT_MODE_CLOCK)
            .build()

        timePicker.addOnPositiveButtonClickListener {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
            calendar.set(Calendar.MINUTE, timePicker.minute)
            val timeInMillis = calendar.timeInMillis
            sharePrefLocal.flashOffEndTime = timeInMillis
            binding.tvTimeEnd.text = formatTime(sharePrefLocal.flashOffEndTime)
        }
        timePicker.show(childFragmentManager, null)
    }

    private fun trackTimeChange() {
        // Runs off the main thread and reads the preference when it runs.
        runInBackground {
            if (sharePrefLocal.isSettingTimeDeactivate) AnalyticsLogger.logScheduleTimeFeatureOn(requireContext())
            else AnalyticsLogger.logScheduleTimeFeatureOff(requireContext())
        }
    }

    private fun trackDisturbChange() {
        runInBackground {
            if (sharePrefLocal.isSettingTimeDeactivate) AnalyticsLogger.logDisturbWhileUsingPhoneOn(requireContext())
            else AnalyticsLogger.logDisturbWhileUsingPhoneOff(requireContext())
        }
    }

    /**
     * When the schedule is off, the time row is dimmed to half opacity and its pickers cannot be
     * clicked.
     */
    private fun updateTimeState() {
        if (sharePrefLocal.isSettingTimeDeactivate) {
            binding.llTime.alpha = 1f
            binding.tvTimeStart.isEnabled = true
            binding.tvTimeEnd.isEnabled = true
            binding.llTimeStart.isEnabled = true
            binding.llTimeEnd.isEnabled = true
        } else {
            binding.llTime.alpha = 0.5f
            binding.tvTimeStart.isEnabled = false
            binding.tvTimeEnd.isEnabled = false
            binding.llTimeStart.isEnabled = false
            binding.llTimeEnd.isEnabled = false
        }
    }

    private fun setupDisturbSwitch() {
        binding.llDisturb.isVisible = false
        binding.switchNotActive.isChecked = sharePrefLocal.isSettingNoActiveWhenUseApp
        binding.switchNotActive.setOnSafeClickListener {
            // Records that the user changed this setting, whatever the new value is.
            sharePrefLocal.isChangedNoActiveWhenUseApp = true
            sharePrefLocal.isSettingNoActiveWhenUseApp = !sharePrefLocal.isSettingNoActiveWhenUseApp
            binding.switchNotActive.isChecked = sharePrefLocal.isSettingNoActiveWhenUseApp
            // Pauses or restarts find-phone detection to match the new value.
            if (sharePrefLocal.isSettingNoActiveWhenUseApp) {
                mainSharedViewModel.navigate(MainDestination.PauseFindPhoneEvent)
            }else{
                mainSharedViewModel.navigate(MainDestination.StartFindPhoneEvent)
            }
            // Shows the explanation dialog only the first time the switch is used.
            if (sharePrefLocal.isShowHelpNoActiveWhenUseApp) {
                sharePrefLocal.isShowHelpNoActiveWhenUseApp = false
                ActiveFeatureDialog2().show(childFragmentManager, null)
            }
            trackDisturbChange()
        }
    }

    private fun showRatingPrompt(){
        val dialog = FeedbackDialog()
        dialog.setResultCallback { }
        dialog.show(childFragmentManager, null)
    }

}
