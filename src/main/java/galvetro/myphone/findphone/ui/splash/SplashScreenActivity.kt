/*
 * Runs the app's launch screen: it resets startup preferences, may start the audio classification
 * service, watches connectivity, fetches remote config once, then drives an open-app ad against a
 * countdown before opening the next screen. Control flows from the network observer to
 * fetchRemoteConfigOnce, then the FetchComplete collector calls onRemoteFetchComplete, which
 * requests ads. A later consent event runs onConsentComplete, which starts the timer. Timer ticks,
 * onFinish and ad events all update shared flags (isAdReady, isAdOpened, isAdClosed, isAdFailed,
 * isTimerTimedOut, elapsedMillis) and then call goToNextScreen, which reads those flags.
 * hasNavigated makes the first qualifying call the only one that starts the next activity.
 */
package galvetro.myphone.findphone.ui.splash

import app.adconfig.AdPlacement
import app.adconfig.AdType
import ads.AdEvent
import ads.ConsentEvent
import ads.FullscreenEvent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingService
import common.app.local.AppPreferences
import common.app.local.*
import app.ads.model.*
import config.remoteconfig.data.FetchResult
import net.ixrino.NetworkStatusLiveData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SplashBinding
import ext.hasNotificationPermission
import ext.hasRecordAudioPermission
import ext.observeNonNull
import extensions.getCountryCode
import extensions.gone
import extensions.isPremiumUser
import extensions.isRtl
import extensions.isVietnamUser
import extensions.visible
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.service.AudioClassificationService
import galvetro.myphone.findphone.service.ClapFindStatus
import galvetro.myphone.findphone.service.ServiceRunningChecker
import galvetro.myphone.findphone.ui.dialog.NetworkUnavailableDialog
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity
import galvetro.myphone.findphone.ui.intro.IntroAppActivity
import galvetro.myphone.findphone.ui.language.LanguageActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screen.PremiumSource
import app.prefs.AppSettings
import timer.AdCountDownTimer
import app.util.AppLogger
import app.util.ShortcutPublisher
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is only touched from activity callbacks
     * and lifecycleScope coroutines on the main thread.
     */
    private val binding: SplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        SplashBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var inAppPurchaseManager: BillingService

    @Inject
    lateinit var sharePrefLocal: AppPreferences
    /**
     * Stays null until startCountDownTimer runs and is set back to null by cancelAdTimer;
     * resumeCountDownTimer treats null as "no timer yet" and starts one.
     */
    private var countDownTimer: AdCountDownTimer? = null
    /**
     * All three durations are in milliseconds, derived from remote-config seconds in
     * loadTimingConfig.
     */
    private var countDownTotalMillis: Long = 0
    private var minCountDownMillis: Long = 0
    private var maxWaitMillis: Long = 0
    /**
     * Set once consent completes or errors; it keeps onConsentComplete from running twice and lets
     * onResume start a timer that consent could not start while in the background.
     */
    private var isConsentRequested: Boolean = false
    /**
     * True between onResume and onPause, so onConsentComplete only starts the timer while the
     * activity is in the foreground.
     */
    private var isCountDownActive: Boolean = false
    /**
     * Set by a Loaded event and cleared by the first tick past the ad's minimum wait, so the
     * pause-then-show step in onTick happens once per load.
     */
    private var isAdReady: Boolean = false
    private var isAdClosed: Boolean = false
    private var isAdFailed: Boolean = false
    private var isAdOpened: Boolean = false
    private var hasNavigated: Boolean = false
    private var isTimerTimedOut: Boolean = false
    /**
     * Written by every tick; once it is above zero, showNetworkUnavailableDialog no longer opens
     * the offline dialog.
     */
    private var elapsedMillis: Long = 0
    /**
     * Null means a normal launch; any value, even an empty one, counts as a shortcut launch in
     * shouldShowOpenAppAd and getNextIntent.
     */
    private val shortcutTargetScreen: String? by lazy {
        intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN")
    }
    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private var networkDialog: NetworkUnavailableDialog? = null
    /**
     * Set by buildPremiumIntent and cleared by getNextIntent after it adds the intro extra to the
     * bundle.
     */
    private var isOpenFromIntro = false

    /**
     * Guards fetchRemoteConfigOnce, and FetchComplete results are ignored until it is set, so only
     * a fetch started here leads to onRemoteFetchComplete.
     */
    private var isFetchingRemote = false
    private var isRemoteFetched = false
    /**
     * Consent events are ignored until this is set, so onConsentComplete cannot run before the
     * remote fetch has requested ads.
     */
    private var hasRequestedAds = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        supportActionBar?.hide()
        // Starts the billing client connection before anything on this screen reads purchase
        // flags.
        inAppPurchaseManager.startConnection()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        // Preferences are reset before the network observer can read or change the network and
        // fetch flags.
        applyInitialSettings()
        googleAdManager.clear()
        checkNetworkConnectivity()
        // Uses the config as it stands before any fetch; onRemoteFetchComplete calls this again
        // with fetched values.
        loadTimingConfig()
    }

    override fun onResume() {
        super.onResume()
        resumeCountDownTimer()
    }

    override fun onPause() {
        super.onPause()
        pauseCountDownTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from calling goToNextScreen on a destroyed activity.
        cancelAdTimer()
    }

    private fun checkNetworkConnectivity() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Runs on every connectivity emission; a repeated "connected" only reaches
        // fetchRemoteConfigOnce, which does nothing after the first call.
        observeNonNull(NetworkStatusLiveData(cm)) { isConnected ->
            AppLogger.logInfo("==> onShowNetworkUnavailable ConnectivityLiveData: $isConnected ")
            // Analytics logs a recovery only if an earlier offline dialog set the flag.
            if (sharePrefLocal.isNetworkUnavailableFlag && isConnected) {
                sharePrefLocal.setNetworkFlag(false)
                AnalyticsLogger.logNetworkOnlineSuccess(applicationContext)
            }
            sharePrefLocal.setFetchRemoteData(false)
            // Any open dialog closes on each change, so a reconnect removes it and a new
            // disconnect replaces it.
            networkDialog?.dismissNow()
            if (isConnected) {
                fetchRemoteConfigOnce()
            } else {
                showNetworkUnavailableDialog()
            }
        }
    }

    private fun showNetworkUnavailableDialog() {
        // When isSettingTimeDeactivate is set, no dialog appears.
        if (!sharePrefLocal.isSettingTimeDeactivate) {
            // Once the countdown has ticked, a dropped connection no longer interrupts the splash.
            if (elapsedMillis > 0) {
                return
            }
            AppLogger.logDebug("==> onShowNetworkUnavailable ${elapsedMillis}")
            sharePrefLocal.setNetworkFlag(true)
            sharePrefLocal.setFetchRemoteData(true)
            AnalyticsLogger.logNetworkOffline(applicationContext)
            networkDialog?.dismissNow()
            val dialog = NetworkUnavailableDialog()
            // A callback with false dismisses the dialog and starts the fetch anyway; true only
            // logs.
            dialog.setCallback { isConnected ->
                if (isConnected) {
                    AppLogger.logInfo("==> onShowNetworkUnavailable 1 ${elapsedMillis}")
                } else {
                    AppLogger.logInfo("==> onShowNetworkUnavailable 2  ${elapsedMillis}")
                    dialog.sharePrefLocal.setFetchRemoteData(false)
                    networkDialog?.dismissNow()
                    fetchRemoteConfigOnce()
                }
            }
            networkDialog = dialog
            networkDialog?.show(supportFragmentManager, "network")
        }
    }

    private fun applyInitialSettings() {
        // Only when openAppCount is 1 is the stored playback volume set to the music stream's
        // maximum.
        if (sharePrefLocal.openAppCount == 1) {
            sharePrefLocal.setVolumePlaySound(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        }
        // If the "in use" flag is still set at launch, setFromUninstall is recorded; the flag is
        // then cleared.
        if (sharePrefLocal.isAppUsingNow) {
            sharePrefLocal.setFromUninstall(true)
        }
        sharePrefLocal.setAppUsingNow(false)
        // A non-empty shortcut extra marks this launch as coming from the deactivate shortcut.
        sharePrefLocal.setFromDeactivateShortCut(!shortcutTargetScreen.isNullOrEmpty())
        sharePrefLocal.setFromDeactivateNotify(false)
        sharePrefLocal.setFlashing(false)
        sharePrefLocal.setFlashingNotify(false)
        sharePrefLocal.setRemoteConfigFlag(false)
        sharePrefLocal.setShowingAd(true)
        if (!sharePrefLocal.isShowNotificationActive) {
            sharePrefLocal.setRatingCount(0)
        }
        sharePrefLocal.setSettingNoActiveWhenUseApp(shouldShowFeatureBanner())
        AppSettings.setNotificationEnabled(applicationContext, hasNotificationPermission())
        // Resume ads stay suppressed while the splash runs; goToNextScreen lifts the suppression
        // just before leaving.
        googleOpenAdManager.setResumeAdSuppressed(true)
        // The feature-deactivate shortcut turns the feature off in both stores and stops the audio
        // service.
        if (shortcutTargetScreen == PremiumSource.FeatureDeactivateScreen.key) {
            AppLogger.logInfo("==> openTargetScreenFromNotify 12 ")
            sharePrefLocal.setShowNotificationActive(false)
            AppSettings.setFeatureActive(applicationContext, false)
            sharePrefLocal.isActiveFeature = false
            stopService(Intent(this, AudioClassificationService::class.java))
        }
        // A blank stored language is filled from the device locale's language code, for example
        // "en".
        if (AppSettings.getLanguage(applicationContext).isBlank()) {
            val systemLang = Locale.getDefault().language
            AppSettings.setLanguage(applicationContext, systemLang)
        }
        startAudioClassificationService()
    }

    private fun startAudioClassificationService() {
        AppLogger.logInfo("==> AudioClassificationService 113 ${hasRecordAudioPermission()} ${sharePrefLocal.isUserRated}")
        // Requires both the record-audio permission and isUserRated, and skips the start if the
        // service already runs.
        if (hasRecordAudioPermission() && sharePrefLocal.isUserRated) {
            if (!ServiceRunningChecker.isAudioServiceRunning(applicationContext)) {
                val intent = Intent(applicationContext, AudioClassificationService::class.java)
                // startService can throw, for example IllegalStateException when the app may not
                // start services; the error is printed and startup goes on.
                try {
                    startService(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The start status is broadcast one second after the start request.
                scope.launch {
                    delay(1000)
                    sendAudioServiceBroadcast(ClapFindStatus.StartClapFindPhone.status)
                }
            }
        }
    }

    private fun loadTimingConfig() {
        val config = remoteConfigRepo.config
        countDownTotalMillis = config.splashDuration * 1000L
        maxWaitMillis = config.splashMaxWait * 1000L
        // The minimum is taken from splashMaxWait, the same value as the maximum wait, then capped
        // at the total. For example, splashDuration 10 and splashMaxWait 15 give a total of 10000,
        // a max of 15000 and a min of 10000.
        minCountDownMillis = config.splashMaxWait * 1000L
        if (minCountDownMillis > countDownTotalMillis) {
            minCountDownMillis = countDownTotalMillis
        }
    }

    private fun observeRemoteConfig() {
        lifecycleScope.launch {
            // With CREATED, collection starts once and lasts until the activity is destroyed, so
            // it keeps running while the activity is paused.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigRepo.fetchResult.collect { result ->
                    when (result) {
                        // Loading shows the indeterminate bar; startCountDownTimer later swaps it
                        // for the progress bar.
                        FetchResult.FetchLoading -> {
                            isRemoteFetched = false
                            binding.progressBar.gone()
                            binding.loadingBar.visible()
                        }

                        is FetchResult.FetchComplete -> {
                            AppLogger.logError("==> onShowNetworkUnavailable isFetchRemoteData Complete $isFetchingRemote")
                            // Results that arrive before this screen has started its own fetch are
                            // dropped.
                            if (isFetchingRemote) {
                                sharePrefLocal.setRemoteConfigFlag(result.isSuccess)
                                isRemoteFetched = true
                                onRemoteFetchComplete()
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun fetchRemoteConfigOnce() {
        if (!isFetchingRemote) {
            isFetchingRemote = true
            AppLogger.logInfo("==> onShowNetworkUnavailable fetchAndActive")
            remoteConfigRepo.fetchAndActivate()
        }
    }

    private fun onRemoteFetchComplete() {
        // Notification-related shortcut setup is delayed for rated users, except on the
        // deactivate-shortcut launch.
        val delayNotify = sharePrefLocal.isUserRated && shortcutTargetScreen != PremiumSource.FeatureDeactivateScreen.key
        scope.launch {
            delay(1000)
            ShortcutPublisher.publishShortcuts(this@SplashScreenActivity, remoteConfigRepo.getShortcutConfig(), delayNotify)
        }
        // Paying users go straight to MainActivity with no ad and no countdown.
        if (sharePrefLocal.isUserPaidToRemoveAds || sharePrefLocal.isUserPaidToSubscribed) {
            startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
            finish()
            return
        }
        // Reloads the timing so the countdown uses the freshly fetched durations.
        loadTimingConfig()
        googleAdManager.clear()
        googleAdManager.preloadNative()
        // With load-before-consent, the open-app ad is requested now; otherwise onConsentComplete
        // requests it after consent.
        if (remoteConfigRepo.config.isLoadBeforeEuConsent()) {
            AppLogger.logInfo("==> onFetchRemoteComplete ${shouldShowOpenAppAd()}")
            if (shouldShowOpenAppAd()) {
                showOpenAppAd()
            } else {
                preloadUninstallAndHomeAds()
            }
        }
        // The interstitial is requested only once even if FetchComplete arrives again, and this
        // flag also opens the consent handling in observeConsentFlow.
        if (!hasRequestedAds) {
            hasRequestedAds = true
            googleAdManager.loadInterstitial(this, false)
        }
    }

    private fun onConsentComplete() {
        isConsentRequested = true
        AppLogger.logDebug("==> onRequestConsentComplete ${shouldShowOpenAppAd()}")
        // This is the mirror of the isLoadBeforeEuConsent branch in onRemoteFetchComplete, so the
        // open-app ad is requested exactly once, either before or after consent.
        if (!remoteConfigRepo.config.isLoadBeforeEuConsent()) {
            if (shouldShowOpenAppAd()) {
                showOpenAppAd()
            } else {
                preloadUninstallAndHomeAds()
            }
        }
        // If consent finishes in the background, no timer starts here; resumeCountDownTimer starts
        // it on return because countDownTimer is still null.
        if (isCountDownActive) {
            if (!sharePrefLocal.isSettingTimeDeactivate) {
                AppLogger.logDebug("==> startCountDownTimer onRequestConsentComplete 2")
                startCountDownTimer()
            }
        }
    }

    private fun preloadUninstallAndHomeAds() {
        // The uninstall-confirm native ad is loaded only for launches from that shortcut, on top
        // of the home ads.
        if (shortcutTargetScreen == PremiumSource.UnInstallConfirmScreen.key) {
            googleAdManager.loadNative(
                this@SplashScreenActivity,
                AdPlacement.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM
            )
        }
        preloadHomeAds()
    }

    private fun showOpenAppAdOnResume() {
        // A launch with openAppCount 1 uses adTypeFirstOpen and later launches use adTypeOpenApp.
        // For example, openAppCount 3 with adTypeOpenApp set to AppOpenAdType goes to the open-ad
        // manager under KEY_OPEN_APP, and any other type goes to the fullscreen manager under
        // KEY_FULLSCREEN_OPEN_APP.
        if (sharePrefLocal.openAppCount == 1) {
            if (remoteConfigRepo.config.adTypeFirstOpen == AdType.AppOpenAdType) {
                googleOpenAdManager.showOnResume(this@SplashScreenActivity, AdPlacement.KEY_OPEN_APP)
            } else {
                googleAdManager.showAdOnResume(
                    this@SplashScreenActivity,
                    AdPlacement.KEY_FULLSCREEN_OPEN_APP
                )
            }
        } else {
            if (remoteConfigRepo.config.adTypeOpenApp == AdType.AppOpenAdType) {
                googleOpenAdManager.showOnResume(this@SplashScreenActivity, AdPlacement.KEY_OPEN_APP)

            } else {
                googleAdManager.showAdOnResume(
                    this@SplashScreenActivity,
                    AdPlacement.KEY_FULLSCREEN_OPEN_APP
                )
            }
        }
    }

    private fun showOpenAppAd() {
        // Uses the same type choice as showOpenAppAdOnResume but calls show/showAd; the timer
        // later calls the on-resume variants through openAdOrNextScreen.
        googleAdManager.clear()
        if (sharePrefLocal.openAppCount == 1) {
            if (remoteConfigRepo.config.adTypeFirstOpen == AdType.AppOpenAdType) {
                googleOpenAdManager.show(this@SplashScreenActivity, AdPlacement.KEY_OPEN_APP)
            } else {
                googleAdManager.showAd(this@SplashScreenActivity, AdPlacement.KEY_FULLSCREEN_OPEN_APP)
            }
        } else {
            if (remoteConfigRepo.config.adTypeOpenApp == AdType.AppOpenAdType) {
                googleOpenAdManager.show(this@SplashScreenActivity, AdPlacement.KEY_OPEN_APP)

            } else {
                googleAdManager.showAd(this@SplashScreenActivity, AdPlacement.KEY_FULLSCREEN_OPEN_APP)
            }
        }
    }

    private fun skipAdAndNavigate() {
        isAdClosed = false
        // isAdFailed satisfies its own branch in goToNextScreen, so a failed ad navigates whatever
        // the elapsed time.
        isAdFailed = true
        goToNextScreen()
    }

    private fun openAdOrNextScreen() {
        // A shortcut launch with shortcut ads disabled skips the ad and leaves at once.
        if (shouldShowOpenAppAd()) {
            showOpenAppAdOnResume()
        } else {
            goToNextScreen()
        }
    }

    private fun preloadHomeAds() {
        AppLogger.logDebug("==> preLoadAllAdsHome Splash")
        googleAdManager.loadNative(
            this@SplashScreenActivity,
            AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE
        )
        googleAdManager.preload(this@SplashScreenActivity, AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
    }

    private fun markAdLoaded() {
        // Clears the other flags, so a fresh load after a close or failure starts from a clean
        // state.
        isAdReady = true
        isAdOpened = false
        isAdClosed = false
        isAdFailed = false
    }

    /**
     * After a close, isAdClosed keeps the timeout branch of goToNextScreen shut. Navigation then
     * needs isAdFailed, isAdOpened with the minimum time, or the max wait.
     */
    private fun markAdClosed() {
        isAdOpened = false
        isAdClosed = true
        isAdFailed = false
    }

    /**
     * Called on the Opened event. Setting isAdOpened lets goToNextScreen pass once elapsedMillis
     * reaches minCountDownMillis. The call below navigates at once only if that already holds or
     * another branch applies.
     */
    private fun markAdOpened() {
        isAdOpened = true
        isAdClosed = false
        isAdFailed = false
        goToNextScreen()
    }

    private fun pauseCountDownTimer() {
        isCountDownActive = false
        // Only a running timer is paused; a null or already paused timer is left as is.
        if (countDownTimer?.isRunning() == true) {
            countDownTimer?.pause()
        }
    }

    private fun resumeCountDownTimer() {
        isCountDownActive = true
        // resume is only called on a paused timer, so a running one is not disturbed.
        if (countDownTimer?.isPaused() == true) {
            countDownTimer?.resume()
        }
        AppLogger.logError("==> startCountDownTimer onResumeApp $elapsedMillis")
        // Covers consent that finished while the activity was paused.
        if (countDownTimer == null && isConsentRequested) {
            if (!sharePrefLocal.isSettingTimeDeactivate) {
                startCountDownTimer()
            }
        }
    }

    /**
     * This runs on every tick, on finish and on ad events, so hasNavigated lets only the first
     * call that qualifies start the next screen. Without the open-app ad it leaves at once.
     * Otherwise it leaves when the minimum time has passed with isAdOpened set, when the timer ran
     * out with no ad ready or closed, when isAdFailed is set, or once maxWaitMillis has elapsed.
     */
    private fun goToNextScreen() {
        if (hasNavigated) {
            return
        }
        var canNavigate = false
        // A shortcut launch without ads has nothing to wait for.
        if (!shouldShowOpenAppAd()) {
            canNavigate = true
        } else if (elapsedMillis >= minCountDownMillis && isAdOpened) {
            canNavigate = true
        } else if (isTimerTimedOut && !isAdReady && !isAdClosed) {
            canNavigate = true
        } else if (isAdFailed) {
            canNavigate = true
        } else if (maxWaitMillis <= 0 || isPremiumUser(this@SplashScreenActivity) || elapsedMillis < maxWaitMillis) {
            canNavigate = false
        } else {
            canNavigate = true
        }
        if (canNavigate) {
            // Set before anything else so that calls during startActivity or later ticks return at
            // the top.
            hasNavigated = true
            cancelAdTimer()
            sharePrefLocal.setNetworkFlag(false)
            // Leaving resets the offline flag and sets the fetch flag, undoing the false written
            // during startup and on each network change.
            sharePrefLocal.setFetchRemoteData(true)
            googleOpenAdManager.setResumeAdSuppressed(false)
            startActivity(getNextIntent())
            finish()
        }
    }

    private fun cancelAdTimer() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getNextIntent(): Intent {
        val intent: Intent
        // Only a normal launch walks the language/intro/premium tree; every shortcut launch opens
        // MainActivity.
        if (shortcutTargetScreen == null) {
            val config = remoteConfigRepo.getAppConfig()
            AppLogger.logDebug("==> getNextIntent: ${sharePrefLocal.openAppCount}- ${config.isEnableLanguage()}  - ${config.isEnableViewMore()} ")
            // When openAppCount is above 1, the intro settings gate the flow. For example,
            // openAppCount 2 with intro disabled goes to buildPremiumIntent.
            if (sharePrefLocal.openAppCount > 1) {
                if (config.isEnableIntroApp()) {
                    if (config.isEnableLanguage()) {
                        intent = Intent(this, LanguageActivity::class.java)
                    } else {
                        if (config.isEnableViewMore()) {
                            intent = Intent(this, IntroAppActivity::class.java)
                        } else {
                            intent = buildPremiumIntent()
                        }
                    }

                } else {
                    intent = buildPremiumIntent()
                }

            } else {
                // When openAppCount is 1 or below, isEnableIntroApp is not checked. For example,
                // language disabled and view-more enabled apply the system language and open
                // IntroAppActivity.
                if (config.isEnableLanguage()) {
                    intent = Intent(this, LanguageActivity::class.java)
                } else {
                    if (config.isEnableViewMore()) {
                        AppSettings.applyLanguage(this@SplashScreenActivity, Locale.getDefault().language)
                        intent = Intent(this, IntroAppActivity::class.java)
                    } else {
                        AppSettings.applyLanguage(this@SplashScreenActivity, Locale.getDefault().language)
                        intent = buildPremiumIntent()
                    }
                }
            }
        } else {
            AppSettings.applyLanguage(this@SplashScreenActivity, Locale.getDefault().language)
            intent = Intent(this, MainActivity::class.java)
        }
        // The target-screen value is forwarded on every path, including null.
        val bundle = Bundle().apply {
            putString("KEY_SHORTCUT_TARGET_SCREEN", getTargetScreen())
        }
        if (isOpenFromIntro) {
            isOpenFromIntro = false
            bundle.putBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO", true)
        }
        intent.apply {
            putExtras(bundle)
            // The flag set this way replaces any flags the chosen intent already carried.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return intent
    }

    private fun buildPremiumIntent(): Intent {
        val intent: Intent
        // When premium is offered, the intro extra is added to the outgoing bundle through
        // isOpenFromIntro.
        if (isPremiumVipAvailable()) {
            isOpenFromIntro = true
            // The Vietnam-specific premium screen needs both the config switch and isVietnamUser.
            if (remoteConfigRepo.getIapConfig().isShowUpgradePremiumUiVn && isVietnamUser(this@SplashScreenActivity)) {
                intent = Intent(applicationContext, IapPremiumVnActivity::class.java)
            } else {
                intent = Intent(applicationContext, IapPremiumActivity::class.java)
            }
        } else {
            intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
        }
        return intent
    }

    private fun preloadNextScreenAds() {
        // Mirrors the non-shortcut tree in getNextIntent, so each branch preloads the native ad
        // for the screen that branch would open. Premium and main destinations fall back to the
        // home ads.
        val config = remoteConfigRepo.getAppConfig()
        if (sharePrefLocal.openAppCount > 1) {
            if (config.isEnableIntroApp()) {
                if (config.isEnableLanguage()) {
                    googleAdManager.loadNative(
                        this@SplashScreenActivity,
                        AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM
                    )
                } else {
                    if (config.isEnableViewMore()) {
                        googleAdManager.loadNative(
                            this@SplashScreenActivity,
                            AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM
                        )

                    } else {
                        preloadHomeAds()
                    }
                }

            } else {
                preloadHomeAds()
            }

        } else {
            if (config.isEnableLanguage()) {
                googleAdManager.loadNative(
                    this@SplashScreenActivity,
                    AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM
                )
            } else {
                if (config.isEnableViewMore()) {
                    googleAdManager.loadNative(
                        this@SplashScreenActivity,
                        AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM
                    )

                } else {
                    preloadHomeAds()
                }
            }
        }
    }

    private fun startCountDownTimer() {
        binding.loadingBar.gone()
        binding.progressBar.visible()
        // The bar's range is the total duration in milliseconds, and onTick sets progress to
        // elapsedMillis on the same scale.
        binding.progressBar.max = countDownTotalMillis.toInt()
        // Any old timer is cancelled first so two timers never tick together.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // The minimum wait before showing is converted from seconds, while timeDelayClose goes to
        // delay unscaled and so counts as milliseconds.
        val adMinLimitMillis = remoteConfigRepo.config.timeWaitToShowClose * 1000L
        val adMaxWaitMillis = remoteConfigRepo.config.timeDelayClose
        // Ticks every 10 ms over the whole splash duration.
        countDownTimer = object : AdCountDownTimer(countDownTotalMillis, 10L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, a total of 10000 with 7000 remaining gives an elapsed time of 3000.
                elapsedMillis = countDownTotalMillis - millisUntilFinished
                binding.progressBar.setProgress(elapsedMillis.toInt())
                // While an ad is loaded but not yet due, ticks return early and never call
                // goToNextScreen.
                if (isAdReady) {
                    if (elapsedMillis >= adMinLimitMillis) {
                        // Clearing isAdReady first makes later ticks skip this block, so the
                        // show-or-navigate step runs once.
                        isAdReady = false
                        // Holds the ticks for the close delay without blocking the main thread, then
                        // moves on
                        val timer = this
                        timer.pause()
                        lifecycleScope.launch {
                            delay(adMaxWaitMillis)
                            openAdOrNextScreen()
                            timer.resume()
                        }
                    }
                    return
                }
                goToNextScreen()
            }

            override fun onFinish() {
                // Lets the timeout branch of goToNextScreen pass when no ad is ready and none has
                // closed.
                isTimerTimedOut = true
                goToNextScreen()
            }
        }
        countDownTimer?.start()
    }

    private fun sendAudioServiceBroadcast(action: String) {
        // The action and the extra share one key; the extra carries the status string.
        val intent = Intent(AudioClassificationService.actionKey)
        intent.putExtra(AudioClassificationService.actionKey, action)
        this.sendBroadcast(intent)
    }

    private fun isPremiumVipAvailable(): Boolean {
        val iap = remoteConfigRepo.getIapConfig()
        AppLogger.logDebug("==> isCanShowPremiumVip: ${iap.upgradePremiumDisableByCountryList} ${getCountryCode(this)}")
        // Paid users, a disabled switch or a listed country code each return false before the
        // frequency rule.
        if (sharePrefLocal.isUserPaidToRemoveAds || sharePrefLocal.isUserPaidToSubscribed) {
            return false
        }
        if (!iap.isShowUpgradePremium) {
            return false
        }
        if (iap.upgradePremiumDisableByCountryList.contains(getCountryCode(this@SplashScreenActivity))) {
            return false
        }
        // When the once-only flag is set, premium appears only while openAppCount is 1 or below.
        // For example, openAppCount 2 returns false.
        return !iap.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp || sharePrefLocal.openAppCount <= 1
    }

    private fun observeConsentFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                googleAdManager.consentEvents.collect { event ->
                    if (event != ConsentEvent.Requesting && event != ConsentEvent.Showing) {
                        if (event == ConsentEvent.Error) {
                            AppLogger.logDebug("==> consentEU Error Complete")
                            if (hasRequestedAds && !isConsentRequested) {
                                onConsentComplete()
                            }
                        } else if (event == ConsentEvent.Complete && hasRequestedAds && !isConsentRequested) {
                            onConsentComplete()
                        }
                    }
                }
            }
        }
    }

    private fun shouldShowFeatureBanner(): Boolean {
        // The banner setting is stored as true only when all three hold, and it reads its own
        // earlier value.
        return !hasNotificationPermission() && sharePrefLocal.isShowHelpSoundSensitivity && sharePrefLocal.isSettingNoActiveWhenUseApp
    }

    private fun shouldShowOpenAppAd(): Boolean {
        return if (shortcutTargetScreen == null) {
            true
        } else {
            // For shortcut launches, the remote shortcut config decides whether an open-app ad is
            // shown.
            remoteConfigRepo.getShortcutConfig().isShowAdFromShortcut
        }
    }

    private fun observeEventFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // App-open ad events for KEY_OPEN_APP and fullscreen events for
                // KEY_FULLSCREEN_OPEN_APP feed the same flags, so either ad type drives
                // goToNextScreen the same way.
                googleOpenAdManager.events.collect { event ->
                    when (event) {
                        is AdEvent.Loaded -> if (event.placement == AdPlacement.KEY_OPEN_APP) {
                            markAdLoaded()
                            // Ads for the next screen start loading as soon as the open-app ad
                            // loads or opens.
                            preloadNextScreenAds()
                        }

                        is AdEvent.Opened -> if (event.placement == AdPlacement.KEY_OPEN_APP) {
                            markAdOpened()
                            preloadNextScreenAds()
                        }

                        is AdEvent.Closed -> if (event.placement == AdPlacement.KEY_OPEN_APP) {
                            markAdClosed()
                        }

                        is AdEvent.Failed -> if (event.placement == AdPlacement.KEY_OPEN_APP) {
                            skipAdAndNavigate()
                        }

                        else -> Unit
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                googleAdManager.fullscreenEvents.collect { event ->
                    when (event) {
                        is FullscreenEvent.Loaded -> if (event.key == AdPlacement.KEY_FULLSCREEN_OPEN_APP) {
                            markAdLoaded()
                            preloadNextScreenAds()
                        }

                        is FullscreenEvent.Opened -> if (event.key == AdPlacement.KEY_FULLSCREEN_OPEN_APP) {
                            markAdOpened()
                            preloadNextScreenAds()
                        }

                        is FullscreenEvent.Closed -> if (event.key == AdPlacement.KEY_FULLSCREEN_OPEN_APP) {
                            markAdClosed()
                        }

                        is FullscreenEvent.Failed -> if (event.key == AdPlacement.KEY_FULLSCREEN_OPEN_APP) {
                            skipAdAndNavigate()
                        }

                        is FullscreenEvent.Unavailable -> if (event.key == AdPlacement.KEY_FULLSCREEN_OPEN_APP) {
                            // When the fullscreen open-app ad is unavailable, the open-ad manager
                            // is asked to show the KEY_OPEN_APP_RESUME placement.
                            googleOpenAdManager.show(this@SplashScreenActivity, AdPlacement.KEY_OPEN_APP_RESUME)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    override fun setupLayout() {
        // Each launch raises openAppCount by one; the "== 1" and "> 1" checks elsewhere read this
        // counter.
        sharePrefLocal.setOpenAppCount(sharePrefLocal.openAppCount + 1)
        sharePrefLocal.setShowHelpNoActiveWhenUseApp(false)
        if (!getTargetScreen().isNullOrBlank()) {
            AnalyticsLogger.logFeatureDeactivateByNotification(this@SplashScreenActivity)
        }
        // Under a right-to-left layout, the progress bar is turned 180 degrees so it fills from
        // the right.
        binding.progressBar.rotation = if (isRtl(this@SplashScreenActivity)) 180f else 0f
    }


    override fun initViews() {
        // Sets up the remote-config, consent and ad-event collectors that the rest of the flow
        // depends on.
        observeRemoteConfig()
        observeConsentFlow()
        observeEventFlows()
    }

}
