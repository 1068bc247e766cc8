/*
 * Runs a three-page onboarding screen with a bottom native banner and full-screen ads, then hands
 * off to either a premium purchase screen or the main screen. On every page change the title and
 * button text are updated, and the banner is shown or hidden using per-page flags from remote
 * config. Skip and Start never navigate directly. They ask the ad manager to show a full-screen
 * ad. The action-event collector then navigates when that ad reports completion, using the
 * placement recorded in fullScreenAdKey. Connectivity, remote-config and banner-event collectors
 * run from onCreate until destroy, and a completed config fetch re-initializes the ad manager and
 * reloads the intro ads.
 */
package galvetro.myphone.findphone.ui.intro

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.adconfig.AdPlacement
import adapter.IntroPagerAdapter
import ads.ActionEvent
import ads.AdBannerEvent
import ads.AdManager
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import common.app.local.*
import app.ads.model.*
import config.remoteconfig.data.FetchResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IntroAppBinding
import ext.observeNonNull
import extensions.getCountryCode
import extensions.hide
import extensions.hideSystemUi
import extensions.isVietnam
import extensions.setOnSafeClickListener
import extensions.setStatusBarColor
import extensions.setVisible
import extensions.show
import extensions.showBanner
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.ixrino.NetworkStatusLiveData
import ads.config.AdConfigProvider
import app.util.AppLogger
import app.util.IntentLauncher
import javax.inject.Inject

/**
 * Hilt supplies the three lateinit fields below, so they can be read only after super.onCreate has
 * run, never from the init block or field initializers.
 */
@AndroidEntryPoint
class IntroAppActivity : Hilt_IntroAppActivity(R.layout.activity_intro_app) {
    @Inject
    lateinit var googleAdManager: AdManager

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    @Inject
    lateinit var sharePrefLocal: AppPreferences
    /**
     * Copied in onCreate from the intro-bottom placement's enabled flag; while false, every page
     * change hides the banner whatever the per-page flags say.
     */
    private var isNativeBannerEnabled = false

    /**
     * Set only when the premium screen is chosen, then consumed and cleared in the same
     * launchNextScreen call, so the extra is added only for that destination.
     */
    private var openFromSplash = false


    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Guards the refresh in observeConnectivity so that one activity instance triggers at most one
     * refresh, even if connectivity toggles several times.
     */
    private var isConfigRefreshed = false

    /**
     * Unsynchronized lazy, because binding is only touched on the main thread; inflation happens
     * on first access, which is setContentView in onCreate.
     */
    private val viewBindingHolder = lazy(LazyThreadSafetyMode.NONE) {
        IntroAppBinding.inflate(layoutInflater)
    }

    private val binding get() = viewBindingHolder.value


    /**
     * Read once from the launching intent and passed on unchanged to the next screen; null when
     * the intent has no extras, and an empty string when extras exist without this key.
     */
    private val shortcutTargetScreen: String? by lazy {
        intent.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN", "")
    }

    /**
     * A refresh is requested only when all three hold: connected, the preferences report no remote
     * fetch yet, and this screen has not already asked; the result arrives through
     * remoteConfigFlow.
     */
    private fun observeConnectivity() {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        observeNonNull(NetworkStatusLiveData(manager)) { connected ->
            AppLogger.logInfo("==> ConnectivityLiveData Main: $connected")
            if (connected && !sharePrefLocal.isFetchRemoteData && !isConfigRefreshed) {
                isConfigRefreshed = true
                remoteConfigRepo.refresh()
            }
        }
    }


