/*
 * Keeps the pending choice in selectedCode, which row taps update through the adapter callback and
 * which only confirmLanguage writes to AppSettings. Leaving without pressing Done therefore keeps
 * the old language. Subclasses decide the path through isFromSplash and add their own step in
 * onLanguageSelected. The native banner uses one placement key throughout: it is loaded in
 * onCreate, its events are filtered by that key, and the ad is destroyed in onDestroy.
 */
package galvetro.myphone.findphone.ui.language

import ads.AdBannerEvent
import ads.admob.GoogleAdManager
import ads.config.AdConfigProvider
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adconfig.AdPlacement
import app.prefs.AppSettings
import claptofind.claptofindmyphone.phonefinderpro.R
import common.app.local.AppPreferences
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout
import ext.setOnSafeClickListener
import ext.getCountryCode
import ext.isVietnam
import galvetro.myphone.findphone.ui.iap.IapPremiumActivity
import galvetro.myphone.findphone.ui.iap.IapPremiumVnActivity
import galvetro.myphone.findphone.ui.intro.IntroAppActivity
import galvetro.myphone.findphone.ui.main.MainActivity
import kotlinx.coroutines.launch
import util.AppExecutors
import javax.inject.Inject

/**
 * The language list: a tap selects a row, Done stores the choice, applies it and opens the next
 * screen. From the splash the next screen is the intro (or the premium offer / home when the intro
 * is off); from the settings it is home again, rebuilt in the new language.
 */
abstract class BaseChangeLanguageActivity : Hilt_BaseChangeLanguageActivity() {

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var localPrefs: AppPreferences

    @Inject
    lateinit var googleAdManager: GoogleAdManager

    @Inject
    lateinit var remoteConfigRepo: AdConfigProvider

    /**
     * Read by isPremiumOfferAvailable for the two paid flags and the app-open count.
     */
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    /** True on the first-run path from the splash, false when opened from the settings. */
    abstract val isFromSplash: Boolean

    /** Called once the chosen language is stored and applied, before the next screen opens. */
    abstract fun onLanguageSelected()

    /**
     * Empty until onCreate reads the stored language. After that it holds the last tapped row's
     * code, and it is persisted only by confirmLanguage.
     */
    private var selectedCode = ""
    private lateinit var languageAdapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // The stored language is preselected; the splash stores the system language on first run.
        selectedCode = AppSettings.getLanguage(this)
        // The lambda reads languageAdapter, which is already assigned by the time any row can be
        // tapped. Setting the adapter's selectedCode redraws every row, so only the tapped row
        // shows the check.
        languageAdapter = LanguageAdapter(appExecutors) { item ->
            selectedCode = item.code
            languageAdapter.selectedCode = item.code
        }
        // Set before submitList, so the first bind already marks the stored language.
        languageAdapter.selectedCode = selectedCode
        // The safe call means a layout without this id just skips the list instead of crashing.
        findViewById<RecyclerView>(R.id.rvLanguage)?.apply {
            layoutManager = LinearLayoutManager(this@BaseChangeLanguageActivity)
            adapter = languageAdapter
        }
        languageAdapter.submitList(LanguageUtils.getLanguages())
        findViewById<View>(R.id.tvLanguageDone)?.setOnSafeClickListener { confirmLanguage() }
        observeNativeBanner()
        // The same placement key is used by the filter in observeNativeBanner and by destroyAd in
        // onDestroy; change all three together.
        googleAdManager.loadNative(this, AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
    }

    override fun onDestroy() {
        googleAdManager.destroyAd(AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
        super.onDestroy()
    }

    /**
     * The language is stored and applied before onLanguageSelected and getNextIntent run, so both
     * see the new choice. finish() then takes this screen out of the back stack.
     */
    private fun confirmLanguage() {
        AppSettings.setLanguage(this, selectedCode)
        AppSettings.applyLanguage(this, selectedCode)
        onLanguageSelected()
        startActivity(getNextIntent())
        finish()
    }

    private fun getNextIntent(): Intent {
        // The settings path returns here with NEW_TASK | CLEAR_TASK, which drops every earlier
        // screen in the task, and it adds no shortcut extra.
        if (!isFromSplash) {
            return Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        // The first matching branch wins. Example: if isEnableViewMore is true, the intro opens
        // even when an offer is available. If it is false and the offer is available, the offer
        // screen opens. Otherwise MainActivity opens.
        val intent = when {
            remoteConfigRepo.getAppConfig().isEnableViewMore -> Intent(this, IntroAppActivity::class.java)
            isPremiumOfferAvailable() -> {
                // The Vietnam screen is chosen only when both the config flag and isVietnam() are
                // true; any other combination opens IapPremiumActivity.
                val offer = if (remoteConfigRepo.getIapConfig().isShowUpgradePremiumUiVn && isVietnam()) {
                    IapPremiumVnActivity::class.java
                } else {
                    IapPremiumActivity::class.java
                }
                Intent(this, offer).putExtra("KEY_IS_OPEN_FROM_SPLASH_INTRO", true)
            }
            else -> Intent(this, MainActivity::class.java)
        }
        // Carries the shortcut target the splash passed on.
        intent.putExtra("KEY_SHORTCUT_TARGET_SCREEN", getIntent()?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN"))
        // This assignment replaces all earlier flags and omits CLEAR_TASK, unlike the settings
        // path. The shortcut extra above is null when the splash passed none.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /** The same rules as the splash: never for a paid user. */
    private fun isPremiumOfferAvailable(): Boolean {
        val iap = remoteConfigRepo.getIapConfig()
        // A paid user, by either flag, gets false before any config value is consulted.
        if (sharePrefLocal.isUserPaidToRemoveAds || sharePrefLocal.isUserPaidToSubscribed) {
            return false
        }
        // Example: with isShowUpgradePremium true but the current country code in
        // upgradePremiumDisableByCountryList, the result is false.
        if (!iap.isShowUpgradePremium || iap.upgradePremiumDisableByCountryList.contains(getCountryCode())) {
            return false
        }
        // Example: with the only-once flag on, openAppCount 1 gives true and 2 gives false; with
        // the flag off, the result is true whatever the count.
        return !iap.isShowUpgradePremiumOnlyOnceFirstTimeOpenApp || sharePrefLocal.openAppCount <= 1
    }

    private fun observeNativeBanner() {
        // Returns without collecting if the layout has no banner view; the ad is still requested
        // in onCreate.
        val banner = findViewById<AdsCustomBannerNativeFrameLayout>(R.id.layoutBannerNativeLanguage) ?: return
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                googleAdManager.adBannerEvents.collect { event ->
                    if (event.placement != AdPlacement.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM) return@collect
                    when (event) {
                        is AdBannerEvent.AdRefreshed -> {
                            banner.showNativeAd(event.nativeAd, event.config)
                            banner.visibility = View.VISIBLE
                        }

                        is AdBannerEvent.AdFailed -> {
                            // A failure still makes the banner visible, showing the adView carried
                            // by the event.
                            banner.showAdView(event.adView)
                            banner.visibility = View.VISIBLE
                        }

                        is AdBannerEvent.AdHidden -> banner.visibility = View.GONE
                        else -> Unit
                    }
                }
            }
        }
    }
}
