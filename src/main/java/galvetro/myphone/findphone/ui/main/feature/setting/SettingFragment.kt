/*
 * Shows and edits the phone-finder settings: sound sensitivity, vibration, flash mode with a short
 * test flash, a scheduled off window, a pause while the phone is in use, and links to premium,
 * language, rating, sharing and consent. Each switch handler flips the stored preference first and
 * then sets its checked state from the stored value, so the view follows storage. Ads run
 * alongside: onStateChanged loads a bottom banner and a back-press fullscreen ad,
 * observeAdCallbacks draws banner events, and observeUiResource turns a back press into an
 * ad-then-leave sequence. The host view model is taken from the parent fragment and the shared one
 * from the activity, so the fragment must be nested inside another fragment.
 */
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
import core.base.ui.base.collectSharedFlow
import ext.viewBinding
import galvetro.myphone.findphone.common.camera.AppCameraFlashManager
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.databinding.FragmentSettingBinding
import galvetro.myphone.findphone.ui.dialog.GuideActiveFeatureDialog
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
import ext.setOnClick
import ext.setOnClickAction
import ext.setVisibleState
import ext.hideView
import ext.showView
import ext.formatTime
import utils.hourAndMinute
import ext.getCountryCode
import ext.isLayoutRtl
import ext.isVietnam
import ext.openSubscriptionManager
import java.util.Calendar
import javax.inject.Inject
import common.app.local.AppPreferences

class SettingFragment  : Hilt_SettingFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_setting) {