    /**
     * Enabled from the start and consumes every back press, so the screen can only be left through
     * Skip or Start and their full-screen ads.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabled back press
        }
    }

    /**
     * Collecting under repeatOnLifecycle(CREATED) keeps these collectors alive while the screen is
     * paused and cancels them at destroy, so banner events still update the layout in the
     * background.
     */
    private fun handleObservable() {
        observeConnectivity()
        remoteConfigFlow()
        val adBannerFlow = googleAdManager.adBannerEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adBannerFlow.collect {
                    handleAdBannerEvent(it)
                }
            }
        }

        onFullScreenAdFlow()
    }

    /**
     * Three pages are assumed throughout: position 2 is the last page, both in the title/button
     * switch and in the Next click handler.
     */
    private fun setupViewPager() {
        val pagerAdapter = IntroPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps all three intro pages built, so swiping never recreates a page fragment.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tvIntroductionTitle.text =
                        getString(IntentLauncher.getIntroTitleRes(position))

                    // Each page picks its own banner flag, e.g. position 1 with the banner enabled
                    // calls showBanner with the second-page flag, and position 2 also relabels the
                    // button to Start.
                    when (position) {
                        0 -> {
                            binding.tvNext.text = getString(R.string.all_next)
                            AppLogger.logInfo("==> Intro App: $isNativeBannerEnabled")
                            if (isNativeBannerEnabled.not()) {
                                binding.layoutBannerNative.hide()
                            } else {
                                binding.layoutBannerNative.showBanner(remoteConfigRepo.getIntroConfig().isFirstPageBannerEnabled())
                            }
                        }

                        1 -> {
                            binding.tvNext.text = getString(R.string.all_next)
                            if (isNativeBannerEnabled.not()) {
                                binding.layoutBannerNative.hide()
                            } else {
                                binding.layoutBannerNative.showBanner(remoteConfigRepo.getIntroConfig().isSecondPageBannerEnabled())
                            }
                        }

                        2 -> {
                            binding.tvNext.text = getString(R.string.all_start)
                            if (isNativeBannerEnabled.not()) {
                                binding.layoutBannerNative.hide()
                            } else {
                                binding.layoutBannerNative.showBanner(remoteConfigRepo.getIntroConfig().isThirdPageBannerEnabled())
                            }
                        }
                    }
                }
            })
        }
        // When Skip is visible the centered dots indicator is used and the side one is hidden;
        // otherwise the reverse, so exactly one indicator shows.
        val isSkipEnabled = remoteConfigRepo.getIntroConfig().isSkipVisible()
        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.dotsIndicatorCenter.setViewPager(binding.viewPager)
        binding.tvSkip.setVisible(isSkipEnabled)
        binding.dotsIndicator.setVisible(isSkipEnabled.not())
        binding.dotsIndicatorCenter.setVisible(isSkipEnabled)
        // Navigation waits for AdCompleted in onFullScreenAdFlow; this click only requests the ad
        // for the skip placement.
        binding.tvSkip.setOnSafeClickListener {
            googleAdManager.showFullScreenAd(this, AdPlacement.KEY_FULLSCREEN_INTRO_SKIP)
        }
        binding.tvNext.setOnSafeClickListener {
            // On the last page Next acts as Start and requests the start ad; on earlier pages it
            // animates forward by one page.
            if (binding.viewPager.currentItem == 2) {
                googleAdManager.showFullScreenAd(this, AdPlacement.KEY_FULLSCREEN_INTRO_START)
            } else {
                binding.viewPager.setCurrentItem(
                    binding.viewPager.currentItem + 1, true
                )
            }
        }
        binding.tvSkip.setVisible(remoteConfigRepo.getIntroConfig().isSkipVisible())
    }

    /**
     * Checks run in order: a paid subscription or paid ad removal returns false, the feature
     * switched off returns false, and a country in the disabled list returns false. Otherwise the
     * screen is shown unless it is limited to the first launch and the open count exceeds 1, e.g.
     * once-only with count 1 gives true, with count 2 gives false.
     */
    private fun canShowPremiumVip(): Boolean {
        val adUnitSettingsModel = remoteConfigRepo.getIapConfig()
        val disabledCountries = adUnitSettingsModel.getUpgradePremiumDisableByCountryList()
        val currentCountryCode = getCountryCode()
        AppLogger.logDebug("==> isCanShowPremiumVip: $disabledCountries $currentCountryCode")
        return when {
            sharePrefLocal.isUserPaidToSubscribed2() || sharePrefLocal.isUserPaidToRemoveAds2() -> false
            adUnitSettingsModel.isShowUpgradePremium().not() -> false
            adUnitSettingsModel.getUpgradePremiumDisableByCountryList()
                .contains(getCountryCode()) -> false
            else -> {
                (adUnitSettingsModel.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp()
                        && sharePrefLocal.getOpenAppCount2() > 1)
                    .not()
            }
        }
    }

    // Placement of the intro fullscreen ad being shown; its completion opens the next screen
    private var fullScreenAdKey: AdPlacement = AdPlacement.NONE

    /**
     * AdShown records the shown placement, and AdCompleted navigates when that record is skip or
     * start, resetting it to NONE first. With no record, it falls back to the completed event's
     * own placement, so completions of any other placement are ignored.
     */
    private fun onFullScreenAdFlow() {
        val actionEventFlow = googleAdManager.actionEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actionEventFlow.collect { event ->
                    when (event) {
                        is ActionEvent.AdCompleted -> {
                            if (fullScreenAdKey == AdPlacement.KEY_FULLSCREEN_INTRO_SKIP) {
                                fullScreenAdKey = AdPlacement.NONE
                                launchNextScreen()
                            } else if (fullScreenAdKey == AdPlacement.KEY_FULLSCREEN_INTRO_START) {
                                fullScreenAdKey = AdPlacement.NONE
                                launchNextScreen()
                            } else {
                                when (event.placement) {
                                    AdPlacement.KEY_FULLSCREEN_INTRO_SKIP -> {
                                        launchNextScreen()
                                    }

                                    AdPlacement.KEY_FULLSCREEN_INTRO_START -> {
                                        launchNextScreen()
                                    }

                                    else -> {}
                                }
                            }
                        }

                        is ActionEvent.AdShown -> {
                            fullScreenAdKey = event.placement
                        }

                        else -> {
                /* NO-OP */
                        }
                    }
                }
            }
        }
    }

    /**
     * The skip ad is loaded only when Skip is visible, the start ad always; this runs from
     * onCreate and again after each completed config fetch, so loads can be requested more than
     * once.
     */
    private fun showIntroAds() {
        googleAdManager.loadNativeBanner(this, AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        if (remoteConfigRepo.getIntroConfig().isSkipVisible()) {
            googleAdManager.loadFullScreenAd(this, AdPlacement.KEY_FULLSCREEN_INTRO_SKIP)
        }
        googleAdManager.loadFullScreenAd(this, AdPlacement.KEY_FULLSCREEN_INTRO_START)
        preloadHomeAds()
    }

    /**
     * Loads the main screen's banners ahead of time so they can be ready when MainActivity opens.
     */
    private fun preloadHomeAds() {
        AppLogger.logDebug("==> preLoadAllAdsHome Intro")
        googleAdManager.preloadNativeBanner(this, AdPlacement.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        googleAdManager.loadNativeBanner(this, AdPlacement.KEY_NATIVE_BANNER_MAIN_INLINE)
    }

    private fun launchNextScreen() {
        // The premium decision also arms openFromSplash, which the extras block below reads.
        val nextActivity = if (canShowPremiumVip()) {
            openFromSplash = true

            // The Vietnamese premium screen is chosen only when the config flag and isVietnam()
            // are both true; otherwise the standard premium screen.
            if (remoteConfigRepo.getIapConfig()
                .isShowUpgradePremiumUiVn && isVietnam()
            ) IapPremiumVnActivity::class.java
            else IapPremiumActivity::class.java
        } else {
            MainActivity::class.java
        }


        val intent = Intent(this, nextActivity).apply {
            putExtras(Bundle().apply {
                putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen)

                if (openFromSplash) {
                    openFromSplash = false
                    putBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO", true)
                }
            })
            // Clearing the task, together with finish(), leaves nothing to return to, so back from
            // the next screen cannot reopen the intro.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        startActivity(intent)
        finish()
    }

    /**
     * The banner flag is read before showIntroAds and setupViewPager because the page callback
     * consults it; the collectors start after the pager is wired so banner events find configured
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isNativeBannerEnabled = remoteConfigRepo.getAdByKey(AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM).isEnabled
        showIntroAds()
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        setupViewPager()
        handleObservable()
        setupWindow()
    }

    /**
     * Lets content draw behind the system bars with a transparent status bar; onResume reserves
     * the bottom space when the navigation bar stays visible.
     */
    private fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        supportActionBar?.hide()
        actionBar?.hide()
        setStatusBarColor(R.color.transparent)
    }


    /**
     * Releases the intro banner before the activity is torn down; the home-screen banners loaded
     * here are left in the ad manager.
     */
    override fun onDestroy() {
        googleAdManager.destroyNativeBanner(AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        super.onDestroy()
    }

    /**
     * Only the intro-bottom placement is handled. AdLoaded always applies the first-page flag
     * whatever page is current, and AdRefreshed and AdFailed hide the layout when that placement's
     * config is disabled.
     */
    private fun handleAdBannerEvent(event: AdBannerEvent) {
        when (event) {
            is AdBannerEvent.AdLoaded -> {
                when (event.placement) {
                    AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM -> {
                        binding.layoutBannerNative.playAdAnimation(event.adType, event.nativeAdStyle)
                        binding.layoutBannerNative.show()
                        binding.layoutBannerNative.showBanner(
                            remoteConfigRepo.getIntroConfig().isFirstPageBannerEnabled()
                        )
                    }

                    else -> {}
                }
            }

            is AdBannerEvent.AdRefreshed -> {
                when (event.placement) {
                    AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM -> {
                        if (event.config.isEnabled) {
                            binding.layoutBannerNative.showBanner(
                                remoteConfigRepo.getIntroConfig().isFirstPageBannerEnabled()
                            )
                            binding.layoutBannerNative.showNativeAd(event.nativeAd, event.config)
                        } else {
                            binding.layoutBannerNative.hide()
                        }
                    }

                    else -> {}
                }
            }

            is AdBannerEvent.AdFailed -> {
                when (event.placement) {
                    AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM -> {
                        if (event.config.isEnabled) {
                            binding.layoutBannerNative.showBanner(
                                remoteConfigRepo.getIntroConfig().isFirstPageBannerEnabled()
                            )
                            binding.layoutBannerNative.showAdView(event.adView)
                        } else {
                            binding.layoutBannerNative.hide()
                        }
                    }

                    else -> {}
                }
            }

            is AdBannerEvent.AdHidden -> {
                when (event.placement) {
                    AdPlacement.KEY_NATIVE_BANNER_INTRO_BOTTOM -> {
                        binding.layoutBannerNative.hide()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Runs at construction, before any layout is inflated, so vector drawables from resources can
     * be used on compat views.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Each FetchComplete initializes the ad manager and reloads the intro and home ads with the
     * fresh config; FetchLoading is ignored.
     */
    private fun remoteConfigFlow() {
        val remoteConfigFlow = remoteConfigRepo.getRemoteConfigFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigFlow.collect {
                    when (it) {
                        is FetchResult.FetchComplete -> {
                            googleAdManager.initialize()
                            showIntroAds()
                        }

                        FetchResult.FetchLoading -> {
                            // NO-OP
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-evaluated on every resume: either the system UI is hidden, or flNavigator is sized to the
     * navigation bar height so content drawn edge-to-edge is not covered.
     */
    override fun onResume() {
        super.onResume()
        if (remoteConfigRepo.getAppConfig().isHideNavigationBar) {
            hideSystemUi()
        } else {
            val navigatorParams: LinearLayoutCompat.LayoutParams =
                LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    getNavigationBarHeight().toInt(),
                )
            binding.flNavigator.layoutParams = navigatorParams
        }
    }


    /**
     * Looks up the platform's navigation_bar_height dimension by name and scales it by 1.2, e.g.
     * 48 px gives 57.6, which onResume truncates to 57.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(): Float {
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId) * 1.2f
    }


}