    companion object {
        /**
         * Sets fromUninstall on the new instance; navigateBack later reads it to decide between
         * finishing the whole activity and sending HomeEvent.NavigateBack to the host view model.
         */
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
     * Scoped to the parent fragment, so this screen shares one MainHostViewModel with its parent;
     * requireParentFragment throws IllegalStateException if the fragment is not nested.
     */
    override val viewModel: MainHostViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Activity-scoped, shared with other screens; used here for the network state stream and to
     * send pause and start find-phone events.
     */
    private val  mainSharedViewModel: MainSharedViewModel by activityViewModels()

    /** The settings are read and written under this name here. */
    private val appPreferences get() = sharePrefLocal

    private val binding by viewBinding(FragmentSettingBinding::bind)
    private var startTimePicker: TimePickerDialog? = null
    private var endTimePicker: TimePickerDialog? = null
    /**
     * Computed once, on first access, which needs an attached context. If the remote flag is on,
     * the comma-separated country list is trimmed and checked against the device country: with
     * "US, IN" and country "IN" the list is ["US","IN"] and the result is false. With the flag off
     * the result is false without reading the list.
     */
    private val premiumVisible by lazy {
        if (remoteConfigRepo.getIapConfig().isShowUpgradePremium) {
            val list = remoteConfigRepo.getIapConfig().upgradePremiumDisableByCountry.split(",").map { it.trim() }
            return@lazy !list.contains(requireContext().getCountryCode())
        }
        return@lazy false
    }
    private var fromUninstall = false
    /**
     * Frees the bottom banner placement and clears the picker fields before the base class tears
     * down the view.
     */
    override fun onDestroyView() {
        googleAdManager.destroyBanner(AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)
        dismissDialogs()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume, so returning from a purchase screen updates the rows: the
        // premium row shows only with no purchase and premiumVisible true, while the subscription
        // manager row and its divider show only after a purchase.
        binding.llPremium.setVisibleState(!hasAnyPurchase() && premiumVisible)
        binding.viewLineSubManager.setVisibleState(hasAnyPurchase())
        binding.tvSubManager.setVisibleState(hasAnyPurchase())
    }

    override fun initData() {
        super.initData()
        runInBackground {
            AnalyticsLogger.logOpenSettingScreen(requireContext())
        }
        binding.btnBackSetting.setOnClickAction { safeBack() }
        setupSoundSensitivity()
        setupDisturbSwitch()
        setupTimeSettings()
        setupFlashOptions()
        binding.switchVibrate.isChecked = appPreferences.enableVibrator
        // Writes the inverted preference, then reads it back into the switch, so the switch shows
        // the stored value rather than its own toggle.
        binding.switchVibrate.setOnClick {
            appPreferences.enableVibrator = !appPreferences.enableVibrator
            binding.switchVibrate.isChecked = appPreferences.enableVibrator
        }

        setupClickListeners()
        // The arrow image is rotated per layout direction: 90 degrees for right-to-left, 270 for
        // left-to-right.
        if (requireContext().isLayoutRtl()) {
            binding.ivNextIap.rotation = 90f
        } else {
            binding.ivNextIap.rotation = 270f
        }
        binding.llPremium.setOnClickAction {
            AppLogger.logDebug("==> llPremium123:: ${remoteConfigRepo.getIapConfig().isShowUpgradePremiumUiVn}${requireContext().getCountryCode()}")
            // The alternative premium screen opens only when the remote flag and isVietnam() are
            // both true; any other combination opens IapPremiumActivity.
            if (remoteConfigRepo.getIapConfig().isShowUpgradePremiumUiVn && requireContext().isVietnam()){
                startActivity(Intent(requireContext(), IapPremiumVnActivity::class.java))
            }else{
                startActivity(Intent(requireContext(), IapPremiumActivity::class.java))
            }
        }
        binding.tvTerm.setOnClickAction { IntentLauncher.openTermsPage(requireContext())  }
        binding.tvSubManager.setOnClickAction { openSubscriptionManager(requireContext())  }
    }

    override fun initObservers() {
        super.initObservers()
        // A true network state reloads the ads only after isReady has been set by a banner
        // refresh, failure or hide in observeAdCallbacks; before that, reconnecting does nothing
        // here.
        collectSharedFlow(mainSharedViewModel.networkState){
            if (it && isReady){
                onStateChanged()
            }
        }
        observeAdCallbacks()
        observeUiResource()
    }

    override fun onStateChanged()  {
        super.onStateChanged()

        // Loads the bottom banner and preloads the fullscreen ad that navigateBack shows on the
        // first back press.
        googleAdManager.loadBanner(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM)

        googleAdManager.loadFullscreenAd(
            requireActivity(),
            AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING
        )

    }

    private fun setupClickListeners() {
        binding.tvChangeLanguage.setOnClick {
            startActivity(Intent(requireContext(), SettingLanguageActivity::class.java))
        }
        binding.tvRateApp.setOnClick {
            showRatingDialog()
        }
        binding.tvPrivacyPolicy.setOnClick {
            IntentLauncher.openWebsite(requireContext())
        }
        binding.tvShareApp.setOnClick {
            IntentLauncher.shareApp(requireContext())
        }
        // The consent row and its divider are shown or hidden once, at setup, from
        // isConsentRequired(); the form's completion callback is empty.
        binding.tvEuConsent.setVisibleState(AdManager.getInstance(requireContext()).isConsentRequired())
        binding.viewLineConsent.setVisibleState(AdManager.getInstance(requireContext()).isConsentRequired())
        binding.tvEuConsent.setOnClick {
            AdManager.getInstance(requireContext()).showConsentForm(requireActivity()) { }
        }
    }


    /**
     * True until a fullscreen AdCompleted event arrives; while true, navigateBack shows the
     * back-press ad instead of leaving. After it turns false, later back presses leave at once
     * with no ad.
     */
    private var fullscreenBackPending: Boolean = true

    /**
     * Both catch branches only print the stack trace, so an exception thrown while navigating back
     * is swallowed and the click does nothing.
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
     * First press: fullscreenBackPending is true, so only the ad is shown. When AdCompleted
     * arrives, observeUiResource clears the flag and calls this again, which then finishes the
     * activity if fromUninstall is set or sends NavigateBack to the host view model.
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
    /**
     * Remembers the placement of the last fullscreen ad shown, so a completion can be tied to the
     * back-press ad.
     */
    private var pendingFullscreenKey: AdPlacement = AdPlacement.NONE
    private  fun observeUiResource() {
        collectSharedFlow(googleAdManager.uiResource) { event ->
            when (event) {
                is ActionEvent.AdCompleted -> {
                    // Any completed ad clears fullscreenBackPending, whatever its placement,
                    // before the placement checks below.
                    fullscreenBackPending = false
                    // If the shown ad was the back-press one, the key is reset to NONE and
                    // navigateBack runs once, with the return skipping the placement check below
                    // so it does not run a second time.
                    if (pendingFullscreenKey == AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING) {
                        pendingFullscreenKey = AdPlacement.NONE
                        navigateBack()
                        return@collectSharedFlow
                    }

                    // Fallback when no AdShown was recorded: a completion whose own placement is
                    // the back-press key still triggers navigateBack.
                    when (event.placement) {
                        AdPlacement.KEY_FULLSCREEN_BACK_IN_SETTING -> {
                            navigateBack()
                        }

                        else ->Unit
                    }
                }
                is ActionEvent.AdShown -> {
                    pendingFullscreenKey = event.placement
                }
                else -> Unit
            }
        }
    }
    private  fun observeAdCallbacks() {
        // Collected from the CREATED state on, so banner events are handled while the fragment is
        // stopped too. Only events for the bottom banner placement touch the banner layout.
        collectSharedFlow(googleAdManager.adState, minState = Lifecycle.State.CREATED) { action ->
            when (action) {
                is AdBannerEvent.AdLoaded -> {
                    if (action.placement == AdPlacement.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.playAdAnimation(action.adType, action.nativeAdStyle)
                        binding.layoutBannerNative.showView()
                    }
                }
                is AdBannerEvent.AdRefreshed -> {
                    // isReady is set for any placement on refresh, failure or hide, but not on
                    // AdLoaded; it gates the network-driven reload in initObservers.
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
                        binding.layoutBannerNative.hideView()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun showRatingDialog() {
        val dialog = RateDialog()
        // The feedback dialog follows every dismissal of the rating dialog, however it was closed.
        dialog.setDismissCallback {
            showFeedbackDialog()
        }

        dialog.show(childFragmentManager, null)
    }

    private fun setupFlashOptions() {
        binding.switchFlash.isChecked = appPreferences.enableFlashMod
        binding.switchFlash.setOnClick {
            appPreferences.enableFlashMod = !appPreferences.enableFlashMod
            binding.switchFlash.isChecked = appPreferences.enableFlashMod
            // Turning flash on runs a test flash: the torch starts, and a background task sleeps
            // 5000 ms and then requests a stop. Turning it off starts no test and stops nothing
            // here.
            if (appPreferences.enableFlashMod) {
                appCameraFlashManager.onToggleFlashlightTab(true)

                runInBackground {
                    Thread.sleep(5000L)
                    appCameraFlashManager.requestStopFlash()
                }
            }
        }
        // The two radio buttons store sosMode and djMode as opposite values, so selecting one
        // clears the other; each also runs the same 5-second test flash.
        binding.rbtFlashDefault.setOnClick {
            appPreferences.sosMode = true
            appPreferences.djMode = false
            appCameraFlashManager.onToggleFlashlightTab(true)

            runInBackground {
                Thread.sleep(5000L)
                appCameraFlashManager.requestStopFlash()
            }
        }

        binding.rbtFlashDiscoMode.setOnClick {
            appPreferences.sosMode = false
            appPreferences.djMode = true
            appCameraFlashManager.onToggleFlashlightTab(true)

            runInBackground {
                Thread.sleep(5000L)
                appCameraFlashManager.requestStopFlash()
            }
        }
    }

    private fun setupSoundSensitivity() {
        // The flag is cleared before the dialog is shown, so the uninstall-path help dialog
        // appears only once.
        if(appPreferences.isCanShowHelpSoundSensitivityFromUninstall){
            appPreferences.isCanShowHelpSoundSensitivityFromUninstall = false
            SoundSensitivityDialog().show(childFragmentManager, null)
        }
        binding.ivFaqSensitivity.setOnClick {
            SoundSensitivityDialog().show(childFragmentManager, null)
        }

        // Each button is checked only if the stored value equals its float exactly: 0.1f very
        // high, 0.2f high, 0.5f average. Any other stored value leaves all three unchecked.
        binding.rbtSoundSensitivityVeryHigh.isChecked = appPreferences.settingSoundSensitivityType == 0.1f
        binding.rbtSoundSensitivityHigh.isChecked = appPreferences.settingSoundSensitivityType == 0.2f
        binding.rbtSoundSensitivityAverage.isChecked = appPreferences.settingSoundSensitivityType == 0.5f

        binding.rbtSoundSensitivityVeryHigh.setOnClick {
            appPreferences.settingSoundSensitivityType = 0.1f
            showSensitivityNotice()
        }
        binding.rbtSoundSensitivityHigh.setOnClick {
            appPreferences.settingSoundSensitivityType = 0.2f
            showSensitivityNotice()
        }
        binding.rbtSoundSensitivityAverage.setOnClick {
            appPreferences.settingSoundSensitivityType = 0.5f
            showSensitivityNotice()
        }
    }

    private fun setupTimeSettings() {
        binding.tvTimeStart.text = formatTime(appPreferences.flashOffStartTime)
        binding.tvTimeEnd.text = formatTime(appPreferences.flashOffEndTime)
        updateTimeState()

        binding.switchSetTimeActive.isChecked = appPreferences.isSettingTimeDeactivate
        binding.switchSetTimeActive.setOnClick {
            appPreferences.isSettingTimeDeactivate = !appPreferences.isSettingTimeDeactivate
            binding.switchSetTimeActive.isChecked = appPreferences.isSettingTimeDeactivate
            updateTimeState()
            // The help dialog shows when the schedule is turned on and the counter is below 2, and
            // the counter rises each time: 0 then 1 show it, 2 does not, so it appears at most
            // twice.
            if (appPreferences.isSettingTimeDeactivate && appPreferences.countShowHelpTimeDeactivate < 2){
                appPreferences.countShowHelpTimeDeactivate =  appPreferences.countShowHelpTimeDeactivate + 1
                TimeActiveDialog().show(childFragmentManager, null)
            }
            trackTimeChange()
        }
        binding.llTimeStart.setOnClick {
            showStartTimePickerDialog()
        }
        binding.llTimeEnd.setOnClick {
            showEndTimePickerDialog()
        }

    }

    /**
     * Shown only on the first sensitivity change while isShowHelpSoundSensitivity is still true;
     * the flag is cleared before showing.
     */
    private fun showSensitivityNotice(){
        if (appPreferences.isShowHelpSoundSensitivity) {
            appPreferences.isShowHelpSoundSensitivity = false
            SoundSensitivityDialog().show(childFragmentManager, null)
        }
    }

    private fun showStartTimePickerDialog() {
        // The picker is preset from the stored start time's hour and minute, in 24-hour clock
        // input mode.
        val (hour, minute) = appPreferences.flashOffStartTime.hourAndMinute()
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(INPUT_MODE_CLOCK)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            // Starts from the current moment and replaces only hour and minute, so the stored
            // millis carry today's date and the current seconds: picking 22:30 stores today at
            // 22:30 with the seconds of now.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
            calendar.set(Calendar.MINUTE, timePicker.minute)
            val timeInMillis = calendar.timeInMillis
            appPreferences.flashOffStartTime = timeInMillis
            binding.tvTimeStart.text = formatTime(appPreferences.flashOffStartTime)
        }
        timePicker.show(childFragmentManager, null)
    }

    private fun showEndTimePickerDialog() {
        // Same flow as the start picker, but reads and writes flashOffEndTime and updates
        // tvTimeEnd.
        val (hour, minute) = appPreferences.flashOffEndTime.hourAndMinute()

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
            appPreferences.flashOffEndTime = timeInMillis
            binding.tvTimeEnd.text = formatTime(appPreferences.flashOffEndTime)
        }
        timePicker.show(childFragmentManager, null)
    }

    /**
     * Reads the preference after the toggle has written it, so the on or off event matches the new
     * state; logging runs in the background.
     */
    private fun trackTimeChange() {
        runInBackground {
            if (appPreferences.isSettingTimeDeactivate) AnalyticsLogger.logScheduleTimeFeatureOn(requireContext())
            else AnalyticsLogger.logScheduleTimeFeatureOff(requireContext())
        }
    }

    private fun trackDisturbChange() {
        runInBackground {
            if (appPreferences.isSettingNoActiveWhenUseApp) AnalyticsLogger.logDisturbWhileUsingPhoneOn(requireContext())
            else AnalyticsLogger.logDisturbWhileUsingPhoneOff(requireContext())
        }
    }

    /**
     * Dims the time row to half opacity and disables its four views while the schedule is off, so
     * llTimeStart and llTimeEnd cannot open the pickers.
     */
    private fun updateTimeState() {
        if (appPreferences.isSettingTimeDeactivate) {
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
        // The whole disturb row is hidden, though the switch below is still set up and wired.
        binding.llDisturb.hideView()
        binding.switchNotActive.isChecked = appPreferences.isSettingNoActiveWhenUseApp
        binding.switchNotActive.setOnClick {
            // Marks that the user has changed this setting on any toggle, before the value itself
            // is inverted.
            appPreferences.isChangedNoActiveWhenUseApp = true
            appPreferences.isSettingNoActiveWhenUseApp = !appPreferences.isSettingNoActiveWhenUseApp
            binding.switchNotActive.isChecked = appPreferences.isSettingNoActiveWhenUseApp
            // Turning the pause on sends PauseFindPhoneEvent to the activity-scoped view model;
            // turning it off sends StartFindPhoneEvent.
            if (appPreferences.isSettingNoActiveWhenUseApp) {
                mainSharedViewModel.navigate(MainDestination.PauseFindPhoneEvent)
            }else{
                mainSharedViewModel.navigate(MainDestination.StartFindPhoneEvent)
            }
            // The guide dialog is shown only on the first toggle, in either direction.
            if (appPreferences.isShowHelpNoActiveWhenUseApp) {
                appPreferences.isShowHelpNoActiveWhenUseApp = false
                GuideActiveFeatureDialog().show(childFragmentManager, null)
            }
            trackDisturbChange()
        }
    }

    private fun showFeedbackDialog(){
        val dialog = FeedbackDialog()
        // The result callback is empty, so nothing here reacts to the feedback result.
        dialog.setResultCallback { }
        dialog.show(childFragmentManager, null)
    }

}

/** The flash switch as this screen names it; the torch reads isEnableFlashMod. */
private var AppPreferences.enableFlashMod: Boolean
    get() = isEnableFlashMod
    set(value) { isEnableFlashMod = value }
